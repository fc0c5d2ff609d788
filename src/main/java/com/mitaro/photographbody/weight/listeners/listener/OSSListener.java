/*
 * Generic one-method callback handing each produced value of type T onward.
 */
package com.mitaro.photographbody.weight.listeners.listener;

public interface OSSListener<T>{
   void onNext(T data);
}
