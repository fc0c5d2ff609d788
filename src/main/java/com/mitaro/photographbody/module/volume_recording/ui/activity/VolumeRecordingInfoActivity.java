/*
 * Shows one customer's measurement records as a horizontal strip of dates and fills an app column
 * and a measured column for the selected date. Pages arrive through the presenter in
 * measureDataSucess, which appends them to contentList and uses the isNewData, isEditData and
 * isDelData flags set by the starting action to choose the selected record. Pulling the start edge
 * reloads page 1, and pulling the end edge loads the next page. Edit opens a ruler popup seeded
 * from the selected record and sends the chosen values on confirm. Delete sends the record's id,
 * then selects a neighbour and closes the screen once no dates remain.
 */
package com.mitaro.photographbody.module.volume_recording.ui.activity;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.baserx.RxTimeManger;
import com.info.xll.common.baserx.RxTimerListener;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.TimeUtil;
import com.info.xll.common.commonutils.ToastUitl;
import com.lsp.RulerView;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.app.AppConstant;
import com.mitaro.photographbody.app.ParamConstant;
import com.mitaro.photographbody.module.photograph.entity.RequestStorreMeasureParams;
import com.mitaro.photographbody.module.photograph.entity.TextSpanEntity;
import com.mitaro.photographbody.module.photograph.ui.activity.PreviewPhotoActivity;
import com.mitaro.photographbody.module.volume_recording.contract.VolumeRecordingInfoContract;
import com.mitaro.photographbody.module.volume_recording.entity.ContentEntity;
import com.mitaro.photographbody.module.volume_recording.entity.SelectedContentEntity;
import com.mitaro.photographbody.module.volume_recording.entity.VolumeEntitiy;
import com.mitaro.photographbody.module.volume_recording.model.VolumeRecordingInfoModel;
import com.mitaro.photographbody.module.volume_recording.presenter.VolumeRecordingInfoPresenter;
import com.mitaro.photographbody.utils.InitView;
import com.mitaro.photographbody.utils.json.JsonParseUtil;
import com.mitaro.photographbody.utils.message.EBConstant;
import com.mitaro.photographbody.utils.message.EvenBusUtil;
import com.mitaro.photographbody.utils.message.EventMessage;
import com.mitaro.photographbody.weight.base.CommonAdapter;
import com.mitaro.photographbody.weight.base.ViewHolder;
import com.mitaro.photographbody.weight.customview.PopWindowManager;
import com.mitaro.photographbody.weight.horizontalrefreshlayout.HorizontalRefreshLayout;
import com.mitaro.photographbody.weight.horizontalrefreshlayout.RefreshCallBack;
import com.mitaro.photographbody.weight.horizontalrefreshlayout.refreshhead.NiceRefreshHeader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Describe:数据页面
 */

