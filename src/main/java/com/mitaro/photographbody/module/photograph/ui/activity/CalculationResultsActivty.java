/*
 * Shows the measurement result of one capture session and lets the user save it, refresh it or
 * shoot again. initView reads the record params from the intent and the session id from shared
 * preferences, then getResult asks the presenter for the sizes and both images. The presenter
 * answers through getCalculationResultOnSucess, which fills the size rows, keeps the entity in
 * mResult and switches the buttons with showResult. Saving copies mResult's sizes into
 * requestStoreParams and stores them. On a 200 answer the session is deleted and
 * deleteSessionIdSucess closes the screen, so that callback is the last step of a save.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.api.ApiManager;
import com.mitaro.photographbody.app.ParamConstant;
import com.mitaro.photographbody.app.UrlConstant;
import com.mitaro.photographbody.module.photograph.contract.CalculationResultContract;
import com.mitaro.photographbody.module.photograph.entity.RequestStorreMeasureParams;
import com.mitaro.photographbody.module.photograph.entity.UserEntitiy;
import com.mitaro.photographbody.module.photograph.model.CalculationResultsModel;
import com.mitaro.photographbody.module.photograph.presenter.CalculationResultPresenter;
import com.mitaro.photographbody.utils.InitView;
import com.mitaro.photographbody.utils.json.JsonParseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import retrofit2.Response;

/**
 * 测量结果: the sizes the measuring service answers for the session, with the front and side
 * images. Save stores the record and closes the capture chain (RESULT_OK); re-photograph returns
 * RESULT_CANCELED with result_type -1 so the callers restart from the back photo.
 */
