/*
 * Back-view capture screen for body measurement: it shows prompt texts and outline images and
 * watches the accelerometer to decide whether the phone is held upright. The shutter only takes a
 * picture while the phone reads as upright. A captured image path arrives through photoImageUrl
 * (camera) or onSuccessful (TakePhotoUtil) and is uploaded by executeFrontFileInfo. On success,
 * showCenterImage and initSurfaceView(true, …) replace the live preview with the uploaded image.
 * Confirm sends the uploaded object key with the preview and body-mask rectangles measured in
 * onWindowFocusChanged, then opens IntelligentRecognitionActivity, whose result decides whether
 * this screen finishes. m_bGetSensor is shared by the sensor listener and initSurfaceView so tilt
 * tracking pauses while a captured image is shown.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.baserx.RxTimeManger;
import com.info.xll.common.baserx.RxTimerListener;
import com.info.xll.common.commonutils.DisplayUtil;
import com.info.xll.common.commonutils.ImageLoaderUtils;
import com.info.xll.common.commonutils.LogUtil;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.api.OSSManager;
import com.mitaro.photographbody.app.AppConstant;
import com.mitaro.photographbody.app.UrlConstant;
import com.mitaro.photographbody.module.photograph.entity.TextSpanEntity;
import com.mitaro.photographbody.utils.InitView;
import com.mitaro.photographbody.utils.message.EvenBusUtil;
import com.mitaro.photographbody.utils.message.EventMessage;
import com.mitaro.photographbody.weight.camera.CameraInterface;
import com.mitaro.photographbody.weight.camera.preview.CameraGLSurfaceView;
import com.mitaro.photographbody.weight.listeners.listener.OSSListener;
import com.mitaro.photographbody.weight.takephoto.TakePhotoUtil;
import com.mitaro.photographbody.weight.verticalseekbar.MyVerticalSeekBar;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 背面拍照
 */

public class BackPhotoMeasurementActivity extends BaseActivity implements CameraInterface.PhotoCallBack, TakePhotoUtil.TakePhotoListener {


