/*
 * Header view for a horizontal refresh layout that swaps a static image while dragging and shows a
 * progress bar while refreshing. getView inflates the layout and caches both child views, so it
 * must run before onStart, onDragging or onRefreshing.
 */
package com.mitaro.photographbody.weight.horizontalrefreshlayout.refreshhead;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mitaro.photographbody.R;
import com.mitaro.photographbody.weight.horizontalrefreshlayout.RefreshHeader;

public class NiceRefreshHeader implements RefreshHeader {

    private final Context context;
    private ProgressBar progressBar;
    private ImageView staticLoading;

    public NiceRefreshHeader(Context context) {
        this.context = context;
    }


    @Override
    @NonNull
    public View getView(ViewGroup parent) {
        // Inflated against the parent without attaching, so the parent's layout params apply when
        // the caller adds it.
        View headView = LayoutInflater.from(context).inflate(R.layout.nice_refresh_header, parent, false);
        progressBar = (ProgressBar) headView.findViewById(R.id.progressbar);
        staticLoading = (ImageView) headView.findViewById(R.id.static_loading);
        progressBar.setVisibility(View.INVISIBLE);
        return headView;
    }

    @Override
    public void onStart(int totalDistance, View headView) {
        staticLoading.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDragging(float offset, float percent, View headView) {
        // The drag fraction is truncated to tenths and cycles through three frames: 0.45 gives 4
        // and frame 1, 0.58 gives 5 and frame 2. Below 0.1, or at 1.0 and above, no case matches
        // and the last frame stays.
        int tenths = (int) (percent * 10);
        switch (tenths) {
            case 1:
            case 4:
            case 7:
                //设置静态图片
                staticLoading.setBackgroundResource(R.mipmap.horizontal_loading_1);
                break;
            case 2:
            case 5:
            case 8:
                //设置静态图片
                staticLoading.setBackgroundResource(R.mipmap.horizontal_loading_2);
                break;
            case 3:
            case 6:
            case 9:
                //设置静态图片
                staticLoading.setBackgroundResource(R.mipmap.horizontal_loading_3);
                break;
        }
    }

    @Override
    public void onRefreshing(View headView) {
        // Hides the static image and shows the spinner; onStart sets the opposite state.
        staticLoading.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReadyToRelease(View headView) {

    }
}
