package com.mitaro.photographbody.weight.horizontalrefreshlayout;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each state hook receives the header view it applies to. getView must return a non-null view for
 * the parent.
 */
public interface RefreshHeader {

    /**
     * @param totalDistance the total distance which header view can be dragged off
     */
    void onStart(int totalDistance,View view);

    void onDragging(float offset, float percent,View view);

    void onRefreshing(View view);

    void onReadyToRelease(View view);

    /**
     * get the headerView
     */
    @NonNull
    View getView(ViewGroup parent);
}
