/*
 * Shows an original body photo beside its server-segmented version for either the front or the
 * side shot. It lets the user scribble foreground and background strokes to request a new
 * segmentation, then collects personal data and opens the results screen. initView loads the
 * progress flags and session id from SharedPreferences and calls segmentTationOrSide. The
 * presenter answers in getSegmentationFrontSucess or getSegmentationSideSucess, which set
 * objectName and call resultData. The scribble path runs selectStatus(3), uploadOSSImage,
 * uploadImageServices, uploadTuYaSucess, getScribblesFrontOrSideFile and back to resultData. The
 * isPositive and isUrface flags are shared with other screens through SPUtils and an EventBus
 * message, and child results flow back through onActivityResult.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ifenduo.wheelpicker.picker.OptionPicker;
import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.baserx.RxTimeManger;
import com.info.xll.common.baserx.RxTimerListener;
import com.info.xll.common.commonutils.DisplayUtil;
import com.info.xll.common.commonutils.LogUtil;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.ToastUitl;
import com.lsp.RulerView;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.api.OSSManager;
import com.mitaro.photographbody.app.App;
import com.mitaro.photographbody.app.AppConstant;
import com.mitaro.photographbody.app.ParamConstant;
import com.mitaro.photographbody.module.photograph.contract.PhotoGraphContract;
import com.mitaro.photographbody.module.photograph.entity.RequestStorreMeasureParams;
import com.mitaro.photographbody.module.photograph.entity.TextSpanEntity;
import com.mitaro.photographbody.module.photograph.model.PhotoGraphModel;
import com.mitaro.photographbody.module.photograph.presenter.PhotoGraphPresenter;
import com.mitaro.photographbody.utils.ImageUtil;
import com.mitaro.photographbody.utils.InitView;
import com.mitaro.photographbody.utils.message.EvenBusUtil;
import com.mitaro.photographbody.utils.message.EventMessage;
import com.mitaro.photographbody.weight.customview.PopWindowManager;
import com.mitaro.photographbody.weight.customview.TuyaView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *   后台服务需要两张图片：
 *   1.对原图处理后的前、侧面出图片
 *   2.涂鸦后的前、侧面图片
 * </pre>
 */
public class IntelligentRecognitionActivity extends BaseActivity<PhotoGraphPresenter, PhotoGraphModel> implements PhotoGraphContract.View, PopWindowManager.InitViewListener {

    /**
     * The two request codes let onActivityResult tell a return from SideCameraPromptActivity apart
     * from a return from CalculationResultsActivty.
     */
    public static final int REQUEST_CODE_SIDEPHOTOPROMPT = 3101;
    public static final int REQUEST_CODE_CALCULATIONRESULTS = 6101;

