/*
 * Callback of RxTimeManger; it receives the timer's single 0L emission.
 */
package com.info.xll.common.baserx;

public interface RxTimerListener {
    void onNext(Long aLong);
}
