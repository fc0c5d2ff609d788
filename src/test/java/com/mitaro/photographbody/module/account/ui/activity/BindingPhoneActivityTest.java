/*
 * Covers the checks that BindingPhoneActivity makes before sending a code or confirming, then a
 * rejected code. The screen is reached the way a user without a phone reaches it: logging in
 * through LoginActivity yields the binding intent. Every malformed attempt is stopped locally,
 * which the test confirms by finding no code on the server until the first valid send.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.widget.TextView;

import com.mitaro.photographbody.R;
import com.mitaro.photographbody.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class BindingPhoneActivityTest extends StandInTest {

    /** Fills phone and code and taps the view; returns the toast the checks showed (null when none). */
    static String tap(BindingPhoneActivity b, int id, String phone, String code) {
        // Clearing toasts first means a null return shows that the tap raised no toast, rather
        // than returning one left over from before.
        ShadowToast.reset();
        ((TextView) b.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) b.findViewById(R.id.et_verification_code)).setText(code);
        click(b.findViewById(id));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void phoneAndCodeChecksAndWrongCode() {
        server.addAccount("binder01", "secret", null);
        LoginActivity login = start(LoginActivity.class, null);
        logIn(login, "binder01", "secret");
        ActivityController<BindingPhoneActivity> screen = Robolectric.buildActivity(BindingPhoneActivity.class, waitForStart(login)).setup();
        BindingPhoneActivity b = screen.get();
        assertEquals("手机号不能为空", tap(b, R.id.tv_verification_code, "", ""));
        assertEquals("手机号格式不正确", tap(b, R.id.tv_verification_code, "12345678901", ""));
        assertEquals("手机号格式不正确", tap(b, R.id.btn_comfrim, "1380013800", "123456"));
        // A code of only a space counts as empty, while "12345" (five digits) and "12345a" fail
        // the format check.
        assertEquals("验证码不能为空", tap(b, R.id.btn_comfrim, "13800138011", " "));
        assertEquals("验证码格式不正确", tap(b, R.id.btn_comfrim, "13800138011", "12345"));
        assertEquals("验证码格式不正确", tap(b, R.id.btn_comfrim, "13800138011", "12345a"));
        // None of the rejected sends reached the server.
        assertNull(server.verificationCode("13800138011"));
        tap(b, R.id.tv_verification_code, "13800138011", "");
        waitForToast("验证码发送成功");
        // Chooses a six-digit code that is certain to differ from the one the server issued.
        String wrong = "000000".equals(server.verificationCode("13800138011")) ? "111111" : "000000";
        tap(b, R.id.btn_comfrim, "13800138011", wrong);
        waitForToast("验证码错误");
        assertFalse(b.isFinishing());
        screen.destroy(); // ends the countdown
    }
}
