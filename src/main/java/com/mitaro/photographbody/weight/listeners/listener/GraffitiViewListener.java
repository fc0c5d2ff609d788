/*
 * Single-method callback that receives a file path once a save succeeds.
 */
package com.mitaro.photographbody.weight.listeners.listener;

public interface GraffitiViewListener {
    void saveSucess(String filePath);
}
