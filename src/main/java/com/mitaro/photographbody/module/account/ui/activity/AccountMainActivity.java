/*
 * Shows the signed-in user's account details and routes to the account actions. initView styles
 * the header and the choice buttons, then starts an asynchronous profile request; on success the
 * profile is cached in m_userEntity and setUserInfo fills the text and shows or hides rows by user
 * type. The choice buttons and the exit icon reach onClick, which opens the sub-account and wallet
 * screens only after isOneUser passes, or logs out. Child screens are started for result with the
 * REQUEST_CODE constants, and onActivityResult then reloads the profile, patches the cached
 * entity, or clears the saved login and returns to the login screen.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.api.ApiManager;
import com.mitaro.photographbody.module.account.entity.UserEntity;
import com.mitaro.photographbody.module.photograph.entity.TextSpanEntity;
import com.mitaro.photographbody.utils.InitView;
import com.mitaro.photographbody.utils.SpanUtil;

import retrofit2.Response;

/**
 * 我的账户Activity
 */
public class AccountMainActivity extends BaseActivity {

    /**
     * These codes are passed to startActivityForResult so that onActivityResult can tell which
     * child screen returned. They only need to differ from each other within this activity.
     */
    public static final int REQUEST_CODE_BINDING_PHONE = 2001;
    public static final int REQUEST_CODE_MODIFY_PHONE = 2002;
    public static final int REQUEST_CODE_MODIFY_PASSWORD = 2003;
    public static final int REQUEST_CODE_SUB_ACCOUNT = 2004;
    public static final int REQUEST_CODE_MY_WALLET = 2005;

    /**
     * Bundle key under which the current phone number is handed to the modify-phone and
     * modify-password screens.
     */
    public static final String KEY_PHONE = "key_phone";

    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;//背景布局
    @Bind(R.id.tv_title)
    TextView tv_title;//标题
    @Bind(R.id.iv_round1)
    ImageView iv_round1;
    /**
     * The choice buttons are declared as TextView. initView applies sized spans to their labels.
     */
    @Bind(R.id.iv_circle_choose1)
    TextView iv_circle_choose1;
    @Bind(R.id.iv_circle_choose2)
    TextView iv_circle_choose2;
    @Bind(R.id.iv_circle_choose3)
    TextView iv_circle_choose3;
    @Bind(R.id.iv_circle_choose4)
    TextView iv_circle_choose4;

    @Bind(R.id.tv_account_type)
    TextView m_tvAccountType;// 用户类型
    @Bind(R.id.tv_account_name)
    TextView m_tvAccountName;// 账号名称
    @Bind(R.id.tv_title_register_time)
    TextView m_tvTitleRegisterTime;//创建日期 标题
    @Bind(R.id.tv_account_register_time)
    TextView m_tvAccountRegisterTime;//创建日期
    @Bind(R.id.tv_account_phone)
    TextView m_tvAccountPhone;//手机号
    @Bind(R.id.tv_account_company_name)
    TextView m_tvAccountCompanyName;//公司名称
    @Bind(R.id.tv_business_license)
    TextView m_tvBusinessLicense;//营业执照
    @Bind(R.id.tv_modify_phone)
    TextView m_tvModifyPhone;//修改手机号 绑定手机号
    @Bind(R.id.tv_modify_password)
    TextView m_tvModifyPassword;

    @Bind(R.id.relative_layout_phone)
    RelativeLayout m_rlPhone;// 手机号

    @Bind(R.id.relative_layout_company)
    RelativeLayout m_rlCompany;//公司
    @Bind(R.id.relative_layout_business_license)
    RelativeLayout m_rlBusinessLicense;// 营业执照
    @Bind(R.id.relative_layout_modify_password)
    RelativeLayout m_rlModifyPassword;// 修改密码  只有一级账号有
    @Bind(R.id.relative_layout_modify_phone)
    RelativeLayout m_rlModifyPhone;// 绑定修改手机号 只有一级账号有

