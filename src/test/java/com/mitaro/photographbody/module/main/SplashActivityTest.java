package com.mitaro.photographbody.module.main;

import android.content.Intent;

import com.mitaro.photographbody.StandInTest;
import com.mitaro.photographbody.module.account.ui.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SplashActivityTest extends StandInTest {

    @Test
    public void startWithoutLoginLandsOnLogin() {
        SplashActivity splash = start(SplashActivity.class, null);
        Intent next = waitForStart(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
