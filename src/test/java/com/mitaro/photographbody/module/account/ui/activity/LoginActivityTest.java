/*
 * Checks LoginActivity against accounts seeded on the server. An account with a phone goes
 * straight to MainActivity and stores the login flag, phone and a token the server accepts. An
 * account without a phone is sent to BindingPhoneActivity with type 1; its result is fed back, and
 * only then does the login screen open MainActivity. Input errors and a wrong password leave the
 * screen open with nothing stored.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.info.xll.common.commonutils.SPUtils;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.StandInTest;
import com.mitaro.photographbody.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends StandInTest {

    @Test
    public void loginWithBoundPhoneOpensMain() {
        server.addAccount("tester01", "secret", "13800138001");
        LoginActivity login = start(LoginActivity.class, null);
        logIn(login, "tester01", "secret");
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        // These values are what later screens and SplashActivity read to find the session.
        assertTrue(SPUtils.getSharedBooleanData(login, "isLogin"));
        assertEquals("13800138001", SPUtils.getSharedStringData(login, "phone"));
        assertTrue(server.tokenValid(SPUtils.getSharedStringData(login, "X-Auth-Token")));
    }

    @Test
    public void loginWithoutPhoneBindsOneThenOpensMain() {
        server.addAccount("tester02", "secret", null);
        LoginActivity login = start(LoginActivity.class, null);
        logIn(login, "tester02", "secret");
        Intent bind = waitForStart(login);
        // Type 1 marks the binding as coming from login.
        assertEquals(1, bind.getIntExtra(BindingPhoneActivity.BINDINGPHONE_KEY_TYPE, 0));
        ActivityController<BindingPhoneActivity> screen = Robolectric.buildActivity(BindingPhoneActivity.class, bind).setup();
        BindingPhoneActivity binding = screen.get();
        TextView send = binding.findViewById(R.id.tv_verification_code);
        ((TextView) binding.findViewById(R.id.et_phone)).setText("13800138002");
        click(send);
        waitForToast("验证码发送成功");
        assertFalse(send.isEnabled());
        // Either value is accepted because one tick may already have run by the time of the check.
        assertTrue(send.getText().toString().matches("(60|59)s"));
        // Waiting for 59s shows that the countdown keeps ticking after the send.
        waitFor(() -> "59s".equals(send.getText().toString()));
        ((TextView) binding.findViewById(R.id.et_verification_code)).setText(server.verificationCode("13800138002"));
        click(binding.findViewById(R.id.btn_comfrim));
        waitForToast("绑定手机号成功");
        assertTrue(binding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(binding).getResultCode());
        // The binding screen's own result intent is forwarded, and the login screen stores the
        // newly bound phone before opening MainActivity.
        shadowOf(login).receiveResult(bind, Activity.RESULT_OK, shadowOf(binding).getResultIntent());
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        assertEquals("13800138002", SPUtils.getSharedStringData(login, "phone"));
        screen.destroy(); // as Android does after finish(): ends the countdown
    }

    @Test
    public void emptyFieldsAndWrongPasswordStayOnLogin() {
        server.addAccount("tester03", "secret", "13800138003");
        LoginActivity login = start(LoginActivity.class, null);
        // A password of spaces counts as empty; this toast is shown without any request, so no
        // wait is needed.
        logIn(login, "tester03", "  ");
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        logIn(login, "tester03", "wrong");
        // A wrong password starts no screen and stores no login flag.
        waitForToast("用户名或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.getSharedBooleanData(login, "isLogin"));
    }
}
