/*
 * Lets a signed-in user move the account to a new phone number, using four inputs: the current
 * number and its verification code, and the new number and its own code. Each send link validates
 * its number, starts a 60-second countdown on its label and requests a modify-phone code from the
 * server. The confirm button validates all four inputs in order and then submits them with the
 * stored auth token. Both countdowns share one CompositeSubscription, which onDestroy
 * unsubscribes, and onClick routes the three clickable views by id.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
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

public class ModifyPhoneActivity extends BaseActivity
{

    @Bind(R.id.btn_comfrim)
    Button m_btnConfirm;

    @Bind(R.id.et_phone)
    EditText m_etPhone;

    @Bind(R.id.et_verification_code)
    EditText m_etVerificationCode;

    @Bind(R.id.tv_verification_code)
    TextView m_tvVerificationCode;

    @Bind(R.id.et_phone_new)
    EditText m_etPhoneNew;

    @Bind(R.id.et_verification_code_new)
    EditText m_etVerificationCodeNew;

    @Bind(R.id.tv_verification_code_new)
    TextView m_tvVerificationCodeNew;

    /**
     * Holds the countdown subscriptions started by countDown, for both send links; the first call
     * makes the container and onDestroy unsubscribes it.
     */
    CompositeSubscription sub;

    @Override
    public void initPresenter()
    {

    }

    @Override
    public void initView()
    {
        // initIntentData writes to m_etPhone, so the views must already be bound when initView
        // runs.
        InitView.instance().setStatusColor(this, R.color.login_background);
        initIntentData();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The null check covers a screen closed before any send link was tapped. Unsubscribing
        // stops any running countdown, so it no longer writes to the labels of a destroyed
        // activity.
        if (sub != null && !sub.isUnsubscribed()) {
            sub.unsubscribe();
        }
    }

    private void initIntentData()
    {
        Bundle bundle = getIntent().getExtras();
        // With no extras or an empty number, the current-number field stays editable. A supplied
        // number is shown and locked, so only the new number can be typed.
        if (bundle != null) {
            String phone = bundle.getString(AccountMainActivity.KEY_PHONE);
            if (phone != null && !phone.isEmpty()) {
                m_etPhone.setText(phone);
                m_etPhone.setEnabled(false);
            }
        }
    }

    @OnClick({
            R.id.btn_comfrim, R.id.tv_verification_code_new, R.id.tv_verification_code
    })
    public void onClick(View view)
    {
        // Confirm submits the change. Each link sends a code, passing true for the new number and
        // false for the current one.
        switch (view.getId()) {
            case R.id.btn_comfrim:
                modifyPhone();
                break;

            case R.id.tv_verification_code_new:
                sendVerificationCode(true);
                break;

            case R.id.tv_verification_code:
                sendVerificationCode(false);
                break;
        }
    }

    /**
     * Returns false after showing one toast, with the wording chosen by isNew. Empty input is
     * caught first, so SpanUtil.isChinaPhoneLegal only sees non-empty strings.
     */
    private boolean checkPhoneInput(String phone, boolean isNew)
    {
        if (TextUtils.isEmpty(phone)) {
            if (isNew)
                ToastUitl.showShort(getString(R.string.new_phone_empty_hiht));
            else
                ToastUitl.showShort(getString(R.string.phone_empty_hiht));
            return false;
        }

        if (!SpanUtil.isChinaPhoneLegal(phone)) {
            if (isNew)
                ToastUitl.showShort(getString(R.string.new_phone_error_hiht));
            else
                ToastUitl.showShort(getString(R.string.phone_error_hiht));
            return false;
        }

        return true;
    }

    /**
     * Rejects empty input first, then checks the format with SpanUtil.isVerificationCode. Each
     * failure shows one toast and returns false.
     */
    private boolean checkVerificationCode(String verificationCode, boolean isNew)
    {
        if (TextUtils.isEmpty(verificationCode)) {
            if (isNew)
                ToastUitl.showShort(R.string.new_verification_empty_error_hiht);
            else
                ToastUitl.showShort(R.string.verification_empty_error_hiht);
            return false;
        }

        if (!SpanUtil.isVerificationCode(verificationCode)) {
            if (isNew)
                ToastUitl.showShort(R.string.new_verification_empty_error_hiht);
            else
                ToastUitl.showShort(getString(R.string.verification_code_error_hiht));
            return false;
        }

        return true;
    }

    public void countDown(final int time, final boolean isNewCode)
    {
        // The container is created on first use and then reused, so both links' countdowns collect
        // in it and are cancelled together.
        if (sub == null) {
            sub = new CompositeSubscription();
        }
        // interval fires at once and then every second. takeUntil with a timer at time + 1 seconds
        // ends the stream right after the tick that yields 0. Both schedulers are the main thread,
        // so onNext can touch the views.
        sub.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime)
                    {
                        // The tick index counts up from 0, so the result counts down. With time
                        // 60, the values are 60 at 0 s, 59 at 1 s and 0 at 60 s.
                        return time - increaseTime.intValue();
                    }
                })
                .takeUntil(Observable.timer(time + 1, TimeUnit.SECONDS))
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onNext(Integer residueTime)
                    {
                        // Zero re-enables the link and restores its send label; this is the only
                        // place that undoes the disable set in sendVerificationCode. Other values
                        // show the remaining seconds followed by s.
                        if (residueTime == 0) {
                            if (isNewCode) {
                                m_tvVerificationCodeNew.setEnabled(true);
                                m_tvVerificationCodeNew.setText("发送");
                            } else {
                                m_tvVerificationCode.setEnabled(true);
                                m_tvVerificationCode.setText("发送");
                            }
                        } else {
                            if (isNewCode)
                                m_tvVerificationCodeNew.setText(residueTime + "s");
                            else
                                m_tvVerificationCode.setText(residueTime + "s");
                        }
                    }
                }));
    }

    private void sendVerificationCode(boolean isNewCode)
    {
        String phone = "";
        if (isNewCode)
            phone = m_etPhoneNew.getText().toString().trim();
        else
            phone = m_etPhone.getText().toString().trim();

        // An invalid number returns here before the countdown starts, so the link stays enabled
        // and no request is sent.
        if (!checkPhoneInput(phone, isNewCode))
            return;

        // The countdown and the disable happen before the request and do not depend on its result.
        // A failed send still keeps the link locked for 60 seconds.
        countDown(60, isNewCode);
        if (isNewCode)
            m_tvVerificationCodeNew.setEnabled(false);
        else
            m_tvVerificationCode.setEnabled(false);

        Map<String, String> dataParameter = new HashMap<>();
        dataParameter.put("phoneOrEmail", phone);
        // The modify-phone code type is sent for both the current and the new number.
        dataParameter.put("vcodetype", ParamConstant.RequestParams.VCODE_TYPE_MODIFY_PHONE);
        // On success only a toast is shown and the returned string is not kept. The code the user
        // types is first sent to the server when confirm is pressed.
        ApiManager.Instance()
                .SEND_VERIFICATION_CODE("https://api.example/app/api/members/firstSendVerificationCode", JsonParseUtil.parseObjectToBody(dataParameter))
                .subscribe(new RxSubscriber<String>(mContext, true) {
                    @Override
                    protected void _onNext(String verificationCode)
                    {
                        ToastUitl.showShort("验证码发送成功");
                    }

                    @Override
                    protected void _onError(String message)
                    {
                        ToastUitl.showShort(message);
                    }
                });
    }

    private void modifyPhone()
    {
        String phone = m_etPhone.getText().toString().trim();
        String verificationCode = m_etVerificationCode.getText().toString().trim();
        String phoneNew = m_etPhoneNew.getText().toString().trim();
        String verificationCodeNew = m_etVerificationCodeNew.getText().toString().trim();

        // Checks run in this order: current number, current code, new number, new code. The first
        // failure shows its toast and returns, so only one message appears at a time.
        if (!checkPhoneInput(phone, false)) {
            return;
        }

        if (!checkVerificationCode(verificationCode, false)) {
            return;
        }

        if (!checkPhoneInput(phoneNew, true)) {
            return;
        }

        if (!checkVerificationCode(verificationCodeNew, true)) {
            return;
        }

        // The token is read from shared preferences under X-Auth-Token and passed as is; nothing
        // here checks that it is present.
        String token = SPUtils.getSharedStringData(this, "X-Auth-Token");
        Map<String, String> dataParameter = new HashMap<>();
        dataParameter.put("phone", phone);
        dataParameter.put("vcode", verificationCode);
        dataParameter.put("newphone", phoneNew);
        dataParameter.put("newvcode", verificationCodeNew);
        ApiManager.Instance()
                .MODIFY_USER_PHONE(token, "https://api.example/app/api/members/modifyPhone", JsonParseUtil.parseObjectToBody(dataParameter))
                .subscribe(new RxSubscriber<String>(mContext, true) {
                    @Override
                    protected void _onNext(String s)
                    {
                        ToastUitl.showShort("修改手机号成功");
                        // RESULT_OK tells the launching screen the number changed before this
                        // activity closes. On error, the screen stays open and shows the server's
                        // message.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void _onError(String message)
                    {
                        ToastUitl.showShort(message);
                    }
                });
    }
}
