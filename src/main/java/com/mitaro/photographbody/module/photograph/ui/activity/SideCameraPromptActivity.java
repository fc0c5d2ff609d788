/*
 * Shows the side-photo instructions screen. launch opens it with a shared-element transition, and
 * initView picks background images by screen size and by the sex value stored in
 * SharedPreferences. onClick either starts SidePhotoMeasurementActivity, exits, or hides the
 * iv_fist_hiht_photo image. The measurement result comes back in onActivityResult, which passes a
 * success or a cancel on to whoever started this screen and then closes it.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.commonutils.SPUtils;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.utils.InitView;

import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.cycleviewpager.CycleViewPager;

/**
 * 侧面拍照注意事项
 */
public class SideCameraPromptActivity extends BaseActivity {
    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_round1)
    ImageView iv_round1;
    @Bind(R.id.cycleViewPager)
    CycleViewPager cycleViewPager;
    @Bind(R.id.rl_back_camera)
    RelativeLayout m_rlSideCamera;//拍照大背景

    @Bind(R.id.iv_fist_hiht_photo)
    ImageView iv_fist_hiht_photo;

    /**
     * The transition name "iv_round1" pairs transitionView in the caller with the view carrying
     * the same transition name on this screen, so both must use that exact string.
     */
    public static void launch(AppCompatActivity activity, View transitionView) {
        Intent intent = new Intent(activity, SideCameraPromptActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionView, "iv_round1");
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //摄像头处理部分
        if (requestCode == REQUEST_CODE_SIDEPHOTO) {
            if (RESULT_OK == resultCode) {//成功返回
                setResult(RESULT_OK);
                finshActivtiy();
            } else if (RESULT_CANCELED == resultCode) {
                // A cancel whose data carries result_type OK is passed on as RESULT_CANCELED with
                // result_type OK re-attached, so the caller can tell it apart from a plain cancel.
                if (data != null && RESULT_OK == data.getIntExtra("result_type", RESULT_CANCELED)) {
                    Intent intent = new Intent();
                    intent.putExtra("result_type", RESULT_OK);
                    setResult(RESULT_CANCELED, intent);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_backcameraprompt;
    }

    @Override
    public void initPresenter() {

    }

    List<View> views;
    List<Integer> imageList;
    /**
     * Request code shared by onClick and onActivityResult for the measurement screen.
     */
    public static final int REQUEST_CODE_SIDEPHOTO = 4101;

    @Override
    public void initView() {
        // The lists are created only when null, so a repeated initView reuses the same instances
        // handed to initVP.
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        if (views == null) {
            views = new ArrayList<>();
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Maps the screen to an image set: 1080x2340 gives 1, 1080x2240 or 1080x2159 gives 2, and
        // anything else, for example 1080x1920, gives 0.
        int resolutionType = 0;
        if (1080 == width && 2340 == height) {
            resolutionType = 1;
        } else if (1080 == width && (2240 == height || 2159 == height)) {
            resolutionType = 2;
        } else {
            resolutionType = 0;
        }
        //背景图
        int topBackImg = R.mipmap.side_camera_prompt_top_man;
        // Only the exact value "女" selects the first branch; null or any other value falls to the
        // second.
        String cameraSexType = SPUtils.getSharedStringData(this, "camera_sextype");
        if (cameraSexType != null && cameraSexType.equals("女")) {
            switch (resolutionType) {
                case 1:
                    m_rlSideCamera.setBackgroundResource(R.mipmap.side_camera_prompt_male_1080x2340);
                    topBackImg = R.mipmap.side_camera_prompt_top_male_1080x2340;
                    break;
                case 2:
                    m_rlSideCamera.setBackgroundResource(R.mipmap.side_camera_prompt_male_1080x2240);
                    topBackImg = R.mipmap.side_camera_prompt_top_male_1080x2240;
                    break;
                default:
                    m_rlSideCamera.setBackgroundResource(R.mipmap.side_camera_prompt_male);
                    topBackImg = R.mipmap.side_camera_prompt_top_male;
                    break;
            }
        } else {
            switch (resolutionType) {
                case 1:
                    m_rlSideCamera.setBackgroundResource(R.mipmap.side_camera_prompt_man_1080x2340);
                    topBackImg = R.mipmap.side_camera_prompt_top_man_1080x2340;
                    break;
                case 2:
                    m_rlSideCamera.setBackgroundResource(R.mipmap.side_camera_prompt_man_1080x2240);
                    topBackImg = R.mipmap.side_camera_prompt_top_man_1080x2240;
                    break;
                // Type 0 leaves topBackImg at its initial side_camera_prompt_top_man value, so
                // only the background is set here.
                case 0:
                default:
                    m_rlSideCamera.setBackgroundResource(R.mipmap.side_camera_prompt_man);
                    break;
            }
        }
        // The chained calls apply the status colour, put the topBackImg chosen above behind the
        // header, set the bold title and the iv_round1 image, then set up the pager with the two
        // lists.
        InitView.instance().setStatusColor(this, R.color.photograph_titile_background)
                .setBackground(this, rl_content_backgrounds, topBackImg, 0)
                .setText(tv_title, "侧面拍照注意事项", Typeface.DEFAULT_BOLD)
                .setImageRes(iv_round1, R.mipmap.camera_body)
                .initVP(this, cycleViewPager, false, imageList, views);
        // Both page callbacks are empty, so paging triggers no action here.
        cycleViewPager.setOnPageListener(new CycleViewPager.OnPageListener() {
            @Override
            public void onPageSelected(View child, int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @OnClick({R.id.iv_round1, R.id.iv_fist_hiht_photo, R.id.iv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_round1: {//开始侧面拍照
                // The result of this request is handled in onActivityResult under
                // REQUEST_CODE_SIDEPHOTO.
                startActivityForResult(SidePhotoMeasurementActivity.class, REQUEST_CODE_SIDEPHOTO);
                break;
            }
            case R.id.iv_exit: {//退出
                finshActivtiy();
                break;
            }
            case R.id.iv_fist_hiht_photo: {
                // GONE removes the view from layout as well as hiding it; nothing in this class
                // shows it again.
                iv_fist_hiht_photo.setVisibility(View.GONE);
                break;
            }
        }
    }
}