    @Bind(R.id.rl_background)
    RelativeLayout rl_background;
    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_oxter_hiht2)
    TextView tv_OxterHiht2;
    @Bind(R.id.tv_oxter_hiht)
    TextView tv_OxterHiht;
    @Bind(R.id.tv_right_hiht2)
    TextView m_tvRightHiht2;
    @Bind(R.id.tv_right_hiht)
    TextView m_tvRightHiht;
    @Bind(R.id.tv_distance_hiht2)
    TextView tv_DistanceHiht2;
    @Bind(R.id.tv_distance_hiht)
    TextView tv_DistanceHiht;
    @Bind(R.id.tv_header_title)
    TextView tv_header_title;
    @Bind(R.id.tv_footer_title)
    TextView tv_footer_title;
    /**
     * The live camera preview. Its size is forced to the full screen metrics in initViewParams.
     */
    @Bind(R.id.camera_textureview)
    CameraGLSurfaceView glSurfaceView;
    @Bind(R.id.btn_shutter)
    ImageButton shutterBtn;
    @Bind(R.id.iv_grallery)//相册
            ImageView iv_grallery;
    @Bind(R.id.iv_back_photo)
    ImageView iv_back_photo;
    @Bind(R.id.iv_back_people)
    ImageView iv_back_people;
    @Bind(R.id.rl_button_one)
    RelativeLayout rl_button_one;
    @Bind(R.id.rl_button_two)
    RelativeLayout rl_button_two;
    @Bind(R.id.gl_surface_layout)
    FrameLayout gl_surface_layout;

    @Bind(R.id.iv_center_load)
    ImageView iv_center_load;
    @Bind(R.id.tv_hiht)
    TextView tv_hiht;
    @Bind(R.id.tv_footer_hiht)
    TextView tv_footer_hiht;
    /**
     * A disabled bar used only as a tilt gauge: 50 means level, and values toward 0 or 100 mean
     * tilted.
     */
    @Bind(R.id.my_vertical_seek_bar)
    MyVerticalSeekBar m_verticalSeekBar;

    private SensorManager m_sensorMgr;
    private Sensor m_sensor;
    private SensorEventListener m_sensorListener;
    /**
     * The last computed tilt score, 0 to 100, derived from all three accelerometer axes.
     */
    private int m_nProgress;
    /**
     * Alternates between 0 and 1 so that only every second reading is pushed to the UI.
     */
    private int m_nSensorNum;
    private float m_SensorX;
    private float m_SensorY;
    private float m_SensorZ;
    /**
     * The message code the sensor listener sends to m_handler to move the tilt gauge.
     */
    private static final int MSG_PROGRESS_UPDATA = 100;
    /**
     * True while the latest reading lies inside the upright window. It controls shutter visibility
     * and whether a tap on the shutter takes a picture.
     */
    private boolean m_bSensor;

    @Bind(R.id.iv_photo_phone)
    ImageView iv_photo_phone;
    @Bind(R.id.iv_side_photo_phone)
    ImageView iv_side_photo_phone;
    @Bind(R.id.tv_side_header_title)
    TextView tv_side_header_title;
    @Bind(R.id.tv_interdorsal_line)
    TextView tv_interdorsal_line;
    @Bind(R.id.tv_interdorsal_line2)
    TextView m_tvInterdorsalLine2;
    @Bind(R.id.tv_side_finger)
    TextView tv_side_finger;
    @Bind(R.id.tv_side_distance_hiht2)
    TextView m_tvSideDistanceHiht2;
    @Bind(R.id.tv_side_distance_hiht)
    TextView m_tvSideDistanceHiht;
    @Bind(R.id.rl_back_distance)
    RelativeLayout m_rlBackDistance;
    @Bind(R.id.rl_side_distance)
    RelativeLayout m_rlSideDistance;

    int screenWidth, screenHeight;
    float previewRate = -1f;

    String url;
    /**
     * The storage key of the last successful upload. Confirm does nothing while it is empty.
     */
    String objName;
    String objNameUrl;

    /**
     * Cleared while an uploaded image is displayed, so tilt readings are ignored and the shutter
     * and gauge stay as they were.
     */
    private boolean m_bGetSensor; //是否处理Sensor数据

    Context mContext;

    /**
     * The request code for IntelligentRecognitionActivity, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_INTELLIGENTRECOGNITION = 2101;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_measurement;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Builds the prompt UI, resets the tilt state, subscribes to EventBus and starts accelerometer
     * updates. onDestroy undoes the subscription and the sensor registration.
     */
    @Override
    public void initView() {
        Log.i("***wzy***", "BackPhotoMeasurementActivity - initView()");

        m_nProgress = 0;
        m_nSensorNum = 0;

        m_bSensor = false;
        m_bGetSensor = true;

        mContext = this;

        int resId = R.mipmap.back_prompt_small_man;
        String sextype = SPUtils.getSharedStringData( BackPhotoMeasurementActivity.this , "camera_sextype");

        // Only the stored value equal to "女" selects the female outline. Null or any other value
        // keeps the male outline.
        if (sextype != null && sextype.equals("女")) {
            resId = R.mipmap.back_prompt_small_female;
        }else{
            resId = R.mipmap.back_prompt_small_man;
        }

        // Each TextSpanEntity enlarges characters 0 to the given end index by 1.4× in its
        // TextView. For example, 0–7 covers all of "60-80CM".
        InitView.instance().setStatusColor(this, R.color.photograph_titile_background)
                .setBackground(this, rl_content_backgrounds, R.mipmap.photo_back, 0)
                .setMulptRelativeSizeSpan(
                        new TextSpanEntity(1.4f, 0, 5, "拍摄背面照", tv_title),
                        new TextSpanEntity(1.4f, 0, 4, "双手打开", tv_OxterHiht2),
                        new TextSpanEntity(1.4f, 0, 4, "露出腋下", tv_OxterHiht),
                        new TextSpanEntity(1.4f, 0, 4, "上衣平整", m_tvRightHiht2),
                        new TextSpanEntity(1.4f, 0, 4, "放入裤内", m_tvRightHiht),
                        new TextSpanEntity(1.4f, 0, 4, "远离墙面", tv_DistanceHiht2),
                        new TextSpanEntity(1.4f, 0, 7, "60-80CM", tv_DistanceHiht),
                        new TextSpanEntity(1.4f, 0, 4, "齐腰拍照", tv_header_title),
                        new TextSpanEntity(1.4f, 0, 10, "请保持手机垂直于地面", tv_hiht),
                        new TextSpanEntity(1.4f, 0, 4, "抵住脚跟", tv_footer_title))
                .setImageRes(iv_back_photo, R.mipmap.beijing_people)
                .setImageRes(iv_back_people, resId);

        initViewParams();

        // The subscription is required for onRefreshPhotoMeasurementUI to receive events.
        EvenBusUtil.instance().register(this);

        tv_header_title.setVisibility(View.GONE);

        iv_photo_phone.setVisibility(View.GONE);

        tv_OxterHiht.setVisibility(View.VISIBLE);
        tv_OxterHiht2.setVisibility(View.VISIBLE);
        m_tvRightHiht.setVisibility(View.VISIBLE);
        m_tvRightHiht2.setVisibility(View.VISIBLE);

        m_sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
        // getDefaultSensor may return a device's accelerometer only if one exists. The listener
        // below reads values[0..2] as x, y and z acceleration.
        m_sensor =  m_sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        m_verticalSeekBar.setMax(100);

        // The gauge is display-only: user dragging is disabled and it starts centred at 50 of 100.
        m_verticalSeekBar.setEnabled(false);
        m_verticalSeekBar.setProgress(50);

        m_sensorListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {

                // While a captured image is on screen, readings are dropped before they touch
                // m_bSensor or the gauge.
                if(!m_bGetSensor){
                    return;
                }

                m_SensorX = event.values[0];
                m_SensorY = event.values[1];
                m_SensorZ = event.values[2];

                // The upright window: x and z within ±2 and y between 8 and 10, meaning gravity
                // falls mostly along the device's y axis. For example, (0.5, 9.7, -1) is upright,
                // while (0.5, 7.5, -1) is not.
                if (m_SensorX <= 2 && m_SensorX >= -2
                        && m_SensorY <= 10 && m_SensorY >= 8
                        && m_SensorZ <= 2 && m_SensorZ >= -2) {

                    m_bSensor = true;

                } else {

                    m_bSensor = false;
                }

                float fSX = 0;
                float fSY = 0;
                float fSZ = 0;

                // Maps x linearly onto 0–100 around 50 (fSX = 50 + 25x) and saturates at ±2. For
                // example, x = 1 gives 75, x = -1 gives 25 and x = 3 gives 100. An x of exactly -2
                // matches no branch and keeps the initial 0.
                if (0 == m_SensorX) {

                    fSX = 50;

                } else if (0 < m_SensorX && m_SensorX < 2) {

                    fSX = 50 + m_SensorX * 25;

                } else if (2 <= m_SensorX) {

                    fSX = 100;

                } else if (0 > m_SensorX && m_SensorX > -2) {

                    fSX = 50 + m_SensorX * 25;

                } else if (-2 > m_SensorX) {
                    fSX = 0;
                }

                if (0 == m_SensorZ) {

                    fSZ = 50;

                } else if (0 < m_SensorZ && m_SensorZ < 2) {

                    fSZ = 50 + m_SensorZ * 25;

                } else if (2 <= m_SensorZ) {

                    fSZ = 100;

                } else if (0 > m_SensorZ && m_SensorZ > -2) {

                    fSZ = 50 + m_SensorZ * 25;

                } else if (-2 > m_SensorZ) {
                    fSZ = 0;
                }

                // y is scored by its distance below 10. For example, y = 10 gives 50, y = 9 gives
                // 75, and anything from 0 up to 8 gives 100. A y above 10 or below 0 matches no
                // branch and stays 0.
                if (10 == m_SensorY) {

                    fSY = 50;

                } else if (10 > m_SensorY && 8 <= m_SensorY) {

                    fSY = 50 + (10 - m_SensorY) * 25;

                } else if (0 <= m_SensorY && 8 > m_SensorY) {

                    fSY = 100;

                }

                // Any saturated axis wins. A 100 is checked before a 0, so an axis reading of 100
                // forces 100 even if another axis reads 0.
                if (100 == fSX || 100 == fSY || 100 == fSZ) {

                    m_nProgress = 100;

                } else if (0 == fSX || 0 == fSY || 0 == fSZ) {

                    m_nProgress = 0;

                } else {

                    // This is the plain average when no axis is saturated. For example, x = 0.4
                    // gives 60, y = 9.6 gives 60 and z = -0.8 gives 30, so the score is 150 / 3 =
                    // 50.
                    m_nProgress = (int) ((fSX + fSY + fSZ) / 3);
                }

                // 每隔一次读数刷新一次进度条
                if (1 == m_nSensorNum) {

                    m_nSensorNum = 0;

                    // A message is sent on each second reading, when the counter has reached 1,
                    // halving gauge updates. The handler applies the progress on its looper's
                    // thread.
                    Message msg = new Message();
                    msg.what = MSG_PROGRESS_UPDATA;
                    msg.arg1 = m_nProgress;
                    m_handler.sendMessage(msg);

                } else {
                    m_nSensorNum++;
                }

                // These null checks cover readings that arrive after the views were cleared by
                // unbinding.
                if (m_bSensor) {

                    if (null != tv_hiht) {
                        tv_hiht.setVisibility(View.GONE);
                    }

                    if (null != shutterBtn) {
                        shutterBtn.setVisibility(View.VISIBLE);
                    }

                } else {

                    if (null != tv_hiht) {
                        tv_hiht.setVisibility(View.VISIBLE);
                    }

                    if (null != shutterBtn) {
                        shutterBtn.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };

        // SENSOR_DELAY_NORMAL sets the reading rate. The listener stays registered until
        // onDestroy.
        m_sensorMgr.registerListener(m_sensorListener, m_sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Sizes the preview to the full screen, sets the shutter to 70 dp, and shows the capture
     * button row with the gallery and loaded-image views hidden. It also registers this activity
     * for camera and TakePhotoUtil callbacks and resets the two shared flags.
     */
    private void initViewParams() {

        screenWidth = DisplayUtil.getScreenWidth(this);
        screenHeight = DisplayUtil.getScreenHeight(this);

        ViewGroup.LayoutParams params2 = glSurfaceView.getLayoutParams();
        Point point = DisplayUtil.getScreenMetrics(this);
        params2.width = point.x;
        params2.height = point.y;
        // previewRate holds the screen aspect ratio for a full-screen preview.
        previewRate = DisplayUtil.getScreenRate(this); //默认全屏的比例预览
        glSurfaceView.setLayoutParams(params2);


        ViewGroup.LayoutParams params = shutterBtn.getLayoutParams();
        params.width = DisplayUtil.dip2px(70);
        params.height = DisplayUtil.dip2px(70);

        shutterBtn.setLayoutParams(params);
        rl_button_one.setVisibility(View.VISIBLE);
        rl_button_two.setVisibility(View.GONE);
        iv_grallery.setVisibility(View.GONE);

        iv_center_load.setVisibility(View.GONE);

        url = UrlConstant.User.FRONT_FILE_URL;
        Log.i("***wzy", "url = " + url);

        // CameraInterface is a shared instance, so this registration decides which screen receives
        // photoImageUrl.
        CameraInterface.getInstance().setPhotoCallBack(this);
        TakePhotoUtil.Instance().setTakePhotoListener(this);

        SPUtils.setSharedBooleanData(this ,"isPositive" ,false);
        SPUtils.setSharedBooleanData(this,"isUrface",false);

    }

    /**
     * Records the preview and body-mask rectangles in screen pixels as "x y width height" strings.
     * This runs on every focus change, so the values follow the latest layout. Confirm sends these
     * strings.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int m_glSurfaceViewHeight = DisplayUtil.getViewHeight(glSurfaceView);
        int m_glSurfaceViewWidth = DisplayUtil.getViewWidth(glSurfaceView);

        int m_glSurfaceViewLocation[] = new int[2];
        glSurfaceView.getLocationOnScreen(m_glSurfaceViewLocation);
        x = m_glSurfaceViewLocation[0];
        y = m_glSurfaceViewLocation[1];
        preview_coordinate = x + " " + y + " " + m_glSurfaceViewWidth + " " + m_glSurfaceViewHeight;

        int backPhotoHeight = DisplayUtil.getViewHeight(iv_back_photo);
        int backPhotoWidth = DisplayUtil.getViewWidth(iv_back_photo);

        int backPhotoLocation[] = new int[2];
        iv_back_photo.getLocationOnScreen(backPhotoLocation);
        x1 = backPhotoLocation[0];
        y1 = backPhotoLocation[1];
        bodymask_coordinate = x1 + " " + y1 + " " + backPhotoWidth + " " + backPhotoHeight;

    }

    int x, y;
    int x1, y1;
    String preview_coordinate;
    String bodymask_coordinate;

    /**
     * All clickable views route here. The shutter needs an upright reading, cancel returns to the
     * live preview, confirm submits the upload, and exit closes the screen.
     */
    @OnClick({R.id.btn_shutter, R.id.iv_grallery, R.id.iv_exit, R.id.iv_cancle, R.id.iv_confrim})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_shutter:

                if(m_bSensor){
                    // The capture is delayed by 500 ms after the tap. The picture result comes
                    // back through photoImageUrl.
                    RxTimeManger.timer(500L, TimeUnit.MILLISECONDS, new RxTimerListener() {
                        @Override
                        public void onNext(Long aLong) {
                            CameraInterface.getInstance().doTakePicture(BackPhotoMeasurementActivity.this);
                        }
                    });

                }else{

                    // Shown when the phone is not upright, so no capture happens.
                    ToastUitl.showShort("请保持手机垂直后再拍摄");
                }
                break;
            case R.id.iv_cancle:
                initSurfaceView(false, null);
                break;

            case R.id.iv_confrim: {

                // Confirm is ignored until an upload has succeeded and set objName.
                if (TextUtils.isEmpty(objName)) {
                    return;
                }
                String sessionId = SPUtils.getSharedStringData(BackPhotoMeasurementActivity.this, "Session-id");
                Log.i("***wzy***", "sessionId = " + sessionId);
                // Posts the object key, both screen rectangles and the stored session id. Only on
                // a successful response does the recognition screen open and the live preview
                // return.
                OSSManager.Instance().frontFileInfo(this, objName, preview_coordinate, bodymask_coordinate, sessionId, new OSSListener<Response<String>>() {
                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The result comes back in onActivityResult under
                        // REQUEST_CODE_INTELLIGENTRECOGNITION.
                        startActivityForResult(IntelligentRecognitionActivity.class, null, REQUEST_CODE_INTELLIGENTRECOGNITION);
                        initSurfaceView(false, null);
                    }
                }, true);
            }
            break;

            case R.id.iv_exit:
                finshActivtiy();
                break;

        }
    }

    /**
     * Created with the activity, so messages are handled on that thread's looper. It ignores
     * anything other than the progress code, and ignores all messages once the seek bar field is
     * null.
     */
    private Handler m_handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_PROGRESS_UPDATA
                    && null != m_verticalSeekBar) {

                m_verticalSeekBar.setProgress(msg.arg1);
                m_verticalSeekBar.updateThumb();
            }
        }
    };

    /**
     * This is the camera's capture callback. An empty path skips the upload.
     */
    @Override
    public void photoImageUrl(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            executeFrontFileInfo(imageUrl);
        }
    }

    /**
     * This is TakePhotoUtil's result callback. It uploads using the path of the returned Uri.
     */
    @Override
    public void onSuccessful(boolean isSuccess, File file, Uri uri) {
        if (!TextUtils.isEmpty(uri.getPath())) {
            executeFrontFileInfo(uri.getPath());
        }
    }

    /**
     * true shows filePath in place of the preview and swaps to the second button row, pausing tilt
     * tracking. false restores the preview, the first row and tilt tracking.
     */
    public void initSurfaceView(boolean isLoad, String filePath) {
        if (isLoad) {

            m_bGetSensor = false;

            if (null != glSurfaceView) {
                glSurfaceView.setVisibility(View.GONE);
            }

            iv_center_load.setVisibility(View.VISIBLE);
            rl_button_one.setVisibility(View.GONE);
            rl_button_two.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayNoErrorImage(this, iv_center_load, filePath);
        } else {

            m_bGetSensor = true;

            if (null != glSurfaceView) {
                glSurfaceView.setVisibility(View.VISIBLE);
            }
            iv_center_load.setVisibility(View.GONE);
            rl_button_one.setVisibility(View.VISIBLE);
            rl_button_two.setVisibility(View.GONE);
        }
    }


    /**
     * Uploads the file with a loading indicator shown. Both callbacks dismiss the indicator. Only
     * success records the key and URL and shows the uploaded image.
     */
    public void executeFrontFileInfo(String filePath) {
        showLoading("");
        Log.i("***wzy***", "上传开始" );
        OSSManager.Instance().postOSSImage(
                this, filePath,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.i("***wzy***", "上传结束-成功" );
                        dimessLoading();
                        objName = request.getObjectKey();
                        // The full URL is the fixed OSS head URL followed by the object key. It is
                        // also saved under "upload_locale_url".
                        objNameUrl = AppConstant.OSSModel.HEAD_URL + request.getObjectKey();
                        LogUtil.i("executeFrontFileInfo", objNameUrl);
                        SPUtils.setSharedStringData(mContext, "upload_locale_url", objNameUrl);
                        if (TextUtils.isEmpty(objName)) {
                            return;
                        }
                        // The upload callback's thread is not set here, so showCenterImage
                        // switches to the main thread before touching views.
                        showCenterImage(objNameUrl);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        dimessLoading();
                        Log.i("***wzy***", "上传结束-失败" );
                        ToastUitl.showShort("上传失败");
                    }
                }, false);
    }


    public void showCenterImage(String imageUrl) {

        // Delivers the URL on the main thread so initSurfaceView can change view visibility.
        // Errors are ignored.
        Observable.just(imageUrl)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String url) {


                        initSurfaceView(true, url);
                    }
                });
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {

    }


    /**
     * Delivered on the main thread. It only reacts to this one action, and only when both flags in
     * the event's data map are true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPhotoMeasurementUI(EventMessage msg) {
        String action = msg.getAction();
        switch (action) {
            case "com.mitaro.photographbody.module.photograph.ui.activity.PhotoMeasurementActivity":
                Map<String,Object> map = (Map<String, Object>) msg.getData();
                boolean isPositive = (boolean)map.get("isPositive");
                boolean isUrface = (boolean)map.get("isUrface");
                if(isPositive && isUrface){
                    url = UrlConstant.User.FRONT_FILE_URL;
                }
                break;
        }
    }

    /**
     * Permission results are forwarded to TakePhotoUtil, which asked for them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TakePhotoUtil.Instance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Recognition OK finishes this screen with OK. A cancel that carries result_type OK finishes
     * with CANCELED plus that extra. Any other cancel re-registers the camera callback and stays
     * open. Every path that does not finish also forwards the result to TakePhotoUtil.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_INTELLIGENTRECOGNITION) {
            if (RESULT_OK == resultCode) {
                setResult(RESULT_OK);
                finish();
                return;
            } else if (RESULT_CANCELED == resultCode) {
                if (null != data && RESULT_OK == data.getIntExtra("result_type", RESULT_CANCELED)) {
                    Intent intent = new Intent();
                    intent.putExtra("result_type", RESULT_OK);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                    return;
                } else {
                    CameraInterface.getInstance().setPhotoCallBack(this);
                }
            }
        }

        TakePhotoUtil.Instance().attachToActivityForResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flags are reset on every resume, not just at start, so a returning screen begins
        // from false.
        SPUtils.setSharedBooleanData(this ,"isPositive" ,false);
        SPUtils.setSharedBooleanData(this,"isUrface",false);

        if (glSurfaceView != null) {
            // The GL preview must follow the activity's resume and pause. bringToFront keeps it
            // above its siblings.
            glSurfaceView.onResume();
            glSurfaceView.bringToFront();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (glSurfaceView != null) {
            glSurfaceView.onPause();
        }
    }

    /**
     * Clears the shared flags and stored session id, then releases TakePhotoUtil, EventBus, the
     * sensor listener and the camera callback registered in initView and initViewParams.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (glSurfaceView != null) {
            glSurfaceView = null;
        }
        SPUtils.setSharedBooleanData(this ,"isPositive" ,false);
        SPUtils.setSharedBooleanData(this,"isUrface",false);
        SPUtils.setSharedStringData(this,"Session-id","");
        TakePhotoUtil.Instance().destroy();
        EvenBusUtil.instance().unRegister(this);
        m_sensorMgr.unregisterListener(m_sensorListener);
        CameraInterface.getInstance().clearPhotoCallBack(this);

    }
}
