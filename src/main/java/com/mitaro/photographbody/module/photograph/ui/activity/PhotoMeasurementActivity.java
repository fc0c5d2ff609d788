/*
 * Drives a two-step body photo capture, a back photo followed by a side photo, each taken with the
 * phone held upright. An accelerometer listener checks the phone's tilt, feeds a level bar through
 * m_handler and shows the shutter only while the phone is level. A shutter press takes a picture
 * after a short delay. The camera or TakePhotoUtil callback then uploads the file to object
 * storage and swaps the live preview for the uploaded image. Confirming sends the uploaded object
 * key, the session id and the preview and body-mask rectangles captured in onWindowFocusChanged,
 * then opens the recognition screen. An EventBus message switches between back and side layouts,
 * and onDestroy undoes the registrations made during setup.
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
 * Implements CameraInterface.PhotoCallBack to receive a taken picture's path and
 * TakePhotoUtil.TakePhotoListener to receive a file result. Both paths end in
 * executeFrontFileInfo.
 */
public class PhotoMeasurementActivity extends BaseActivity implements CameraInterface.PhotoCallBack, TakePhotoUtil.TakePhotoListener {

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
    @Bind(R.id.camera_textureview)
    CameraGLSurfaceView glSurfaceView;
    @Bind(R.id.btn_shutter)
    ImageButton shutterBtn;
    @Bind(R.id.iv_grallery)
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
    @Bind(R.id.my_vertical_seek_bar)
    MyVerticalSeekBar m_verticalSeekBar;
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

    /**
     * Set to this in initView. The upload success callback uses it for its SPUtils write.
     */
    Context mContext;

    /**
     * The level bar value, from 0 to 100, where 50 means every axis is at its level reading. The
     * sensor listener recomputes it on each accelerometer event.
     */
    private int m_nProgress;
    /**
     * Counts events since the last bar update. When it reaches 10 it resets and posts a message,
     * so the bar moves once per 11 events.
     */
    private int m_nSensorNum;
    /**
     * True only while the latest reading lies inside the upright window. It controls both the
     * shutter button's visibility and whether a shutter click takes a picture.
     */
    private boolean m_bSensor;
    /**
     * While this is false, the sensor listener returns at once. initSurfaceView clears it while a
     * captured image is shown and sets it again on return to the live camera.
     */
    private boolean m_bGetSensor;
    private float m_SensorX;
    private float m_SensorY;
    private float m_SensorZ;
    /**
     * Stays at -1 until initViewParams stores the screen ratio.
     */
    float previewRate = -1f;
    private final static int MSG_PROGRESS_UPDATA = 100;
    /**
     * Request code for SideCameraPromptActivity. onActivityResult returns early on this code's OK
     * and cancel results, so TakePhotoUtil never sees them.
     */
    public static final int REQUEST_CODE_SIDECAMERAPROMPT = 5102;

    private Sensor m_sensor;
    private SensorManager m_sensorMgr;
    private SensorEventListener sensorListener;

    int screenWidth;
    int screenHeight;
    String url;
    String objNameUrl;
    /**
     * Storage key of the last successful upload. The confirm click does nothing while it is empty.
     */
    String objName;
    /**
     * preview_coordinate and bodymask_coordinate hold "x y width height" in screen pixels.
     * onWindowFocusChanged fills them, and the confirm click sends them.
     */
    String preview_coordinate;
    String bodymask_coordinate;
    int x;
    int y;
    int x1;
    int y1;

