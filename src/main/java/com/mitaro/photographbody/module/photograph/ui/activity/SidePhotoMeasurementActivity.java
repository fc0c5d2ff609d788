/*
 * Runs the side-photo capture screen, with posture hints and an accelerometer level meter that
 * gates the shutter. initView fills in texts and images and registers a sensor listener that
 * scores tilt, feeds the seek bar through m_handler and shows the shutter only while the phone is
 * upright. A shutter tap asks CameraInterface for a picture after 500 ms. A photo path then
 * arrives through photoImageUrl or onSuccessful, executeFrontFileInfo uploads it, and on success
 * the uploaded image replaces the preview with cancel and confirm. Confirm posts the object key,
 * the screen rectangles from onWindowFocusChanged and the session id, then opens recognition,
 * whose result decides whether this screen finishes.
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
 * 描述：相机功能
 */
public class SidePhotoMeasurementActivity extends BaseActivity implements CameraInterface.PhotoCallBack, TakePhotoUtil.TakePhotoListener {

    /**
     * UI
     */
    @Bind(R.id.rl_background)
    RelativeLayout rl_background;
    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_distance_hiht2)
    TextView tv_DistanceHiht2;
    @Bind(R.id.tv_distance_hiht)
    TextView tv_DistanceHiht;
    @Bind(R.id.tv_header_title)
    TextView tv_header_title; /*头部字体*/
    @Bind(R.id.tv_footer_title)
    TextView tv_footer_title;/*尾部字体*/
    @Bind(R.id.camera_textureview)
    CameraGLSurfaceView glSurfaceView;
    @Bind(R.id.btn_shutter)
    ImageButton shutterBtn;/* 拍照按钮 */
    @Bind(R.id.iv_grallery)
    ImageView iv_grallery; /* 相册 */
    @Bind(R.id.iv_back_photo)
    ImageView iv_back_photo;
    @Bind(R.id.iv_back_people)
    ImageView iv_back_people;/* 人物 */
    @Bind(R.id.rl_button_one)
    RelativeLayout rl_button_one; /*相册-快门，可见*/
    @Bind(R.id.rl_button_two)
    RelativeLayout rl_button_two; /*取消-确认按钮，可见*/
    @Bind(R.id.gl_surface_layout)
    FrameLayout gl_surface_layout;
    @Bind(R.id.iv_center_load)
    ImageView iv_center_load;/* 拍照，加载的图片蒙层 */
    @Bind(R.id.tv_right_hiht2)
    TextView m_tvRightHiht2; /* 上衣平整 */
    @Bind(R.id.tv_right_hiht)
    TextView m_tvRightHiht;  /* 放入裤内 */
    @Bind(R.id.tv_hiht)
    TextView tv_hiht; /* 调整至水平 */
    @Bind(R.id.tv_footer_hiht)
    TextView tv_footer_hiht;
    @Bind(R.id.my_vertical_seek_bar)
    MyVerticalSeekBar m_verticalSeekBar;
    @Bind(R.id.iv_photo_phone)
    ImageView iv_photo_phone;
    @Bind(R.id.iv_side_photo_phone)
    ImageView iv_side_photo_phone;
    @Bind(R.id.tv_side_header_title)
    TextView tv_side_header_title; /*侧面 - 齐腰拍照*/
    @Bind(R.id.tv_interdorsal_line)
    TextView tv_interdorsal_line; /*侧面 - 露出背际线*/
    @Bind(R.id.tv_interdorsal_line2)
    TextView m_tvInterdorsalLine2; /*侧面 - 手肘紧绷*/
    @Bind(R.id.tv_side_finger)
    TextView tv_side_finger; /*侧面 - 手指贴紧裤缝*/
    @Bind(R.id.tv_side_distance_hiht2)
    TextView m_tvSideDistanceHiht2; /*侧面 - 远离墙面*/
    @Bind(R.id.tv_side_distance_hiht)
    TextView m_tvSideDistanceHiht;  /*侧面 - 60-80CM*/
    @Bind(R.id.rl_back_distance)
    RelativeLayout m_rlBackDistance; /*背面 - 提示内容*/
    @Bind(R.id.rl_side_distance)
    RelativeLayout m_rlSideDistance; /*侧面 - 提示内容*/


    /**
     * 拍照变量
     */
    Context mContext;
    /**
     * Screen position of the preview (x, y) and of the body outline image (x1, y1), filled in by
     * onWindowFocusChanged.
     */
    int x;
    int x1;
    int y;
    int y1;

    /**
     * Each holds the space-separated pixels "left top width height", for example "0 0 1080 1920"
     * for a full-screen preview. Confirm sends both strings unchanged; they stay null until the
     * first focus change.
     */
    String preview_coordinate;
    String bodymask_coordinate;

    /**
     * Set only by a successful upload: objName is the object key and objNameUrl is
     * AppConstant.OSSModel.HEAD_URL followed by that key. Confirm does nothing while objName is
     * empty.
     */
    String objNameUrl;
    String objName;

    private Sensor m_sensor;
    private SensorManager m_sensorMgr;
    private SensorEventListener sensorListener;
    private float m_SensorX;
    private float m_SensorY;
    private float m_SensorZ;
    /**
     * Counts sensor events between seek-bar updates. It runs from 0 to 10 and resets when a
     * message is sent, so one update goes out per 11 events.
     */
    private int m_nSensorNum;
    private int m_nProgress;
    /**
     * m_bSensor is true while the last reading was inside the upright window, and onClick checks
     * it before taking a picture. When m_bGetSensor is false the listener skips events, so the
     * level state freezes while a captured photo is shown.
     */
    private boolean m_bSensor;
    private boolean m_bGetSensor;
    private static final int MSG_PROGRESS_UPDATA = 100;

    int screenWidth;
    int screenHeight;
    /**
     * Stays -1 until initViewParams reads the screen rate.
     */
    float previewRate = -1f;

    /**
     * Request code used to start IntelligentRecognitionActivity; onActivityResult matches on it to
     * decide whether this screen finishes.
     */
    public final static int REQUEST_CODE_INTELLIGENTRECOGNITION_FORSIDE = 5101;

    String url;


    /*返回布局*/
    public int getLayoutId() {
        return R.layout.activity_photo_measurement;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        Log.i("***dev***", "SidePhotoMeasurementActivity - initView()");

        // The counters start at zero and m_bGetSensor starts true, so the listener processes
        // events from the very first reading.
        m_nProgress = 0;
        m_nSensorNum = 0;
        m_bSensor = false;
        m_bGetSensor = true;

        mContext = this;

        // Registration is paired with the unRegister call in onDestroy; until then
        // onRefreshPhotoMeasurementUI can receive events.
        EvenBusUtil.instance().register(this);

        tv_header_title.setVisibility(View.GONE);
        iv_photo_phone.setVisibility(View.GONE);


        url = "https://image.photomeasure.example/aimeasure/v1/sessions/{sessionid}/photos/side/file";
        /*修改底部字*/
        RelativeLayout.LayoutParams footerTvs = (RelativeLayout.LayoutParams) tv_footer_title.getLayoutParams();
        footerTvs.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        footerTvs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        footerTvs.bottomMargin = DisplayUtil.dip2px(17);
        tv_footer_title.setLayoutParams(footerTvs);

        m_rlBackDistance.setVisibility(View.GONE);
        m_rlSideDistance.setVisibility(View.VISIBLE);

        m_tvRightHiht2.setVisibility(View.VISIBLE);
        m_tvRightHiht.setVisibility(View.VISIBLE);
        tv_side_header_title.setVisibility(View.GONE);
        iv_side_photo_phone.setVisibility(View.GONE);
        tv_interdorsal_line.setVisibility(View.VISIBLE);
        m_tvInterdorsalLine2.setVisibility(View.VISIBLE);
        tv_side_finger.setVisibility(View.VISIBLE);
        iv_photo_phone.setVisibility(View.GONE);

        tv_header_title.setVisibility(View.GONE);
        tv_footer_title.setVisibility(View.GONE);

        tv_footer_hiht.setVisibility(View.VISIBLE);

        // The outline image defaults to the male figure and switches only when the stored sex type
        // equals the female value "女"; a missing preference (null) keeps the default.
        Integer resIds = R.mipmap.side_prompt_small_man;
        String cameraSexType = SPUtils.getSharedStringData(this, "camera_sextype");
        if (cameraSexType != null && cameraSexType.equals("女")) {
            resIds = R.mipmap.photomeasure_urface_people;
        }
        // In each TextSpanEntity the third number equals its string's length, for example 5 for
        // the title and 7 for "60-80CM", so a changed text needs a matching change to that number.
        InitView.instance()
                // 设置状态栏颜色
                .setStatusColor(this, R.color.photograph_titile_background)
                // 设置顶部与底部背景
                .setBackground(this, rl_content_backgrounds, R.mipmap.photo_back, 0)
                // 设置Title修改样式
                .setMulptRelativeSizeSpan(
                        new TextSpanEntity(1.4f, 0, 5, "拍摄侧面照", tv_title),
                        new TextSpanEntity(1.4f, 0, 5, "露出背际线", tv_interdorsal_line),
                        new TextSpanEntity(1.4f, 0, 4, "手肘紧绷", m_tvInterdorsalLine2),
                        new TextSpanEntity(1.4f, 0, 4, "上衣平整", m_tvRightHiht2),
                        new TextSpanEntity(1.4f, 0, 4, "放入裤内", m_tvRightHiht),
                        new TextSpanEntity(1.4f, 0, 4, "齐腰拍照", tv_side_header_title),
                        new TextSpanEntity(1.4f, 0, 6, "手指贴紧裤缝", tv_side_finger),
                        new TextSpanEntity(1.4f, 0, 4, "远离墙面", m_tvSideDistanceHiht2),
                        new TextSpanEntity(1.4f, 0, 7, "60-80CM", m_tvSideDistanceHiht),
                        new TextSpanEntity(1.4f, 0, 4, "抵住脚跟", tv_footer_title)
                )
                // 顶部图片修改
                .setImageRes(iv_back_photo, R.mipmap.photomeasure_urface)
                // 底部图片修改
                .setImageRes(iv_back_people, resIds);

        // Runs before the sensor setup and registers this activity as the CameraInterface and
        // TakePhotoUtil callback.
        initViewParams();

        //获取传感器管理服务
        m_sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
        //加速度传感器
        m_sensor = m_sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // The bar is display-only: touch is disabled, the range is 0 to 100 and 50 means level,
        // which matches the scores computed in the listener.
        m_verticalSeekBar.setMax(100);
        m_verticalSeekBar.setEnabled(false);
        m_verticalSeekBar.setProgress(50);


        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {

                // While a captured photo is shown, readings are skipped entirely, so m_bSensor and
                // the meter keep their last values.
                if (false == m_bGetSensor) {
                    return;
                }

                m_SensorX = sensorEvent.values[SensorManager.DATA_X];
                m_SensorY = sensorEvent.values[SensorManager.DATA_Y];
                m_SensorZ = sensorEvent.values[SensorManager.DATA_Z];

                // Upright window: X and Z within ±2 and Y between 8 and 10 m/s², so gravity runs
                // along the phone's long axis. Only inside this window does m_bSensor become true.
                if (m_SensorX <= 2.0f && m_SensorX >= -2.0f && m_SensorY <= 10.0f && m_SensorY >= 8.0f && m_SensorZ <= 2.0f && m_SensorZ >= -2.0f) {
                    m_bSensor = true;
                } else {
                    m_bSensor = false;
                }

                float sensorX = 0.0f;
                float sensorY = 0.0f;
                float sensorZ = 0.0f;

                // Each axis maps to a score from 0 to 100 where 50 means level. X and Z move 25
                // per unit away from zero and reach 0 or 100 at ±2; for example X = 1.0 gives 75
                // and X = -0.4 gives 40.
                if (0.0f == m_SensorX) {
                    sensorX = 50.0f;
                } else if (m_SensorX > 0.0f && m_SensorX < 2.0f) {
                    sensorX = 50.0f + m_SensorX * 25.0f;
                } else if (m_SensorX >= 2.0f) {
                    sensorX = 100.0f;
                } else if (m_SensorX < 0.0f && m_SensorX > -2.0f) {
                    sensorX = 50.0f + m_SensorX * 25.0f;
                } else if (m_SensorX < -2.0f) {
                    sensorX = 0.0f;
                } else if (m_SensorX == -2.0f) {
                    sensorX = 0.0f;
                } else {
                    sensorX = 0.0f;
                }

                if (0.0f == m_SensorZ) {
                    sensorZ = 50.0f;
                } else if (m_SensorZ > 0.0f && m_SensorZ < 2.0f) {
                    sensorZ = 50.0f + m_SensorZ * 25.0f;
                } else if (m_SensorZ >= 2.0f) {
                    sensorZ = 100.0f;
                } else if (m_SensorZ < 0.0f && m_SensorZ > -2.0f) {
                    sensorZ = 50.0f + m_SensorZ * 25.0f;
                } else if (m_SensorZ < -2.0f) {
                    sensorZ = 0.0f;
                } else if (m_SensorZ == -2.0f) {
                    sensorZ = 0.0f;
                } else {
                    sensorZ = 0.0f;
                }

                // Y scores 50 at exactly 10 and rises toward 100 as it drops to 8, so Y = 9.0
                // gives 75. From 0 up to just below 8 it scores 100, and above 10 or below 0 it
                // scores 0.
                if (10.0f == m_SensorY) {
                    sensorY = 50.0f;
                } else if (m_SensorY < 10.0f && m_SensorY >= 8.0f) {
                    sensorY = 50.0f + (10.0f - m_SensorY) * 25.0f;
                } else if (m_SensorY >= 0.0f && m_SensorY < 8.0f) {
                    sensorY = 100.0f;
                } else {
                    sensorY = 0.0f;
                }

                // An axis at an extreme pins the meter, with a 100 checked before a 0. Otherwise
                // the three scores are averaged and truncated, so 75, 75 and 50 give 66.
                if (100.0f == sensorX || 100.0f == sensorY || 100.0f == sensorZ) {
                    m_nProgress = 100;
                } else if (0.0f == sensorX || 0.0f == sensorY || 0.0f == sensorZ) {
                    m_nProgress = 0;
                } else {
                    m_nProgress = (int) ((sensorX + sensorY + sensorZ) / 3.0f);
                }

                // Only every 11th event posts progress to m_handler, so the seek bar is not
                // redrawn at the full sensor rate; scores between posts are dropped.
                if (10 == m_nSensorNum) {
                    m_nSensorNum = 0;

                    Message updateProgressMsg = new Message();
                    updateProgressMsg.what = MSG_PROGRESS_UPDATA;
                    updateProgressMsg.arg1 = m_nProgress;
                    m_handler.sendMessage(updateProgressMsg);
                } else {
                    m_nSensorNum++;
                }

                // The shutter stays in the layout but becomes invisible when the phone is not
                // level, and the level hint shows in its place. The null checks cover the bound
                // fields having been cleared.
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

        // SENSOR_DELAY_GAME asks for a fast event rate. The listener is removed only in onDestroy.
        m_sensorMgr.registerListener(sensorListener, m_sensor, SensorManager.SENSOR_DELAY_GAME);

    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, which is
     * the main thread, so setProgress and updateThumb run where views may be touched.
     */
    private Handler m_handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_PROGRESS_UPDATA:
                    if (null != m_verticalSeekBar) {
                        m_verticalSeekBar.setProgress(msg.arg1);
                        m_verticalSeekBar.updateThumb();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sizes the preview to the full screen metrics and the shutter to 70 dp, and starts in capture
     * mode: shutter row shown, confirm row, gallery and overlay hidden. It then registers this
     * activity with the CameraInterface and TakePhotoUtil singletons, and onDestroy releases those
     * through clearPhotoCallBack and destroy.
     */
    private void initViewParams() {
        screenWidth = DisplayUtil.getScreenWidth(this);
        screenHeight = DisplayUtil.getScreenHeight(this);

        ViewGroup.LayoutParams params = glSurfaceView.getLayoutParams();
        Point p = DisplayUtil.getScreenMetrics(this);
        params.width = p.x;
        params.height = p.y;
        previewRate = DisplayUtil.getScreenRate(this); //默认全屏的比例预览
        glSurfaceView.setLayoutParams(params);

        //手动设置拍照ImageButton的大小为70dp×70dp
        ViewGroup.LayoutParams p2 = shutterBtn.getLayoutParams();

        p2.width = DisplayUtil.dip2px(70);
        p2.height = DisplayUtil.dip2px(70);
        shutterBtn.setLayoutParams(p2);

        rl_button_one.setVisibility(View.VISIBLE);
        rl_button_two.setVisibility(View.GONE);
        iv_grallery.setVisibility(View.GONE);

        iv_center_load.setVisibility(View.GONE);

        url = "https://image.photomeasure.example/aimeasure/v1/sessions/{sessionid}/photos/front/file";
        Log.i("***dev", "url = " + url);

        CameraInterface.getInstance().setPhotoCallBack(this);

        TakePhotoUtil.Instance().setTakePhotoListener(this);
    }

    /**
     * Runs on every focus change, whether focus is gained or lost, after layout has measured the
     * views, so both rectangles use laid-out sizes and screen positions.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        int height = DisplayUtil.getViewHeight(glSurfaceView);
        int width = DisplayUtil.getViewWidth(glSurfaceView);
        int[] location = new int[2];
        glSurfaceView.getLocationOnScreen(location);
        x = location[0];
        y = location[1];
        preview_coordinate = x + " " + y + " " + width + " " + height;

        int height1 = DisplayUtil.getViewHeight(iv_back_photo);
        int width1 = DisplayUtil.getViewWidth(iv_back_photo);
        int[] location1 = new int[2];
        iv_back_photo.getLocationOnScreen(location1);
        x1 = location1[0];
        y1 = location1[1];
        bodymask_coordinate = x1 + " " + y1 + " " + width1 + " " + height1;
    }

    @OnClick({R.id.iv_exit, R.id.iv_confrim, R.id.iv_cancle, R.id.iv_grallery, R.id.btn_shutter})
    public void onClick(View view) {
        switch (view.getId()) {

            // The level is checked again at tap time. The capture starts after a 500 ms delay and
            // does not recheck the level when it fires.
            case R.id.btn_shutter:
                if (m_bSensor) {
                    RxTimeManger.timer(500, TimeUnit.MILLISECONDS, new RxTimerListener() {
                        @Override
                        public void onNext(Long aLong) {
                            CameraInterface.getInstance().doTakePicture(SidePhotoMeasurementActivity.this);
                        }
                    });
                } else {
                    ToastUitl.showShort("请保持手机垂直后再拍摄");
                }
                break;

            case R.id.iv_exit:
                finshActivtiy();
                break;

            // Returns to live preview, shows the shutter row again and resumes sensor processing.
            case R.id.iv_cancle:
                /*恢复继续拍摄*/
                initSurfaceView(false, null);
                break;

            case R.id.iv_confrim:
                // Nothing is sent until an upload has succeeded and set objName.
                if (TextUtils.isEmpty(objName)) {
                    return;
                }

                String sessionId = SPUtils.getSharedStringData(this, "Session-id");
                Log.i("***dev***", "sessionId = " + sessionId);

                // Sends the uploaded key, both screen rectangles and the stored session id. When
                // the response arrives, the recognition screen opens for a result and this screen
                // drops back to live preview behind it.
                OSSManager.Instance().frontFileInfo(this, objName, preview_coordinate, bodymask_coordinate, sessionId,
                        new OSSListener<Response<String>>() {
                            @Override
                            public void onNext(Response<String> stringResponse) {
                                /*跳转到智能识别*/
                                startActivityForResult(IntelligentRecognitionActivity.class, null, REQUEST_CODE_INTELLIGENTRECOGNITION_FORSIDE);

                                /*恢复继续拍摄*/
                                initSurfaceView(false, null);
                            }
                        }, true);
                break;
        }
    }

    /**
     * 回调图片的url
     *
     * @param url
     */
    @Override
    public void photoImageUrl(String url) {
        // CameraInterface's callback: an empty or null path is ignored, and any other path is
        // uploaded.
        if (!TextUtils.isEmpty(url)) {
            executeFrontFileInfo(url);
        }
    }

    @Override
    public void onSuccessful(boolean success, File file, Uri uri) {
        // TakePhotoUtil's callback: only the Uri's path is used, while success and file are not
        // read.
        if (!TextUtils.isEmpty(uri.getPath())) {
            executeFrontFileInfo(uri.getPath());
        }
    }

    /**
     * With isShow true this freezes the level meter, hides the preview and shows localeUrl in the
     * overlay with cancel and confirm; with false it reverses each of those steps.
     */
    public void initSurfaceView(boolean isShow, String localeUrl) {
        if (isShow) {
            // 停止获取重力感应数据
            m_bGetSensor = false;

            if (null != glSurfaceView) {
                glSurfaceView.setVisibility(View.GONE);
            }

            // 显示蒙层
            iv_center_load.setVisibility(View.VISIBLE);
            // 切换按钮
            rl_button_one.setVisibility(View.GONE);
            rl_button_two.setVisibility(View.VISIBLE);

            // 给蒙层加载
            ImageLoaderUtils.displayNoErrorImage(this, iv_center_load, localeUrl);
        } else {
            // 获取重力感应数据
            m_bGetSensor = true;

            if (null != glSurfaceView) {
                glSurfaceView.setVisibility(View.VISIBLE);
            }

            iv_center_load.setVisibility(View.GONE);
            // 切换按钮
            rl_button_one.setVisibility(View.VISIBLE);
            rl_button_two.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads the local file behind a loading indicator. On success it records the object key,
     * stores the full URL under upload_locale_url and shows the image. On failure it only
     * dismisses the loader and shows a toast.
     */
    public void executeFrontFileInfo(String localeUrl) {

        showLoading("");
        Log.i("***dev***", "上传开始");

        OSSManager.Instance().postOSSImage(SidePhotoMeasurementActivity.this, localeUrl, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i("***dev***", "上传结束-成功");
                dimessLoading();

                // The key and URL are stored before the empty check, so an empty key is still
                // written to preferences, but the overlay is not shown and the preview stays.
                objName = request.getObjectKey();
                objNameUrl = AppConstant.OSSModel.HEAD_URL + request.getObjectKey();
                LogUtil.i("executeFrontFileInfo", objNameUrl);
                SPUtils.setSharedStringData(mContext, "upload_locale_url", objNameUrl);
                if (TextUtils.isEmpty(objName)) {
                    return;
                }

                // 显示蒙层图片
                showCenterImage(objNameUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                dimessLoading();
                Log.i("***dev***", "上传结束-失败");
                ToastUitl.showShort("上传失败");
            }
        }, false);
    }

    /**
     * observeOn(mainThread) moves the view changes in initSurfaceView onto the main thread,
     * whatever thread the upload callback ran on. Errors are ignored.
     */
    public void showCenterImage(final String objNameUrl) {
        Observable.just(objNameUrl)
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
                        // 显示蒙层
                        initSurfaceView(true, url);
                    }
                });
    }

    /**
     * EventBus delivers this on the main thread. Only the action string naming the
     * photo-measurement activity is handled, and its data map must hold both boolean keys.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPhotoMeasurementUI(EventMessage message) {
        String msg = message.getAction();
        switch (msg) {
            case "com.mitaro.photographbody.module.photograph.ui.activity.PhotoMeasurementActivity":

                Map<String, Object> dataMap = (Map<String, Object>) message.getData();
                boolean isPositive = (boolean) dataMap.get("isPositive");
                boolean isUrface = (boolean) dataMap.get("isUrface");

                // When both flags arrive true, both stored flags are reset to false; any other
                // combination leaves them as they are.
                if (isPositive && isUrface) {
                    SPUtils.setSharedBooleanData(this, "isPositive", false);
                    SPUtils.setSharedBooleanData(this, "isUrface", false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        TakePhotoUtil.Instance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Log.i("***dev***", "requestCode = " + requestCode + ";resultCode = " + resultCode);

        // If recognition returns OK, this screen finishes with OK. If it is cancelled with
        // result_type -1, the cancel is passed up and this screen finishes. Any other cancel,
        // including no data or a missing extra (which defaults to 0), keeps shooting and registers
        // the camera callback again.
        if (requestCode == REQUEST_CODE_INTELLIGENTRECOGNITION_FORSIDE) {
            if (RESULT_OK == resultCode) {
                setResult(RESULT_OK);
                finish();
                return;
            } else if (resultCode == RESULT_CANCELED) {
                if (null != data) {
                    int newType = data.getIntExtra("result_type", 0);
                    if (-1 != newType) {
                        CameraInterface.getInstance().setPhotoCallBack(this);
                    } else {

                        Intent intent = new Intent();
                        intent.putExtra("result_type", -1);
                        setResult(RESULT_CANCELED, intent);
                        finish();
                        return;
                    }
                } else {
                    CameraInterface.getInstance().setPhotoCallBack(this);
                }
            }
        }

        // Every other request code, and any recognition result that did not finish the screen,
        // reaches TakePhotoUtil.
        TakePhotoUtil.Instance().attachToActivityForResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Sets both flags true each time this screen comes to the front;
        // onRefreshPhotoMeasurementUI and onDestroy set them back to false.
        SPUtils.setSharedBooleanData(this, "isPositive", true);
        SPUtils.setSharedBooleanData(this, "isUrface", true);

        if (null != glSurfaceView) {
            glSurfaceView.onResume();
            // bringToFront puts the preview above its sibling views in the parent after it
            // resumes.
            glSurfaceView.bringToFront();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != glSurfaceView) {
            glSurfaceView.onPause();
        }
    }

    @Override
    protected void onDestroy() {

        Log.i("***dev***", "Side - onDestroy() - start");

        // Releases what initView and initViewParams registered: EventBus, the sensor listener,
        // TakePhotoUtil and the camera callback. Only isUrface is cleared here; isPositive is left
        // as it is.
        super.onDestroy();

        if (null != glSurfaceView) {
            glSurfaceView = null;
        }

        SPUtils.setSharedBooleanData(this, "isUrface", false);

        TakePhotoUtil.Instance().destroy();

        EvenBusUtil.instance().unRegister(this);

        m_sensorMgr.unregisterListener(sensorListener);
        CameraInterface.getInstance().clearPhotoCallBack(this);

        Log.i("***dev***", "Side - onDestroy() - end");
    }

    /**
     * Permission failures reported by TakePhotoUtil are ignored.
     */
    @Override
    public void onFailed(int code, List<String> permissions) {

    }
}
