/*
 * Collects a user name, a company name and the password twice, checks them locally, and posts them
 * as JSON to the member registration endpoint. On a non-null reply the user record, token, user
 * type, parent id and a logged-in flag are saved to shared preferences, and the token also goes
 * into the request header constant. The screen then finishes with RESULT_OK. A failed request
 * shows the message and clears the saved user and the logged-in flag.
 */
package com.mitaro.photographbody.module.account.ui.activity;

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
import com.mitaro.photographbody.app.AppConstant;
import com.mitaro.photographbody.module.account.entity.UserEntity;
import com.mitaro.photographbody.utils.InitView;
import com.mitaro.photographbody.utils.SpanUtil;
import com.mitaro.photographbody.utils.json.JsonParseUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

// 注册界面
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.btn_register)      Button      m_btnRegisert;
    @Bind(R.id.btn_back)          Button      m_btnBack;         // 回退
    @Bind(R.id.et_userName)       EditText    m_etUserName;      // 用户名
    @Bind(R.id.et_companyName)    EditText    m_etCompanyName;   // 公司名
    @Bind(R.id.et_userPassword)   EditText    m_etUserPassword;
    @Bind(R.id.et_confirmPassword)EditText    m_etConfirmPassword;
    @Bind(R.id.tv_terms)          TextView    m_tvTerms;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {

    }

    // 布局初始化
    @Override
    public void initView() {
        InitView.instance().setStatusColor(this, R.color.login_background); // 设置状态栏
        SpanUtil.setUnderSpan(m_tvTerms, 2, 6, 7, 11,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUitl.showShort("1");
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUitl.showShort("2");
                    }
                }
                );

    }

    // 按钮点击事件
    @OnClick({R.id.btn_register,R.id.btn_back})
    public void onClick(View view) {
        int nViewId = view.getId();
        switch (nViewId) {
            // 注册按钮
            case R.id.btn_register:
                register();
                break;
            // 返回按钮
            case R.id.btn_back:
                finshActivtiy();
                break;

        }
    }

    // 注册
    private void register() {

        // 检查用户名和密码是否符合规则
        if (!checkInput()) {
            // 不符合规则，退出注册
            return;
        }

        // 用户名和密码合法
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        // Values are trimmed, matching what checkInput validated.
        bodyMap.put("username", m_etUserName.getText().toString().trim());
        bodyMap.put("password", m_etUserPassword.getText().toString().trim());
        bodyMap.put("companyname", m_etCompanyName.getText().toString().trim());

        // The map is turned into a JSON string and then into an OkHttp request body.
        RequestBody requestBody = JsonParseUtil.parseStringToBody(JsonParseUtil.parseObjectToString(bodyMap));
        // The request goes through ApiManager's LOGIN call with the register address, and the
        // reply is read as a UserEntity.
        ApiManager.Instance().LOGIN("https://app.example/pixelapp/api/members/register", requestBody).subscribe(new RxSubscriber<UserEntity>(RegisterActivity.this, true) {
            @Override
            protected void _onNext(UserEntity userEntity) {
                // A null reply does nothing: no toast, nothing saved, and the screen stays open.
                if (userEntity != null) {
                    // 缓存用户信息
                    SPUtils.setSharedStringData(RegisterActivity.this,
                            "user_save_login",
                            JsonParseUtil.parseObjectToString(userEntity));

                    // The header constant and the saved "X-Auth-Token" hold the same token;
                    // MyWalletActivity reads the saved one for its requests.
                    AppConstant.Header.X_AUTH_TOKEN_VALUE = userEntity.getToken();
                    SPUtils.setSharedIntData(RegisterActivity.this, "user_type", userEntity.getUsertype());
                    SPUtils.setSharedBooleanData(RegisterActivity.this,"isLogin",true);
                    SPUtils.setSharedlongData(RegisterActivity.this,"parentid",userEntity.getParentid());
                    SPUtils.setSharedStringData(RegisterActivity.this, "X-Auth-Token", userEntity.getToken());
                    // RESULT_OK tells the screen that opened this one that registration succeeded
                    // and the logged-in flag is set.
                    RegisterActivity.this.setResult(RESULT_OK);
                    RegisterActivity.this.finish();
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure any saved user record is blanked and the logged-in flag is cleared;
                // the token entries are left as they were.
                ToastUitl.showShort(message);
                SPUtils.setSharedStringData(RegisterActivity.this,
                            "user_save_login",
                            "");
                SPUtils.setSharedBooleanData(RegisterActivity.this,"isLogin",false);
            }
        });
    }

    // 校验输入合法性
    private boolean checkInput() {

        // 检查用户名是否符合规则
        String strUserName = m_etUserName.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one toast appears per
        // attempt.
        if (TextUtils.isEmpty(strUserName)) {
            ToastUitl.showShort("用户名不能为空");
            return false;
        } else {
            // The format rule itself lives in SpanUtil.isStringFormatCorrect; the toast text
            // states the rule as shown to the user.
            if (!SpanUtil.isStringFormatCorrect(strUserName)) {
                ToastUitl.showShort("用户名只允许字母、数字、下划线组成，首位只能为字母(6-20字符)");
                return false;
            }
        }

        // 检查公司名
        String strCompanyName = m_etCompanyName.getText().toString().trim();
        if (TextUtils.isEmpty(strCompanyName)) {
            ToastUitl.showShort("公司名不能为空");
            return false;
        }

        // 检查密码是否符合规则
        String strUserPassword = m_etUserPassword.getText().toString().trim();
        // The password is only checked for being non-empty, with no length or format rule here.
        if (TextUtils.isEmpty(strUserPassword)) {
            ToastUitl.showShort("密码不能为空");
            return false;
        }

        String strConfirmPassword = m_etConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(strConfirmPassword)) {
            ToastUitl.showShort("确认密码不能为空");
            return false;
        }

        // Both passwords are trimmed before comparing, so "abc " and "abc" count as equal.
        if (!strUserPassword.equals(strConfirmPassword)) {
            ToastUitl.showShort("两次输入的密码不一致, 请检查");
            return false;
        }

        return true;
    }
}
