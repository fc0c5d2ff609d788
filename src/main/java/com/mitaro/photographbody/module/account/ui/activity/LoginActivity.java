/*
 * Signs a user in, either with a typed user name and password or as a guest identified by the
 * device IMEI, and routes the result. Both paths post a JSON body through ApiManager. On success
 * they write the returned user, token, user type, login flag and parent id to shared preferences
 * and set the static token field in AppConstant.Header; on failure they clear the saved user and
 * the login flag. A password login whose user has no phone, and a finished registration, both open
 * BindingPhoneActivity for a result, after which onActivityResult saves the bound phone and opens
 * MainActivity. Guest login waits on the READ_PHONE_STATE permission and resumes in
 * onRequestPermissionsResult.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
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
import com.mitaro.photographbody.app.AppConstant;
import com.mitaro.photographbody.app.ParamConstant;
import com.mitaro.photographbody.module.account.entity.UserEntity;
import com.mitaro.photographbody.module.main.MainActivity;
import com.mitaro.photographbody.utils.InitView;
import com.mitaro.photographbody.utils.json.JsonParseUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class LoginActivity extends BaseActivity {


    @Bind(R.id.et_userName)
    EditText et_userName;
    @Bind(R.id.et_userPassword)
    EditText et_userPassword;
    @Bind(R.id.login_)
    Button login_;
    @Bind(R.id.tv_forget_password)
    TextView tv_forget_password;
    @Bind(R.id.btn_register)
    Button m_btnRegisert;


    /**
     * Request codes sent with startActivityForResult; onActivityResult switches on them to tell
     * the phone-binding return from the registration return.
     */
    public static final int REQUEST_CODE_BINDING_PHONE = 2001;
    public static final int REQUEST_CODE_REGISETER = 3001;

    /**
     *  获取手机权限
     */
    public static final int REQUEST_READ_PHONE_STATE =1001;


     @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

        InitView.instance().setStatusColor(this, R.color.login_background);
    }

    /**
     * 登录
     */
    public void login()
    {
        // Both fields are trimmed before this check and before being sent, so input made only of
        // spaces counts as empty and surrounding spaces never reach the server.
        if (TextUtils.isEmpty(et_userName.getText().toString().trim())
                || TextUtils.isEmpty(et_userPassword.getText().toString().trim()))
        {
            ToastUitl.showShort("用户名和密码不能为空");
            return;
        }
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("username",et_userName.getText().toString().trim());
        paramsMap.put("password",et_userPassword.getText().toString().trim());

        // The map is serialized to a JSON string and then wrapped as the request body; guest login
        // uses the same two-step conversion.
        RequestBody requestBody = JsonParseUtil.parseStringToBody(JsonParseUtil.parseObjectToString(paramsMap));
        ApiManager.Instance().LOGIN("https://photo-service.example/pixelapp/api/members/login",requestBody)
                .subscribe(new RxSubscriber<UserEntity>(this, true) {
                    @Override
                    protected void _onNext(UserEntity entity) {
                        // A null entity does nothing: no preference is written and no screen
                        // opens.
                        if (entity != null)
                        {
                            // The whole entity is stored as JSON under user_save_login, and the
                            // token is kept in two places: the static AppConstant.Header field and
                            // the X-Auth-Token preference, which ModifyPasswordActivity reads back
                            // when it changes the password.
                            SPUtils.setSharedStringData(LoginActivity.this, "user_save_login", JsonParseUtil.parseObjectToString(entity));
                            AppConstant.Header.X_AUTH_TOKEN_VALUE = entity.getToken();
                            SPUtils.setSharedIntData(LoginActivity.this, "user_type", entity.getUsertype());
                            SPUtils.setSharedBooleanData(LoginActivity.this, "isLogin", true);
                            SPUtils.setSharedlongData(LoginActivity.this, "parentid", entity.getParentid());

                            SPUtils.setSharedStringData(LoginActivity.this, "X-Auth-Token", entity.getToken());

                            // A null or empty phone means the account still needs one: the binding
                            // screen opens for a result, this screen stays, and onActivityResult
                            // finishes the flow. Otherwise the phone is saved and MainActivity
                            // opens at once.
                            if (entity.getPhone() == null || entity.getPhone().isEmpty())
                            {
                                Log.i("***dev***", "1");
                                Bundle bundle = new Bundle();
                                bundle.putInt(BindingPhoneActivity.BINDINGPHONE_KEY_TYPE, BindingPhoneActivity.BINDINGPHONE_TYPE_REQUESTDATA);
                                startActivityForResult(BindingPhoneActivity.class, bundle, REQUEST_CODE_BINDING_PHONE);
                            }
                            else {
                                Log.i("***dev***", "2");
                                SPUtils.setSharedStringData(LoginActivity.this, "phone", entity.getPhone());
                                startFinshActivity(MainActivity.class);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort( message);
                        // A failure resets the saved user to an empty string and the login flag to
                        // false, so an earlier session is not left marked as logged in.
                        SPUtils.setSharedStringData(LoginActivity.this, "user_save_login", "");
                        SPUtils.setSharedBooleanData(LoginActivity.this, "isLogin", false);
                    }
                });
    }

    /**
     * 游客登录
     */
    private void tempLogin()
    {
        // An empty result means either that the permission was just requested or that no IMEI
        // could be read. In the first case onRequestPermissionsResult calls this method again once
        // the permission is granted, so returning here is the wait step.
        String tempPhone = getIMEI();
        if (tempPhone == null || tempPhone.isEmpty())
            return;

        Map<String,String> paramsMap = new HashMap<>();
        // The guest account is identified only by the IMEI under phoneimei; no password is sent.
        paramsMap.put("phoneimei", tempPhone);

        RequestBody requestBody = JsonParseUtil.parseStringToBody(JsonParseUtil.parseObjectToString(paramsMap));
        ApiManager.Instance().TEMPLOGIN("https://photo-service.example/pixelapp/api/members/templogin",requestBody)
                .subscribe(new RxSubscriber<UserEntity>(this, true) {
                    @Override
                    protected void _onNext(UserEntity entity) {
                        if (entity != null)
                        {
                            SPUtils.setSharedStringData(LoginActivity.this, "user_save_login", JsonParseUtil.parseObjectToString(entity));
                            AppConstant.Header.X_AUTH_TOKEN_VALUE = entity.getToken();
                            SPUtils.setSharedIntData(LoginActivity.this, "user_type", entity.getUsertype());
                            SPUtils.setSharedBooleanData(LoginActivity.this, "isLogin", true);
                            SPUtils.setSharedlongData(LoginActivity.this, "parentid", entity.getParentid());

                            SPUtils.setSharedStringData(LoginActivity.this, "X-Auth-Token", entity.getToken());
                            // Unlike password login, the guest path never checks the phone and
                            // goes straight to MainActivity.
                            startFinshActivity(MainActivity.class);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort( message);
                        SPUtils.setSharedStringData(LoginActivity.this, "user_save_login", "");
                        SPUtils.setSharedBooleanData(LoginActivity.this, "isLogin", false);
                    }
                });
    }

    /**
     *  获取手机IMEI
     */
    private String getIMEI() {

        // Starts as the empty string, which is what callers get both when the permission is
        // missing and when the device gives no id.
        String strIMEI = "";

        int hasReadPhoneStatePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        // Without the permission, the system dialog appears asynchronously and this method returns
        // at once; the answer arrives in onRequestPermissionsResult with REQUEST_READ_PHONE_STATE.
        if (hasReadPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[] {Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_PHONE_STATE);
            return strIMEI;
        }

        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // getDeviceId can return null; only a non-empty value counts, and anything else falls
            // through to the failure toast.
            strIMEI = tm.getDeviceId();
            if (strIMEI != null && !strIMEI.isEmpty()) {
                return strIMEI;
            }
        }
        ToastUitl.showShort("获取手机信息失败，请您检查是否开启相关权限");
        return strIMEI;
    }

    @OnClick({R.id.login_, R.id.tv_forget_password, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_:
                login();
                break;
            case R.id.tv_forget_password:
                // PASSWORD_STATUS is a shared static field, so it must be set before
                // ResetPasswordActivity starts.
                ParamConstant.IntentParams.PASSWORD_STATUS = "FORGET_PASSWORD";
                startActivity(ResetPasswordActivity.class);
                break;
            case R.id.btn_register:
                // Registration opens for a result; its RESULT_OK is handled in onActivityResult.
                startActivityForResult(RegisterActivity.class, REQUEST_CODE_REGISETER);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the phone-state request is handled, and only when the first result is a grant; a
        // denial leaves the screen as it is and no guest login runs.
        if (requestCode == REQUEST_READ_PHONE_STATE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                tempLogin();

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case REQUEST_CODE_BINDING_PHONE:
                // Binding counts as done only when result data is present. The bound number is
                // saved under "phone" before the main screen opens.
                if (RESULT_OK == resultCode && data != null)
                {
                    String strPhone = data.getStringExtra(BindingPhoneActivity.BINDINGPHONE_KEY_PHONE);
                    Log.i("***dev***", "strPhone = " + strPhone);
                    SPUtils.setSharedStringData(LoginActivity.this, "phone", strPhone);
                    startFinshActivity(MainActivity.class);
                }
                break;
            case REQUEST_CODE_REGISETER:
                // After a successful registration the user goes to phone binding in request-data
                // mode, the same as a login without a phone, so both paths end in the
                // REQUEST_CODE_BINDING_PHONE case.
                if (RESULT_OK == resultCode)
                {
                    Bundle bundle = new Bundle();
                    bundle.putInt(BindingPhoneActivity.BINDINGPHONE_KEY_TYPE, BindingPhoneActivity.BINDINGPHONE_TYPE_REQUESTDATA);
                    startActivityForResult(BindingPhoneActivity.class, bundle, REQUEST_CODE_BINDING_PHONE);
                }
                break;
        }
    }
}