public class CalculationResultsActivty extends BaseActivity<CalculationResultPresenter, CalculationResultsModel> implements CalculationResultContract.View {

    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_height_data)
    TextView tv_height_data;
    @Bind(R.id.tv_weight_data)
    TextView tv_weight_data;
    @Bind(R.id.tv_neck_circum)
    TextView m_tvNeckCircum;
    @Bind(R.id.tv_jiankuan_data)
    TextView tv_jiankuan_data;
    @Bind(R.id.tv_arm_circum)
    TextView m_tvArmCircum;
    @Bind(R.id.tv_bichang_data)
    TextView tv_bichang_data;
    @Bind(R.id.tv_breast_size)
    TextView m_tvBreastSize;
    @Bind(R.id.tv_yaowei_data)
    TextView tv_yaowei_data;
    @Bind(R.id.tv_tunwei_data)
    TextView tv_tunwei_data;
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
    @Bind(R.id.iv_positive)
    ImageView iv_positive;
    @Bind(R.id.iv_side)
    ImageView iv_side;
    @Bind(R.id.iv_error)
    ImageView iv_error;
    @Bind(R.id.iv_save)
    ImageView iv_save;
    @Bind(R.id.ll_error)
    LinearLayout m_llError;
    @Bind(R.id.rl_top_content)
    RelativeLayout m_rlTopContent;
    @Bind(R.id.ll_img)
    LinearLayout m_llImg;
    @Bind(R.id.ll_rephotogaraph)
    LinearLayout m_llRephotogaraph;
    @Bind(R.id.ll_refresh)
    LinearLayout m_llRrefresh;
    @Bind(R.id.ll_save)
    LinearLayout m_llSave;
    @Bind(R.id.rl_rephotograph_hiht)
    RelativeLayout m_rlRephotographHiht;
    @Bind(R.id.tv_rephotograph_hiht)
    TextView m_tvRephotographHiht;

    /**
     * Record sent on save. It is never null after initView, which creates an empty one when the
     * intent carries none; height and weight then show "-".
     */
    private RequestStorreMeasureParams requestStoreParams;
    /**
     * Last answer of the result call. It is null until the first answer arrives, and save and
     * previewPhoto do nothing while it is null.
     */
    private UserEntitiy mResult;
    /**
     * Read once in initView. When it is empty, getResult only shows the error state and a
     * successful save closes without a delete call.
     */
    private String sessionId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_calculation_results;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        InitView.instance().setStatusColor(this, R.color.photograph_titile_background)
                .setBackground(this, rl_content_backgrounds, R.mipmap.photo_back, 0)
                .setText(tv_title, "测量结果", Typeface.DEFAULT_BOLD);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestStoreParams = (RequestStorreMeasureParams) bundle.getSerializable(ParamConstant.IntentParams.REQUEST_STORE_PARAMS);
        }
        if (requestStoreParams == null) requestStoreParams = new RequestStorreMeasureParams();
        sessionId = SPUtils.getSharedStringData(this, "Session-id");
        // Height and weight come from the params, not from the service, and are shown without
        // rounding; a height of 170 shows as "170cm".
        tv_height_data.setText(requestStoreParams.getHeight() != null ? requestStoreParams.getHeight() + "cm" : "-");
        tv_weight_data.setText(requestStoreParams.getWeight() != null ? requestStoreParams.getWeight() + "kg" : "-");
        m_tvRephotographHiht.setText("测量失败, 请刷新或重新拍摄");
        // Until an answer comes only refresh and re-photograph are offered, without the hint.
        showResult(false);
        m_rlRephotographHiht.setVisibility(View.GONE);
        getResult();
    }

    /**
     * Asks sessions/{id}/result with the subject's height and gender (ASCII header values), and the
     * front and side images of the session.
     */
    private void getResult() {
        // With no session no request is sent, and the screen stays in the refresh and
        // re-photograph state.
        if (TextUtils.isEmpty(sessionId)) {
            showResult(false);
            return;
        }
        Long height = requestStoreParams.getHeight();
        // Any gender value other than "女", including null, is sent as male.
        String gender = "女".equals(requestStoreParams.getGender()) ? "female" : "male";
        // RESULT_DATA hands its parameters on as (User_height, Gender, {sessionid}).
        mPresenter.getCalculationResultOnSucess(
                ApiManager.Instance().RESULT_DATA(height == null ? null : String.valueOf(height), gender, sessionId),
                ApiManager.Instance().UPLOAD_PHOTO_RESULT(false, sessionId),
                ApiManager.Instance().UPLOAD_PHOTO_RESULT(true, sessionId));
    }

    /**
     * Switches between the two button sets. ok shows save and the error view; otherwise refresh,
     * re-photograph and the failure hint are shown. The hint is set on every call.
     */
    private void showResult(boolean ok) {
        m_llSave.setVisibility(ok ? View.VISIBLE : View.GONE);
        m_llError.setVisibility(ok ? View.VISIBLE : View.GONE);
        m_llRrefresh.setVisibility(ok ? View.GONE : View.VISIBLE);
        m_llRephotogaraph.setVisibility(ok ? View.GONE : View.VISIBLE);
        m_rlRephotographHiht.setVisibility(ok ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getCalculationResultOnSucess(UserEntitiy userEntitiy) {
        mResult = userEntitiy;
        // The views and values arrays are matched by index, so both must keep the same order and
        // length. For example, index 1 puts getShoulderLen into the shoulder-width row.
        TextView[] views = {m_tvNeckCircum, tv_jiankuan_data, m_tvArmCircum, tv_bichang_data, m_tvBreastSize,
                tv_yaowei_data, tv_tunwei_data, m_tvPantwaistSize, m_tvLegCircum, m_tvLegLen, m_tvKneeCircum,
                m_tvElbowCircum, m_tvWristCircum};
        String[] values = {userEntitiy.getNeckCircum(), userEntitiy.getShoulderLen(), userEntitiy.getArmCircum(),
                userEntitiy.getArmLen(), userEntitiy.getBreastSize(), userEntitiy.getWaistSize(), userEntitiy.getHipSize(),
                userEntitiy.getPantwaistSize(), userEntitiy.getLegCircum(), userEntitiy.getLegLen(),
                userEntitiy.getKneeCircum(), userEntitiy.getElbowCircum(), userEntitiy.getWristCircum()};
        // The model answers "0" for the sizes when the result call is not 200: then no size shows.
        boolean ok = !"0".equals(userEntitiy.getBreastSize());
        // Only the bust value decides ok. Once ok is true, each row is parsed on its own: a null
        // or non-numeric value shows "-" while the other rows still show their sizes.
        for (int i = 0; i < views.length; i++) {
            BigDecimal value = ok ? decimal(values[i]) : null;
            // Values are rounded half up to two places, so "85.346" shows as 85.35cm and "90" as
            // 90.00cm.
            views[i].setText(value != null ? value.setScale(2, BigDecimal.ROUND_HALF_UP) + "cm" : "-");
        }
        // An empty URL leaves the previous picture in place rather than clearing it.
        if (!TextUtils.isEmpty(userEntitiy.getFontUrl())) Glide.with(this).load(userEntitiy.getFontUrl()).into(iv_positive);
        if (!TextUtils.isEmpty(userEntitiy.getSideUrl())) Glide.with(this).load(userEntitiy.getSideUrl()).into(iv_side);
        // A "0" answer still stores mResult, so the image previews work, but save stays hidden.
        showResult(ok);
    }

    /**
     * Trims spaces before parsing, so " 36.5 " gives 36.5. Null and unparseable text both give
     * null, so one bad value never stops the caller.
     */
    private static BigDecimal decimal(String value) {
        try {
            return value == null ? null : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Stores the record with the measured values as the App values.
     */
    private void save() {
        // Nothing is sent before a result has arrived.
        if (mResult == null) return;
        // Each App value is the raw, unrounded parse, so it can carry more decimal places than the
        // two shown on screen. Unparseable values are stored as null.
        requestStoreParams.setNeckCircumApp(decimal(mResult.getNeckCircum()));
        requestStoreParams.setShoulderBreadthApp(decimal(mResult.getShoulderLen()));
        requestStoreParams.setArmCircumApp(decimal(mResult.getArmCircum()));
        requestStoreParams.setBrachiumApp(decimal(mResult.getArmLen()));
        requestStoreParams.setBustApp(decimal(mResult.getBreastSize()));
        requestStoreParams.setWaistApp(decimal(mResult.getWaistSize()));
        requestStoreParams.setHipApp(decimal(mResult.getHipSize()));
        requestStoreParams.setPantwaistSizeApp(decimal(mResult.getPantwaistSize()));
        requestStoreParams.setLegCircumApp(decimal(mResult.getLegCircum()));
        requestStoreParams.setLegLenApp(decimal(mResult.getLegLen()));
        requestStoreParams.setKneeCircumApp(decimal(mResult.getKneeCircum()));
        requestStoreParams.setElbowCircumApp(decimal(mResult.getElbowCircum()));
        requestStoreParams.setWristCircumApp(decimal(mResult.getWristCircum()));
        // The token is read at save time rather than kept from initView.
        String token = SPUtils.getSharedStringData(this, "X-Auth-Token");
        // The first argument ends up as the @Url, the second as the X-Auth-Token header.
        mPresenter.getStoreMeasureData(UrlConstant.User.STORE_MEASURE_DATA_URL, token,
                JsonParseUtil.parseObjectToBody(requestStoreParams));
    }

    @Override
    public void getStoreMeasureDataSucess(Response<String> response) {
        // Only HTTP 200 counts as saved. Any other code keeps the screen open so the user can try
        // again.
        if (response.code() == 200) {
            ToastUitl.showShort("保存成功");
            // RESULT_OK is set now, before the delete request, because the screen closes only
            // later, in deleteSessionIdSucess.
            setResult(RESULT_OK);
            // The measuring session is done: it is deleted, then the screen closes.
            if (TextUtils.isEmpty(sessionId)) {
                finshActivtiy();
            } else {
                mPresenter.deleteSessionIdSucess(sessionId);
            }
        } else {
            ToastUitl.showShort("保存失败");
        }
    }

    /**
     * Closes the screen whatever code the delete call answered with.
     */
    @Override
    public void deleteSessionIdSucess(Response<String> response) {
        finshActivtiy();
    }

    private void rephotograph() {
        Intent intent = new Intent();
        // The extra tells this case apart from leaving with the exit button, which finishes with
        // Android's default RESULT_CANCELED and no data.
        intent.putExtra("result_type", -1);
        setResult(RESULT_CANCELED, intent);
        finshActivtiy();
    }

    /**
     * position indexes the URL list, 0 for the front image and 1 for the side image. The preview
     * receives both URLs and starts at the chosen one. An empty URL at that position opens
     * nothing.
     */
    private void previewPhoto(int position) {
        if (mResult == null) return;
        ArrayList<String> urls = new ArrayList<>();
        urls.add(mResult.getFontUrl());
        urls.add(mResult.getSideUrl());
        if (TextUtils.isEmpty(urls.get(position))) return;
        Bundle bundle = new Bundle();
        bundle.putInt(PreviewPhotoActivity.PREVIEW_PHOTO_POSITION_KEY, position);
        bundle.putStringArrayList(PreviewPhotoActivity.PREVIEW_PHOTO_PHOTOS_KEY, urls);
        startActivity(PreviewPhotoActivity.class, bundle);
    }

    /**
     * The error image and the re-photograph layout share one action. Refresh repeats getResult
     * with the same session id.
     */
    @OnClick({R.id.iv_positive, R.id.iv_side, R.id.iv_error, R.id.iv_save, R.id.ll_rephotogaraph, R.id.iv_exit, R.id.iv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_positive:
                previewPhoto(0);
                break;
            case R.id.iv_side:
                previewPhoto(1);
                break;
            case R.id.iv_error:
            case R.id.ll_rephotogaraph:
                rephotograph();
                break;
            case R.id.iv_save:
                save();
                break;
            case R.id.iv_refresh:
                getResult();
                break;
            case R.id.iv_exit:
                finshActivtiy();
                break;
        }
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
