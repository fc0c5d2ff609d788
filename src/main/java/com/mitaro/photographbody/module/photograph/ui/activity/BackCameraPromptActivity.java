/*
 * Shows the back-photo prompt screen and hands off to the back-photo measurement screen. initView
 * sorts the screen into type 0, 1, 2, 11 or 12 from device brand, pixel size and notch. It then
 * picks a background pair from that type and the stored camera_sextype value, and sets up the
 * title and pager. Tapping the round image starts BackPhotoMeasurementActivity for a result.
 * RESULT_OK is passed on to this screen's caller and the screen finishes.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import com.mitaro.photographbody.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.cycleviewpager.CycleViewPager;

/**
 * 后置相机提示
 */
public class BackCameraPromptActivity extends BaseActivity {
    /**
     * Matched in onActivityResult; results arriving with any other request code are ignored.
     */
    public static final int REQUEST_CODE_BACKPHOTO = 0x835;
    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.iv_round1)
    ImageView iv_round1;

    @Bind(R.id.cycleViewPager)
    CycleViewPager cycleViewPager;

    /**
     * Created empty in initView and passed to initVP; nothing in this class adds items to either
     * list.
     */
    List<Integer> imageList;
    List<View> views;

    @Bind(R.id.rl_back_camera)
    RelativeLayout m_rlBackCamera;

    /**
     * 首次
     */
    @Bind(R.id.iv_fist_hiht_photo)
    ImageView iv_fist_hiht_photo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_backcameraprompt;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The shared-element transition pairs target with the transition name "iv_round1", so the
     * opened screen's view must carry that name for the animation to match.
     */
    public static void launch(AppCompatActivity activity, View target) {
        Intent open = new Intent(activity, BackCameraPromptActivity.class);
        ActivityCompat.startActivity(activity, open, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, target, "iv_round1").toBundle());
    }

    @Override
    public void initView() {
        // The null checks let a repeated initView keep the lists it already has.
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        if (views == null) {
            views = new ArrayList<>();
        }

        /**
         * 0:普通
         * 1/11:1080x2340 (11:有刘海)
         * 2/12:1080x2240或1080x2159 (12:有刘海)
         */
        int currentMaxType = 2;

//处理手机
        String phoneBrand = SystemUtil.getDeviceBrand();
        // A null or empty brand takes the else branch, which checks only screen size and never
        // sets the notch types 11 or 12.
        if (!TextUtils.isEmpty(phoneBrand)) {
            // equals is case-sensitive. Any other non-empty brand gets type 0 whatever its size,
            // so a 1080x2340 screen of another brand ends at 0.
            if (phoneBrand.equals("HUAWEI") || phoneBrand.equals("HONOR")) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int w_screen = dm.widthPixels;
                int h_screen = dm.heightPixels;
                Boolean hasNotch = false;
                if (SystemUtil.hasNotchInHuawei(BackCameraPromptActivity.this)) {
                    hasNotch = true;
                }
                // Example: 1080x2340 with a notch gives 11, without one gives 1.
                if (1080 == w_screen && 2340 == h_screen) {
                    if (hasNotch) {
                        currentMaxType = 11;
                    } else {
                        currentMaxType = 1;
                    }
                } else if (1080 == w_screen && (2240 == h_screen || 2159 == h_screen)) {
                    if (hasNotch) {
                        currentMaxType = 12;
                    }

                } else {
                    currentMaxType = 0;
                }

            } else {
                currentMaxType = 0;
            }
            /**
             * 数组
             * */
            int[] notchSize = SystemUtil.getHuaweiNotchSize(BackCameraPromptActivity.this);

            if (notchSize != null) {
                int c = notchSize.length;
            }

        } else {
            // Example: 1080x2159 gives 2, and a 720x1280 screen gives 0.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int w_screen = dm.widthPixels;
            int h_screen = dm.heightPixels;
            if (1080 == w_screen && 2340 == h_screen) {
                currentMaxType = 1;
            } else if (1080 == w_screen && (2240 == h_screen || 2159 == h_screen)) {
                currentMaxType = 2;
            } else {
                currentMaxType = 0;
            }
        }


        // The non-女 default case keeps this initial title background.
        int titleBackground = R.mipmap.back_camera_prompt_top_man;
        /**
         * 背景
         * */
        String camera_sextype = SPUtils.getSharedStringData(BackCameraPromptActivity.this, "camera_sextype");

        // A missing preference or any value other than "女" falls into the else switch. Types 1 and
        // 11 share images, as do 2 and 12, so the notch flag does not change the pictures chosen
        // here.
        if (camera_sextype != null && camera_sextype.equals("女")) {

            switch (currentMaxType) {
                case 1:
                case 11:
                    m_rlBackCamera.setBackgroundResource(R.mipmap.back_camera_prompt_male_1080x2340);
                    titleBackground = R.mipmap.back_camera_prompt_top_male_1080x2340;
                    break;

                case 2:
                case 12:
                    m_rlBackCamera.setBackgroundResource(R.mipmap.back_camera_prompt_male_1080x2240);
                    titleBackground = R.mipmap.back_camera_prompt_top_male_1080x2240;
                    break;

                default:
                    m_rlBackCamera.setBackgroundResource(R.mipmap.back_camera_prompt_male);
                    titleBackground = R.mipmap.back_camera_prompt_top_male;
                    break;
            }
        } else {
            switch (currentMaxType) {
                case 1:
                case 11:
                    m_rlBackCamera.setBackgroundResource(R.mipmap.back_camera_prompt_man_1080x2340);
                    titleBackground = R.mipmap.back_camera_prompt_top_man_1080x2340;
                    break;

                case 2:
                case 12:
                    m_rlBackCamera.setBackgroundResource(R.mipmap.back_camera_prompt_man_1080x2240);
                    titleBackground = R.mipmap.back_camera_prompt_top_man_1080x2240;
                    break;

                default:
                    m_rlBackCamera.setBackgroundResource(R.mipmap.back_camera_prompt_man);
                    break;
            }


        }

        // titleBackground, whichever branch chose it, is applied here to rl_content_backgrounds,
        // along with the title text and the round image.
        InitView.instance().setStatusColor(BackCameraPromptActivity.this, R.color.photograph_titile_background)
                .setBackground(BackCameraPromptActivity.this, rl_content_backgrounds, titleBackground, 0)
                .setText(tv_title, "背面拍照注意事项", Typeface.DEFAULT_BOLD)
                .setImageRes(iv_round1, R.mipmap.camera_body)
                .initVP(BackCameraPromptActivity.this, cycleViewPager, false, imageList, views);
        cycleViewPager.setOnPageListener(new CycleViewPager.OnPageListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(View view, int position) {

            }
        });
    }

    /*
   * 获取状态栏高度
   * */
    private int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        tv_title.setText(String.valueOf(height));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        return height;
    }

    /**
     * One handler serves all three clickable views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_round1, R.id.iv_exit, R.id.iv_fist_hiht_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_round1:
                // The result is handled in onActivityResult under REQUEST_CODE_BACKPHOTO.
                startActivityForResult(BackPhotoMeasurementActivity.class, REQUEST_CODE_BACKPHOTO);
                break;

            case R.id.iv_exit:
                finshActivtiy();
                break;
            case R.id.iv_fist_hiht_photo:
                // The hint is hidden only for this activity instance; nothing here records that it
                // was dismissed.
                iv_fist_hiht_photo.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_BACKPHOTO:
                // A cancelled or failed measurement returns early, leaving the user on this
                // prompt.
                if (RESULT_OK != resultCode) {
                    return;
                }
                // The result is set before finishing so that this screen's caller receives
                // RESULT_OK.
                setResult(RESULT_OK);
                finshActivtiy();
                break;
        }
    }
}
