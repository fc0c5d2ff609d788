/*
 * Listener with separate no-argument hooks for left-side and right-side refreshing.
 */
package com.mitaro.photographbody.weight.horizontalrefreshlayout;

public interface RefreshCallBack {

    void onLeftRefreshing();

    void onRightRefreshing();
}
