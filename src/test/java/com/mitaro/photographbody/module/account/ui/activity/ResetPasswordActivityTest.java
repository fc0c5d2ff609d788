/*
 * Covers the forgotten-password flow that ResetPasswordActivity offers from LoginActivity. The
 * user requests a verification code, submits a new password with the code the server issued, and
 * is sent back to LoginActivity, where only the new password still logs in. The second test goes
 * through each local form check in order, a code request for an unregistered number, and a wrong
 * code. open builds the screen with an ActivityController instead of start so the test can destroy
 * it itself; confirm clears toasts first so its return value is that tap's toast.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.mitaro.photographbody.R;
import com.mitaro.photographbody.StandInTest;
import com.mitaro.photographbody.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResetPasswordActivityTest extends StandInTest {

    /** Fills the form and taps 确定; returns the toast the checks showed (null when none). */
    static String confirm(ResetPasswordActivity r, String to, String pw, String again, String code) {
        ShadowToast.reset();
        ((TextView) r.findViewById(R.id.et_userNumber)).setText(to);
        ((TextView) r.findViewById(R.id.et_userPassword)).setText(pw);
        ((TextView) r.findViewById(R.id.et_userNewPassword)).setText(again);
        ((TextView) r.findViewById(R.id.et_userVerificationPassword)).setText(code);
        click(r.findViewById(R.id.comfrim_));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens 忘记密码 from LoginActivity. */
    static ActivityController<ResetPasswordActivity> open() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_forget_password));
        // setup runs the activity's lifecycle through resume with the exact intent LoginActivity
        // started.
        return Robolectric.buildActivity(ResetPasswordActivity.class, waitForStart(login)).setup();
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        server.addAccount("forgot01", "oldpass", "13800138021");
        ActivityController<ResetPasswordActivity> screen = open();
        ResetPasswordActivity r = screen.get();
        assertEquals("忘记密码", ((TextView) r.findViewById(R.id.tv_title)).getText().toString());
        ((TextView) r.findViewById(R.id.et_userNumber)).setText("13800138021");
        TextView send = r.findViewById(R.id.tv_send_verification_code);
        click(send);
        waitForToast("验证码发送成功");
        // After a successful send the button stays disabled while its countdown runs; the screen
        // is destroyed at the end so that countdown stops.
        assertFalse(send.isEnabled());
        // server.verificationCode gives the code issued by the send above, so the send has to
        // happen before this call.
        confirm(r, "13800138021", "newpass", "newpass", server.verificationCode("13800138021"));
        waitForToast("密码修改成功");
        Intent back = waitForStart(r);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(r.isFinishing());
        screen.destroy(); // as Android does after finish(): ends the countdown

        LoginActivity login = start(LoginActivity.class, back);
        // The old password has to fail and the new one has to open MainActivity, which shows the
        // server kept the change.
        logIn(login, "forgot01", "oldpass");
        waitForToast("用户名或密码错误");
        logIn(login, "forgot01", "newpass");
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
    }

    @Test
    public void formChecksAndWrongCode() {
        server.addAccount("forgot02", "oldpass", "13800138022");
        ResetPasswordActivity r = open().get();
        TextView send = r.findViewById(R.id.tv_send_verification_code);
        click(send);
        // With the number field still empty the check fires synchronously, so the toast is read at
        // once without waiting.
        assertEquals("请输入手机号或者邮箱", ShadowToast.getTextOfLatestToast());
        // A failed send shows the server's message and gives the button back at once.
        ((TextView) r.findViewById(R.id.et_userNumber)).setText("13800138099");
        click(send);
        waitForToast("该手机号或邮箱未注册");
        assertTrue(send.isEnabled());
        // A lone space is treated as no number entered.
        assertEquals("请输入手机号或者邮箱", confirm(r, " ", "a", "a", "123456"));
        assertEquals("密码不能为空", confirm(r, "13800138022", "", "", "123456"));
        // newpass and newPass differ only in case, and that already counts as a mismatch.
        assertEquals("密码不一致", confirm(r, "13800138022", "newpass", "newPass", "123456"));
        assertEquals("验证码不能为空", confirm(r, "13800138022", "newpass", "newpass", ""));
        // No code was ever sent to this number, so the server rejects 123456 and the screen stays
        // open.
        confirm(r, "13800138022", "newpass", "newpass", "123456");
        waitForToast("密码修改失败");
        assertFalse(r.isFinishing());
    }
}
