/*
 * Exercises the account screen and the phone, password and binding screens it opens, and provides
 * static helpers that the wallet and deposit tests import. Each test seeds accounts with
 * server.addAccount, logs in through LoginActivity, then starts AccountMainActivity and waits for
 * its profile to load. Child screens are started from the intent the account screen fired. Their
 * result is fed back with receiveResult, after which the account screen is expected to reload, and
 * assertions poll through waitFor because answers arrive on background threads.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.info.xll.common.commonutils.SPUtils;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.StandInTest;
import com.mitaro.photographbody.module.main.MainActivity;
import com.mitaro.photographbody.module.main.SplashActivity;
import com.mitaro.photographbody.utils.SpanUtil;
import com.mitaro.photographbody.weight.base.ViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountMainActivityTest extends StandInTest {

    /** Logs in through LoginActivity (which stores token, user type, login flag) and returns the screen it opens. */
    public static Intent login(String user, String password) {
        // The intent returned is MainActivity's when the account has a phone, and
        // BindingPhoneActivity's when it has none.
        return waitForStart(tryLogin(user, password));
    }

    public static LoginActivity tryLogin(String user, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        logIn(login, user, password);
        return login;
    }

    /** Logs in and opens the account screen once its profile (members/allProfile) is shown. */
    public static AccountMainActivity openAccount(String user, String password) {
        // The started intent is consumed and dropped; the account screen relies on the login state
        // that LoginActivity stored.
        login(user, password);
        AccountMainActivity account = start(AccountMainActivity.class, null);
        // Matching the name proves that the profile request was answered and its result bound.
        waitFor(() -> text(account, R.id.tv_account_name).equals(user));
        return account;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Uses click, so the debounce is cleared and the next tap goes through.
     */
    public static void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps an underlined link the way LinkMovementMethod does: the first clickable span. */
    static void tapLink(Activity a, int id) {
        TextView v = a.findViewById(id);
        ((Spanned) v.getText()).getSpans(0, v.length(), ClickableSpan.class)[0].onClick(v);
    }

    /** List row i, bound by the list's own adapter. */
    public static ViewHolder row(RecyclerView list, int i) {
        // Each call creates and binds a fresh holder with view type 0. This does not depend on
        // layout, so rows that are off screen can be read too.
        RecyclerView.Adapter<ViewHolder> adapter = (RecyclerView.Adapter<ViewHolder>) list.getAdapter();
        ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, i);
        return holder;
    }

    /** Runs the refresh layout's delayed reload (1.5 s) and waits for the list to hold n rows. */
    public static void runDelayedLoad(RecyclerView list, int n) {
        // Advancing the looper's clock by 1600 ms passes the 1.5 s delay, so the posted reload
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitFor(() -> list.getAdapter().getItemCount() == n);
    }

    /** Sends a verification code from the screen's send link and returns the code the stand-in issued. */
    static String sendCode(Activity a, int linkId, String phone) {
        tap(a, linkId);
        // The server returns null for a phone until it has issued a code for it.
        waitFor(() -> server.verificationCode(phone) != null);
        return server.verificationCode(phone);
    }

    @Test
    public void showsMainAccountInformation() {
        // A main account created now, so the registration date shown is today's.
        server.addAccount("haInfo01", "secret", "13770000101");
        AccountMainActivity account = openAccount("haInfo01", "secret");
        assertEquals("一级账户", text(account, R.id.tv_account_type));
        assertEquals(SpanUtil.longToDate(System.currentTimeMillis()), text(account, R.id.tv_account_register_time));
        assertEquals("13770000101", text(account, R.id.tv_account_phone));
        assertEquals("修改手机号", text(account, R.id.tv_modify_phone));
        // The phone, company, modify-phone and modify-password rows are all expected to be visible
        // for a main account.
        for (int id : new int[]{R.id.relative_layout_phone, R.id.relative_layout_company,
                R.id.relative_layout_modify_phone, R.id.relative_layout_modify_password}) {
            assertEquals(View.VISIBLE, account.findViewById(id).getVisibility());
        }
        // The business-licence row (upload link with an empty handler) is hidden for every account type.
        assertEquals(View.GONE, account.findViewById(R.id.relative_layout_business_license).getVisibility());
    }

    @Test
    public void subAccountSeesNoMainRowsAndNoPermission() {
        // The sub-account is created under haInfo02 and logs in with its own credentials.
        server.addAccount("haInfo02", "secret", "13770000102");
        server.addSubAccount("haInfo02", "haInfoSub", "subpw1");
        AccountMainActivity account = openAccount("haInfoSub", "subpw1");
        assertEquals("二级账户", text(account, R.id.tv_account_type));
        assertEquals("创建日期", text(account, R.id.tv_title_register_time));
        assertEquals(View.GONE, account.findViewById(R.id.relative_layout_phone).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.relative_layout_modify_password).getVisibility());
        // Both wallet-side entries refuse a sub-account with the same toast, and no screen opens.
        tap(account, R.id.iv_circle_choose2);
        assertEquals("账号类型为二级账号，没有权限。", ShadowToast.getTextOfLatestToast());
        tap(account, R.id.iv_circle_choose3);
        assertEquals("账号类型为二级账号，没有权限。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(account).getNextStartedActivity());
    }

    @Test
    public void changesBoundPhone() {
        server.addAccount("haPhone01", "secret", "13770000103");
        AccountMainActivity account = openAccount("haPhone01", "secret");
        // The link opens ModifyPhoneActivity with extras, which prefill the current phone and lock
        // the field.
        tapLink(account, R.id.tv_modify_phone);
        Intent request = waitForStart(account);
        ModifyPhoneActivity modify = start(ModifyPhoneActivity.class, request);
        assertEquals("13770000103", text(modify, R.id.et_phone));
        assertFalse(modify.findViewById(R.id.et_phone).isEnabled());
        // A code for the old phone is sent and typed first, then a code for the new phone.
        type(modify, R.id.et_verification_code, sendCode(modify, R.id.tv_verification_code, "13770000103"));
        type(modify, R.id.et_phone_new, "13771110103");
        type(modify, R.id.et_verification_code_new, sendCode(modify, R.id.tv_verification_code_new, "13771110103"));
        tap(modify, R.id.btn_comfrim);
        waitForToast("修改手机号成功");
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // The result is fed back by hand; the account screen then reloads and shows the new phone.
        shadowOf(account).receiveResult(request, Activity.RESULT_OK, null);
        waitFor(() -> text(account, R.id.tv_account_phone).equals("13771110103"));
    }

    @Test
    public void changesPasswordThenLogsInWithNewOne() {
        server.addAccount("haPwd01", "secret", "13770000104");
        AccountMainActivity account = openAccount("haPwd01", "secret");
        // The token is kept from before the change so the test can check later that the server
        // revoked it.
        String token = SPUtils.getSharedStringData(account, "X-Auth-Token");
        tapLink(account, R.id.tv_modify_password);
        Intent request = waitForStart(account);
        // Built through a controller so that the test can destroy it; modify.sub holds the
        // screen's countdown subscription.
        ActivityController<ModifyPasswordActivity> screen = Robolectric.buildActivity(ModifyPasswordActivity.class, request).setup();
        ModifyPasswordActivity modify = screen.get();
        type(modify, R.id.et_verification_code, sendCode(modify, R.id.tv_verification_code, "13770000104"));
        type(modify, R.id.et_oldPassword, "wrong1");
        type(modify, R.id.et_newPassword, "n3wpass");
        type(modify, R.id.et_confirmPassword, "n3wpass");
        // A wrong old password is rejected by the server, and the screen stays with its fields
        // filled for the retry.
        tap(modify, R.id.btn_comfrim);
        waitForToast("旧密码错误");
        type(modify, R.id.et_oldPassword, "secret");
        tap(modify, R.id.btn_comfrim);
        waitForToast("修改密码成功");
        screen.destroy(); // as Android does after finish(): the 60 s countdown ends with the screen
        assertTrue(modify.sub.isUnsubscribed());
        // Whatever result the password screen set makes the account screen send the user to
        // LoginActivity.
        shadowOf(account).receiveResult(request, shadowOf(modify).getResultCode(), null);
        assertEquals(LoginActivity.class.getName(), waitForStart(account).getComponent().getClassName());
        assertFalse(server.tokenValid(token));
        // The stored token is cleared to an empty string, and the new password then logs in to
        // MainActivity.
        assertEquals("", SPUtils.getSharedStringData(account, "X-Auth-Token"));
        assertEquals(MainActivity.class.getName(), login("haPwd01", "n3wpass").getComponent().getClassName());
    }

    @Test
    public void bindsPhoneFromAccountScreenAndRefreshes() {
        // The account is created by registering, with no phone. The account screen started
        // afterwards loads without a separate login, which shows that registration stores a
        // session.
        RegisterActivity register = start(RegisterActivity.class, null);
        type(register, R.id.et_userName, "haBind01");
        type(register, R.id.et_companyName, "Acme Tailors");
        type(register, R.id.et_userPassword, "secret1");
        type(register, R.id.et_confirmPassword, "secret1");
        tap(register, R.id.btn_register);
        waitFor(register::isFinishing);
        AccountMainActivity account = start(AccountMainActivity.class, null);
        waitFor(() -> text(account, R.id.tv_account_company_name).equals("Acme Tailors"));
        // With no phone bound, the link reads 绑定手机号 and the shown phone is empty.
        assertEquals("", text(account, R.id.tv_account_phone));
        assertEquals("绑定手机号", text(account, R.id.tv_modify_phone));
        tapLink(account, R.id.tv_modify_phone);
        Intent request = waitForStart(account);
        // From the account screen the binding intent has no extras, unlike the login path, which
        // passes type 1.
        assertNull(request.getExtras());
        BindingPhoneActivity bind = start(BindingPhoneActivity.class, request);
        type(bind, R.id.et_phone, "13770000105");
        type(bind, R.id.et_verification_code, sendCode(bind, R.id.tv_verification_code, "13770000105"));
        tap(bind, R.id.btn_comfrim);
        waitForToast("绑定手机号成功");
        // After the result, the profile reloads, and the link switches back to 修改手机号 once a phone
        // is bound.
        shadowOf(account).receiveResult(request, shadowOf(bind).getResultCode(), null);
        waitFor(() -> text(account, R.id.tv_account_phone).equals("13770000105"));
        assertEquals("修改手机号", text(account, R.id.tv_modify_phone));
    }

    @Test
    public void logsOutToLoginAndStaysLoggedOut() {
        server.addAccount("haOut01", "secret", "13770000106");
        AccountMainActivity account = openAccount("haOut01", "secret");
        String token = SPUtils.getSharedStringData(account, "X-Auth-Token");
        assertTrue(server.tokenValid(token));
        // Logging out opens LoginActivity, revokes the token on the server and finishes the
        // account screen.
        tap(account, R.id.iv_circle_choose4);
        assertEquals(LoginActivity.class.getName(), waitForStart(account).getComponent().getClassName());
        assertFalse(server.tokenValid(token));
        assertTrue(account.isFinishing());
        // A fresh SplashActivity also routes to LoginActivity, so the logged-out state persists
        // locally.
        SplashActivity splash = start(SplashActivity.class, null);
        assertEquals(LoginActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
    }

    @Test
    public void phoneAndPasswordScreensCheckInput() {
        ModifyPhoneActivity phone = start(ModifyPhoneActivity.class, null);
        // Each row holds the four field values and the expected toast. All four fields are set
        // before every tap, so the first failing check in field order decides the toast; for
        // example, "1390000" has only 7 digits and gives the format message.
        String[][] phoneSteps = {{"", "", "", "", "手机号不能为空"}, {"1390000", "", "", "", "手机号格式不正确"},
                {"13770000107", "", "", "", "验证码不能为空"}, {"13770000107", "12a456", "", "", "验证码格式不正确"},
                {"13770000107", "123456", "", "", "新手机号不能为空"}, {"13770000107", "123456", "1200", "", "新手机号格式不正确"},
                {"13770000107", "123456", "13770000207", "", "新验证码不能为空或格式不正确"},
                {"13770000107", "123456", "13770000207", "12345", "新验证码不能为空或格式不正确"}};
        int[] phoneFields = {R.id.et_phone, R.id.et_verification_code, R.id.et_phone_new, R.id.et_verification_code_new};
        for (String[] step : phoneSteps) {
            for (int i = 0; i < 4; i++) type(phone, phoneFields[i], step[i]);
            tap(phone, R.id.btn_comfrim);
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
        }
        // A malformed new phone makes the send link toast and stay enabled, so no countdown
        // starts.
        type(phone, R.id.et_phone_new, "1200");
        tap(phone, R.id.tv_verification_code_new);
        assertEquals("新手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.findViewById(R.id.tv_verification_code_new).isEnabled());

        ModifyPasswordActivity pwd = start(ModifyPasswordActivity.class, null);
        // Rows hold five field values and a toast. The check that the new password differs from
        // the old comes before the confirmation check; "23900000107" has 11 digits but fails the
        // format check, and "1234567" has 7 digits and fails the code format.
        String[][] pwdSteps = {{"", "", "", "", "", "旧密码不能为空"}, {"old1", "", "", "", "", "新密码不能为空"},
                {"old1", "new1", "", "", "", "确认密码不能为空"}, {"old1", "old1", "old1", "", "", "新密码不能和旧密码一样"},
                {"old1", "new1", "new2", "", "", "两次输入的密码不一致, 请检查"}, {"old1", "new1", "new1", "", "", "手机号不能为空"},
                {"old1", "new1", "new1", "23900000107", "", "手机号格式不正确"},
                {"old1", "new1", "new1", "13770000107", "", "验证码不能为空"},
                {"old1", "new1", "new1", "13770000107", "1234567", "验证码格式不正确"}};
        int[] pwdFields = {R.id.et_oldPassword, R.id.et_newPassword, R.id.et_confirmPassword, R.id.et_phone,
                R.id.et_verification_code};
        for (String[] step : pwdSteps) {
            for (int i = 0; i < 5; i++) type(pwd, pwdFields[i], step[i]);
            tap(pwd, R.id.btn_comfrim);
            assertEquals(step[5], ShadowToast.getTextOfLatestToast());
        }
    }
}
