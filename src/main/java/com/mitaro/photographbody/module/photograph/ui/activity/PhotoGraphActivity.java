/*
 * Screen that starts a body-photo session after checking the user's photo quota and account
 * balance. Tapping the round button calls getPhotoNum, which posts the network result as a Message
 * to mHandler. Using the user_type stored in shared preferences, the handler then opens
 * PhotoMeasurementActivity or shows a trial prompt, a no-more-trials notice or a low-balance
 * prompt. The low-balance prompt can open DepositActivity, and a successful deposit result runs
 * getPhotoNum again so the same decision is remade. A one-time hint image, tracked by a boolean
 * preference, is shown on the first visit.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.api.ApiManager;
import com.mitaro.photographbody.module.account.entity.PhotoNumEntitiy;
import com.mitaro.photographbody.module.account.ui.activity.DepositActivity;
import com.mitaro.photographbody.utils.InitView;

import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.cycleviewpager.CycleViewPager;

public class PhotoGraphActivity extends BaseActivity {

    /**
     * Request code that onActivityResult uses to recognise the return from DepositActivity.
     */
    public static final int REQUEST_CODE_DEPOSIT = 5001;

    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_round1)
    ImageView iv_round1;
    @Bind(R.id.cycleViewPager)
    CycleViewPager cycleViewPager;
    @Bind(R.id.iv_fist_hiht_photo)
    ImageView iv_fist_hiht_photo;

    /**
     * Message.what values sent from getPhotoNum to mHandler.
     */
    public static final int MSG_GET_PHOTO_NUM_SUCCES = 0;
    public static final int MSG_GET_PHOTO_NUM_ERROR = 1;

    /**
     * Bundle keys: DATA carries the serializable PhotoNumEntitiy and MSG a status text.
     */
    public static final String KEY_GET_PHOTO_NUM_DATA = "key_get_photo_num_data";
    public static final String KEY_GET_PHOTO_NUM_MSG = "key_get_photo_num_msg";

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_GET_PHOTO_NUM_SUCCES:
                    Bundle bundle = msg.getData();
                    if(bundle != null){
                        PhotoNumEntitiy photoNumData = (PhotoNumEntitiy) bundle.getSerializable(KEY_GET_PHOTO_NUM_DATA);
                        if(photoNumData != null){
                            // Rules by stored user_type: 0 uses free trials first and then needs a
                            // balance of at least 2.0; 1 has trials only; 2 needs only the
                            // balance. Any other value does nothing.
                            switch(SPUtils.getSharedIntData(PhotoGraphActivity.this, "user_type")){
                                case 0:
                                    int nPhotoLimitNum = photoNumData.getPhotoLimitNum();
                                    int nPhotoNum = photoNumData.getPhotoNum();
                                    // Example: a limit of 5 with 3 used gives 3 < 5, so the trial
                                    // prompt reports 5 free uses and 3 used. At 5 used, the
                                    // balance check takes over.
                                    if(nPhotoNum < nPhotoLimitNum){
                                        showPhotoAlert(nPhotoLimitNum, nPhotoNum);
                                    }else{
                                        // A null total amount counts as too low; exactly 2.0 is
                                        // enough.
                                        if(photoNumData.getTotalAmount() != null && photoNumData.getTotalAmount() >= 2.0){
                                            startActivity(PhotoMeasurementActivity.class);
                                        }else {
                                            // Type 0 gets the prompt whose confirm button opens
                                            // the deposit screen.
                                            showNoAmoutAlert(0, photoNumData.getParentname());
                                        }
                                    }
                                    break;
                                case 1:
                                    int nTestPhotoLimitNum = photoNumData.getPhotoLimitNum();
                                    int nTestPhotoNum = photoNumData.getPhotoNum();
                                    if(nTestPhotoNum < nTestPhotoLimitNum){
                                        showPhotoAlert(nTestPhotoLimitNum, nTestPhotoNum);
                                    }else{
                                        // Trial-only users who reach the limit get a notice that
                                        // offers no way forward.
                                        showNoPhotoAlert(nTestPhotoLimitNum);
                                    }
                                    break;
                                case 2:
                                    if(photoNumData.getTotalAmount() != null && photoNumData.getTotalAmount() >= 2.0){
                                        startActivity(PhotoMeasurementActivity.class);
                                    }else {
                                        // Type 2 is told to ask the owner of the parent account to
                                        // top up, and the parent name is put into the text.
                                        showNoAmoutAlert(2, photoNumData.getParentname());
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                case MSG_GET_PHOTO_NUM_ERROR:
                    // Shown both for a null result and for a request error.
                    ToastUitl.showShort("获取拍照次数和限制次数失败");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Carousel image resource ids and page views, created lazily and passed to InitView.initVP.
     */
    List<Integer> imageList;
    List<View> views;

    /**
     * Starts this screen with a shared-element transition from transitionView. The name
     * "iv_round1" must match the transitionName of the receiving view, or the animation cannot
     * link the two.
     */
    public static void launch(AppCompatActivity activity, View transitionView) {
        ActivityCompat.startActivity(activity,
                new Intent(activity, PhotoGraphActivity.class),
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionView, "iv_round1").toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photograph;
    }

    @Override
    public void initView() {
        // Runs first so the hint's visibility is set from the stored flag.
        checkFristGraphPhoto();

        if (imageList == null) imageList = new ArrayList<>();
        if (views == null) views = new ArrayList<>();

        // The two carousel images, in display order.
        imageList.add(R.mipmap.camera_boom_one);
        imageList.add(R.mipmap.camera_boom_two);
        // Chained setup: status bar colour, header background, a bold title taken from the first
        // entry of the titles array, the round button image, and then the carousel.
        InitView.instance().setStatusColor(this, R.color.photograph_titile_background)
                .setBackground(this, rl_content_backgrounds, R.mipmap.photograph_title, 0)
                .setText(tv_title, getResources().getStringArray(R.array.cacmer_titles)[0], Typeface.DEFAULT_BOLD)
                .setImageRes(iv_round1, R.mipmap.home_body)
                .initVP(this, cycleViewPager, false, imageList, views);
        // Both callbacks are empty, so changing page triggers nothing here.
        cycleViewPager.setOnPageListener(new CycleViewPager.OnPageListener() {
            @Override
            public void onPageSelected(View view, int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @OnClick({R.id.iv_round1, R.id.iv_exit, R.id.iv_fist_hiht_photo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_round1:
                // User types 0, 1 and 2 all fetch the count, and mHandler later applies the rules
                // for each type. For any other type the tap does nothing.
                switch(SPUtils.getSharedIntData(PhotoGraphActivity.this, "user_type")){
                    case 0:
                        getPhotoNum();
                        break;
                    case 1:
                        getPhotoNum();
                        break;
                    case 2:
                        getPhotoNum();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.iv_exit:
                // Hands off to the base class's finshActivtiy.
                finshActivtiy();
                break;
            case R.id.iv_fist_hiht_photo:
                // Tapping the hint hides it for this visit; the stored flag already keeps it
                // hidden on later visits.
                iv_fist_hiht_photo.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void initPresenter() {

    }

    private void getPhotoNum() {
        // The auth token saved in shared preferences is sent with the request.
        String strToken = SPUtils.getSharedStringData(PhotoGraphActivity.this, "X-Auth-Token");
        ApiManager.Instance().GET_PHOTO_NUM(strToken, "https://api.example/pixelapp/api/members/getPhotoNum")
                .subscribe(new RxSubscriber<PhotoNumEntitiy>(this, true) {
                    @Override
                    protected void _onNext(PhotoNumEntitiy entitiy) {
                        // A null body is handled as a failure and sent with the error code.
                        if(entitiy != null){
                            Message msg = new Message();
                            msg.what = MSG_GET_PHOTO_NUM_SUCCES;
                            Bundle bundle = new Bundle();
                            bundle.putString(KEY_GET_PHOTO_NUM_MSG, "获取拍照次数和限制次数成功");
                            bundle.putSerializable(KEY_GET_PHOTO_NUM_DATA, entitiy);
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }else {
                            Message msg = new Message();
                            msg.what = MSG_GET_PHOTO_NUM_ERROR;
                            Bundle bundle = new Bundle();
                            bundle.putString(KEY_GET_PHOTO_NUM_MSG, "获取拍照次数和限制次数失败");
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        Message msg = new Message();
                        msg.what = MSG_GET_PHOTO_NUM_ERROR;
                        Bundle bundle = new Bundle();
                        bundle.putString(KEY_GET_PHOTO_NUM_MSG, message);
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * nType follows the user_type: 0 offers a deposit and 2 points to the parent account. Any
     * other value shows no dialog.
     */
    private void showNoAmoutAlert(int nType, String parentName) {
        String strMessage = null;
        switch (nType){
            case 0:
                strMessage = "您的账户余额不足，请先进行充值";
                new android.app.AlertDialog.Builder(PhotoGraphActivity.this).setTitle("提醒")
                        .setMessage(strMessage)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                gotoDeposit();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
                break;
            case 2:
                // If parentName is null, String.format prints "null" in its place.
                strMessage = String.format("您的一级账户余额不足，请联系 %s 负责人进行充值", parentName);
                new android.app.AlertDialog.Builder(PhotoGraphActivity.this).setTitle("提醒")
                        .setMessage(strMessage)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    /**
     * The result comes back to onActivityResult under REQUEST_CODE_DEPOSIT.
     */
    private void gotoDeposit() {
        startActivityForResult(DepositActivity.class, REQUEST_CODE_DEPOSIT);
    }

    /**
     * Confirm opens PhotoMeasurementActivity and cancel only closes the dialog. The format string
     * takes the limit first and the used count second.
     */
    private void showPhotoAlert(int nPhotoLimitNum, int nPhotoNum) {
        String photoAlert = "Pixure为您提供%d次免费试用机会，您已试用%d次，是否继续试用？";
        String strMessage = String.format(photoAlert, nPhotoLimitNum, nPhotoNum);
        new android.app.AlertDialog.Builder(PhotoGraphActivity.this).setTitle("提醒")
                .setMessage(strMessage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(PhotoMeasurementActivity.class);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Informational only: its single button just closes the dialog.
     */
    private void showNoPhotoAlert(int nTestPhotoLimitNum) {
        String strMessage = "感谢您的试用，如需继续使用，请联系示例科技contact@company.example";
        new android.app.AlertDialog.Builder(PhotoGraphActivity.this).setTitle("提醒")
                .setMessage(strMessage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * The flag is written as soon as the hint is first shown, so the hint appears only on the
     * first visit, whether or not the user taps it.
     */
    private void checkFristGraphPhoto() {
        if(SPUtils.getSharedBooleanData(PhotoGraphActivity.this, "key_frist_graph_photo")){
            iv_fist_hiht_photo.setVisibility(View.GONE);
        }else {
            iv_fist_hiht_photo.setVisibility(View.VISIBLE);
            SPUtils.setSharedBooleanData(PhotoGraphActivity.this, "key_frist_graph_photo", true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE_DEPOSIT:
                // Only a successful deposit fetches the counts again, so the balance check reruns
                // with the new amount. Cancelling leaves the screen as it was.
                if(RESULT_OK == resultCode){
                    getPhotoNum();
                }
                break;
            default:
                break;
        }
    }
}