public class VolumeRecordingInfoActivity extends BaseActivity<VolumeRecordingInfoPresenter, VolumeRecordingInfoModel>
        implements VolumeRecordingInfoContract.View, RefreshCallBack, PopWindowManager.InitViewListener {

    @Bind(R.id.iv_round1)
    ImageView iv_round1;

    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.iv_exit)
    ImageView iv_exit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_volume_recording_info;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its view and the model it calls. measureDataSucess,
        // deleteMeasureDataSucess and editStoreMeasureDataSucess below are the view methods that
        // the load, delete and edit requests report to.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void stopLoading() {

    }

    /**
     * The message is not shown, and the refresh header is stopped only in measureDataSucess.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void initView() {
        // The title is the entry at index 1 of the titles array, shown in bold. The background and
        // the icon are set through the same InitView chain.
        InitView.instance()
                .setStatusColor(this, R.color.voluerecording_status_layout_background)
                .setBackground(this, rl_content_backgrounds, R.mipmap.back_one, 0)
                .setText(tv_title, getResources().getStringArray(R.array.cacmer_titles)[1], Typeface.DEFAULT_BOLD)
                .setImageRes(iv_round1, R.mipmap.home_remark);

        // Runs before initIntentData and the first load, so the refresh callback, the horizontal
        // layout manager and the button listeners are in place when results arrive.
        initHorizontalView();

        // Must run before onLeftRefreshing, because getMeasureData reads contentEntity's name and
        // X_AUTH_TOKEN, and both are set there.
        initIntentData();

        // Starts the first load the same way a pull at the start edge does: page 1, an emptied
        // list and isNewData set, so the first record returned becomes the selected one.
        onLeftRefreshing();
    }

    @Bind(R.id.horizontal_refresh_layout)
    HorizontalRefreshLayout m_horizontalRefreshLayout;

    @Bind(R.id.rv_date)
    RecyclerView m_recyclerView;

    /**
     * Created by initAdapter on the first successful load and null until then, which is why
     * onLeftRefreshing checks it. initAdapter builds it over contentList and later passes it that
     * same list.
     */
    CommonAdapter<SelectedContentEntity> mAdapter;

    /**
     * Lower bounds, in cm as the popup titles state, for the thirteen rulers set up in
     * initPopWindowValue. Each ruler takes one MIN and the matching MAX below, for example wrist 5
     * to 40 and leg length 40 to 150.
     */
    private static final int NECK_CIRCUM_MIN = 20;
    private static final int ARM_CIRCUM_MIN = 20;
    private static final int WRIST_CIRCUM_MIN = 5;

    private static final int LEG_CIRCUM_MIN = 20;
    private static final int KNEE_CIRCUM_MIN = 20;
    private static final int ELBOW_CIRCUM_MIN = 20;
    private static final int ARM_LEN_MIN = 40;

    private static final int LEG_LEN_MIN = 40;
    private static final int SHOULDER_LIN_MIN = 20;
    private static final int BREAST_SIZE_MIN = 60;

    private static final int WAIST_SIZE_MIN = 60;
    private static final int HIP_SIZE_MIN = 60;
    private static final int PANTTWAI_SIZE_MIN = 60;


    /**
     * Upper bounds paired with the MIN values above. Neck, arm, knee and elbow circumference and
     * shoulder stop at 50, wrist at 40, arm length at 70 and leg circumference at 80. Leg length,
     * breast, waist, hip and pantwaist stop at 150.
     */
    private static final int NECK_CIRCUM_MAX = 50;
    private static final int ARM_CIRCUM_MAX = 50;
    private static final int WRIST_CIRCUM_MAX = 40;

    private static final int LEG_CIRCUM_MAX = 80;
    private static final int KNEE_CIRCUM_MAX = 50;
    private static final int ELBOW_CIRCUM_MAX = 50;
    private static final int ARM_LEN_MAX = 70;


    private static final int LEG_LEN_MAX = 150;
    private static final int SHOULDER_LIN_MAX = 50;
    private static final int BREAST_SIZE_MAX = 150;

    private static final int WAIST_SIZE_MAX = 150;
    private static final int HIP_SIZE_MAX = 150;
    private static final int PANTTWAI_SIZE_MAX = 150;

    String m_strFontUrl;
    String m_strSideUrl;
    RulerView m_rulerViewNeckCircum;
    TextView m_tvNeckCircumTitle;
    /**
     * Initial title for the neck ruler, in the form label, newline, value, newline, unit.
     * initPopWindowValue builds it and hands it to the span chain, and each later ruler change
     * rebuilds the title in the same shape.
     */
    String m_strECNeckCircum;
    /**
     * Working value of the neck ruler as text. It starts at "0.00", is overwritten by
     * initPopWindData from the record being edited, follows every ruler change, and is parsed to
     * BigDecimal by editStoreMeasureData. Each other m_str measurement field below follows the
     * same path.
     */
    String m_strNeckCircum = "0.00";
    String m_strShoulderLen = "0.00";
    RulerView m_rulerViewShoulderLen;
    TextView m_tvShoulderLenTitle;
    String m_strECShoulderLen;
    RulerView m_rulerViewArmCircum;
    TextView m_tvArmCircumTitle;
    String m_strECArmCircum;
    String m_strArmCircum = "0.00";
    String m_strArmLen = "0.00";
    RulerView m_rulerViewArmLen;
    TextView m_tvArmLenTitle;
    String m_strECArmLen;
    RulerView m_rulerViewBreastSize;
    TextView m_tvBreastSizeTitle;
    String m_strECBreastSize;
    String m_strBreastSize = "0.00";
    String m_strWaistSize = "0.00";
    RulerView m_rulerViewWaistSize;
    TextView m_tvWaistSizeTitle;
    String m_strECWaistSize;
    RulerView m_rulerViewHipSize;
    TextView m_tvHipSizeTitle;
    String m_strECHipSize;
    String m_strHipSize = "0.00";
    String m_strPantwaistSize = "0.00";
    RulerView m_rulerViewPantwaistSize;
    TextView m_tvPantwaistSizeTitle;
    String m_strECPantwaistSize;
    RulerView m_rulerViewLegCircum;
    TextView m_tvLegCircumTitle;
    String m_strECLegCircum;
    RulerView m_rulerViewLegLen;
    TextView m_tvLegLenTitle;
    String m_strECLegLen;
    RulerView m_rulerViewKneeCircum;
    TextView m_tvKneeCircumTitle;
    String m_strECKneeCircum;
    RulerView m_rulerViewElbowCircum;
    TextView m_tvElbowCircumTitle;
    String m_strECElbowCircum;
    RulerView m_rulerViewWristCircum;
    TextView m_tvWristCircumTitle;
    String m_strECWristCircum;
    String m_strWristCircum = "0.00";
    String Gender = "male";
    String m_strKneeCircum = "0.00";
    String m_strLegCircum = "0.00";
    String m_strLegLen = "0.00";
    String m_strElbowCircum = "0.00";
    /**
     * Page number sent with each load. onLeftRefreshing and a successful edit reset it to 1, and
     * onRightRefreshing raises it by one.
     */
    int pageIndex = 1;
    /**
     * Read from shared preferences in initIntentData and passed with every load, delete and edit
     * request.
     */
    String X_AUTH_TOKEN;
    /**
     * Records of every page loaded so far, in arrival order. The adapter shows this same list and
     * m_nPosition indexes into it. It is emptied before a full reload so that a page-1 reply is
     * not appended after stale dates.
     */
    List<SelectedContentEntity> contentList = new ArrayList<>();

    @Bind(R.id.im_info_edit)
    ImageView m_imgEdit;

    @Bind(R.id.im_info_del)
    ImageView m_imgDel;

    String sessionId;

    /**
     * This is the number of dates the strip holds. Each delete lowers it by one.
     */
    private int m_nNum;
    /**
     * Passed to the presenter with each load. It is true for a pull at the start edge, and for a
     * pull at the end edge only while contentList is empty.
     */
    private boolean isRefresh;
    /**
     * Index in contentList of the selected date. The edit, delete and photo buttons all act on the
     * record at this index.
     */
    int m_nPosition;
    /**
     * These three flags record which action started the pending load (new reload, edit or delete),
     * so measureDataSucess can choose which record to select. measureDataSucess clears all three
     * at the end of each response.
     */
    private boolean isNewData = false;
    private boolean isEditData = false;
    private boolean isDelData = false;

    /**
     * The record passed in by the caller. Its name is the only filter sent with each load, and its
     * name, gender, height and weight fill the header.
     */
    SelectedContentEntity contentEntity;
    int fromDelay;

    int screenWidth;
    int screenHeight;

    /**
     * 每月的显示文字
     */
    private String[] mDisplayMonths = {"Jan.", "Feb.",
            "Mar.", "Apr.", "May.", "Jun.",
            "Jul.", "Aug.", "Sep.", "Oct.",
            "Nov.", "Dec."};

    /**
     * Created once in initIntentData and reused by every edit. Each edit sets its id and every
     * field whose working string is non-empty, so fields are not cleared between edits.
     */
    RequestStorreMeasureParams requestStoreParams;

    /**
     * The m_tv value views from here to m_tvWristCircum show the selected record's measured
     * values, and the App views further down show its app values. setInfo fills both sets.
     */
    @Bind(R.id.tv_neck_circum)
    TextView m_tvNeckCircum;

    @Bind(R.id.tv_shoulder_len)
    TextView m_tvShoulderLen;

    @Bind(R.id.tv_arm_circum)
    TextView m_tvArmCircum;

    @Bind(R.id.tv_arm_len)
    TextView m_tvArmLen;

    @Bind(R.id.tv_breast_size)
    TextView m_tvBreastSize;

    @Bind(R.id.tv_waist_size)
    TextView m_tvWaistSize;

    @Bind(R.id.tv_hip_size)
    TextView m_tvHipSize;

    @Bind(R.id.tv_pantwaist_size)
    TextView m_tvPantwaistSize;

    @Bind(R.id.tv_leg_circum)
    TextView m_tvLegCircum;

    @Bind(R.id.tv_leg_len)
    TextView m_tvLegLen;

    @Bind(R.id.tv_knee_circum)
    TextView m_tvKneeCircum;

    @Bind(R.id.tv_elbow_circum)
    TextView m_tvElbowCircum;

    @Bind(R.id.tv_wrist_circum)
    TextView m_tvWristCircum;

    /**
     * Header fields, filled once in initIntentData from contentEntity and left untouched by later
     * loads.
     */
    @Bind(R.id.tv_name)
    TextView m_tvName;

    @Bind(R.id.tv_sex)
    TextView m_tvSex;

    @Bind(R.id.tv_height)
    TextView m_tvHeight;

    @Bind(R.id.tv_weight)
    TextView m_tvWeight;

    String weight;

    String height;

    /**
     * Shown in place of the date strip when a reload or a post-delete load returns no records.
     */
    @Bind(R.id.tv_no_data)
    TextView m_tvNoData;

    @Bind(R.id.tv_neck_circum_app)
    TextView m_tvNeckCircumApp;

    @Bind(R.id.tv_shoulder_len_app)
    TextView m_tvShoulderLenApp;

    @Bind(R.id.tv_breast_size_app)
    TextView m_tvBreastSizeApp;

    @Bind(R.id.tv_waist_size_app)
    TextView m_tvWaistSizeApp;

    @Bind(R.id.tv_hip_size_app)
    TextView m_tvHipSizeApp;

    @Bind(R.id.tv_pantwaist_size_app)
    TextView m_tvPantwaistSizeApp;

    @Bind(R.id.tv_arm_circum_app)
    TextView m_tvArmCircumApp;

    @Bind(R.id.tv_arm_len_app)
    TextView m_tvArmLenApp;

    @Bind(R.id.tv_leg_circum_app)
    TextView m_tvLegCircumApp;

    @Bind(R.id.tv_leg_len_app)
    TextView m_tvLegLenApp;

    @Bind(R.id.tv_knee_circum_app)
    TextView m_tvKneeCircumApp;

    @Bind(R.id.tv_elbow_circum_app)
    TextView m_tvElbowCircumApp;

    @Bind(R.id.tv_wrist_circum_app)
    TextView m_tvWristCircumApp;

    /**
     * Its click opens the photo preview at the front image when the record has one.
     */
    @Bind(R.id.im_info_photo_back)
    TextView m_tvPhotoBack;

    /**
     * Its click opens the photo preview at the side image when the record has one.
     */
    @Bind(R.id.im_info_photo_side)
    TextView m_tvPhotoSide;


    /**
     * Sets the flags for a new load, wires the pull callbacks, lays the dates out horizontally and
     * attaches the four buttons. Each button reads the record at m_nPosition when it is tapped,
     * not when it is attached, so it follows whichever date is selected at that moment.
     */
    private void initHorizontalView() {
        // onLeftRefreshing, which initView calls right after, sets these flags again, so the first
        // load is treated as new data either way.
        isNewData = true;
        isEditData = false;
        isDelData = false;

        m_horizontalRefreshLayout.setRefreshCallback(this);
        // A header is set for each edge, since both left and right pulls are handled.
        m_horizontalRefreshLayout.setRefreshHeader(new NiceRefreshHeader(this), HorizontalRefreshLayout.START);
        m_horizontalRefreshLayout.setRefreshHeader(new NiceRefreshHeader(this), HorizontalRefreshLayout.END);
        // Horizontal and not reversed, so index 0 of contentList sits at the start edge. Later
        // pages extend towards the end edge, whose pull triggers onRightRefreshing.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        m_recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not change its own size, so a notify does
        // not force it to measure itself again.
        m_recyclerView.setHasFixedSize(true);
        m_recyclerView.setLongClickable(true);

        // Opens the edit popup for the selected record. showPopWindow seeds the rulers from that
        // record before the popup view is built.
        m_imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no record at m_nPosition (none loaded) this and the other buttons do nothing.
                SelectedContentEntity item = m_nPosition < contentList.size() ? contentList.get(m_nPosition) : null;
                if (item != null) {
                    showPopWindow(v, item);
                }
            }
        });

        // Sends a delete for the selected record's id. contentList and the strip change only when
        // deleteMeasureDataSucess runs.
        m_imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedContentEntity item = m_nPosition < contentList.size() ? contentList.get(m_nPosition) : null;
                if (item != null) {
                    deleteMesuraData(item.getId());
                }
            }
        });

        // Builds the preview list front image first, then side image, prefixing each name with
        // HEAD_URL and skipping empty names, and starts at the front image. With both images
        // present the list has two URLs and the start index is 0. With only a side image it has
        // one URL and index 0, so the side image is shown. With neither the list is empty and
        // gotoPreviewPhoto ignores it.
        m_tvPhotoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectedContentEntity item = m_nPosition < contentList.size() ? contentList.get(m_nPosition) : null;
                if (item != null) {
                    ArrayList<String> listUrl = new ArrayList<>();
                    int previewIndex = 0;
                    //正面
                    String frontFaceOss = item.getFrontFaceOss();
                    if (!TextUtils.isEmpty(frontFaceOss)) {
                        // ArrayList.add returns true, so previewIndex becomes the front image's
                        // index, which is 0 because it is added first.
                        if (listUrl.add(AppConstant.OSSModel.HEAD_URL + frontFaceOss))
                            previewIndex = listUrl.size() - 1;
                    }
                    //侧面
                    String sideFaceOss = item.getSideFaceOss();
                    if (!TextUtils.isEmpty(sideFaceOss)) {
                        listUrl.add(AppConstant.OSSModel.HEAD_URL + sideFaceOss);
                    }

                    gotoPreviewPhoto(previewIndex, listUrl);
                }
            }
        });

        // Builds the same list as the other photo button, but the start index follows the side
        // image. With both images present the index is 1. With only a front image the index stays
        // 0, so the front image is shown. With only a side image the index is 0.
        m_tvPhotoSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectedContentEntity item = m_nPosition < contentList.size() ? contentList.get(m_nPosition) : null;
                if (item != null) {
                    ArrayList<String> listUrl = new ArrayList<>();
                    int previewIndex = 0;
                    //正面
                    String frontFaceOss = item.getFrontFaceOss();
                    if (!TextUtils.isEmpty(frontFaceOss)) {
                        listUrl.add(AppConstant.OSSModel.HEAD_URL + frontFaceOss);
                    }
                    //侧面
                    String sideFaceOss = item.getSideFaceOss();
                    if (!TextUtils.isEmpty(sideFaceOss)) {
                        if (listUrl.add(AppConstant.OSSModel.HEAD_URL + sideFaceOss))
                            previewIndex = listUrl.size() - 1;
                    }

                    gotoPreviewPhoto(previewIndex, listUrl);
                }
            }
        });

    }

    /**
     * Reads what the caller passed and fills the header. It resets m_nNum to 0, creates
     * requestStoreParams only if it does not exist yet, wraps the passed ContentEntity in a
     * SelectedContentEntity held in contentEntity, and reads X_AUTH_TOKEN. getMeasureData needs
     * contentEntity and the token.
     */
    public void initIntentData() {
        m_nNum = 0;
        if (requestStoreParams == null) {
            requestStoreParams = new RequestStorreMeasureParams();
        }

        // The cast throws unless the extra stored under VOLUMERECORDINGENTITY is a ContentEntity
        // or null.
        ContentEntity content = (ContentEntity) getIntent().getExtras().getSerializable(ParamConstant.VOLUMERECORDINGENTITY);
        if (content != null) {
            contentEntity = new SelectedContentEntity();
            contentEntity.setDataFormContentEntity(content);
        }
        X_AUTH_TOKEN = SPUtils.getSharedStringData(this, ParamConstant.SpParamsKey.X_AUTH_TOKEN_VALUE);

        // Each header line is the label string followed by the value. Height gets "cm" appended
        // and weight gets "kg".
        m_tvName.setText(getString(R.string.volume_recording_name) + contentEntity.getName());
        m_tvSex.setText(getString(R.string.volume_recording_sex) + contentEntity.getGender());
        m_tvHeight.setText(getString(R.string.volume_recording_height) + contentEntity.getHeight() + "cm");
        m_tvWeight.setText(getString(R.string.volume_recording_weight) + contentEntity.getWeight() + "kg");
    }

    /**
     * Applies the 1.3 size span again after a ruler change. Because indexOf finds the newline, it
     * works for both three- and four-character labels. For "*颈围\n38.5\ncm" the newline is at 3 and
     * the span runs from 3 to 8; for "*膝盖围\n38.5\ncm" it runs from 4 to 9.
     */
    public void setChooseViewStatus(TextView popView, String mstrValues) {
        // The span starts at the newline after the label and covers it and the value. An empty
        // value makes start and end equal, so nothing is enlarged.
        int nStart = popView.getText().toString().indexOf('\n');
        InitView.instance().setRelativeSizeSpan(new TextSpanEntity(1.3f, nStart, TextUtils.isEmpty(mstrValues) ? nStart : (nStart + 1 + mstrValues.length()), popView.getText().toString(), popView));
    }

    /**
     * showPopWindow registers this activity as the popup's InitViewListener, and PopWindowManager
     * passes the popup's root view here. The rulers are then set up from the working strings that
     * initPopWindData has already loaded.
     */
    @Override
    public void initView(View view) {
        initPopWindowValue(view);
    }

    /**
     * Sets up all thirteen title and ruler pairs in the popup. For each pair it builds the initial
     * title, finds both views by id, sets the MIN to MAX range, starts the ruler at the working
     * string's value, and registers a listener. The listener writes the chosen value back to the
     * working string and rebuilds the title. The final InitView chain passes each initial title,
     * its view and its value for the first span.
     */
    public void initPopWindowValue(View view){
        m_strECNeckCircum = "*颈围\n" + m_strNeckCircum + "\ncm";
        m_tvNeckCircumTitle = view.findViewById(R.id.tv_neck_circum_title);
        m_rulerViewNeckCircum = view.findViewById(R.id.rulerView_neck_circum);
        m_rulerViewNeckCircum.setMinScale(NECK_CIRCUM_MIN);
        m_rulerViewNeckCircum.setMaxScale(NECK_CIRCUM_MAX);
        // While the working string still holds "0.00", the ruler is started at 0, which is below
        // NECK_CIRCUM_MIN; RulerView decides how it handles that value.
        m_rulerViewNeckCircum.setFirstScale(Float.parseFloat(m_strNeckCircum));
        // Both callbacks do the same work, so whichever one RulerView calls last leaves the
        // working string equal to the value shown in the title. That string is what confirm sends.
        m_rulerViewNeckCircum.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                m_strNeckCircum = result;
                m_tvNeckCircumTitle.setText("*颈围\n" + m_strNeckCircum + "\ncm");
                setChooseViewStatus(m_tvNeckCircumTitle, m_strNeckCircum);
            }

            @Override
            public void onScrollResult(String result) {
                m_strNeckCircum = result;
                m_tvNeckCircumTitle.setText("*颈围\n" + m_strNeckCircum + "\ncm");
                setChooseViewStatus(m_tvNeckCircumTitle, m_strNeckCircum);

            }
        });

        // Shoulder ruler, 20 to 50. It and every block below follow the neck pattern and differ
        // only in label, range and fields.
        m_strECShoulderLen = "*肩宽\n" + m_strShoulderLen + "\ncm";
        m_tvShoulderLenTitle = view.findViewById(R.id.tv_shoulder_len_title);
        m_rulerViewShoulderLen = view.findViewById(R.id.rulerView_shoulder_len);
        m_rulerViewShoulderLen.setMinScale(SHOULDER_LIN_MIN);
        m_rulerViewShoulderLen.setMaxScale(SHOULDER_LIN_MAX);
        m_rulerViewShoulderLen.setFirstScale(Float.parseFloat(m_strShoulderLen));
        m_rulerViewShoulderLen.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                m_strShoulderLen = result;
                m_tvShoulderLenTitle.setText("*肩宽\n" + m_strShoulderLen + "\ncm");
                setChooseViewStatus(m_tvShoulderLenTitle, m_strShoulderLen);
            }

            @Override
            public void onScrollResult(String result) {
                m_strShoulderLen = result;
                m_tvShoulderLenTitle.setText("*肩宽\n" + m_strShoulderLen + "\ncm");
                setChooseViewStatus(m_tvShoulderLenTitle, m_strShoulderLen);
            }
        });

        m_strECArmCircum = "*臂围\n" + m_strArmCircum + "\ncm";
        m_tvArmCircumTitle = view.findViewById(R.id.tv_arm_circum_title);
        m_rulerViewArmCircum = view.findViewById(R.id.rulerView_arm_circum);
        m_rulerViewArmCircum.setMinScale(ARM_CIRCUM_MIN);
        m_rulerViewArmCircum.setMaxScale(ARM_CIRCUM_MAX);
        m_rulerViewArmCircum.setFirstScale(Float.parseFloat(m_strArmCircum));
        m_rulerViewArmCircum.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                m_strArmCircum = result;
                m_tvArmCircumTitle.setText("*臂围\n" + m_strArmCircum + "\ncm");
                setChooseViewStatus(m_tvArmCircumTitle, m_strArmCircum);
            }

            @Override
            public void onScrollResult(String result) {
                m_strArmCircum = result;
                m_tvArmCircumTitle.setText("*臂围\n" + m_strArmCircum + "\ncm");
                setChooseViewStatus(m_tvArmCircumTitle, m_strArmCircum);
            }
        });

        m_strECArmLen = "*臂长\n" + m_strArmLen + "\ncm";
        m_tvArmLenTitle = view.findViewById(R.id.tv_arm_len_title);
        m_rulerViewArmLen = view.findViewById(R.id.rulerView_arm_len);
        m_rulerViewArmLen.setMinScale(ARM_LEN_MIN);
        m_rulerViewArmLen.setMaxScale(ARM_LEN_MAX);
        m_rulerViewArmLen.setFirstScale(Float.parseFloat(m_strArmLen));
        m_rulerViewArmLen.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                m_strArmLen = result;
                m_tvArmLenTitle.setText("*臂长\n" + m_strArmLen + "\ncm");
                setChooseViewStatus(m_tvArmLenTitle, m_strArmLen);
            }

            @Override
            public void onScrollResult(String result) {
                m_strArmLen = result;
                m_tvArmLenTitle.setText("*臂长\n" + m_strArmLen + "\ncm");
                setChooseViewStatus(m_tvArmLenTitle, m_strArmLen);
            }
        });

        // The breast, waist, hip and pantwaist rulers all share the 60 to 150 range.
        m_strECBreastSize = "*胸围\n" + m_strBreastSize + "\ncm";
        m_tvBreastSizeTitle = view.findViewById(R.id.tv_breast_size_title);
        m_rulerViewBreastSize = view.findViewById(R.id.rulerView_breast_size);
        m_rulerViewBreastSize.setMinScale(BREAST_SIZE_MIN);
        m_rulerViewBreastSize.setMaxScale(BREAST_SIZE_MAX);
        m_rulerViewBreastSize.setFirstScale(Float.parseFloat(m_strBreastSize));
        m_rulerViewBreastSize.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                m_strBreastSize = result;
                m_tvBreastSizeTitle.setText("*胸围\n" + m_strBreastSize + "\ncm");
                setChooseViewStatus(m_tvBreastSizeTitle, m_strBreastSize);
            }

            @Override
            public void onScrollResult(String result) {
                m_strBreastSize = result;
                m_tvBreastSizeTitle.setText("*胸围\n" + m_strBreastSize + "\ncm");
                setChooseViewStatus(m_tvBreastSizeTitle, m_strBreastSize);
            }
        });

        m_strECWaistSize = "*腰围\n" + m_strWaistSize + "\ncm";
        m_tvWaistSizeTitle = view.findViewById(R.id.tv_waist_size_title);
        m_rulerViewWaistSize = view.findViewById(R.id.rulerView_waist_size);
        m_rulerViewWaistSize.setMinScale(WAIST_SIZE_MIN);
        m_rulerViewWaistSize.setMaxScale(WAIST_SIZE_MAX);
        m_rulerViewWaistSize.setFirstScale(Float.parseFloat(m_strWaistSize));
        m_rulerViewWaistSize.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                m_strWaistSize = result;
                m_tvWaistSizeTitle.setText("*腰围\n" + m_strWaistSize + "\ncm");
                setChooseViewStatus(m_tvWaistSizeTitle, m_strWaistSize);
            }

            @Override
            public void onScrollResult(String result) {
                m_strWaistSize = result;
                m_tvWaistSizeTitle.setText("*腰围\n" + m_strWaistSize + "\ncm");
                setChooseViewStatus(m_tvWaistSizeTitle, m_strWaistSize);
            }
        });

        m_strECHipSize = "*臀围\n" + m_strHipSize + "\ncm";
        m_tvHipSizeTitle = view.findViewById(R.id.tv_hip_size_title);
        m_rulerViewHipSize = view.findViewById(R.id.rulerView_hip_size);
        m_rulerViewHipSize.setMinScale(HIP_SIZE_MIN);
        m_rulerViewHipSize.setMaxScale(HIP_SIZE_MAX);
        m_rulerViewHipSize.setFirstScale(Float.parseFloat(m_strHipSize));
        m_rulerViewHipSize.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                m_strHipSize = result;
                m_tvHipSizeTitle.setText("*臀围\n" + m_strHipSize + "\ncm");
                setChooseViewStatus(m_tvHipSizeTitle, m_strHipSize);
            }

            @Override
            public void onScrollResult(String result) {
                m_strHipSize = result;
                m_tvHipSizeTitle.setText("*臀围\n" + m_strHipSize + "\ncm");
                setChooseViewStatus(m_tvHipSizeTitle, m_strHipSize);
            }
        });

        m_strECPantwaistSize = "*裤腰\n" + m_strPantwaistSize + "\ncm";
        m_tvPantwaistSizeTitle = view.findViewById(R.id.tv_pantwaist_size_title);
        m_rulerViewPantwaistSize = view.findViewById(R.id.rulerView_pantwaist_size);
        m_rulerViewPantwaistSize.setMinScale(PANTTWAI_SIZE_MIN);
        m_rulerViewPantwaistSize.setMaxScale(PANTTWAI_SIZE_MAX);
        m_rulerViewPantwaistSize.setFirstScale(Float.parseFloat(m_strPantwaistSize));
        m_rulerViewPantwaistSize.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                m_strPantwaistSize = result;
                m_tvPantwaistSizeTitle.setText("*裤腰\n" + m_strPantwaistSize + "\ncm");
                setChooseViewStatus(m_tvPantwaistSizeTitle, m_strPantwaistSize);
            }

            @Override
            public void onScrollResult(String result) {
                m_strPantwaistSize = result;
                m_tvPantwaistSizeTitle.setText("*裤腰\n" + m_strPantwaistSize + "\ncm");
                setChooseViewStatus(m_tvPantwaistSizeTitle, m_strPantwaistSize);
            }
        });

        m_strECLegCircum = "*腿围\n" + m_strLegCircum + "\ncm";
        m_tvLegCircumTitle = view.findViewById(R.id.tv_leg_circum_title);
        m_rulerViewLegCircum = view.findViewById(R.id.rulerView_leg_circum);
        m_rulerViewLegCircum.setMinScale(LEG_CIRCUM_MIN);
        m_rulerViewLegCircum.setMaxScale(LEG_CIRCUM_MAX);
        m_rulerViewLegCircum.setFirstScale(Float.parseFloat(m_strLegCircum));
        m_rulerViewLegCircum.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                m_strLegCircum = result;
                m_tvLegCircumTitle.setText("*腿围\n" + m_strLegCircum + "\ncm");
                setChooseViewStatus(m_tvLegCircumTitle, m_strLegCircum);
            }

            @Override
            public void onScrollResult(String result) {
                m_strLegCircum = result;
                m_tvLegCircumTitle.setText("*腿围\n" + m_strLegCircum + "\ncm");
                setChooseViewStatus(m_tvLegCircumTitle, m_strLegCircum);
            }
        });

        // Leg length has the widest range of all the rulers, 40 to 150.
        m_strECLegLen = "*腿长\n" + m_strLegLen + "\ncm";
        m_tvLegLenTitle = view.findViewById(R.id.tv_leg_len_title);
        m_rulerViewLegLen = view.findViewById(R.id.rulerView_leg_len);
        m_rulerViewLegLen.setMinScale(LEG_LEN_MIN);
        m_rulerViewLegLen.setMaxScale(LEG_LEN_MAX);
        m_rulerViewLegLen.setFirstScale(Float.parseFloat(m_strLegLen));
        m_rulerViewLegLen.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                m_strLegLen = result;
                m_tvLegLenTitle.setText("*腿长\n" + m_strLegLen + "\ncm");
                setChooseViewStatus(m_tvLegLenTitle, m_strLegLen);
            }

            @Override
            public void onScrollResult(String result) {
                m_strLegLen = result;
                m_tvLegLenTitle.setText("*腿长\n" + m_strLegLen + "\ncm");
                setChooseViewStatus(m_tvLegLenTitle, m_strLegLen);
            }
        });

        // The knee, elbow and wrist titles use four-character labels, so their newline sits at
        // index 4. setChooseViewStatus finds it by searching, and the chain below uses offsets 4
        // and 5 for these three.
        m_strECKneeCircum = "*膝盖围\n" + m_strKneeCircum + "\ncm";
        m_tvKneeCircumTitle = view.findViewById(R.id.tv_knee_circum_title);
        m_rulerViewKneeCircum = view.findViewById(R.id.rulerView_knee_circum);
        m_rulerViewKneeCircum.setMinScale(KNEE_CIRCUM_MIN);
        m_rulerViewKneeCircum.setMaxScale(KNEE_CIRCUM_MAX);
        m_rulerViewKneeCircum.setFirstScale(Float.parseFloat(m_strKneeCircum));
        m_rulerViewKneeCircum.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                m_strKneeCircum = result;
                m_tvKneeCircumTitle.setText("*膝盖围\n" + m_strKneeCircum + "\ncm");
                setChooseViewStatus(m_tvKneeCircumTitle, m_strKneeCircum);
            }

            @Override
            public void onScrollResult(String result) {
                m_strKneeCircum = result;
                m_tvKneeCircumTitle.setText("*膝盖围\n" + m_strKneeCircum + "\ncm");
                setChooseViewStatus(m_tvKneeCircumTitle, m_strKneeCircum);
            }
        });

        m_strECElbowCircum = "*手肘围\n" + m_strElbowCircum + "\ncm";
        m_tvElbowCircumTitle = view.findViewById(R.id.tv_elbow_circum_title);
        m_rulerViewElbowCircum = view.findViewById(R.id.rulerView_elbow_circum);
        m_rulerViewElbowCircum.setMinScale(ELBOW_CIRCUM_MIN);
        m_rulerViewElbowCircum.setMaxScale(ELBOW_CIRCUM_MAX);
        m_rulerViewElbowCircum.setFirstScale(Float.parseFloat(m_strElbowCircum));
        m_rulerViewElbowCircum.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                m_strElbowCircum = result;
                m_tvElbowCircumTitle.setText("*手肘围\n" + m_strElbowCircum + "\ncm");
                setChooseViewStatus(m_tvElbowCircumTitle, m_strElbowCircum);
            }

            @Override
            public void onScrollResult(String result) {
                m_strElbowCircum = result;
                m_tvElbowCircumTitle.setText("*手肘围\n" + m_strElbowCircum + "\ncm");
                setChooseViewStatus(m_tvElbowCircumTitle, m_strElbowCircum);
            }
        });

        // Wrist has the lowest floor of all the rulers, 5.
        m_strECWristCircum = "*手腕围\n" + m_strWristCircum + "\ncm";
        m_tvWristCircumTitle = view.findViewById(R.id.tv_wrist_circum_title);
        m_rulerViewWristCircum = view.findViewById(R.id.rulerView_wrist_circum);
        m_rulerViewWristCircum.setMinScale(WRIST_CIRCUM_MIN);
        m_rulerViewWristCircum.setMaxScale(WRIST_CIRCUM_MAX);
        m_rulerViewWristCircum.setFirstScale(Float.parseFloat(m_strWristCircum));
        m_rulerViewWristCircum.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                m_strWristCircum = result;
                m_tvWristCircumTitle.setText("*手腕围\n" + m_strWristCircum + "\ncm");
                setChooseViewStatus(m_tvWristCircumTitle, m_strWristCircum);
            }

            @Override
            public void onScrollResult(String result) {
                m_strWristCircum = result;
                m_tvWristCircumTitle.setText("*手腕围\n" + m_strWristCircum + "\ncm");
                setChooseViewStatus(m_tvWristCircumTitle, m_strWristCircum);
            }
        });

        // Each call in the chain receives one title's initial text, its view and its value. Later
        // changes go through setChooseViewStatus, not through this chain.
        InitView instance = InitView.instance();

        // The span that enlarges the value by 1.3 starts at the newline after the label. For
        // three-character labels such as "*颈围" that is index 3; in "*颈围\n0.00\ncm" the span runs
        // from 3 to 8 and covers "\n0.00". Four-character labels such as "*膝盖围" start at 4. An
        // empty value gives an empty span.
        instance.setRelativeSizeSpan(new TextSpanEntity(1.3f, 3, TextUtils.isEmpty(m_strNeckCircum) ? 3 : (4 + m_strNeckCircum.length()), m_strECNeckCircum, m_tvNeckCircumTitle), m_strNeckCircum).
                setRelativeSizeSpan(new TextSpanEntity(1.3f, 3, TextUtils.isEmpty(m_strShoulderLen) ? 3 : (4 + m_strShoulderLen.length()), m_strECShoulderLen, m_tvShoulderLenTitle), m_strShoulderLen).
                setRelativeSizeSpan(new TextSpanEntity(1.3f, 3, TextUtils.isEmpty(m_strArmCircum) ? 3 : (4 + m_strArmCircum.length()), m_strECArmCircum, m_tvArmCircumTitle), m_strArmCircum).
                setRelativeSizeSpan(new TextSpanEntity(1.3f, 3, TextUtils.isEmpty(m_strArmLen) ? 3 : (4 + m_strArmLen.length()), m_strECArmLen, m_tvArmLenTitle), m_strArmLen).
                setRelativeSizeSpan(new TextSpanEntity(1.3f, 3, TextUtils.isEmpty(m_strBreastSize) ? 3 : (4 + m_strBreastSize.length()), m_strECBreastSize, m_tvBreastSizeTitle), m_strBreastSize).
                setRelativeSizeSpan(new TextSpanEntity(1.3f, 3, TextUtils.isEmpty(m_strWaistSize) ? 3 : (4 + m_strWaistSize.length()), m_strECWaistSize, m_tvWaistSizeTitle), m_strWaistSize).
                setRelativeSizeSpan(new TextSpanEntity(1.3f, 3, TextUtils.isEmpty(m_strHipSize) ? 3 : (4 + m_strHipSize.length()), m_strECHipSize, m_tvHipSizeTitle), m_strHipSize).
                setRelativeSizeSpan(new TextSpanEntity(1.3f, 3, TextUtils.isEmpty(m_strPantwaistSize) ? 3 : (4 + m_strPantwaistSize.length()), m_strECPantwaistSize, m_tvPantwaistSizeTitle), m_strPantwaistSize).
                setRelativeSizeSpan(new TextSpanEntity(1.3f, 3, TextUtils.isEmpty(m_strLegCircum) ? 3 : (4 + m_strLegCircum.length()), m_strECLegCircum, m_tvLegCircumTitle), m_strLegCircum).
                setRelativeSizeSpan(new TextSpanEntity(1.3f, 3, TextUtils.isEmpty(m_strLegLen) ? 3 : (4 + m_strLegLen.length()), m_strECLegLen, m_tvLegLenTitle), m_strLegLen).
                setRelativeSizeSpan(new TextSpanEntity(1.3f, 4, TextUtils.isEmpty(m_strKneeCircum) ? 4 : (5 + m_strKneeCircum.length()), m_strECKneeCircum, m_tvKneeCircumTitle), m_strKneeCircum).
                setRelativeSizeSpan(new TextSpanEntity(1.3f, 4, TextUtils.isEmpty(m_strElbowCircum) ? 4 : (5 + m_strElbowCircum.length()), m_strECElbowCircum, m_tvElbowCircumTitle), m_strElbowCircum).
                setRelativeSizeSpan(new TextSpanEntity(1.3f, 4, TextUtils.isEmpty(m_strWristCircum) ? 4 : (5 + m_strWristCircum.length()), m_strECWristCircum, m_tvWristCircumTitle), m_strWristCircum);
    }

    /**
     * Requests one page of this customer's records: the name filter, the fixed page size and
     * pageIndex, together with isRefresh and the token. The reply reaches measureDataSucess, which
     * uses the flags to decide how to select among the new records.
     */
    public void getMeasureData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(ParamConstant.RequestParams.CUSUMER_NAME, contentEntity.getName());
        map.put(ParamConstant.PAGE_SIZE, ParamConstant.PAGE_SIZE_);
        map.put(ParamConstant.PAGE_INDEX, pageIndex);

        mPresenter.getMeasureData(isRefresh, "https://measure.example/api/members/getMeasureData", X_AUTH_TOKEN, map);
    }

    /**
     * Id list reused for every delete. It is emptied first, so each request carries exactly one
     * id.
     */
    List<Long> list = new ArrayList<Long>();

    /**
     * Sends a delete for a single id. For id 42 the map holds DELETE_ALL false and IDS [42] and is
     * turned into a JSON request body. Nothing changes locally until deleteMeasureDataSucess runs.
     */
    public void deleteMesuraData(long id) {
        if (list != null && list.size() > 0)
            list.clear();

        list.add(id);
        HashMap<String, Object> map = new HashMap<>();

        map.put(ParamConstant.RequestParams.DELETE_ALL, false);
        map.put(ParamConstant.RequestParams.IDS, list);

        RequestBody bodyQuery = JsonParseUtil.parseObjectToBody(map);

        mPresenter.deleteMeasureDataItem("https://measure.example/api/members/deleteMeasureData", X_AUTH_TOKEN, bodyQuery);
    }

    /**
     * 修改
     *
     * @param item
     */
    public void editStoreMeasureData(ContentEntity item) {
        // Set before the request, so the reload that editStoreMeasureDataSucess starts selects the
        // first record. measureDataSucess clears it when that reply arrives.
        isEditData = true;
        // The record id comes from the item the popup was opened for, which the confirm callback
        // captured.
        requestStoreParams.setId(item.getId());
        //颈围
        if (m_strNeckCircum != null && !m_strNeckCircum.isEmpty()) {
            // new BigDecimal keeps the scale of the text, so "38.50" is sent as 38.50. It throws
            // NumberFormatException for text that is not a number. Every field below uses the same
            // check and conversion.
            BigDecimal bdNeckCircum = new BigDecimal(m_strNeckCircum);
            requestStoreParams.setNeckCircum(bdNeckCircum);
        }

        //肩宽
        if (m_strShoulderLen != null && !m_strShoulderLen.isEmpty()) {
            BigDecimal bdShoulderLen = new BigDecimal(m_strShoulderLen);
            requestStoreParams.setShoulderBreadth(bdShoulderLen);
        }

        //臂围
        if (m_strArmCircum != null && !m_strArmCircum.isEmpty()) {
            BigDecimal bdArmCircum = new BigDecimal(m_strArmCircum);
            requestStoreParams.setArmCircum(bdArmCircum);
        }

        //臂长
        if (m_strArmLen != null && !m_strArmLen.isEmpty()) {
            BigDecimal bdArmLen = new BigDecimal(m_strArmLen);
            requestStoreParams.setBrachium(bdArmLen);
        }

        //胸围
        if (m_strBreastSize != null && !m_strBreastSize.isEmpty()) {
            BigDecimal bdBreastSize = new BigDecimal(m_strBreastSize);
            requestStoreParams.setBust(bdBreastSize);
        }
        //腰围
        if (m_strWaistSize != null && !m_strWaistSize.isEmpty()) {
            BigDecimal bdWaistSize = new BigDecimal(m_strWaistSize);
            requestStoreParams.setWaist(bdWaistSize);
        }
        //臀围
        if (m_strHipSize != null && !m_strHipSize.isEmpty()) {
            BigDecimal bdHipSize = new BigDecimal(m_strHipSize);
            requestStoreParams.setHip(bdHipSize);
        }
        //裤腰
        if (m_strPantwaistSize != null && !m_strPantwaistSize.isEmpty()) {
            BigDecimal bdPantwaistSize = new BigDecimal(m_strPantwaistSize);
            requestStoreParams.setPantwaistSize(bdPantwaistSize);
        }
        //腿围
        if (m_strLegCircum != null && !m_strLegCircum.isEmpty()) {
            BigDecimal bdLegCircum = new BigDecimal(m_strLegCircum);
            requestStoreParams.setLegCircum(bdLegCircum);
        }
        //腿长
        if (m_strLegLen != null && !m_strLegLen.isEmpty()) {
            BigDecimal bdLegLen = new BigDecimal(m_strLegLen);
            requestStoreParams.setLegLen(bdLegLen);
        }
        //膝盖围
        if (m_strKneeCircum != null && !m_strKneeCircum.isEmpty()) {
            BigDecimal bdKneeCircum = new BigDecimal(m_strKneeCircum);
            requestStoreParams.setKneeCircum(bdKneeCircum);
        }
        //手肘围
        if (m_strElbowCircum != null && !m_strElbowCircum.isEmpty()) {
            BigDecimal bdElbowCircum = new BigDecimal(m_strElbowCircum);
            requestStoreParams.setElbowCircum(bdElbowCircum);
        }
        //手腕围
        if (m_strWristCircum != null && !m_strWristCircum.isEmpty()) {
            BigDecimal bdWristCircum = new BigDecimal(m_strWristCircum);
            requestStoreParams.setWristCircum(bdWristCircum);
        }

        // The whole params object is serialized, including values left from earlier edits in any
        // field skipped above.
        RequestBody bodyQuery = JsonParseUtil.parseObjectToBody(requestStoreParams);

        // editStoreMeasureDataSucess handles the reply.
        mPresenter.editStoreMeasureData("https://measure.example/api/members/editMeasureData", X_AUTH_TOKEN, bodyQuery);

    }

    /**
     * Loads the working strings from the record. For each measurement the measured value wins, the
     * app value is the fallback, and when both are null the string keeps what it held. A null
     * measured neck value with an app value of 37.2 gives "37.2"; a measured 38.0 with an app 37.2
     * gives "38.0".
     */
    public void initPopWindData(ContentEntity item) {
        if (item.getNeckCircum() != null) {
            m_strNeckCircum = item.getNeckCircum().toString();

        } else if (item.getNeckCircumApp() != null) {
            m_strNeckCircum = item.getNeckCircumApp().toString();

        }

        if (item.getShoulderBreadth() != null)
            m_strShoulderLen = item.getShoulderBreadth().toString();
        else if (item.getShoulderBreadthApp() != null)
            m_strShoulderLen = item.getShoulderBreadthApp().toString();

        if (item.getArmCircum() != null)
            m_strArmCircum = item.getArmCircum().toString();
        else if (item.getArmCircumApp() != null)
            m_strArmCircum = item.getArmCircumApp().toString();

        if (item.getBrachium() != null)
            m_strArmLen = item.getBrachium().toString();
        else if (item.getBrachiumApp() != null)
            m_strArmLen = item.getBrachiumApp().toString();

        if (item.getBust() != null)
            m_strBreastSize = item.getBust().toString();
        else if (item.getBustApp() != null)
            m_strBreastSize = item.getBustApp().toString();

        if (item.getWaist() != null)
            m_strWaistSize = item.getWaist().toString();
        else if (item.getWaistApp() != null)
            m_strWaistSize = item.getWaistApp().toString();

        if (item.getHip() != null)
            m_strHipSize = item.getHip().toString();
        else if (item.getHipApp() != null)
            m_strHipSize = item.getHipApp().toString();


        if (item.getPantwaistSize() != null)
            m_strPantwaistSize = item.getPantwaistSize().toString();
        else if (item.getPantwaistSizeApp() != null)
            m_strPantwaistSize = item.getPantwaistSizeApp().toString();

        if (item.getLegCircum() != null)
            m_strLegCircum = item.getLegCircum().toString();
        else if (item.getLegCircumApp() != null)
            m_strLegCircum = item.getLegCircumApp().toString();

        if (item.getLegLen() != null)
            m_strLegLen = item.getLegLen().toString();
        else if (item.getLegLenApp() != null)
            m_strLegLen = item.getLegLenApp().toString();

        if (item.getKneeCircum() != null)
            m_strKneeCircum = item.getKneeCircum().toString();
        else if (item.getKneeCircumApp() != null)
            m_strKneeCircum = item.getKneeCircumApp().toString();

        if (item.getElbowCircum() != null)
            m_strElbowCircum = item.getElbowCircum().toString();
        else if (item.getElbowCircumApp() != null)
            m_strElbowCircum = item.getElbowCircumApp().toString();


        if (item.getWristCircum() != null)
            m_strWristCircum = item.getWristCircum().toString();
        else if (item.getWristCircumApp() != null)
            m_strWristCircum = item.getWristCircumApp().toString();
    }

    /**
     * Seeds the working strings from the record, then builds a full-screen popup at the bottom
     * that takes no outside touches and is not focusable. initView(View) fills the popup view.
     * Cancel only dismisses the popup, so the working strings keep the ruler values until the next
     * initPopWindData.
     */
    public void showPopWindow(final View view, final ContentEntity item) {
        initPopWindData(item);

        PopWindowManager.Instance()
                .setPopSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackgroundDrawable(new BitmapDrawable())
                .setGravity(Gravity.BOTTOM)
                .setOutsideTouchable(false)
                .setFocusable(false)
                .setfromYDelta(fromDelay)
                .setDelayMilling(800L)
                .setInitViewListener(this)
                .setPopView(this, view, R.layout.pop_calculation_results)
                .setOnClick(new PopWindowManager.ButtomLayoutClick() {
                    @Override
                    public void cancle() {
                        PopWindowManager.Instance()
                                .dimess();
                    }

                    @Override
                    public void confrim() {
                        // Dismisses the popup first, then waits 800 ms, the same value given to
                        // setDelayMilling, before sending the edit. The captured item supplies the
                        // id and the working strings supply the values.
                        PopWindowManager.Instance()
                                .dimess();

                        RxTimeManger.timerMain(800L, TimeUnit.MILLISECONDS, new RxTimerListener() {
                            @Override
                            public void onNext(Long aLong) {
                                editStoreMeasureData(item);
                            }
                        });
                    }
                });
    }

    /**
     * Creates the adapter once over contentList and attaches it to the strip; later calls pass it
     * the same list. Each row shows getDate of the record's submit time in one of two text views,
     * chosen by the record's selected flag.
     */
    public void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<SelectedContentEntity>(this, R.layout.volume_recording_date_item, contentList) {
                @Override
                public void convert(ViewHolder holder, final SelectedContentEntity item, final int position) {

                    if (item != null) {

                        TextView tv_date = holder.getView(R.id.tv_date);
                        TextView tv_date_selected = holder.getView(R.id.tv_date_selected);

                        String Date = getDate(item.getSubmitTime());

                        if (item.isSelected()) {
                            tv_date.setVisibility(View.GONE);
                            tv_date_selected.setVisibility(View.VISIBLE);
                            tv_date_selected.setText(Date);

                        } else {
                            tv_date.setVisibility(View.VISIBLE);
                            tv_date_selected.setVisibility(View.GONE);
                            holder.setText(R.id.tv_date, Date);
                        }

                        // Only tv_date takes taps, and on the selected row it is gone, so tapping
                        // the date that is already selected does nothing. position is the index
                        // the row was bound at.
                        holder.getView(R.id.tv_date).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setVolumeInfo(item, position);
                            }
                        });
                    }
                }
            };

            m_recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setList(contentList);
        }
    }

    /**
     * ButterKnife routes only the exit button here.
     */
    @OnClick({R.id.iv_exit})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_exit) {
            finshActivtiy();
        }
    }

    /**
     * Handles one page of records. It stops the refresh header; if records arrived, it shows the
     * strip, turns each ContentEntity into a SelectedContentEntity appended to contentList, marks
     * one as selected according to the flags, and refreshes the adapter. A load with none of the
     * flags set only appends and leaves the selection as it was.
     */
    @Override
    public void measureDataSucess(VolumeEntitiy entitiy) {
        m_horizontalRefreshLayout.onRefreshComplete();
        if (entitiy != null) {
            List<ContentEntity> list = entitiy.getContent();
            if (list != null && list.size() > 0) {
                m_tvNoData.setVisibility(View.GONE);
                m_recyclerView.setVisibility(View.VISIBLE);

                if (isDelData) {
                    // After a delete the position is pulled back. Past the end it becomes the last
                    // index; otherwise it moves one left, and 0 stays at 0. With 5 records
                    // returned, m_nPosition 7 becomes 4, 2 becomes 1 and 0 stays 0.
                    if (m_nPosition > list.size()) {
                        m_nPosition = list.size() - 1;
                    } else {
                        if (m_nPosition > 0)
                            m_nPosition -= 1;
                    }

                }

                for (int index = 0; index < list.size(); ++index) {
                    ContentEntity item = list.get(index);
                    if (item != null) {
                        SelectedContentEntity selectItem = new SelectedContentEntity();
                        selectItem.setDataFormContentEntity(item);

                        // For a new reload or an edit, the first record of the response becomes
                        // selected and shown. After a delete, the record at the adjusted position
                        // does. setInfo runs before the item is added, so the value columns update
                        // before the adapter refreshes.
                        if (isNewData && index == 0) {
                            m_nPosition = 0;
                            selectItem.setSelected(true);

                            setInfo(selectItem);
                        } else if (isEditData && index == 0) {
                            m_nPosition = 0;
                            selectItem.setSelected(true);
                            setInfo(selectItem);
                        } else if (isDelData && index == m_nPosition) {
                            selectItem.setSelected(true);
                            setInfo(selectItem);
                        }

                        contentList.add(selectItem);
                    }
                }

                // Creates the adapter or passes it the enlarged contentList.
                initAdapter();
            } else {
                // An empty page from a plain next-page load leaves the strip as it was. Only new
                // loads and post-delete loads show the no-data text.
                if (isNewData || isDelData) {
                    m_tvNoData.setVisibility(View.VISIBLE);
                    m_recyclerView.setVisibility(View.GONE);
                }
            }
        } else {
            if (isNewData || isDelData) {
                m_tvNoData.setVisibility(View.VISIBLE);
                m_recyclerView.setVisibility(View.GONE);
            }
        }

        // Every date the strip holds counts, from all pages loaded; deleteMeasureDataSucess counts
        // down from it.
        m_nNum = contentList.size();

        // Cleared after every response, so the next one is treated as a plain page append unless
        // an action sets a flag again.
        isEditData = false;
        isNewData = false;
        isDelData = false;
    }

    /**
     * Moves the selection to a neighbour of the deleted date: the one before it if the deleted
     * date was last, otherwise the one after it. With 4 dates and index 1 deleted, index 2 is
     * marked and shown, index 1 is removed, m_nPosition becomes 1 (the same record at its new
     * index) and m_nNum becomes 3. Deleting index 3 of 4 marks index 2 and keeps m_nPosition at 2.
     */
    @Override
    public void deleteMeasureDataSucess(Response<String> response) {
        int nTempPosition = m_nPosition;
        // A single date has no neighbour. It is removed, m_nNum reaches 0 below, and the screen
        // closes.
        if (m_nNum > 1) {
            if (nTempPosition == m_nNum - 1) {
                --nTempPosition;
            } else {
                ++nTempPosition;
            }

            SelectedContentEntity selItem = contentList.get(nTempPosition);
            if (selItem != null) {
                selItem.setSelected(true);
                setInfo(selItem);
            }
        }

        // This removes the deleted record by its old index, after the neighbour has been marked; a
        // neighbour after it moves down one index.
        mAdapter.removeItem(m_nPosition);

        m_nPosition = nTempPosition > m_nPosition ? nTempPosition - 1 : nTempPosition;
        m_nNum -= 1;

        // Marks the next load as following a delete, so measureDataSucess pulls m_nPosition back
        // and selects the record at that index.
        isDelData = true;

        // Posts the same event constant that editStoreMeasureDataSucess posts, with an empty
        // payload.
        EvenBusUtil.instance()
                .postEventMesage(new EventMessage<String>(EBConstant.PhotoMeasureMent.DELETE_MESURADATA_ACTION, ""));

        if (m_nNum <= 0) {
            finish();
        }

    }

    @Override
    public void editStoreMeasureDataSucess(Response<String> response) {
        // Only HTTP 200 counts as success. Any other code shows the failure toast and starts no
        // reload.
        if (response.code() == 200) {
            ToastUitl.showShort("修改成功");
            // Reloads from page 1 with isRefresh false. isEditData, set in editStoreMeasureData,
            // makes the first record of the reply the selected one.
            isRefresh = false;
            pageIndex = 1;
            // Emptied and redrawn before the reload, so the page-1 reply is not appended after the
            // old dates.
            contentList.clear();
            mAdapter.notifyDataSetChanged();
            getMeasureData();

            EvenBusUtil.instance()
                    .postEventMesage(new EventMessage<String>(EBConstant.PhotoMeasureMent.DELETE_MESURADATA_ACTION, ""));
        } else {
            ToastUitl.showShort("修改失败");
        }
    }

    /**
     * Reloads everything from page 1. contentList is emptied, isNewData is set so the first record
     * returned becomes selected, and the other two flags are cleared.
     */
    @Override
    public void onLeftRefreshing() {
        pageIndex = 1;
        contentList.clear();
        // mAdapter is null until the first successful load, as it is for the call from initView.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        isRefresh = true;
        isNewData = true;
        isEditData = false;
        isDelData = false;

        getMeasureData();
    }

    /**
     * Loads the next page and appends it without moving the selection, because all flags are
     * cleared. After pages 1 and 2 have loaded, pageIndex becomes 3. isRefresh is true only when
     * contentList is empty.
     */
    @Override
    public void onRightRefreshing() {
        isRefresh = contentList.size() > 0 ? false : true;
        pageIndex++;
        isNewData = false;
        isEditData = false;
        isDelData = false;

        getMeasureData();
    }

    /**
     * Called for a tap on an unselected date. It records the date's index, moves the selected mark
     * there and shows its values.
     */
    public void setVolumeInfo(SelectedContentEntity item, int position) {
        m_nPosition = position;

        updateSelectInfo(position);
        setInfo(item);
    }

    /**
     * For an index inside contentList, it marks only that record as selected, clears every other
     * record's mark and redraws the strip. An index out of range changes nothing.
     */
    public void updateSelectInfo(int nSelectPosition) {
        if (contentList != null && contentList.size() > 0
                && nSelectPosition < contentList.size()
                && nSelectPosition >= 0) {

            for (int index = 0; index < contentList.size(); ++index) {
                SelectedContentEntity tagItem = contentList.get(index);
                if (tagItem != null) {
                    if (index == nSelectPosition) {
                        tagItem.setSelected(true);
                    } else {
                        tagItem.setSelected(false);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Fills the app column and the measured column for one record. Every value is shown with two
     * decimals, rounded half up, and a missing value shows "-". A null item leaves both columns
     * unchanged.
     */
    private void setInfo(SelectedContentEntity item) {
        if (item != null) {

            //点位
            BigDecimal bdNeckCircumApp = item.getNeckCircumApp();
            // For example, 38.456 shows as "38.46", 38.445 as "38.45" and 38 as "38.00".
            String strNeckCircumApp = bdNeckCircumApp != null ? bdNeckCircumApp.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvNeckCircumApp.setText(strNeckCircumApp);
            //实际
            BigDecimal bdLfNeckCircum = item.getNeckCircum();
            // The measured value is shown only when it differs from the app value, otherwise "-".
            // compareTo ignores scale, so an app value of 38.5 and a measured value of 38.50 count
            // as equal and show "-". A measured value without an app value is shown. The same rule
            // repeats for every field below.
            String strLfNeckCircum = (bdLfNeckCircum != null) && (bdNeckCircumApp == null || bdNeckCircumApp.compareTo(bdLfNeckCircum) != 0) ? bdLfNeckCircum.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvNeckCircum.setText(strLfNeckCircum);

            BigDecimal bdShoulderLenApp = item.getShoulderBreadthApp();
            String strShoulderLenApp = bdShoulderLenApp != null ? bdShoulderLenApp.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvShoulderLenApp.setText(strShoulderLenApp);

            BigDecimal bdLfShoulderLen = item.getShoulderBreadth();
            String strLfShoulderLen = (bdLfShoulderLen != null) && (bdShoulderLenApp == null || bdShoulderLenApp.compareTo(bdLfShoulderLen) != 0) ? bdLfShoulderLen.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvShoulderLen.setText(strLfShoulderLen);

            BigDecimal bdArmCircumApp = item.getArmCircumApp();
            String strArmCircumApp = bdArmCircumApp != null ? bdArmCircumApp.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvArmCircumApp.setText(strArmCircumApp);

            BigDecimal bdArmCircum = item.getArmCircum();
            String strArmCircum = (bdArmCircum != null) && (bdArmCircumApp == null || bdArmCircumApp.compareTo(bdArmCircum) != 0) ? bdArmCircum.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvArmCircum.setText(strArmCircum);

            BigDecimal bdArmLenApp = item.getBrachiumApp();
            String strArmLenApp = bdArmLenApp != null ? bdArmLenApp.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvArmLenApp.setText(strArmLenApp);

            BigDecimal bdArmLen = item.getBrachium();
            String strArmLen = (bdArmLen != null) && (bdArmLenApp == null || bdArmLenApp.compareTo(bdArmLen) != 0) ? bdArmLen.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvArmLen.setText(strArmLen);

            BigDecimal bdBreastSizeApp = item.getBustApp();
            String strBreastSizeApp = bdBreastSizeApp != null ? bdBreastSizeApp.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvBreastSizeApp.setText(strBreastSizeApp);

            BigDecimal bdBreastSize = item.getBust();
            String strBreastSize = (bdBreastSize != null) && (bdBreastSizeApp == null || bdBreastSizeApp.compareTo(bdBreastSize) != 0) ? bdBreastSize.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvBreastSize.setText(strBreastSize);

            BigDecimal bdWaistSizeApp = item.getWaistApp();
            String strWaistSizeApp = bdWaistSizeApp != null ? bdWaistSizeApp.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvWaistSizeApp.setText(strWaistSizeApp);
            BigDecimal bdWaistSize = item.getWaist();
            String strWaistSize = (bdWaistSize != null) && (bdWaistSizeApp == null || bdWaistSizeApp.compareTo(bdWaistSize) != 0) ? bdWaistSize.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvWaistSize.setText(strWaistSize);


            BigDecimal bdHipSizeApp = item.getHipApp();
            String strHipSizeApp = bdHipSizeApp != null ? bdHipSizeApp.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvHipSizeApp.setText(strHipSizeApp);
            BigDecimal bdHipSize = item.getHip();
            String strHipSize = (bdHipSize != null) && (bdHipSizeApp == null || bdHipSizeApp.compareTo(bdHipSize) != 0) ? bdHipSize.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvHipSize.setText(strHipSize);

            BigDecimal bdPantwaistSizeApp = item.getPantwaistSizeApp();
            String strPantwaistSizeApp = bdPantwaistSizeApp != null ? bdPantwaistSizeApp.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvPantwaistSizeApp.setText(strPantwaistSizeApp);
            BigDecimal bdPantwaistSize = item.getPantwaistSize();
            String strPantwaistSize = (bdPantwaistSize != null) && (bdPantwaistSizeApp == null || bdPantwaistSizeApp.compareTo(bdPantwaistSize) != 0) ? bdPantwaistSize.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvPantwaistSize.setText(strPantwaistSize);

            BigDecimal bdLegCircumApp = item.getLegCircumApp();
            String strLegCircumApp = bdLegCircumApp != null ? bdLegCircumApp.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvLegCircumApp.setText(strLegCircumApp);

            BigDecimal bdLegCircum = item.getLegCircum();
            String strLegCircum = (bdLegCircum != null) && (bdLegCircumApp == null || bdLegCircumApp.compareTo(bdLegCircum) != 0) ? bdLegCircum.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvLegCircum.setText(strLegCircum);

            BigDecimal bdLegLenApp = item.getLegLenApp();
            String strLegLenApp = bdLegLenApp != null ? bdLegLenApp.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvLegLenApp.setText(strLegLenApp);

            BigDecimal bdLegLen = item.getLegLen();
            String strLegLen = (bdLegLen != null) && (bdLegLenApp == null || bdLegLenApp.compareTo(bdLegLen) != 0) ? bdLegLen.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvLegLen.setText(strLegLen);

            BigDecimal bdKneeCircumApp = item.getKneeCircumApp();
            String strKneeCircumApp = bdKneeCircumApp != null ? bdKneeCircumApp.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvKneeCircumApp.setText(strKneeCircumApp);
            BigDecimal bdKneeCircum = item.getKneeCircum();
            String strKneeCircum = (bdKneeCircum != null) && (bdKneeCircumApp == null || bdKneeCircumApp.compareTo(bdKneeCircum) != 0) ? bdKneeCircum.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvKneeCircum.setText(strKneeCircum);

            BigDecimal bdElbowCircumApp = item.getElbowCircumApp();
            String strElbowCircumApp = bdElbowCircumApp != null ? bdElbowCircumApp.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvElbowCircumApp.setText(strElbowCircumApp);
            BigDecimal bdElbowCircum = item.getElbowCircum();
            String strElbowCircum = (bdElbowCircum != null) && (bdElbowCircumApp == null || bdElbowCircumApp.compareTo(bdElbowCircum) != 0) ? bdElbowCircum.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvElbowCircum.setText(strElbowCircum);

            BigDecimal bdWristCircumApp = item.getWristCircumApp();
            String strWristCircumApp = bdWristCircumApp != null ? bdWristCircumApp.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvWristCircumApp.setText(strWristCircumApp);
            BigDecimal bdWristCircum = item.getWristCircum();
            String strWristCircum = (bdWristCircum != null) && (bdWristCircumApp == null || bdWristCircumApp.compareTo(bdWristCircum) != 0) ? bdWristCircum.setScale(2, BigDecimal.ROUND_HALF_UP).toString() : "-";
            m_tvWristCircum.setText(strWristCircum);
        }
    }

    /**
     * 分析当前data
     */

    private String getDate(long data) {
        // Date
        String strMonth = TimeUtil.getStringByFormat(data, "MM");
        String strDay = TimeUtil.getStringByFormat(data, "dd");

        // Turns the month digits into the short month name when they are 1 to 12; otherwise the
        // digits stay as they are. Month "03" and day "07" give "Mar.07".
        int nMonth = 0;
        if (strMonth != null && !strMonth.isEmpty()) {
            nMonth = Integer.valueOf(strMonth);
            if (nMonth > 0
                    && nMonth <= mDisplayMonths.length) {
                strMonth = mDisplayMonths[nMonth - 1];
            }
        }

        // No separator is placed between the month and the day.
        return strMonth + strDay;
    }

    /**
     * Starts the preview only for a non-empty list whose size is greater than postion; otherwise
     * it returns without doing anything. With one URL and postion 1 it returns.
     */
    private void gotoPreviewPhoto(int postion, ArrayList<String> urls) {
        if (urls != null && urls.size() > 0) {
            if (urls.size() <= postion) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt(PreviewPhotoActivity.PREVIEW_PHOTO_POSITION_KEY, postion);
            bundle.putStringArrayList(PreviewPhotoActivity.PREVIEW_PHOTO_PHOTOS_KEY, urls);

            startActivity(PreviewPhotoActivity.class, bundle);
        }
    }
}
