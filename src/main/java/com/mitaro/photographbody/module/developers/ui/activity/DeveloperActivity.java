/*
 * A static developer-info screen. getLayoutId supplies the layout, the generated binder fills the
 * four Bind fields from it, and initView styles them through the InitView builder chain. iv_exit
 * and iv_round1 clicks come back into onClick.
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

public class DeveloperActivity extends BaseActivity {

    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_round1)
    ImageView iv_round1;
    @Bind(R.id.tv_developer_content)
    TextView tv_developer_content;
    @Override
    public int getLayoutId() {
        return R.layout.activity_developer;
    }

    @Override
    public void initPresenter() {

    }
    @Override
    public void initView() {

        // Each InitView call returns the same instance, so the styling steps run in order on one
        // object.
        InitView.instance()
                .setStatusColor(this,R.color.developer_status_layout_background)
                .setBackground(this,rl_content_backgrounds,R.mipmap.volume_recording,0)
                .setText(tv_title,getResources().getStringArray(R.array.cacmer_titles)[3],Typeface.DEFAULT_BOLD)
                .setImageRes(iv_round1,R.mipmap.home_coder)
                .setText(tv_developer_content,getResources().getString(R.string.developer_content_values),getResources().getColor(R.color.white),1.5f,null);
    }
    /**
     * Both ids reach this method, but only iv_exit has a case, so a click on iv_round1 passes
     * through the switch with no effect.
     */
    @OnClick({R.id.iv_exit, R.id.iv_round1})
    public void onClick(View view){

        switch (view.getId()){

            case R.id.iv_exit:
                // Closes this screen through the BaseActivity helper.
                finshActivtiy();
                break;
        }
    }

}
