/*
 * Changes the account password after the phone is verified with a code. The phone field may be
 * prefilled and locked from the launching intent. Tapping the code view validates the phone,
 * starts a 60-second countdown on that view and asks the server to send a code. The confirm button
 * validates the old, new and confirm passwords, the phone and the code, then posts them with the
 * X-Auth-Token saved at login. The countdown subscription is kept in sub so onDestroy can cancel
 * it, and success sets RESULT_OK and finishes the screen.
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

public class ModifyPasswordActivity extends BaseActivity {


    @Bind(R.id.et_phone)
    EditText m_etPhone;
    @Bind(R.id.et_verification_code)
    EditText m_etVerificationCode;
    @Bind(R.id.tv_verification_code)
    TextView m_tvVerificationCode;
    @Bind(R.id.btn_comfrim)
    Button m_btnConfirm;
    @Bind(R.id.et_oldPassword)
    EditText m_etOldPassword;
    @Bind(R.id.et_newPassword)
    EditText m_etNewPassword;
    @Bind(R.id.et_confirmPassword)
    EditText m_etConfirmPassword;
    /**
     * Holds the countdown subscription; it is replaced on every countDown call and unsubscribed in
     * onDestroy.
     */
    CompositeSubscription sub;

    @Override
    public void initPresenter() {


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView() {
        InitView.instance().setStatusColor(this, R.color.login_background);

        initIntentData();
    }

    /**
     * 接收Intent传来的参数
     */
    private void initIntentData()
    {
        // Only a non-empty KEY_PHONE extra prefills the field, which is then disabled so the code
        // and the password change go to that number; with no extras the user types the phone.
        Bundle savedBundle = this.getIntent().getExtras();
        if (savedBundle != null)
        {
            String strPhone = savedBundle.getString(AccountMainActivity.KEY_PHONE);
            if (strPhone != null && !strPhone.isEmpty())
            {
                m_etPhone.setText(strPhone);
                m_etPhone.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.tv_verification_code, R.id.btn_comfrim})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both bound views share this handler, which dispatches on the id and ignores any
            // other id.
            case R.id.tv_verification_code:
                sendVerificationCode();
                break;
            case R.id.btn_comfrim:
                modifyPassword();
                break;
        }
    }

    /**
     * 检查手机是否合法
     * @return true: 代表合法, false: 不合法
     */
    private boolean checkPhoneInput()
    {
        String strPhone = m_etPhone.getText().toString().trim();
        // The phone is trimmed, empty input and a bad format show different toasts, and the format
        // rule is whatever SpanUtil.isChinaPhoneLegal decides.
        if (TextUtils.isEmpty(strPhone))
        {
            ToastUitl.showShort(getString(R.string.phone_empty_hiht));
            return false;
        }
        else if (!SpanUtil.isChinaPhoneLegal(strPhone))
        {
            ToastUitl.showShort(getString(R.string.phone_error_hiht));
            return false;
        }

        return true;
    }

    /**
     * 检查验证码是否输入正确
     * @return true: 代表合法, false: 不合法
     */
    private boolean checkVerificationCode()
    {
        String strVerificationCode = m_etVerificationCode.getText().toString().trim();
        // Empty and malformed codes get different toasts; what counts as well-formed is decided by
        // SpanUtil.isVerificationCode.
        if (TextUtils.isEmpty(strVerificationCode))
        {
            ToastUitl.showShort(R.string.verification_empty_error_hiht);
            return false;
        }
        else if (!SpanUtil.isVerificationCode(strVerificationCode))
        {
            ToastUitl.showShort(getString(R.string.verification_code_error_hiht));
            return false;
        }

        return true;
    }

    /**
     * Runs the same checks as modifyPassword, in the same order, except the new-versus-old
     * comparison, and stops at the first failure with a toast.
     */
    private boolean checkInput()
    {
        String oldPassword = m_etOldPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword))
        {
            ToastUitl.showShort("旧密码不能为空");
            return false;
        }

        String newPassword = m_etNewPassword.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword))
        {
            ToastUitl.showShort("新密码不能为空");
            return false;
        }

        String confirmPassword = m_etConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPassword))
        {
            ToastUitl.showShort("确认密码不能为空");
            return false;
        }

        if (!newPassword.equals(confirmPassword))
        {
            ToastUitl.showShort("两次输入的密码不一致, 请检查");
            return false;
        }

        if (!checkPhoneInput())
        {
            return false;
        }

        if (!checkVerificationCode())
        {
            return false;
        }

        return true;
    }

    /**
     * 验证码倒计时
     * @param mSeconds 倒计时秒数
     */
    public void countDown(final int mSeconds){
        sub=new CompositeSubscription();
        // interval(0, 1 s) emits 0, 1, 2, ... starting at once, and the map turns tick n into
        // mSeconds - n, so with 60 the view shows 60s, 59s, ... down to 0. takeUntil with a timer
        // of mSeconds + 1 seconds ends the stream one second after the tick that yields 0, so that
        // 0 tick is delivered before completion.
        sub.add(Observable.interval(0,1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return mSeconds-aLong.intValue();
                    }
                })
                .takeUntil(Observable.timer(mSeconds+1, TimeUnit.SECONDS))
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override

                    public void onNext(Integer num) {
                        // sendVerificationCode disabled this view, so until this 0 tick arrives a
                        // second code cannot be requested.
                        if (num == 0)
                        {
                            //倒计时完毕置为可点击状态
                            m_tvVerificationCode.setEnabled(true);
                            m_tvVerificationCode.setText("发送");
                        }
                        else
                        {
                            m_tvVerificationCode.setText(num + "s");
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onNext never touches views after the activity is destroyed.
        if (sub != null && !sub.isUnsubscribed()) {
            sub.unsubscribe();
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode()
    {

        // An invalid phone stops here, before the countdown starts and before any request, so the
        // view stays enabled.
        if (checkPhoneInput() == false)
        {
            return;
        }

        //开启倒数
        countDown(60);

        // The view stays disabled even if the request then fails; it is re-enabled only when the
        // countdown reaches 0.
        m_tvVerificationCode.setEnabled(false);

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phoneOrEmail", m_etPhone.getText().toString().trim());
        // The phone goes under phoneOrEmail with the modify-password code type; modifyPassword
        // later sends the same field's text under phone together with the code.
        paramsMap.put("vcodetype", ParamConstant.RequestParams.VCODE_TYPE_MODIFY_PASSWORD);

        ApiManager.Instance().SEND_VERIFICATION_CODE("https://photo-service.example/pixelapp/api/members/firstSendVerificationCode",
                JsonParseUtil.parseObjectToBody(paramsMap))
                .subscribe(new RxSubscriber<String>(mContext, true) {
                    @Override
                    protected void _onNext(String s) {
                        ToastUitl.showShort("验证码发送成功");
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                });
    }

    /**
     * 修改密码
     */
    private void modifyPassword()
    {
        String oldPassword = m_etOldPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword))
        {
            ToastUitl.showShort("旧密码不能为空");
            return;
        }

        String newPassword = m_etNewPassword.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword))
        {
            ToastUitl.showShort("新密码不能为空");
            return;
        }

        String confirmPassword = m_etConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPassword))
        {
            ToastUitl.showShort("确认密码不能为空");
            return;
        }

        // New must differ from old, and this is checked before the confirm match, so when new, old
        // and confirm are all equal the same-password error is reported.
        if (newPassword.equals(oldPassword))
        {
            ToastUitl.showShort("新密码不能和旧密码一样");
            return;
        }

        if (!newPassword.equals(confirmPassword))
        {
            ToastUitl.showShort("两次输入的密码不一致, 请检查");
            return;
        }

        if (checkPhoneInput() == false)
        {
            return;
        }

        if (checkVerificationCode() == false)
        {
            return;

        }

        // The token saved by LoginActivity under X-Auth-Token is passed separately from the body,
        // which holds the phone, code, new password and old password.
        String token = SPUtils.getSharedStringData(this, "X-Auth-Token");

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", m_etPhone.getText().toString().trim());
        paramsMap.put("vcode", m_etVerificationCode.getText().toString().trim());
        paramsMap.put("newPassword", newPassword);
        paramsMap.put("password", oldPassword);

        ApiManager.Instance().MODIFY_USER_PASSWORD(token, "https://photo-service.example/pixelapp/api/members/modifyPassword",
                JsonParseUtil.parseObjectToBody(paramsMap))
                .subscribe(new RxSubscriber<String>(mContext, true) {
                    @Override
                    protected void _onNext(String s) {
                        ToastUitl.showShort("修改密码成功");
                        // RESULT_OK tells a caller that started this screen for a result that the
                        // change succeeded.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failure only shows the message; the inputs and the countdown stay as
                        // they are so the user can retry.
                        ToastUitl.showShort(message);
                    }
                });
    }
}
