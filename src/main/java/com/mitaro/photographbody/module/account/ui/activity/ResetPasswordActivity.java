/*
 * Screen where a user enters a phone number or email, asks for a verification code and submits a
 * new password. Clicks reach onClick, which either validates the form and sends the reset request
 * through the presenter, or starts a countdown on the send view and requests a code. The presenter
 * reports back through getVerificationCodeSucess and getRestPasswordSucess. The first can cancel
 * the countdown held in sub, and the second clears the stored login data and moves to the login
 * screen. onDestroy cancels any countdown still running.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.app.ParamConstant;
import com.mitaro.photographbody.module.account.contract.ResetPasswordContract;
import com.mitaro.photographbody.module.account.entity.UserEntity;
import com.mitaro.photographbody.module.account.model.ResetPasswordModel;
import com.mitaro.photographbody.module.account.presenter.ResetPasswordPresenter;
import com.mitaro.photographbody.utils.InitView;
import com.mitaro.photographbody.utils.json.JsonParseUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter, ResetPasswordModel> implements ResetPasswordContract.View {


    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_userNumber)
    EditText et_userNumber;
    @Bind(R.id.et_userPassword)
    EditText et_userPassword;
    @Bind(R.id.et_userNewPassword)
    EditText et_userNewPassword;
    @Bind(R.id.et_userVerificationPassword)
    EditText et_userVerificationPassword;
    @Bind(R.id.tv_send_verification_code)
    TextView tv_send_verification_code;
    @Bind(R.id.comfrim_)
    Button comfrim_;


    /**
     * Filled from the saved login JSON in initView when one is stored; it stays null otherwise.
     */
    UserEntity userEntity;

    /**
     * Holds the running countdown. It is replaced on each countDown call and cancelled after a
     * failed send or in onDestroy.
     */
    CompositeSubscription sub;

    @Override
    public void initPresenter() {
        // Hands the presenter this view and the model before any request is made.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rest_password;
    }

    @Override
    public void initView() {
        InitView.instance().setStatusColor(this, R.color.login_background);

        // An empty or missing entry skips parsing and leaves userEntity null.
        String loginUserData = SPUtils.getSharedStringData(this, "user_save_login");
        if (!TextUtils.isEmpty(loginUserData)) {
            userEntity = JSON.parseObject(loginUserData, UserEntity.class);
        }


        // The title follows a shared static flag. Any value other than the two listed keeps the
        // layout's own title text.
        switch (ParamConstant.IntentParams.PASSWORD_STATUS) {
            case "FORGET_PASSWORD":
                tv_title.setText("忘记密码");
                break;
            case "RESET_PASSWORD":
                tv_title.setText("修改密码");
                break;
        }

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @OnClick({R.id.comfrim_, R.id.tv_send_verification_code})
    public void onClick(View view) {
        // Both bound views share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.comfrim_:
                commitRestRequest();

                break;
            case R.id.tv_send_verification_code:
                sendVerificationCode();
                break;
        }
    }

    public void commitRestRequest() {
        // Checks run in this order and stop at the first failure with a toast: account, password,
        // matching entries, then code. The request is built only when all of them pass.
        if (TextUtils.isEmpty(et_userNumber.getText().toString().trim())) {
            ToastUitl.showShort("请输入手机号或者邮箱");
            return;
        }

        if (TextUtils.isEmpty(et_userPassword.getText().toString().trim())) {
            ToastUitl.showShort("密码不能为空");
            return;
        }

        // Both password boxes must hold the same trimmed text. Because of that, the value sent as
        // newPassword also equals the first box.
        if (!et_userNewPassword.getText().toString().trim().equals(et_userPassword.getText().toString().trim())) {
            ToastUitl.showShort("密码不一致");
            return;
        }

        if (TextUtils.isEmpty(et_userVerificationPassword.getText().toString().trim())) {
            ToastUitl.showShort("验证码不能为空");
            return;
        }


        // Values are trimmed before sending, so any leading or trailing spaces typed in a password
        // are dropped.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("emailOrPhone", et_userNumber.getText().toString().trim());
        paramMap.put("newPassword", et_userNewPassword.getText().toString().trim());
        paramMap.put("vcode", et_userVerificationPassword.getText().toString().trim());
        mPresenter.getRestPassword("https://api.example/pixelapp/api/members/resetPassword", JsonParseUtil.parseObjectToBody(paramMap));

    }

    public void sendVerificationCode() {
        if (TextUtils.isEmpty(et_userNumber.getText().toString().trim())) {
            ToastUitl.showShort("请输入手机号或者邮箱");
            return;
        }
        // The countdown starts and the button is disabled before the request goes out, so another
        // code cannot be requested until the count reaches 0 or the send fails.
        countDown(60);
        tv_send_verification_code.setEnabled(false);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("phoneOrEmail", et_userNumber.getText().toString().trim());
        mPresenter.getVerificationCode("https://api.example/pixelapp/api/members/sendVerificationCode", JsonParseUtil.parseObjectToBody(paramMap));
    }


    /**
     * Counts down on the main thread. interval emits ticks 0, 1, 2 and so on, one per second, and
     * map turns tick n into time - n. With time 60 the view shows 60s, 59s, down to 1s, and at 0
     * it is enabled again with the send label.
     */
    public void countDown(final int time) {
        sub = new CompositeSubscription();
        sub.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {

                        return time - increaseTime.intValue();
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
                        // Apart from a failed send, this is the only place the view is enabled
                        // again.
                        if (integer == 0) {
                            tv_send_verification_code.setEnabled(true);
                            tv_send_verification_code.setText("发送");
                        } else {
                            tv_send_verification_code.setText(integer + "s");
                        }
                    }
                }));
    }

    @Override
    public void getVerificationCodeSucess(String json) {
        // An "onError" reply (the presenter has shown the error) stops the countdown and enables
        // the button again, so a code can be asked for at once. Any other reply shows the success
        // toast.
        if ("onError".equals(json)) {
            if (sub != null && !sub.isUnsubscribed()) {
                sub.unsubscribe();
            }
            tv_send_verification_code.setEnabled(true);
            tv_send_verification_code.setText("发送");
        } else {
            ToastUitl.showShort("验证码发送成功");
        }
    }


    @Override
    public void getRestPasswordSucess(String json) {
        ToastUitl.showShort("密码修改成功");
        // Wipes the saved login, the login flag, the token, the phone and the user type, so the
        // user has to sign in again with the new password.
        SPUtils.setSharedStringData(this, "user_save_login", "");
        SPUtils.setSharedBooleanData(this, "isLogin", false);
        SPUtils.setSharedStringData(this, "X-Auth-Token", "");
        SPUtils.setSharedStringData(this, "phone", "");
        SPUtils.setSharedIntData(this, "user_type", -1);
        startFinshActivity(LoginActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its subscriber no longer updates views of a destroyed activity.
        if (sub != null && !sub.isUnsubscribed()) {
            sub.unsubscribe();
        }
    }
}