    /**
     * Stays null until the first profile response arrives. Each reload replaces the whole object,
     * and onActivityResult patches the sub-account count and the wallet total on it in place.
     */
    UserEntity m_userEntity;// 用户信息

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The calls chain on the value each setter returns. The title and the four choice buttons
        // are styled here, before any profile data exists.
        InitView.instance().setStatusColor(this, R.color.account_status_layout_background)//设置状态栏
                .setBackground(this, rl_content_backgrounds, R.mipmap.my_account_title_back, 0)//设置背景
                .setImageRes(iv_round1, R.mipmap.home_me)//设置图片
                .setMulptRelativeSizeSpan(new TextSpanEntity(1.4f, 0, 4, "我的账户(访问photo.example管理账户)", tv_title)//设置文字标题的大小
                        , new TextSpanEntity(1.6f, 0, 1, "信息", iv_circle_choose1)//设置状态选择按钮的文本大小
                        , new TextSpanEntity(1.6f, 1, 2, "二级", iv_circle_choose2)
                        , new TextSpanEntity(1.6f, 0, 1, "钱包", iv_circle_choose3)
                        , new TextSpanEntity(1.6f, 1, 2, "注销", iv_circle_choose4));
        // The request is asynchronous, so the account views keep their layout text and
        // m_userEntity stays null until the response arrives. Clicks before then take the null
        // paths in isOneUser and modifyPassword.
        getUserInfo();
    }

    /**
     * Repopulates the views from a profile and returns early on null. Usertype 0 shows the phone,
     * company and modify rows, while 1 and 2 hide them. Any other value matches no case, so row
     * visibility and the type and date-title labels are left as they were.
     */
    private void setUserInfo(UserEntity entity) {
        if (entity == null) {
            return;
        }

        String strAccountType = "";// 用户类型
        String strAccountRegisterTime = "";// 创建日期
        boolean isCompany = false;

        switch (entity.getUsertype()) {
            case 0://一级账户
                strAccountType = getString(R.string.account_type_one);
                strAccountRegisterTime = getString(R.string.account_register_time_title);
                m_rlPhone.setVisibility(View.VISIBLE);
                m_rlCompany.setVisibility(View.VISIBLE);

                m_rlBusinessLicense.setVisibility(View.GONE);
                m_rlModifyPassword.setVisibility(View.VISIBLE);
                m_rlModifyPhone.setVisibility(View.VISIBLE);

                // Only type 0 sets isCompany. So only that type gets the licence, phone and
                // password link handlers further down.
                isCompany = true;
                break;
            case 1: // 临时账户
                strAccountType = getString(R.string.account_type_temp);
                strAccountRegisterTime = getString(R.string.account_register_time_title);

                m_rlPhone.setVisibility(View.GONE);
                m_rlCompany.setVisibility(View.GONE);

                m_rlBusinessLicense.setVisibility(View.GONE);
                m_rlModifyPassword.setVisibility(View.GONE);
                m_rlModifyPhone.setVisibility(View.GONE);
                break;
            case 2://二级账户
                strAccountType = getString(R.string.account_type_two);
                // Type 2 uses a different date-title resource than types 0 and 1.
                strAccountRegisterTime = getString(R.string.account_create_time_title);

                m_rlPhone.setVisibility(View.GONE);
                m_rlCompany.setVisibility(View.GONE);

                m_rlBusinessLicense.setVisibility(View.GONE);
                m_rlModifyPassword.setVisibility(View.GONE);
                m_rlModifyPhone.setVisibility(View.GONE);
                break;
        }

        // Each flag is assigned exactly once on every branch below and never again. That keeps
        // them effectively final, which the anonymous click listeners need in order to read them.
        boolean bUpdate;
        boolean bBinding;
        // 用户类型
        if (!strAccountType.isEmpty()) {
            m_tvAccountType.setText(strAccountType);
        }
        // 用户名称
        if (entity.getUsername() != null) {
            m_tvAccountName.setText(entity.getUsername());
        }

        //创建日期 标题
        if (!strAccountRegisterTime.isEmpty()) {
            m_tvTitleRegisterTime.setText(strAccountRegisterTime);
        }
        // 创建日期
        long nRegisterTime = entity.getCreateTime();
        // A zero or negative time counts as absent, so the date view keeps its previous text. A
        // positive time is formatted by SpanUtil.longToDate, and a null result is likewise
        // skipped.
        if (nRegisterTime > 0) {
            String strAccountRegister = SpanUtil.longToDate(nRegisterTime);
            if (strAccountRegister != null) {
                m_tvAccountRegisterTime.setText(strAccountRegister);
            }
        }

        // 手机号
        String strAccountPhone = entity.getPhone();
        if (strAccountPhone != null) {
            // Only an 11-character phone is shown. A 10-character value, for example, leaves the
            // view unchanged.
            if (strAccountPhone.length() == 11) {
                m_tvAccountPhone.setText(strAccountPhone);
            }
        }

        // 公司名称
        String strAccountCompanyName = entity.getCompanyName();
        if (strAccountCompanyName != null) {
            m_tvAccountCompanyName.setText(strAccountCompanyName);
        }
        String strName;
        if (isCompany) {
            // 营业执照
            String strAccountBusinessLicence = entity.getBusiness_licence();
            if (strAccountBusinessLicence != null) {
                // The label is the same resource in every branch; only bUpdate differs. It is true
                // when the licence is null or empty and false when it has content.
                if (strAccountBusinessLicence.isEmpty()) {
                    strName = getString(R.string.update_business_license);
                    bUpdate = true;
                } else {
                    strName = getString(R.string.update_business_license);
                    bUpdate = false;
                }
            } else {
                strName = getString(R.string.update_business_license);
                bUpdate = true;
            }
            m_tvBusinessLicense.setText(strName);
            // The underline runs from index 0 to the length of the trimmed label, and the listener
            // is attached through SpanUtil together with the span.
            SpanUtil.setUnderSpan(m_tvBusinessLicense, 0, m_tvBusinessLicense.getText().toString().trim().length(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bUpdate) {
                        // 未上传营业执照
                    } else {
                        // 已上传营业执照
                    }
                }
            });

            // 修改绑定手机号
            strAccountPhone = entity.getPhone();
            if (strAccountPhone != null) {
                if (strAccountPhone.length() == 11) {
                    strName = getString(R.string.modify_phone);
                    bBinding = false;
                } else {
                    strName = getString(R.string.binding_phone);
                    bBinding = true;
                }
            } else {
                strName = getString(R.string.binding_phone);
                bBinding = true;
            }
            m_tvModifyPhone.setText(strName);
            SpanUtil.setUnderSpan(m_tvModifyPhone, 0, m_tvModifyPhone.getText().toString().trim().length(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bBinding) {
                        // 绑定手机号
                        startActivityForResult(BindingPhoneActivity.class, REQUEST_CODE_BINDING_PHONE);
                    } else {
                        // 修改手机号
                        Bundle bundle = new Bundle();
                        // Reads the cached m_userEntity at click time rather than the entity
                        // parameter. When setUserInfo is called from getUserInfo, both are the
                        // same object.
                        bundle.putString(KEY_PHONE, m_userEntity.getPhone());
                        startActivityForResult(ModifyPhoneActivity.class, bundle, REQUEST_CODE_MODIFY_PHONE);
                    }
                }
            });

            // 修改密码
            SpanUtil.setUnderSpan(m_tvModifyPassword, 0, m_tvModifyPassword.getText().toString().trim().length(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    modifyPassword();
                }
            });
        }
    }

    // 修改密码
    private void modifyPassword() {
        if (m_userEntity == null) {
            ToastUitl.showShort("用户信息为空");
            return;
        }

        String phone = m_userEntity.getPhone();

        if (phone == null || phone.isEmpty()) {
            ToastUitl.showShort("您还没有绑定手机号! 请先绑定手机号后，再修改密码.");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PHONE, m_userEntity.getPhone());
        startActivityForResult(ModifyPasswordActivity.class, bundle, REQUEST_CODE_MODIFY_PASSWORD);
    }

    /**
     * Shared handler for the four views wired in the binder, dispatched on view id. Choices 2 and
     * 3 open their screens only when isOneUser returns true, and isOneUser shows its own refusal
     * toast otherwise.
     */
    @OnClick({R.id.iv_exit, R.id.iv_circle_choose2, R.id.iv_circle_choose3, R.id.iv_circle_choose4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                this.finshActivtiy();
                break;
            case R.id.iv_circle_choose2:
                if (isOneUser()) {
                    Bundle bundle = new Bundle();
                    if (m_userEntity != null) {
                        // isOneUser has already returned false for a null profile, so reaching
                        // this point means the profile is loaded.
                        bundle.putInt(SubAccountActivity.SUB_ACCOUNT_NUM_KEY, m_userEntity.getSubAccountNum());
                    }
                    startActivityForResult(SubAccountActivity.class, bundle, REQUEST_CODE_SUB_ACCOUNT);
                }
                break;
            case R.id.iv_circle_choose3:
                if (isOneUser()) {
                    Bundle bundle = new Bundle();
                    if (m_userEntity != null) {
                        // getTotalAmount returns a boxed Double. The null check avoids unboxing
                        // null when the primitive is put into the bundle, and without it the
                        // wallet opens with no amount extra.
                        if (m_userEntity.getTotalAmount() != null) {
                            bundle.putDouble(MyWalletActivity.KEY_AMOUNT, m_userEntity.getTotalAmount());
                        }
                    }
                    startActivityForResult(MyWalletActivity.class, bundle, REQUEST_CODE_MY_WALLET);
                }
                break;
            case R.id.iv_circle_choose4:
                // Logout needs no type check, so any user, including one whose profile has not
                // loaded, can reach it.
                loginOut();
                break;
        }
    }


    /**
     * Sends the stored token to the logout endpoint. A failed request only shows the error
     * message, and a response with any code other than 200 changes nothing.
     */
    public void loginOut(){
        String token = SPUtils.getSharedStringData(AccountMainActivity.this, "X-Auth-Token");
        String url = "https://photo.example/pixelapp/api/members/logout";
        ApiManager.Instance().LOGIN_OUT(token, url).subscribe(new RxSubscriber<Response<String>>(AccountMainActivity.this, true) {
            @Override
            protected void _onNext(Response<String> response) {
                // Clears the saved login, the user type (-1 meaning none), the login flag and the
                // token, then replaces this screen with the login screen.
                if (response.code() == 200) {
                    SPUtils.setSharedStringData(AccountMainActivity.this, "user_save_login", "");//清除登录信息
                    SPUtils.setSharedIntData(AccountMainActivity.this, "user_type", -1);//清除usertype
                    SPUtils.setSharedBooleanData(AccountMainActivity.this, "isLogin", false);//清除是否登录状态
                    SPUtils.setSharedStringData(AccountMainActivity.this, "X-Auth-Token", "");//清除token
                    //跳转到登录页面
                    startFinshActivity(LoginActivity.class);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });

    }
    /**
     * Follows the same flow as loginOut against the temporary-logout endpoint, and also blanks the
     * saved phone entry.
     */
    public void tempLoginOut(){
        String token = SPUtils.getSharedStringData(AccountMainActivity.this, "X-Auth-Token");
        String url = "https://photo.example/pixelapp/api/members/templogout";
        ApiManager.Instance().TEMP_LOGIN_OUT(token, url).subscribe(new RxSubscriber<Response<String>>(AccountMainActivity.this, true) {
            @Override
            protected void _onNext(Response<String> response) {
                if (response.code() == 200) {
                    SPUtils.setSharedStringData(AccountMainActivity.this, "user_save_login", "");//清除登录信息
                    SPUtils.setSharedBooleanData(AccountMainActivity.this, "isLogin", false);//清除是否登录状态
                    SPUtils.setSharedIntData(AccountMainActivity.this, "user_type", -1);//清除登录类型
                    SPUtils.setSharedStringData(AccountMainActivity.this, "X-Auth-Token", "");//清除token
                    SPUtils.setSharedStringData(AccountMainActivity.this, "phone", "");//清除电话号码
                    startFinshActivity(LoginActivity.class);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
    // 只有非临时账户和非二级账户才有权限.
    private boolean isOneUser() {
        // Worked example: a null m_userEntity maps to -1, falls to the default branch, shows the
        // no-info toast and returns false. Only usertype 0 returns true, and every other value
        // shows a toast.
        boolean bResult;
        // 用户信息未加载时按未知类型处理
        switch (m_userEntity == null ? -1 : m_userEntity.getUsertype()) {
            case 0:
                bResult = true;
                break;
            case 1:
                //"账号类型为临时账号，没有权限。"
                ToastUitl.showShort(getString(R.string.no_permissions_hiht_temp));
                bResult = false;
                break;
            case 2:
                //"账号类型为二级账号，没有权限。"
                ToastUitl.showShort(getString(R.string.no_permissions_hiht_two));
                bResult = false;
                break;
            default:
                // "账号类型未知，没有权限。"
                ToastUitl.showShort(getString(R.string.no_permissions_hiht_noinfo));
                bResult = false;
                break;
        }
        return bResult;
    }

    // 查询用户信息
    private void getUserInfo() {
        // 用户登录后返回的token;
        String token = SPUtils.getSharedStringData(this, "X-Auth-Token");
        // Fetches the full profile using the token saved at login. A null result is ignored, so
        // any earlier cached entity and its views are kept, and errors only show a toast. Runs
        // from initView and again after the phone binding or modify screens return.
        String url = "https://photo.example/pixelapp/api/members/allProfile";
        ApiManager.Instance().GET_USER_INFO(token, url).subscribe(new RxSubscriber<UserEntity>(this, true) {
            @Override
            protected void _onNext(UserEntity userEntity) {
                if (userEntity != null) {
                    m_userEntity = userEntity;
                    setUserInfo(m_userEntity);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The phone results reload the profile whatever the result code, so a cancelled child
        // screen still triggers a refresh. A successful password change forces a new login by
        // clearing the same five keys as tempLoginOut.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_BINDING_PHONE:
                getUserInfo();
                break;
            case REQUEST_CODE_MODIFY_PHONE:
                getUserInfo();
                break;
            case REQUEST_CODE_MODIFY_PASSWORD:
                if (Activity.RESULT_OK == resultCode) {
                    SPUtils.setSharedStringData(AccountMainActivity.this, "user_save_login","");//清除登录信息
                    SPUtils.setSharedIntData(AccountMainActivity.this, "user_type",-1);//清除usertype
                    SPUtils.setSharedBooleanData(AccountMainActivity.this, "isLogin",false);//清除是否登录状态
                    SPUtils.setSharedStringData(AccountMainActivity.this, "X-Auth-Token","");//清除token
                    SPUtils.setSharedStringData(AccountMainActivity.this, "phone","");//清除电话号码
                    //跳转到登录页面
                    startFinshActivity(LoginActivity.class);
                }
                break;
            case REQUEST_CODE_SUB_ACCOUNT:
                if (Activity.RESULT_OK == resultCode) {
                    if (data != null) {
                        // The current count is used as the default, so an intent without the extra
                        // leaves the count unchanged. This screen and the wallet are launched only
                        // after isOneUser has confirmed a loaded profile, which these dereferences
                        // of m_userEntity rely on.
                        int nSubAccountNum = data.getIntExtra(SubAccountActivity.SUB_ACCOUNT_NUM_KEY, m_userEntity.getSubAccountNum());
                        m_userEntity.setSubAccountNum(nSubAccountNum);
                    }
                }
                break;
            case REQUEST_CODE_MY_WALLET:
                if (Activity.RESULT_OK == resultCode) {
                    if (data != null) {
                        // Falls back to the cached total, which may be null, without unboxing it.
                        Double dAmount = data.hasExtra(MyWalletActivity.KEY_AMOUNT)
                                ? Double.valueOf(data.getDoubleExtra(MyWalletActivity.KEY_AMOUNT, 0)) : m_userEntity.getTotalAmount();
                        // Only the cached entity is updated. No view here displays the total, so
                        // nothing is redrawn.
                        m_userEntity.setTotalAmount(dAmount);
                    }
                }
                break;

        }
    }
}
