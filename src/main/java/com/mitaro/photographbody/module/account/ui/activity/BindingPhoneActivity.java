/*
 * Lets the user attach a phone number to the account: the user enters a number, requests a code,
 * then submits the number and code to the server. The type extra on the launching intent is read
 * once in initView and decides what happens after a successful binding: return the phone as a
 * result, save it in shared preferences, or just return RESULT_OK. Requesting a code starts a
 * one-second countdown on the code button, held in a CompositeSubscription that onDestroy
 * disposes. Both actions check input locally first and stop at the first failure with a toast.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.api.ApiManager;
import com.mitaro.photographbody.app.ParamConstant;
import com.mitaro.photographbody.utils.InitView;
import com.mitaro.photographbody.utils.SpanUtil;
import com.mitaro.photographbody.utils.json.JsonParseUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 账号模块，绑定手机
 */
public class BindingPhoneActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText m_etPhone;

    @Bind(R.id.et_verification_code)
    EditText m_etVerificationCode;

    @Bind(R.id.tv_verification_code)
    TextView m_tvVerificationCode;

    @Bind(R.id.btn_comfrim)
    Button m_btnConfirm;

    /**
     * Compared against the BINDINGPHONE_TYPE constants when binding succeeds; any value other than
     * REQUESTDATA or SAVEDATA is handled like DEFAULT.
     */
    private int m_nType;
    public static final int BINDINGPHONE_TYPE_DEFAULT = 0;
    public static final int BINDINGPHONE_TYPE_REQUESTDATA = 1;
    public static final int BINDINGPHONE_TYPE_SAVEDATA = 2;
    public static final String BINDINGPHONE_KEY_TYPE = "bindingphone_key_type";
    public static final String BINDINGPHONE_KEY_PHONE = "bindingphone_key_phone";

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        InitView.instance().setStatusColor(this, R.color.login_background);

        // Reset to DEFAULT first, so a missing intent, missing extras or missing key all lead to
        // the plain RESULT_OK outcome.
        m_nType = BINDINGPHONE_TYPE_DEFAULT;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                m_nType = bundle.getInt(BINDINGPHONE_KEY_TYPE, BINDINGPHONE_TYPE_DEFAULT);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @OnClick({R.id.tv_verification_code, R.id.btn_comfrim})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verification_code:
                // 发送验证码
                sendVerificationCode();
                break;
            case R.id.btn_comfrim:
                // 绑定手机
                bindingPhone();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the trimmed input for emptiness before format, so blank input gets the empty-field
     * message rather than the format message; exactly one toast is shown before returning false.
     */
    private boolean checkPhoneInput() {
        String strPhone = m_etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            ToastUitl.showShort(getString(R.string.phone_empty_hiht));
            return false;
        }
        if (!SpanUtil.isChinaPhoneLegal(strPhone)) {
            ToastUitl.showShort(getString(R.string.phone_error_hiht));
            return false;
        }
        return true;

    }

    private boolean checkVerificationCode() {
        String strCode = m_etVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(strCode)) {
            ToastUitl.showShort(R.string.verification_empty_error_hiht);
            return false;
        }

        if (!SpanUtil.isVerificationCode(strCode)) {
            ToastUitl.showShort(getString(R.string.verification_code_error_hiht));
            return false;
        }
        return true;
    }

    CompositeSubscription sub;

    /**
     * Counts down from time to 0 on the main thread, one value per second. With time = 60,
     * interval emits 0 at once and map turns it into 60, shown as "60s". Tick 60 arrives after 60
     * seconds and maps to 0, which re-enables the button and restores its label. The timer of time
     * + 1 seconds ends the stream just after that last value, so no negative value reaches onNext.
     */
    public void countDown(final int time) {

        // A new container is kept in sub on each call; onDestroy unsubscribes it to stop the ticks
        // from touching views after the activity is gone.
        sub = new CompositeSubscription();

        sub.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long along) {
                        return time - along.intValue();
                    }
                })
                .takeUntil(Observable.timer(time + 1, TimeUnit.SECONDS))
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (integer == 0) {
                            m_tvVerificationCode.setEnabled(true);
                            m_tvVerificationCode.setText("发送");
                        } else {
                            m_tvVerificationCode.setText(integer + "s");
                        }

                    }
                }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sub stays null until the first code request, so this check lets the activity close
        // without one.
        if (sub != null && !sub.isUnsubscribed()) {
            sub.unsubscribe();
        }

    }

    /**
     * 获取验证码
     */
    public void sendVerificationCode() {

        if (!checkPhoneInput()) {
            return;
        }

        // The countdown and the disabled state begin before the request answers, so the button
        // stays locked for the full 60 seconds even if sending fails; only the countdown's final
        // value enables it again.
        countDown(60);
        m_tvVerificationCode.setEnabled(false);

        Map<String, String> mMap = new HashMap<>();

        mMap.put("phoneOrEmail", m_etPhone.getText().toString().trim());
        // The type constant marks this code request as the binding-phone flow; JsonParseUtil turns
        // the map into the JSON request body.
        mMap.put("vcodetype", ParamConstant.RequestParams.VCODE_TYPE_BINDING_PHONE);

        ApiManager.Instance()
                .SEND_VERIFICATION_CODE("https://api.example/pixelapp/api/members/firstSendVerificationCode", JsonParseUtil.parseObjectToBody(mMap))
                .subscribe(new RxSubscriber<String>(mContext, true) {
                    @Override
                    protected void _onNext(String body) {
                        ToastUitl.showShort("验证码发送成功");
                    }


                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                });
    }

    /**
     * 绑定手机
     */
    private void bindingPhone() {
        if (!checkPhoneInput()) {
            return;
        }

        // The code is checked only after the phone passes, so at most one error toast appears per
        // tap.
        if (!checkVerificationCode()) {
            return;
        }

        // The value stored under X-Auth-Token in shared preferences is passed to the bind call
        // alongside the JSON body of phone and vcode.
        String strToken = SPUtils.getSharedStringData(this, "X-Auth-Token");

        Map<String, String> mMap = new HashMap<>();

        mMap.put("phone", m_etPhone.getText().toString().trim());
        mMap.put("vcode", m_etVerificationCode.getText().toString().trim());

        ApiManager.Instance()
                .BINGDING_USER_PHONE(strToken, "https://api.example/pixelapp/api/members/bindingPhone", JsonParseUtil.parseObjectToBody(mMap))
                .subscribe(new RxSubscriber<String>(mContext, true) {
                    @Override
                    protected void _onNext(String body) {
                        ToastUitl.showShort("绑定手机号成功");
                        Log.i("***dev***", "m_nType = " + m_nType);
                        // REQUESTDATA callers get the bound phone back in the result intent.
                        // SAVEDATA stores it under "phone" in shared preferences without setting a
                        // result. Any other type returns RESULT_OK with no data. Every branch then
                        // finishes the activity.
                        if (BINDINGPHONE_TYPE_REQUESTDATA == m_nType) {
                            Intent intent = new Intent();
                            intent.putExtra(BINDINGPHONE_KEY_PHONE, m_etPhone.getText().toString().trim());
                            setResult(RESULT_OK, intent);
                        } else if (BINDINGPHONE_TYPE_SAVEDATA == m_nType) {
                            SPUtils.setSharedStringData(BindingPhoneActivity.this, "phone", m_etPhone.getText().toString().trim());
                        } else {
                            setResult(RESULT_OK);
                        }

                        finish();
                    }


                    @Override
                    protected void _onError(String message) {
                        // On failure the activity stays open with the entered values, so the user
                        // can correct the code and tap confirm again.
                        ToastUitl.showShort(message);
                    }
                });
    }
}