    /**
     * These fields are filled by the generated ViewBinder after the layout is inflated and are set
     * back to null by its unbind.
     */
    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_center)
    ImageView iv_center;
    @Bind(R.id.iv_center2)
    ImageView iv_center2;
    @Bind(R.id.graffiti_container)
    FrameLayout mFrameLayout;
    @Bind(R.id.rl_rephotograph_hiht)
    RelativeLayout m_rlRephotographHiht;
    @Bind(R.id.ll_photo_finsh)
    LinearLayout m_llPhotoFinsh;
    @Bind(R.id.iv_photo_finsh)
    ImageView m_ivPhotoFinsh;
    @Bind(R.id.tv_photo_finsh)
    TextView m_tvPhotoFinsh;

    /**
     * Screen size read in initView. It is used as the bound when resultData scales each loaded
     * bitmap with ImageUtil.getZoomImage.
     */
    int screenWidth, screenHeight;
    /**
     * title and titleSide hold the same text, so the ternary in initView shows the same heading on
     * the front and side screens.
     */
    String title = "如识别出错, 返回上一个界面重新拍摄";
    String titleSide = "如识别出错, 返回上一个界面重新拍摄";
    /**
     * objectName is the full URL of the processed image currently shown, and imageObjectName is
     * its copy from resultData. imageUploadUrl is the original photo's URL. scribble_view is the
     * "x y width height" string built in onWindowFocusChanged and sent with every scribble upload.
     */
    String sessionId, uploadLocaleUrl, imageUploadUrl, objectName, imageObjectName, scribble_view;  //涂鸦
    double imageViewWidth, imageViewHeight;
    private TuyaView tuyaView;
    /**
     * isPositive true on entry means the front shot is already confirmed, so this screen handles
     * the side shot. isUrface marks the side shot as confirmed. Both are mirrored in
     * SharedPreferences under the same names.
     */
    boolean isPositive, isUrface;

    /**
     * The cached year list for the birth year picker, the index of the last selected year, and the
     * current year used as the list's upper end.
     */
    private List<String> m_lsYears;
    private int m_nSelect = 0;
    private int m_nNowYear = 0;

    /**
     * Starts true and turns false only when a segmentation response succeeds. While true, the
     * bottom button means rephotograph and finshPhotoGraph just goes back.
     */
    boolean m_bIsRephotograph = true;

    /****************************** 信息输入框内容 ***********************************/

    EditText et_name, et_age, et_department, et_post, et_remark;
    /**
     * The defaults are kept as strings and converted with Float.parseFloat wherever they reach the
     * rulers or the request params, e.g. "160" becomes 160.0f and then 160L.
     */
    public static String FEMALE_DEFAULT_HEIGHT = "160";
    public static String FEMALE_DEFAULT_WEIGHT = "50";
    public static String MAN_DEFAULT_HEIGHT = "170";
    public static String MAN_DEFAULT_WEIGHT = "60";
    /**
     * Text of the ruler readings. They are set to the gender defaults when the popup is built and
     * reset to "0" when the popup is cancelled or confirmed.
     */
    private String height = "0";
    private String tizhong = "0";
    /**
     * Overwritten with "女" in initView(View) before requestStoreParams ever receives it, so the
     * "female" value is never sent.
     */
    private String sex = "female";

    int fromDelay;

    /**
     * Created lazily in initView. The popup and getInputData fill it, and it is serialized into
     * the bundle for CalculationResultsActivty.
     */
    private RequestStorreMeasureParams requestStoreParams;

    /**
     * <pre>
     *     initView： 注释初始化View
     *                初始化全局变量：
     *                   1.isPositive， isUrface 标记是否拍摄了前、侧面
     *                   2.session-id
     *                计算屏幕宽高
     *                调用segmentTationOrSide 获取原图片处理后的图片
     * </pre>
     */
    @Override
    public void initView() {
        // This runs before isPositive is read from SharedPreferences below, so the ternary sees
        // the field's current value. The two title strings are equal, so the visible text is the
        // same either way.
        InitView.instance().setStatusColor(this, R.color.photograph_titile_background)
                .setBackground(this, rl_content_backgrounds, R.mipmap.photo_back, 0)
                .setMulptRelativeSizeSpan(new TextSpanEntity(1.4f, 0, 18, isPositive ? titleSide : title, tv_title));
        // The null check keeps the params object, and any values already in it, if initView runs
        // again.
        if (requestStoreParams == null)
            requestStoreParams = new RequestStorreMeasureParams();
        isPositive = SPUtils.getSharedBooleanData(this, "isPositive");
        isUrface = SPUtils.getSharedBooleanData(this, "isUrface");
        sessionId = SPUtils.getSharedStringData(this, "Session-id");
        uploadLocaleUrl = SPUtils.getSharedStringData(this, "upload_locale_url");
        // Stored for resultData, which caps decoded bitmaps at these dimensions.
        screenWidth = DisplayUtil.getScreenWidth(this);
        screenHeight = DisplayUtil.getScreenHeight(this);
        Log.i("***dev***", "IntelligentRecognitionActivity - initView(): isPositive = " + isPositive + ";isUrface = " + isUrface);
        //展示图片
        segmentTationOrSide();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligent_recognition;
    }

    /**
     * 完成拍照
     *
     * @param mView
     */
    public void finshPhotoGraph(View mView) {
        // A failed segmentation leaves m_bIsRephotograph true. The button then just returns to the
        // camera screen through goBack(false), without touching the pop-up or the results screen.
        if (m_bIsRephotograph) {
            goBack(false);
            return;
        }

        // Both branches set isPositive to true, and isUrface ends up equal to the flag's value on
        // entry. Front screen: entry false gives (true, false), which is saved before the side
        // photo prompt opens. Side screen: entry true gives (true, true), which is saved before
        // the data collection starts.
        if (isPositive) {
            isPositive = true;
            isUrface = true;
        } else {
            isPositive = true;
            isUrface = false;
        }
        if (isPositive && isUrface) {
            // The flags are saved before moving on so that PhotoMeasurementActivity, through the
            // event, and later screens, through SharedPreferences, see the updated progress.
            saveStatus(isPositive, isUrface);
            getInputData(mView);
        } else {
            saveStatus(isPositive, isUrface);
            startActivityForResult(SideCameraPromptActivity.class, REQUEST_CODE_SIDEPHOTOPROMPT);

        }
    }

    //存储标志数据给SP和EvenBus
    public void saveStatus(boolean isPositive, boolean isUrface) {
        // The map carries both flags in an EventMessage tagged with PhotoMeasurementActivity's
        // class name, mirroring the values just written to SharedPreferences.
        Map<String, Object> map = new HashMap<>();
        map.put("isPositive", isPositive);
        map.put("isUrface", isUrface);
        SPUtils.setSharedBooleanData(this, "isPositive", isPositive);
        SPUtils.setSharedBooleanData(this, "isUrface", isUrface);
        EvenBusUtil.instance().postEventMesage(new EventMessage<>(PhotoMeasurementActivity.class.getName(), map));
    }


    public void showPopWindow(View view) {
        // Full-screen popup anchored at the bottom. Because this activity is registered as
        // InitViewListener, its initView(View) receives the popup's inflated views and binds the
        // form fields that confirm() and saveParamsIntent read.
        PopWindowManager.Instance().setPopSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackgroundDrawable(new BitmapDrawable())
                .setGravity(Gravity.BOTTOM)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setfromYDelta(fromDelay)
                .setDelayMilling(800)
                .setInitViewListener(this)
                .setPopView(this, view, R.layout.activty_intelligent_recognition_pop)
                .setOnClick(new PopWindowManager.ButtomLayoutClick() {
                    @Override
                    public void cancle() {
                        // Cancelling only resets the ruler text. Any gender, height and weight
                        // already written into requestStoreParams stay there.
                        height = "0";
                        tizhong = "0";
                        PopWindowManager.Instance().dimess();
                    }

                    @Override
                    public void confrim() {
                        // Name and age are stored before they are checked, so a rejected confirm
                        // still leaves the trimmed text in requestStoreParams.
                        requestStoreParams.setName(et_name.getText().toString().trim());
                        if (TextUtils.isEmpty(requestStoreParams.getName())) {
                            ToastUitl.showShort("姓名不能为空");
                            return;
                        }
                        // et_age holds the birth year chosen in showDateTimePicker, e.g. "1980",
                        // not a count of years.
                        requestStoreParams.setAge(et_age.getText().toString().trim());
                        if (TextUtils.isEmpty(requestStoreParams.getAge())) {
                            ToastUitl.showShort("年龄不能为空");
                            return;
                        }

                        // initView(View) writes height and weight into requestStoreParams as soon
                        // as the popup is built. These two checks fail only if that setup never
                        // ran.
                        if (requestStoreParams.getHeight() == null) {
                            ToastUitl.showShort("身高必须要选择");
                            return;
                        }

                        if (requestStoreParams.getWeight() == null) {
                            ToastUitl.showShort("体重必须要选择");
                            return;
                        }
                        // The popup is dismissed first. The launch follows 900 ms later, which is
                        // longer than the 800 ms given to setDelayMilling when the popup was
                        // configured.
                        PopWindowManager.Instance().dimess();
                        // Inside the timer callback, height and weight are reset before
                        // saveParamsIntent builds the bundle from the form fields and stored OSS
                        // keys.
                        RxTimeManger.timer(900, TimeUnit.MILLISECONDS, new RxTimerListener() {
                            @Override
                            public void onNext(Long time) {
                                height = "0";
                                tizhong = "0";
                                saveParamsIntent();
                            }
                        });
                    }
                });

    }

    /**
     * Activity 的 intent 传值, 跳到 CalculationResultsActivty
     */
    public void saveParamsIntent() {
        // This overwrites name and age with the current field text even if they were validated
        // earlier. It passes REQUEST_CODE_CALCULATIONRESULTS, so onActivityResult forwards the
        // result of this launch.
        if (requestStoreParams == null) return;
        // et_name and the other inputs are assigned only in initView(View), so this method needs
        // the popup to have been built at least once.
        requestStoreParams.setName(et_name.getText().toString().trim());
        requestStoreParams.setAge(et_age.getText().toString().trim());
        requestStoreParams.setDepartment(et_department.getText().toString().trim());
        requestStoreParams.setPost(et_post.getText().toString().trim());
        requestStoreParams.setRemark(et_remark.getText().toString().trim());

        // frontFaceOss and sideFaceOss are stored by the segmentation callbacks in this class, the
        // red-line keys by the scribble callback; the two originals come from OSSManager.
        String frontFaceOss = SPUtils.getSharedStringData(mContext, "frontFaceOss");
        String sideFaceOss = SPUtils.getSharedStringData(mContext, "sideFaceOss");
        String RedLineBlueLineOss = SPUtils.getSharedStringData(mContext, "RedLineBlueLineOss");
        String redLineBlueLineSideFaceOss = SPUtils.getSharedStringData(mContext, "redLineBlueLineSideFaceOss");
        String frontFaceOssOriginal = SPUtils.getSharedStringData(mContext, "front_face_oss_original");
        String sideFaceOssOriginal = SPUtils.getSharedStringData(mContext, "side_face_oss_original");
        requestStoreParams.setFrontFaceOss(frontFaceOss);
        requestStoreParams.setSideFaceOss(sideFaceOss);
        requestStoreParams.setRedLineBlueLineOss(RedLineBlueLineOss);
        requestStoreParams.setRedLineBlueLineSideFaceOss(redLineBlueLineSideFaceOss);
        requestStoreParams.setFrontFaceOssOriginal(frontFaceOssOriginal);
        requestStoreParams.setSideFaceOssOriginal(sideFaceOssOriginal);

        // putSerializable compiles only because RequestStorreMeasureParams is Serializable. The
        // receiving screen reads the object back under the same ParamConstant key.
        Bundle bundle = new Bundle();
        bundle.putSerializable(ParamConstant.IntentParams.REQUEST_STORE_PARAMS, requestStoreParams);
        startActivityForResult(CalculationResultsActivty.class, bundle, REQUEST_CODE_CALCULATIONRESULTS);
    }


    @Override
    public void initView(View view) {
        // Every rebuild of the popup resets the form to the female defaults, whatever was chosen
        // before.
        height = FEMALE_DEFAULT_HEIGHT;
        tizhong = FEMALE_DEFAULT_WEIGHT;
        // Gender is sent as the characters "女" or "男", which the two tap handlers below also use.
        sex = "女";

        TextView tv_gril = (TextView) view.findViewById(R.id.tv_gril);
        TextView tv_body = (TextView) view.findViewById(R.id.tv_body);
        TextView tv_height = (TextView) view.findViewById(R.id.tv_height);
        TextView tv_tizhong = (TextView) view.findViewById(R.id.tv_tizhong);
        RulerView rulerView_height = (RulerView) view.findViewById(R.id.rulerView_height);
        RulerView rulerView_tizhong = (RulerView) view.findViewById(R.id.rulerView_tizhong);

        et_name = (EditText) view.findViewById(R.id.et_name);
        et_age = (EditText) view.findViewById(R.id.et_age);
        et_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateTimePicker();
            }
        });
        et_department = (EditText) view.findViewById(R.id.et_department);
        et_post = (EditText) view.findViewById(R.id.et_post);
        et_remark = (EditText) view.findViewById(R.id.et_remark);

        tv_age_title = (TextView) view.findViewById(R.id.tv_age_title);
        tv_age_title.setText("*出生\n 年份");

        // Both rulers share a 0 to 300 range and start at the default reading, 160 cm and 50 kg
        // for the female preset.
        rulerView_height.setMinScale(0);
        rulerView_height.setMaxScale(300);
        rulerView_height.setUnit("cm");
        rulerView_height.setFirstScale(Float.parseFloat(height));

        rulerView_tizhong.setMinScale(0);
        rulerView_tizhong.setMaxScale(300);
        rulerView_tizhong.setUnit("kg");
        rulerView_tizhong.setFirstScale(Float.parseFloat(tizhong));

        requestStoreParams.setGender(sex);
        // The cast to long truncates the parsed float. A reading of "160.7" is stored as 160.
        requestStoreParams.setHeight((long) Float.parseFloat(height));
        requestStoreParams.setWeight((long) Float.parseFloat(tizhong));
        // Picking a gender restyles both tabs and overwrites height and weight with that gender's
        // defaults, discarding any value scrolled to. Tapping the male tab sets 170 cm and 60 kg
        // on the rulers and in requestStoreParams.
        tv_gril.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_gril.setBackground(getResources().getDrawable(R.drawable.sex_shape));
                tv_gril.setTextColor(Color.WHITE);
                tv_body.setBackgroundColor(Color.WHITE);
                tv_body.setTextColor(App.getAppResources().getColor(R.color.text_pop_color));
                sex = "女";
                requestStoreParams.setGender(sex);
                height = FEMALE_DEFAULT_HEIGHT;
                tizhong = FEMALE_DEFAULT_WEIGHT;
                requestStoreParams.setHeight((long) Float.parseFloat(height));
                requestStoreParams.setWeight((long) Float.parseFloat(tizhong));
                rulerView_height.setFirstScale(Float.parseFloat(height));
                rulerView_tizhong.setFirstScale(Float.parseFloat(tizhong));
            }
        });

        tv_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_body.setBackground(getResources().getDrawable(R.drawable.sex_shape));
                tv_body.setTextColor(Color.WHITE);
                tv_gril.setBackgroundColor(Color.WHITE);
                tv_gril.setTextColor(App.getAppResources().getColor(R.color.text_pop_color));
                sex = "男";
                requestStoreParams.setGender(sex);
                height = MAN_DEFAULT_HEIGHT;
                tizhong = MAN_DEFAULT_WEIGHT;
                requestStoreParams.setHeight((long) Float.parseFloat(height));
                requestStoreParams.setWeight((long) Float.parseFloat(tizhong));
                rulerView_height.setFirstScale(Float.parseFloat(height));
                rulerView_tizhong.setFirstScale(Float.parseFloat(tizhong));
            }
        });

        // onScrollResult updates only the label while the ruler moves. onEndResult also stores the
        // value, so requestStoreParams only ever holds settled readings.
        rulerView_height.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                height = result;
                tv_height.setText("*身高\n" + height + "\ncm");
                // For height "160" the label is "*身高\n160\ncm". A range from 3 to
                // height.length()+4 is 3 to 7, which covers the newline and "160". An empty
                // reading gives 3 to 3, an empty range.
                InitView.instance().setRelativeSizeSpan(new TextSpanEntity(1.3f, 3, (TextUtils.isEmpty(height) ? 3 : height.length() + 4), tv_height.getText().toString(), tv_height));
                requestStoreParams.setHeight((long) Float.parseFloat(height));
            }

            @Override
            public void onScrollResult(String result) {
                height = result;
                tv_height.setText("*身高\n" + height + "\ncm");
                InitView.instance().setRelativeSizeSpan(new TextSpanEntity(1.3f, 3, (TextUtils.isEmpty(height) ? 3 : height.length() + 4), tv_height.getText().toString(), tv_height));
            }
        });

        rulerView_tizhong.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                tizhong = result;
                tv_tizhong.setText("*体重\n" + tizhong + "\nkg");
                InitView.instance().setRelativeSizeSpan(new TextSpanEntity(1.3f, 3, (TextUtils.isEmpty(tizhong) ? 3 : tizhong.length() + 4), tv_tizhong.getText().toString(), tv_tizhong));
                requestStoreParams.setWeight((long) Float.parseFloat(tizhong));
            }

            @Override
            public void onScrollResult(String result) {
                tizhong = result;
                tv_tizhong.setText("*体重\n" + tizhong + "\nkg");
                InitView.instance().setRelativeSizeSpan(new TextSpanEntity(1.3f, 3, (TextUtils.isEmpty(tizhong) ? 3 : tizhong.length() + 4), tv_tizhong.getText().toString(), tv_tizhong));
            }
        });

    }

    /**
     * 展示原图和处理后的结果图
     *
     * @param result 处理后的结果图片地址
     */
    public void resultData(String result) {
        // Nothing is shown for an empty result. The previous images and objectName-derived fields
        // stay unchanged.
        if (TextUtils.isEmpty(result)) {
            ToastUitl.showShort("测量结果获取失败");
            return;
        }
        // imageObjectName and imageUploadUrl are the pair that mesaureView reloads, processed and
        // original respectively.
        this.imageObjectName = result;
        imageUploadUrl = uploadLocaleUrl;
        iv_center.setVisibility(View.VISIBLE);
        iv_center2.setVisibility(View.VISIBLE);
        // The two Glide loads are asynchronous and independent. The original goes into iv_center
        // and the processed result into iv_center2, each scaled to fit the screen size, and either
        // may arrive first.
        Glide.with(this).load(uploadLocaleUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                if (bitmap != null) {
                    Bitmap mBitmap = ImageUtil.getZoomImage(bitmap, screenWidth, screenHeight);
                    iv_center.setImageBitmap(mBitmap);
                }
            }
        });
        Glide.with(this).load(result).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                if (bitmap != null) {
                    Bitmap mBitmap = ImageUtil.getZoomImage(bitmap, screenWidth, screenHeight);
                    iv_center2.setImageBitmap(mBitmap);
                }
            }
        });
    }


    /**
     * 图片压缩测量图片
     *
     * @param imageViewWidth
     * @param imageViewHeight
     */
    public void mesaureView(final double imageViewWidth, final double imageViewHeight) {
        // Both URLs feed one shared list. Each flatMap step adds one bitmap and re-emits the same
        // list, so the subscriber first sees size 1 and then size 2, and only the size-2 emission
        // updates the views.
        final List<Bitmap> bitmaps = new ArrayList<>();
        Observable.just(imageUploadUrl, imageObjectName).flatMap(new Func1<String, Observable<List<Bitmap>>>() {
            @Override
            public Observable<List<Bitmap>> call(String imageUrl) {
                // Because of subscribeOn(Schedulers.io()), the fetch and scaling run off the main
                // thread. The result is delivered to the views on the main thread.
                Bitmap bitmap = ImageUtil.getZoomImage(ImageUtil.getBitmap(imageUrl), imageViewWidth, imageViewHeight);
                bitmaps.add(bitmap);
                return Observable.just(bitmaps);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<List<Bitmap>>(false) {
            @Override
            protected void _onNext(List<Bitmap> bitmaps) {
                // Index 0 is the original from imageUploadUrl and index 1 the processed image,
                // following the order given to Observable.just.
                if (bitmaps.size() > 0 && bitmaps.size() == 2) {
                    iv_center.setImageBitmap(bitmaps.get(0));
                    iv_center2.setImageBitmap(bitmaps.get(1));
                }
            }

            // Errors are swallowed, so a failed reload leaves the images that were already shown.
            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * 获得控件的宽高和位置
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on every focus change, gain or loss, and recomputes iv_center's on-screen
        // rectangle each time.
        super.onWindowFocusChanged(hasFocus);
        //图片呈现出控件宽高
        int height_img = DisplayUtil.getViewHeight(iv_center);
        int width_img = DisplayUtil.getViewWidth(iv_center);
        //控件在屏幕上的x，y 坐标
        int[] location = new int[2];
        iv_center.getLocationOnScreen(location);
        // For a view at (0, 200) measuring 1080 by 1440 this gives "0 200 1080 1440". A scribble
        // upload made before the first focus change would send a null string.
        scribble_view = location[0] + " " + location[1] + " " + width_img + " " + height_img;
    }

    /**
     * 初始化涂鸦控件
     */
    public void initGrafftiView() {
        // The drawing layer is created once and then reused. It is sized to the whole display
        // rather than to mFrameLayout and is added on top of the container's children.
        if (tuyaView == null) {
            Display display = getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            tuyaView = new TuyaView(this, screenWidth, screenHeight);
            mFrameLayout.addView(tuyaView);
            tuyaView.requestFocus();
            // These initial paint settings are replaced by selectStatus before any drawing tool is
            // used.
            tuyaView.selectPaintColor(7);
            tuyaView.selectPaintSize(0);
        }
    }


    /**
     * 涂鸦
     *
     * @param flag
     */
    public void selectStatus(int flag) {
        // Every tool, including the eraser, is refused until a segmentation or scribble response
        // has set objectName.
        if (TextUtils.isEmpty(objectName)) {
            ToastUitl.showShort("图片加载失败");
            return;
        }
        // Flags 0 and 1 differ only in paint color. Flag 2 switches to the eraser style without
        // changing size or color, and flag 3 submits the drawing.
        switch (flag) {
            case 0:  //前景笔
                initGrafftiView();
                tuyaView.selectPaintStyle(0);//0:画笔，1:橡皮
                tuyaView.selectPaintSize(5);
                tuyaView.selectPaintColor(0);
                break;
            case 1:  //背景笔
                initGrafftiView();
                tuyaView.selectPaintStyle(0);
                tuyaView.selectPaintSize(5);
                tuyaView.selectPaintColor(1);
                break;
            case 2:  //橡皮
                initGrafftiView();
                tuyaView.selectPaintStyle(1);
                break;
            case 3:  //重新识别, 截图, 上传OSS
                // The layer exists only after a pen or eraser was picked at least once. Whether
                // anything was actually drawn is not checked.
                if (tuyaView == null) {
                    ToastUitl.showShort("请绘制前景图或后景图");
                    return;
                }
                // An empty path makes uploadOSSImage return without showing anything.
                String absoluteFile = tuyaView.saveToSDCard();
                //将重新识别图片传递到OSS
                uploadOSSImage(absoluteFile);
                break;
        }
    }


    /**
     * The annotation lists the ids that the generated ViewBinder wires to this method. Each id is
     * mapped to a tool flag, to exit or to the finish action.
     */
    @OnClick({R.id.iv_qingjingbi, R.id.iv_beijingbi, R.id.iv_xiangbicha, R.id.iv_new_shibie, R.id.iv_exit, R.id.ll_photo_finsh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_qingjingbi:
                selectStatus(0);
                break;
            case R.id.iv_beijingbi:
                selectStatus(1);
                break;
            case R.id.iv_xiangbicha:
                selectStatus(2);
                break;
            case R.id.iv_new_shibie:
                selectStatus(3);
                break;
            case R.id.iv_exit:
                goBack(false);
                break;
            case R.id.ll_photo_finsh:
                finshPhotoGraph(view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes follow the same rule. RESULT_OK is passed up and this screen closes,
        // so one success closes the whole chain. A cancel with result_type -1 is re-sent upward
        // through goBack(true), so a restart request travels through every screen. Other result
        // codes are ignored.
        switch (requestCode) {
            case REQUEST_CODE_SIDEPHOTOPROMPT:
                // Reached only after this screen already saved (true, false) in finshPhotoGraph.
                if (RESULT_OK == resultCode) {

                    setResult(RESULT_OK);
                    finish();
                } else if (resultCode == RESULT_CANCELED) {

                    // A missing extra defaults to 0, so a plain cancel from the child goes through
                    // goBack(false).
                    if (data != null && -1 == data.getIntExtra("result_type", 0)) {
                        goBack(true);
                    } else {
                        goBack(false);
                    }

                    finish();
                }
                break;
            case REQUEST_CODE_CALCULATIONRESULTS:
                if (RESULT_OK == resultCode) {
                    setResult(RESULT_OK);
                    finish();
                } else if (resultCode == RESULT_CANCELED) {
                    if (data != null && -1 == data.getIntExtra("result_type", 0)) {
                        goBack(true);
                    } else {
                        goBack(false);
                    }
                    finish();
                }
                break;
        }
    }


    /**
     * 获取切割图片的地址
     */
    public void segmentTationOrSide() {
        // Without a session id no request is made, and the screen keeps its initial layout with
        // the default button state.
        if (TextUtils.isEmpty(sessionId))
            return;
        // isPositive true means the front shot is done, so the side segmentation is requested;
        // otherwise the front one.
        if (isPositive) {   //完成两张图片的拍摄，两张图片都有可能使用涂鸦处理
            mPresenter.getSegmentationSide(sessionId);
        } else {
            mPresenter.getSegmentationFront(sessionId);
        }
    }

    @Override
    public void getSegmentationFrontSucess(Response<String> response) {
        // Success needs both an HTTP 200 and headers, because the result's OSS key arrives in the
        // object_name header, not in the body.
        if (response.code() == 200 && response.headers() != null) {
            m_bIsRephotograph = false;
            m_rlRephotographHiht.setVisibility(View.GONE);
            m_llPhotoFinsh.setVisibility(View.VISIBLE);

            m_ivPhotoFinsh.setImageResource(R.mipmap.photo_finsh);
            m_tvPhotoFinsh.setText(getString(R.string.intelligent_btn_finish));

            // The raw key is stored for the results request, while the displayed URL prefixes it
            // with AppConstant.OSSModel.HEAD_URL.
            objectName = AppConstant.OSSModel.HEAD_URL + response.headers().get("object_name");
            LogUtil.i("objNameUrl", "getSegmentationFrontSucess===" + objectName);
            SPUtils.setSharedStringData(this, "frontFaceOss", response.headers().get("object_name"));
            // Clearing the front scribble key means saveParamsIntent and getInputData send an
            // empty value unless a new scribble result is stored afterwards.
            SPUtils.setSharedStringData(this, "RedLineBlueLineOss", "");
            resultData(objectName);
        } else {
            // On failure the images are hidden, the hint is shown, and the button switches to
            // rephotograph mode. finshPhotoGraph then takes its early return.
            m_bIsRephotograph = true;
            iv_center.setVisibility(View.GONE);
            iv_center2.setVisibility(View.GONE);
            m_rlRephotographHiht.setVisibility(View.VISIBLE);
            m_llPhotoFinsh.setVisibility(View.VISIBLE);

            m_ivPhotoFinsh.setImageResource(R.mipmap.rephotograph_icon);
            m_tvPhotoFinsh.setText(getString(R.string.intelligent_btn_rephotogaraph));
        }
    }

    @Override
    public void getSegmentationSideSucess(Response<String> response) {
        // Same handling as the front callback, but it writes the side keys sideFaceOss and
        // redLineBlueLineSideFaceOss.
        if (response.code() == 200 && response.headers() != null) {
            m_bIsRephotograph = false;
            m_rlRephotographHiht.setVisibility(View.GONE);
            m_llPhotoFinsh.setVisibility(View.VISIBLE);

            m_ivPhotoFinsh.setImageResource(R.mipmap.photo_finsh);
            m_tvPhotoFinsh.setText(getString(R.string.intelligent_btn_finish));

            objectName = AppConstant.OSSModel.HEAD_URL + response.headers().get("object_name");
            // The stored key has no HEAD_URL prefix, matching how frontFaceOss is stored for the
            // front shot.
            SPUtils.setSharedStringData(this, "sideFaceOss", response.headers().get("object_name"));
            SPUtils.setSharedStringData(this, "redLineBlueLineSideFaceOss", "");
            resultData(objectName);
        } else {
            m_bIsRephotograph = true;
            iv_center.setVisibility(View.GONE);
            iv_center2.setVisibility(View.GONE);
            m_rlRephotographHiht.setVisibility(View.VISIBLE);
            m_llPhotoFinsh.setVisibility(View.VISIBLE);

            m_ivPhotoFinsh.setImageResource(R.mipmap.rephotograph_icon);
            m_tvPhotoFinsh.setText(getString(R.string.intelligent_btn_rephotogaraph));
        }
    }

    @Override
    public void uploadTuYaSucess(Response<String> response) {
        // A successful upload of the scribble data triggers the second request, which fetches the
        // re-segmented image for the same side.
        if (response.code() == 200) {
            mPresenter.getScribblesFrontOrSideFile(isPositive, sessionId);
        } else {
            ToastUitl.showShort("上传失败");
        }
    }

    @Override
    public void getScribblesFrontOrSideFile(Response<String> response) {
        // Unlike the segmentation callbacks, this one checks only the status code before reading
        // the object_name header.
        if (response.code() == 200) {
            objectName = AppConstant.OSSModel.HEAD_URL + response.headers().get("object_name");
            // isPositive false means the front screen, so the key is RedLineBlueLineOss; otherwise
            // redLineBlueLineSideFaceOss. frontFaceOss and sideFaceOss keep the first segmentation
            // result.
            String redLineBlueLineKey = !isPositive ? "RedLineBlueLineOss" : "redLineBlueLineSideFaceOss";

            SPUtils.setSharedStringData(this, redLineBlueLineKey, response.headers().get("object_name"));
            // redo runs only when a drawing layer exists, before the new image is loaded.
            if (tuyaView != null) {
                tuyaView.redo();
            }
            resultData(objectName);
        } else {
            ToastUitl.showShort("获取失败");
        }
    }

    /**
     * 將重新识别图片传递到OSS
     *
     * @param file
     */
    public void uploadOSSImage(String file) {
        // The path comes from TuyaView.saveToSDCard. An empty path stops here, before the loading
        // call.
        if (TextUtils.isEmpty(file)) return;
        // showLoading is overridden with an empty body in this class, so this call has no visible
        // effect here.
        showLoading("");
        OSSManager.Instance().postOSSImage(this, file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The uploaded object's key, not the local path, is what goes to the server next.
                String currentObjectKey = request.getObjectKey();
                uploadImageServices(currentObjectKey);
            }

            // Failures only call dimessLoading; no message is shown to the user.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                dimessLoading();
            }
        }, false);
    }

    /**
     * 重新识别上传到服务器
     *
     * @param objectNameValue
     */
    public void uploadImageServices(final String objectNameValue) {
        // Without a session id the scribble is uploaded to OSS but never reported to the server.
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        // Observable.just with observeOn(mainThread) delivers the presenter call on the main
        // thread, whatever thread the OSS callback used.
        Observable.just(sessionId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<String>(mContext, false) {
            @Override
            protected void _onNext(String s) {  //objectNameValue是涂鸦生成的图片地址
                mPresenter.uploadTuYaData(isPositive, objectNameValue, sessionId, scribble_view);
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort("上传失败");
            }
        });
    }


    /**
     * Accepts only plain digit strings whose value lies from 1 to 150. For example "30" passes,
     * while "0", "151" and "-5" fail.
     */
    private boolean checkAge(String age) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher m = pattern.matcher(age); //判断设置的字符串和正则表达式是否匹配
        if (!m.matches()) {
            return false;
        }
        // The regex has already confirmed that only digits are present before the conversion.
        int mage = Integer.valueOf(age);
        if (mage <= 0) {
            return false;
        }
        if (mage > 150) {
            return false;
        }
        return true;
    }

    /**
     * 弹出年份选择器
     */
    private void showDateTimePicker() {
        // Hides the soft keyboard through the decor view's window token before the picker opens.
        // Without a decor view or token the step is skipped.
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            IBinder binder = v.getWindowToken();
            if (binder != null) {
                mInputMethodManager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // The current year sets the last entry of the list when the list is built.
        Calendar rightNow = Calendar.getInstance();
        m_nNowYear = rightNow.get(Calendar.YEAR);  //今年

        if (null == m_lsYears) {
            m_lsYears = new ArrayList<>();
        }
        // The list is built only once per activity instance. Later openings reuse it along with
        // the last picked index.
        if (m_lsYears.size() < 1) {
            m_nSelect = 0;
            // Years run from 1940 through the current year inclusive. 1980 sits at index 40, which
            // becomes the first preselected entry.
            for (int nYear = 1940; nYear < (m_nNowYear + 1); nYear++) {
                String nOneYear = String.format("%d", nYear);
                m_lsYears.add(nOneYear);
                if (1980 == nYear) {
                    m_nSelect = m_lsYears.size() - 1;
                }
            }
        }

        // The picker opens at m_nSelect. Picking a year writes it into et_age and remembers its
        // index for the next opening.
        OptionPicker numberPicker = new OptionPicker(this, m_lsYears);
        numberPicker.setCanceledOnTouchOutside(false);
        numberPicker.setDividerRatio(0);
        numberPicker.setTextColor(getResources().getColor(R.color.photograph_titile_background));
        numberPicker.setSelectedIndex(m_nSelect);
        numberPicker.setCycleDisable(true);
        numberPicker.setTextSize(18);
        // The picked index is saved so the next opening of the picker starts at the same year.
        numberPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                m_nSelect = index;
                et_age.setText(item);
            }
        });
        numberPicker.show();
    }

    private TextView tv_age_title;


    private void getInputData(View view) {
        // Required values are read from SharedPreferences in the order sex, height, weight, name,
        // age. The first one missing shows a toast and opens the popup, and stops here.
        // Department, post and remark are optional. The local sex and height shadow the fields of
        // the same names.
        String sex = SPUtils.getSharedStringData(this, "camera_sextype");
        if (sex == null || sex.isEmpty()) {
            ToastUitl.showShort("性别不能为空");
            showPopWindow(view);
            return;
        }

        String height = SPUtils.getSharedStringData(this, "camera_height");
        if (height == null || height.isEmpty()) {
            ToastUitl.showShort("身高不能为空");
            showPopWindow(view);
            return;
        }

        String weight = SPUtils.getSharedStringData(this, "camera_weight");
        if (weight == null || weight.isEmpty()) {
            ToastUitl.showShort("体重不能为空");
            showPopWindow(view);
            return;
        }

        String name = SPUtils.getSharedStringData(this, "camera_name");
        if (name == null || name.isEmpty()) {
            ToastUitl.showShort("姓名不能为空");
            showPopWindow(view);
            return;
        }

        String age = SPUtils.getSharedStringData(this, "camera_age");
        if (age == null || age.isEmpty()) {
            ToastUitl.showShort("年龄不能为空");
            showPopWindow(view);
            return;
        }

        String department = SPUtils.getSharedStringData(this, "camera_department");
        String post = SPUtils.getSharedStringData(this, "camera_post");
        String remark = SPUtils.getSharedStringData(this, "camera_remark");

        // From here the method builds the same request as saveParamsIntent, but from the stored
        // camera_* values instead of the popup fields.
        if (requestStoreParams == null) return;
        requestStoreParams.setGender(sex);
        // Float.parseFloat throws on non-numeric stored text. Numeric text is truncated, so
        // "172.9" becomes 172.
        requestStoreParams.setHeight((long) Float.parseFloat(height));
        requestStoreParams.setWeight((long) Float.parseFloat(weight));
        requestStoreParams.setName(name);
        requestStoreParams.setAge(age);
        requestStoreParams.setDepartment(department);
        requestStoreParams.setPost(post);
        requestStoreParams.setRemark(remark);

        // The same six OSS keys as in saveParamsIntent, written by this screen's callbacks and by
        // OSSManager.
        String frontFaceOss = SPUtils.getSharedStringData(mContext, "frontFaceOss");
        String sideFaceOss = SPUtils.getSharedStringData(mContext, "sideFaceOss");
        String RedLineBlueLineOss = SPUtils.getSharedStringData(mContext, "RedLineBlueLineOss");
        String redLineBlueLineSideFaceOss = SPUtils.getSharedStringData(mContext, "redLineBlueLineSideFaceOss");
        String frontFaceOssOriginal = SPUtils.getSharedStringData(mContext, "front_face_oss_original");
        String sideFaceOssOriginal = SPUtils.getSharedStringData(mContext, "side_face_oss_original");

        requestStoreParams.setFrontFaceOss(frontFaceOss);
        requestStoreParams.setSideFaceOss(sideFaceOss);
        requestStoreParams.setRedLineBlueLineOss(RedLineBlueLineOss);
        requestStoreParams.setRedLineBlueLineSideFaceOss(redLineBlueLineSideFaceOss);
        requestStoreParams.setFrontFaceOssOriginal(frontFaceOssOriginal);
        requestStoreParams.setSideFaceOssOriginal(sideFaceOssOriginal);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ParamConstant.IntentParams.REQUEST_STORE_PARAMS, requestStoreParams);
        startActivityForResult(CalculationResultsActivty.class, bundle, REQUEST_CODE_CALCULATIONRESULTS);

    }

    private void goBack(boolean p_bIsRestart) {
        // Undoes one step of progress. (true, true) becomes (true, false), (true, false) becomes
        // (false, false), and a cleared isPositive leaves both flags unchanged. Only the changed
        // flag is written back.
        if (isPositive && isUrface) {
            isUrface = false;
            SPUtils.setSharedBooleanData(this, "isUrface", isUrface);
        } else if (isPositive) {
            isPositive = false;
            SPUtils.setSharedBooleanData(this, "isPositive", isPositive);
        }
        // The result_type -1 extra is what the parent's onActivityResult checks to pass a restart
        // request further up.
        if (p_bIsRestart) {
            Intent mIntent = new Intent();
            mIntent.putExtra("result_type", -1);
            setResult(RESULT_CANCELED, mIntent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finshActivtiy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. goBack then still rolls back the stored progress
        // flags and sets a cancelled result.
        super.onBackPressed();
        goBack(false);
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model. The presenter's responses then arrive
        // in the contract callbacks above, such as getSegmentationFrontSucess.
        mPresenter.setVM(this, mModel);
    }

    /**
     * These three contract callbacks do nothing here, so the presenter's loading and error
     * notifications have no visible effect on this screen.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


}