    /**
     * Applies posted progress values to the seek bar. The null check skips messages handled after
     * the field has been cleared.
     */
    private Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_PROGRESS_UPDATA) {
                if (null != m_verticalSeekBar) {
                    m_verticalSeekBar.setProgress( msg.arg1 );
                    m_verticalSeekBar.updateThumb();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_measurement;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Arms the sensor state for a fresh screen: readings are processed, but the phone does not
        // count as level until the first reading inside the window.
        this.m_nProgress = 0;
        this.m_nSensorNum = 0;
        this.m_bSensor = false;
        this.m_bGetSensor = true;
        mContext = this;

        // The default back-prompt figure. It is replaced by the female image only when the stored
        // camera_sextype equals the exact string compared below; a null value keeps the default.
        Integer backPeople = R.mipmap.back_prompt_small_man;
        String sexType = SPUtils.getSharedStringData(this, "camera_sextype");
        if (sexType != null) {
            if (sexType.equals("女")) {
                backPeople = R.mipmap.back_prompt_small_female;
            }
        }
        // Applies the back-photo background, prompt texts and figure images.
        // onRefreshPhotoMeasurementUI reapplies nearly the same set when the screen returns to
        // back mode.
        InitView.instance().setStatusColor(this, R.color.photograph_titile_background)
                .setBackground(this, rl_content_backgrounds, R.mipmap.photo_back, 0)
                .setMulptRelativeSizeSpan(new TextSpanEntity(1.4f, 0, 5, "拍摄背面照", tv_title)
                        , new TextSpanEntity(1.4f, 0, 4, "双手打开", tv_OxterHiht2)
                        , new TextSpanEntity(1.4f, 0, 4, "露出腋下", tv_OxterHiht)
                        , new TextSpanEntity(1.4f, 0, 4, "上衣平整", m_tvRightHiht2)
                        , new TextSpanEntity(1.4f, 0, 4, "放入裤内", m_tvRightHiht)
                        , new TextSpanEntity(1.4f, 0, 4, "远离墙面", tv_DistanceHiht2)
                        , new TextSpanEntity(1.4f, 0, 7, "60-80CM", tv_DistanceHiht)
                        , new TextSpanEntity(1.4f, 0, 4, "齐腰拍照", tv_header_title)
                        , new TextSpanEntity(1.4f, 0, 10, "请保持手机垂直于地面", tv_hiht)
                        , new TextSpanEntity(1.4f, 0, 4, "抵住脚跟", tv_footer_title))
                .setImageRes(iv_back_photo, R.mipmap.beijing_people)
                .setImageRes(iv_back_people, backPeople);
        // Needs the bound views, such as glSurfaceView, shutterBtn and the button rows. It also
        // registers this activity as the camera and TakePhotoUtil callback.
        initViewParams();

        EvenBusUtil.instance().register(this);
        tv_header_title.setVisibility( View.GONE );
        iv_photo_phone.setVisibility( View.GONE );

        // The sensor manager and sensor are kept in fields so that onDestroy can unregister the
        // same listener.
        m_sensorMgr = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        m_sensor = m_sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // The bar ranges from 0 to 100 and starts at the centre value, 50. It is disabled, so only
        // sensor readings move it.
        m_verticalSeekBar.setMax(100);
        m_verticalSeekBar.setEnabled( false );
        m_verticalSeekBar.setProgress(50);

        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // Skips readings while a captured image is on screen.
                if (false == m_bGetSensor) {
                    return;
                }
                // Values are accelerations in m/s² along the device axes. Holding the phone
                // upright in portrait puts gravity, about 9.8, on Y.
                m_SensorX = event.values[0];
                m_SensorY = event.values[1];
                m_SensorZ = event.values[2];
                // The level window is X and Z within ±2 and Y within 8 to 10, bounds included. For
                // example, X=1, Y=9.5, Z=-0.5 counts as level, while Y=10.2 does not.
                if (m_SensorX <= 2 && m_SensorX >= -2
                        && m_SensorY <= 10 && m_SensorY >= 8
                        && m_SensorZ <= 2 && m_SensorZ >= -2) {
                    m_bSensor = true;
                } else {
                    m_bSensor = false;
                }

                float nProgressX = 0;
                float nProgressZ = 0;
                float nProgressY = 0;

                // Maps X to the 0–100 scale: 50 at zero, 25 per unit, clamped at ±2. For example,
                // X=1 gives 75, X=-1 gives 25, X=2.5 gives 100, and X=-2 or -3 gives 0.
                if (0 == m_SensorX) {
                    nProgressX = 50;
                } else if (m_SensorX > 0 && m_SensorX < 2) {
                    nProgressX = 50 + m_SensorX * 25;
                } else if (m_SensorX >= 2) {
                    nProgressX = 100;
                } else if (m_SensorX < 0 && m_SensorX > -2) {
                    nProgressX = 50 + m_SensorX * 25;
                } else if (m_SensorX < -2) {
                    nProgressX = 0;
                } else if (m_SensorX == -2) {
                    nProgressX = 0;
                }

                // Uses the same mapping as X. For example, Z=0.4 gives 60.
                if (0 == m_SensorZ) {
                    nProgressZ = 50;
                } else if (m_SensorZ > 0 && m_SensorZ < 2) {
                    nProgressZ = 50 + m_SensorZ * 25;
                } else if (m_SensorZ >= 2) {
                    nProgressZ = 100;
                } else if (m_SensorZ < 0 && m_SensorZ > -2) {
                    nProgressZ = 50 + m_SensorZ * 25;
                } else if (m_SensorZ < -2) {
                    nProgressZ = 0;
                } else if (m_SensorZ == -2) {
                    nProgressZ = 0;
                }

                // Maps Y=10 to 50 and adds 25 per unit below 10, so 9 gives 75 and 8 gives 100.
                // Any Y from 0 up to 8 gives 100. Y above 10, or below 0, matches no branch and
                // stays 0.
                if (10 == m_SensorY) {
                    nProgressY = 50;
                } else if (m_SensorY < 10 && m_SensorY >= 8) {
                    nProgressY = 50 + (10 - m_SensorY) * 25;
                } else if (m_SensorY >= 0 && m_SensorY < 8) {
                    nProgressY = 100;
                }

                // A saturated axis wins: any 100 pins the bar at 100, then any 0 pins it at 0;
                // otherwise the three values are averaged and truncated. For example, 75, 75 and
                // 50 average 66.67, giving 66. With Y=10.5, nProgressY is 0, so the result is 0
                // unless another axis reached 100.
                if (100 == nProgressX || 100 == nProgressY || 100 == nProgressZ) {
                    m_nProgress = 100;
                } else if (0 == nProgressX || 0 == nProgressY || 0 == nProgressZ) {
                    m_nProgress = 0;
                } else {
                    m_nProgress = (int)((nProgressX + nProgressY + nProgressZ) / 3);
                }

                // 控制接收频率
                if (10 == m_nSensorNum) {
                    m_nSensorNum = 0;

                    Message msg = new Message();
                    msg.what = MSG_PROGRESS_UPDATA;
                    msg.arg1 = m_nProgress;
                    m_handler.sendMessage(msg);
                } else {
                    m_nSensorNum ++;
                }

                // When the phone is not level, the shutter is made INVISIBLE rather than GONE, so
                // its place in the layout is kept. The null checks skip views whose fields have
                // already been cleared.
                if (m_bSensor) {
                    if ( tv_hiht != null ) {
                        tv_hiht.setVisibility(View.GONE);
                    }
                    if ( shutterBtn != null ) {
                        shutterBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    if ( tv_hiht != null ) {
                        tv_hiht.setVisibility(View.VISIBLE);
                    }
                    if ( shutterBtn != null ) {
                        shutterBtn.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {}
        };
        // SENSOR_DELAY_GAME gives a high event rate, which is why the listener sends only every
        // 11th update to the bar. The listener is unregistered in onDestroy.
        m_sensorMgr.registerListener(sensorListener, m_sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * 初始化view参数
     */
    private void initViewParams() {
        screenWidth = DisplayUtil.getScreenWidth(this);
        screenHeight = DisplayUtil.getScreenHeight(this);

        // Sizes the preview to the Point returned by getScreenMetrics, and the shutter to a 70dp
        // square below it.
        ViewGroup.LayoutParams params = glSurfaceView.getLayoutParams();
        Point p = DisplayUtil.getScreenMetrics(this);
        params.width = p.x;
        params.height = p.y;

        previewRate = DisplayUtil.getScreenRate(this); //默认全屏的比例预览
        glSurfaceView.setLayoutParams(params);

        ViewGroup.LayoutParams btnlayoutParams = shutterBtn.getLayoutParams();
        btnlayoutParams.width = DisplayUtil.dip2px(70);
        btnlayoutParams.height = DisplayUtil.dip2px(70);
        shutterBtn.setLayoutParams(btnlayoutParams);

        // The starting state is the live camera with the first button row. The second row and the
        // captured-image view appear only after an upload calls initSurfaceView(true, ...).
        rl_button_one.setVisibility(View.VISIBLE);
        rl_button_two.setVisibility(View.GONE);
        iv_grallery.setVisibility(View.GONE);
        iv_center_load.setVisibility(View.GONE);

        // The back-photo endpoint. The EventBus handler switches this field between its back and
        // side values.
        url = "https://image.measure-service.example/aimeasure/v1/sessions/{sessionid}/photos/front/file";
        Log.i("***dev", "url = " + url);

        // The CameraInterface and TakePhotoUtil instances keep this activity as their callback
        // until onDestroy clears the camera callback and destroys TakePhotoUtil.
        CameraInterface.getInstance().setPhotoCallBack(this);
        TakePhotoUtil.Instance().setTakePhotoListener(this);

        // Both stored flags start false on this screen. The back-mode branch of the EventBus
        // handler resets them again, and onDestroy clears them.
        SPUtils.setSharedBooleanData( this, "isPositive", false );
        SPUtils.setSharedBooleanData( this, "isUrface", false );
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int height = DisplayUtil.getViewHeight( glSurfaceView );
        int width = DisplayUtil.getViewWidth( glSurfaceView );
        int[] location = new int[2];
        glSurfaceView.getLocationOnScreen(location);
        x = location[0];
        y = location[1];
        preview_coordinate =  x + " " + y + " " + width + " "+ height;

        // The body-mask rectangle is taken from iv_back_photo, the view that shows the figure
        // outline image in both modes.
        int height1 = DisplayUtil.getViewHeight( iv_back_photo );
        int width1 = DisplayUtil.getViewWidth( iv_back_photo );
        int[] location1 = new int[2];
        iv_back_photo.getLocationOnScreen(location1);
        x1 = location1[0];
        y1 = location1[1];
        bodymask_coordinate =  x1 + " " + y1 + " " + width1 + " "+ height1;
    }

    @OnClick({R.id.iv_exit, R.id.iv_cancle, R.id.iv_confrim, R.id.btn_shutter, R.id.iv_grallery
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
            {
                this.finshActivtiy();
            }
            break;

            case R.id.btn_shutter:
            {
                // The shutter acts only while m_bSensor is set. The picture is taken 500 ms after
                // the click, and CameraInterface is given this activity as the PhotoCallBack whose
                // photoImageUrl starts the upload.
                if ( m_bSensor ) {
                    RxTimeManger.timer(500, TimeUnit.MILLISECONDS, new RxTimerListener() {
                        @Override
                        public void onNext(Long aLong) {
                            CameraInterface.getInstance().doTakePicture( PhotoMeasurementActivity.this );
                        }
                    });
                } else {
                    ToastUitl.showShort("请保持手机垂直后再拍摄");
                }
            }
            break;

            case R.id.iv_cancle:
            {
                // Returns to the live camera and resumes sensor processing. objName still holds
                // the key of the last upload.
                initSurfaceView( false, null );
            }
            break;

            case R.id.iv_confrim:
            {
                if( TextUtils.isEmpty(objName)){
                    return;
                }
                    // The session id is read from the same stored key that onDestroy resets to an
                    // empty string.
                    String sessionId = SPUtils.getSharedStringData(PhotoMeasurementActivity.this,
                            "Session-id");

                    Log.i("***dev***", "sessionId = " + sessionId);

                    // Sends the object key, both rectangle strings and the session id. On a
                    // response, it opens IntelligentRecognitionActivity and returns this screen to
                    // the live camera.
                    OSSManager.Instance().frontFileInfo(this, objName, preview_coordinate,
                            bodymask_coordinate, sessionId, new OSSListener<Response<String>>() {

                                @Override
                                public void onNext(Response<String> stringResponse) {

                                    startActivity(IntelligentRecognitionActivity.class, null);
                                    initSurfaceView(false, null);
                                }
                            }, true);
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void photoImageUrl(String url) {
        if ( !TextUtils.isEmpty(url) ) {
            executeFrontFileInfo(url);
        }
    }

    @Override
    public void onSuccessful(boolean isSuccess, File file, Uri uri) {
        if (!TextUtils.isEmpty(uri.getPath())) {
            executeFrontFileInfo(uri.getPath());
        }
    }

    /**
     * true shows the captured image at path with the second button row and stops sensor
     * processing. false restores the live camera, the first button row and sensor processing.
     * glSurfaceView is the only view checked for null, because onDestroy clears it.
     */
    public void initSurfaceView(boolean status, String path) {
        if (status) {
            m_bGetSensor = false;
            if ( glSurfaceView != null ) {
                glSurfaceView.setVisibility(View.GONE);
            }
            iv_center_load.setVisibility(View.VISIBLE);
            rl_button_one.setVisibility(View.GONE);
            rl_button_two.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayNoErrorImage(this, iv_center_load, path);
        } else {
            m_bGetSensor = true;
            if ( glSurfaceView != null ) {
                glSurfaceView.setVisibility(View.VISIBLE);
            }
            iv_center_load.setVisibility(View.GONE);
            rl_button_one.setVisibility(View.VISIBLE);
            rl_button_two.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads the file at path while a loading indicator shows. On success, it records objName and
     * the full URL, which is HEAD_URL followed by the key. On failure, it only hides the loader
     * and shows a toast, leaving objName unchanged.
     */
    public void executeFrontFileInfo(String path) {
        showLoading("");
        Log.i("***dev***", "上传开始");
        OSSManager.Instance().postOSSImage( this, path, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i("***dev***", "上传结束-成功");
                dimessLoading();
                objName = request.getObjectKey();
                objNameUrl = AppConstant.OSSModel.HEAD_URL + request.getObjectKey();
                LogUtil.i("executeFrontFileInfo", objNameUrl);
                SPUtils.setSharedStringData(mContext,"upload_locale_url",objNameUrl);
                // The URL is stored before this check. An empty key therefore still overwrites
                // upload_locale_url but leaves the live camera on screen.
                if( TextUtils.isEmpty(objName)){
                    return;
                }
                showCenterImage( objNameUrl );
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                dimessLoading();
                Log.i("***dev***", "上传结束-失败");
                ToastUitl.showShort("上传失败");
            }
        }, false);
    }

    public void showCenterImage(String path) {
        // observeOn(mainThread) delivers onNext on the Android main thread, so initSurfaceView
        // changes views there whichever thread ran the upload callback. Errors are dropped.
        Observable.just( path )
                .subscribeOn( AndroidSchedulers.mainThread() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Subscriber<String>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(String s) {
                        initSurfaceView( true, s );
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPhotoMeasurementUI(EventMessage message) {
        switch (message.getAction()) {
            case "com.mitaro.photographbody.module.photograph.ui.activity.PhotoMeasurementActivity": {
                Map map = (Map) message.getData();
                boolean isPositive = (boolean) map.get("isPositive");
                boolean isUrface = (boolean) map.get("isUrface");

                // When both flags are true, this branch sets up the back-photo layout. The footer
                // title sits 30dp from the bottom, the back distance group is shown, side-only
                // views are hidden, and the stored flags are reset to false.
                if ( isPositive && isUrface ) {
                    url = "https://image.measure-service.example/aimeasure/v1/sessions/{sessionid}/photos/front/file";
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tv_footer_title.getLayoutParams();
                    params1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params1.bottomMargin = DisplayUtil.dip2px(30);
                    tv_footer_title.setLayoutParams(params1);

                    m_rlBackDistance.setVisibility(View.VISIBLE);
                    m_rlSideDistance.setVisibility(View.GONE);

                    tv_OxterHiht.setVisibility(View.VISIBLE);
                    tv_OxterHiht2.setVisibility(View.VISIBLE);
                    m_tvRightHiht.setVisibility(View.VISIBLE);
                    m_tvRightHiht2.setVisibility(View.VISIBLE);
                    iv_photo_phone.setVisibility( View.GONE );

                    tv_header_title.setVisibility(View.GONE);
                    tv_side_header_title.setVisibility( View.GONE );
                    iv_side_photo_phone.setVisibility( View.GONE );
                    tv_interdorsal_line.setVisibility( View.GONE );
                    tv_side_finger.setVisibility( View.GONE );

                    tv_footer_title.setVisibility(View.VISIBLE);
                    tv_footer_hiht.setVisibility( View.GONE );

                    Integer backPeople = R.mipmap.back_prompt_small_man;
                    String sexType = SPUtils.getSharedStringData(this, "camera_sextype");
                    if (sexType != null) {
                        if (sexType.equals("女")) {
                            backPeople = R.mipmap.back_prompt_small_female;
                        }
                    }
                    InitView.instance().setMulptRelativeSizeSpan(new TextSpanEntity(1.4f, 0, 5, "拍摄背面照", tv_title)
                            , new TextSpanEntity(1.4f, 0, 4, "齐腰拍照", tv_header_title)
                            , new TextSpanEntity(1.4f, 0, 4, "双手打开", tv_OxterHiht2)
                            , new TextSpanEntity(1.4f, 0, 4, "露出腋下", tv_OxterHiht)
                            , new TextSpanEntity(1.4f, 0, 4, "上衣平整", m_tvRightHiht2)
                            , new TextSpanEntity(1.4f, 0, 4, "放入裤内", m_tvRightHiht)
                            , new TextSpanEntity(1.4f, 0, 4, "远离墙面", tv_DistanceHiht2)
                            , new TextSpanEntity(1.4f, 0, 7, "60-80CM", tv_DistanceHiht)
                            , new TextSpanEntity(1.4f, 0, 4, "抵住脚跟", tv_footer_title))
                            .setImageRes(iv_back_photo, R.mipmap.beijing_people)
                            .setImageRes(iv_back_people, backPeople);

                    SPUtils.setSharedBooleanData( this, "isPositive", false );
                    SPUtils.setSharedBooleanData( this, "isUrface", false );
                } else {
                    // Any other flag combination opens SideCameraPromptActivity for a result. It
                    // then switches this screen to the side-photo layout: the footer hint replaces
                    // the footer title, and the footer sits 17dp from the bottom.
                    PhotoMeasurementActivity.this.startActivityForResult(
                            SideCameraPromptActivity.class, REQUEST_CODE_SIDECAMERAPROMPT );

                    url = "https://image.measure-service.example/aimeasure/v1/sessions/{sessionid}/photos/side/file";
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_footer_title.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.bottomMargin = DisplayUtil.dip2px(17);
                    tv_footer_title.setLayoutParams(params);

                    m_rlBackDistance.setVisibility( View.GONE );
                    m_rlSideDistance.setVisibility( View.VISIBLE );

                    tv_side_header_title.setVisibility( View.GONE );
                    iv_side_photo_phone.setVisibility( View.GONE );

                    tv_interdorsal_line.setVisibility( View.VISIBLE );
                    m_tvInterdorsalLine2.setVisibility( View.VISIBLE );
                    tv_side_finger.setVisibility( View.VISIBLE );

                    tv_OxterHiht.setVisibility(View.GONE);
                    tv_OxterHiht2.setVisibility(View.GONE);
                    iv_photo_phone.setVisibility( View.GONE );
                    tv_header_title.setVisibility(View.GONE);
                    m_tvRightHiht.setVisibility(View.VISIBLE);
                    m_tvRightHiht2.setVisibility(View.VISIBLE);

                    tv_footer_title.setVisibility( View.GONE );
                    tv_footer_hiht.setVisibility( View.VISIBLE );

                    // The side figure uses the female image only for the matching camera_sextype
                    // value. A null value, or any other value, keeps the default.
                    Integer urfaceBack = R.mipmap.side_prompt_small_man;
                    String sexType = SPUtils.getSharedStringData(this, "camera_sextype");
                    if (sexType != null) {
                        if (sexType.equals("女")) {
                            urfaceBack = R.mipmap.photomeasure_urface_people;
                        } else {
                            urfaceBack = R.mipmap.side_prompt_small_man;
                        }
                    }
                    InitView.instance().setMulptRelativeSizeSpan(new TextSpanEntity(1.4f, 0, 5, "拍摄侧面照", tv_title)
                            ,new TextSpanEntity(1.4f, 0, 5, "露出背际线", tv_interdorsal_line)
                            ,new TextSpanEntity(1.4f, 0, 4, "手肘紧绷", m_tvInterdorsalLine2)
                            ,new TextSpanEntity(1.4f, 0, 4, "齐腰拍照", tv_side_header_title)
                            ,new TextSpanEntity(1.4f, 0, 4, "上衣平整", m_tvRightHiht2)
                            ,new TextSpanEntity(1.4f, 0, 4, "放入裤内", m_tvRightHiht)
                            ,new TextSpanEntity(1.4f, 0, 6, "手指贴紧裤缝", tv_side_finger)
                            ,new TextSpanEntity(1.4f, 0, 4, "远离墙面", m_tvSideDistanceHiht2)
                            ,new TextSpanEntity(1.4f, 0, 7, "60-80CM", m_tvSideDistanceHiht)
                            ,new TextSpanEntity(1.4f, 0, 4, "抵住脚跟", tv_footer_hiht))
                            .setImageRes(iv_back_photo, R.mipmap.photomeasure_urface)
                            .setImageRes(iv_back_people, urfaceBack);
                }
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TakePhotoUtil.Instance().onRequestPermissionsResult( requestCode, permissions, grantResults );
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SIDECAMERAPROMPT: {
                if ( RESULT_OK == resultCode ) {
                    finshActivtiy();
                    return;
                } else if ( RESULT_CANCELED == resultCode ) {
                    if ( null != data && RESULT_OK == data.getIntExtra("result_type", 0) ) {
                        Intent intent = new Intent();
                        intent.putExtra( "result_type", -1 );
                        setResult( RESULT_CANCELED, intent );
                    } else {
                        setResult( RESULT_CANCELED );
                    }
                    finish();
                    return;
                }
            }

            default:
                break;
        }

        TakePhotoUtil.Instance().attachToActivityForResult( requestCode, resultCode, data );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 启动相机预览
        if ( glSurfaceView != null ) {
            glSurfaceView.onResume();
            glSurfaceView.bringToFront();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if ( glSurfaceView != null ) {
            glSurfaceView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the stored flags and the session id, then unregisters from EventBus, the
        // accelerometer and the camera callback, matching the register calls in initView.
        super.onDestroy();
        // Clearing the field makes the null checks in initSurfaceView, onResume and onPause skip
        // the preview from here on.
        if ( glSurfaceView != null ) {
            this.glSurfaceView = null;
        }
        SPUtils.setSharedBooleanData( this, "isPositive", false );
        SPUtils.setSharedBooleanData( this, "isUrface", false );
        SPUtils.setSharedStringData(this, "Session-id", "");
        TakePhotoUtil.Instance().destroy();
        EvenBusUtil.instance().unRegister( this );
        m_sensorMgr.unregisterListener( sensorListener );
        CameraInterface.getInstance().clearPhotoCallBack( this );
    }
}
