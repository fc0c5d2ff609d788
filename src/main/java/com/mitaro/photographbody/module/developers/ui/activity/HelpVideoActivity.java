/*
 * Shows the help-video screen. The base class inflates the layout from getLayoutId, then initView
 * styles the status bar, background, title and picture through InitView's chained calls. The exit
 * button closes the screen. No presenter is used, so initPresenter stays empty.
 */
package com.mitaro.photographbody.module.developers.ui.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.info.xll.common.base.BaseActivity;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.utils.InitView;

/**
 * 帮助视频: home tab 4. The video area shows the help-video placeholder picture.
 */
public class HelpVideoActivity extends BaseActivity {

    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_help_video)
    ImageView iv_help_video;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_video;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The title is taken by fixed position from R.array.cacmer_titles. Reordering that array
     * changes the title shown here, and an array with fewer than five items throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void initView() {
        // Index 4 of the title array is the help-video tab.
        InitView.instance()
                .setStatusColor(this, R.color.developer_status_layout_background)
                .setBackground(this, rl_content_backgrounds, R.mipmap.volume_recording, 0)
                .setText(tv_title, getResources().getStringArray(R.array.cacmer_titles)[4], Typeface.DEFAULT_BOLD)
                .setImageRes(iv_help_video, R.mipmap.home_helpvideo);
    }

    @OnClick({R.id.iv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                finshActivtiy();
                break;
        }
    }
}
