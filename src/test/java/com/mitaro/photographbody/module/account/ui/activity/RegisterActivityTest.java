/*
 * Drives RegisterActivity under Robolectric against the inherited server. The first test starts
 * from LoginActivity's register button, registers, and returns to LoginActivity, which then opens
 * BindingPhoneActivity. The second walks the local input checks in the order the activity applies
 * them, then submits a username the server already holds. Both tests share register, which clears
 * the toast shadow before each tap so that the toast it returns belongs to that tap alone.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.info.xll.common.commonutils.SPUtils;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.StandInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends StandInTest {

    /** Fills the four fields and taps 注册; returns the toast the checks showed (null when none). */
    static String register(RegisterActivity r, String user, String company, String pw, String confirm) {
        ShadowToast.reset();
        ((TextView) r.findViewById(R.id.et_userName)).setText(user);
        ((TextView) r.findViewById(R.id.et_companyName)).setText(company);
        ((TextView) r.findViewById(R.id.et_userPassword)).setText(pw);
        ((TextView) r.findViewById(R.id.et_confirmPassword)).setText(confirm);
        click(r.findViewById(R.id.btn_register));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerLogsInThenBindsPhone() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.btn_register));
        // The intent LoginActivity fired is kept because the result has to be delivered against
        // this same request.
        Intent open = waitForStart(login);
        RegisterActivity r = start(RegisterActivity.class, open);
        register(r, "newuser_1", "示例公司", "secret1", "secret1");
        // Registration talks to the server asynchronously, so the test waits for the screen to
        // close before checking what it stored.
        waitFor(r::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        assertTrue(SPUtils.getSharedBooleanData(r, "isLogin"));
        assertTrue(server.tokenValid(SPUtils.getSharedStringData(r, "X-Auth-Token")));
        // Handing RESULT_OK back to LoginActivity repeats what Android does when RegisterActivity
        // finishes, and this is what makes LoginActivity open the phone-binding screen with type
        // 1.
        shadowOf(login).receiveResult(open, Activity.RESULT_OK, null);
        Intent bind = waitForStart(login);
        assertEquals(BindingPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra(BindingPhoneActivity.BINDINGPHONE_KEY_TYPE, 0));
    }

    @Test
    public void inputRulesAndTakenUsername() {
        server.addAccount("taken_01", "secret", null);
        RegisterActivity r = start(RegisterActivity.class, null);
        // A single space counts as an empty username, so blank input is caught before the format
        // rule.
        assertEquals("用户名不能为空", register(r, " ", "c", "p", "p"));
        String rule = "用户名只允许字母、数字、下划线组成，首位只能为字母(6-20字符)";
        // Each input breaks one part of the rule: 1abcde starts with a digit, a1234 has only five
        // characters, abc-def contains a hyphen, and the last input has 21 characters, one past
        // the limit of 20.
        assertEquals(rule, register(r, "1abcde", "c", "p", "p"));
        assertEquals(rule, register(r, "a1234", "c", "p", "p"));
        assertEquals(rule, register(r, "abc-def", "c", "p", "p"));
        assertEquals(rule, register(r, "a12345678901234567890", "c", "p", "p"));
        // a12345 is six characters and starts with a letter, the shortest name that passes, so the
        // later field checks can be reached.
        assertEquals("公司名不能为空", register(r, "a12345", "", "p", "p"));
        assertEquals("密码不能为空", register(r, "a12345", "c", "", "p"));
        assertEquals("确认密码不能为空", register(r, "a12345", "c", "p", ""));
        // p and P differ only in case, so the passwords are compared case-sensitively.
        assertEquals("两次输入的密码不一致, 请检查", register(r, "a12345", "c", "p", "P"));
        // This input passes every local check; the refusal comes back from the server later, hence
        // waitForToast rather than the helper's return value.
        register(r, "taken_01", "c", "p", "p");
        waitForToast("用户名已存在");
        // A refused registration leaves the screen open and stores no login flag.
        assertFalse(r.isFinishing());
        assertFalse(SPUtils.getSharedBooleanData(r, "isLogin"));
    }
}
