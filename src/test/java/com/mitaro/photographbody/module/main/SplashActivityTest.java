/*
 * Drives the splash screen through its version check and login routing against the test server.
 * Each test publishes a version or seeds an account, starts the splash, then reads which activity
 * it starts next or which dialog or toast it shows. The published version is shared server state,
 * so the @After hook resets it after every test. The last two tests depend on the login state that
 * LoginActivity leaves behind. Other tests use updateDialog to find an update dialog by its
 * message.
 */
package com.mitaro.photographbody.module.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mitaro.photographbody.StandInTest;
import com.mitaro.photographbody.module.account.ui.activity.LoginActivity;
import com.mitaro.photographbody.module.account.ui.activity.LoginActivityTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends StandInTest {

    /**
     * Runs after every test, so a newer or enforced version published by one test does not give
     * the next splash an update dialog. Version 1, 0 with no download address is the one that
     * startWithoutLoginLandsOnLogin expects to pass straight through.
     */
    @After
    public void publishInstalledVersion() {
        server.publishVersion(1, 0, null);
    }

    @Test
    public void startWithoutLoginLandsOnLogin() {
        SplashActivity splash = start(SplashActivity.class, null);
        Intent next = waitForStart(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Starts the splash and waits for the update dialog; returns it. */
    static AlertDialog updateDialog(SplashActivity splash, String text) {
        // Polls until the latest alert's message holds the expected text. String.valueOf turns a
        // missing message into text instead of throwing, so the wait keeps polling past other
        // dialogs.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(text));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionShowsUpdateDialogThenLogin() {
        server.publishVersion(2, 0, "http://download.standin.test/app.apk");
        SplashActivity splash = start(SplashActivity.class, null);
        // The negative button dismisses the update, and the splash still routes on to login.
        click(updateDialog(splash, "请更新版本").getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(LoginActivity.class.getName(), waitForStart(splash).getComponent().getClassName());

        SplashActivity again = start(SplashActivity.class, null);
        // The positive button opens the download address in a browser and also routes to login, so
        // this start records two intents.
        click(updateDialog(again, "请更新版本").getButton(DialogInterface.BUTTON_POSITIVE));
        Intent browser = waitForStart(again); // the latest start comes first
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://download.standin.test/app.apk", browser.getDataString());
        assertEquals(LoginActivity.class.getName(), waitForStart(again).getComponent().getClassName());

        // One press of Back (its key-down and key-up) routes once and closes the dialog.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        SplashActivity back = start(SplashActivity.class, null);
        // The dialog from the previous start already holds the update text. Waiting for a
        // different latest dialog keeps updateDialog from returning that old one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != shown);
        AlertDialog dialog = updateDialog(back, "请更新版本");
        // Both halves of one press are sent. The null check after the routing assertion shows that
        // the pair starts only one activity.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(LoginActivity.class.getName(), waitForStart(back).getComponent().getClassName());
        assertNull(shadowOf(back).getNextStartedActivity());
        assertFalse(dialog.isShowing());

        // A tap outside the dialog closes it and routes too.
        SplashActivity outside = start(SplashActivity.class, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog tapped = updateDialog(outside, "请更新版本");
        // ACTION_OUTSIDE at -1, -1 lies outside the dialog window.
        tapped.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -1, -1, 0));
        assertFalse(tapped.isShowing());
        assertEquals(LoginActivity.class.getName(), waitForStart(outside).getComponent().getClassName());
    }

    @Test
    public void enforcedVersionShowsForcedDialog() {
        // Same version 2 as the update test, but the second argument is 1, which this test treats
        // as enforced.
        server.publishVersion(2, 1, "http://download.standin.test/app.apk");
        SplashActivity splash = start(SplashActivity.class, null);
        AlertDialog dialog = updateDialog(splash, "必须升级到最新的版本才能使用");
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // There is no way past the dialog: the negative button is hidden and nothing has been
        // started.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void networkErrorOnVersionCheckStays() throws Exception {
        String url = System.getProperty("standin.url");
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // The property is changed before the app is pointed at it and the splash starts, and it is
        // restored in finally so later tests use the original address.
        System.setProperty("standin.url", "http://127.0.0.1:" + closed);
        try {
            pointAppAtStandIn();
            SplashActivity splash = start(SplashActivity.class, null);
            waitForToast("网络异常，请重试");
            assertNull(shadowOf(splash).getNextStartedActivity());
            // After the toast the splash neither routes nor finishes, so the user stays on it.
            assertFalse(splash.isFinishing());
        } finally {
            System.setProperty("standin.url", url);
        }
    }

    @Test
    public void startAfterLoginWithPhoneLandsOnMain() {
        // A bound phone number is what lets a logged-in user reach the main screen.
        server.addAccount("splash01", "secret", "13800138031");
        LoginActivity login = start(LoginActivity.class, null);
        logIn(login, "splash01", "secret");
        // Consumes the screen that login opened, so the next waitForStart reads the splash's own
        // start.
        waitForStart(login);
        SplashActivity splash = start(SplashActivity.class, null);
        assertEquals(MainActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
    }

    @Test
    public void startAfterLoginWithoutBoundPhoneLandsOnLogin() {
        // With a null phone, login goes to phone binding, and a later splash sends the user back
        // to login.
        server.addAccount("splash02", "secret", null);
        LoginActivity login = start(LoginActivity.class, null);
        logIn(login, "splash02", "secret");
        waitForStart(login); // BindingPhoneActivity, left without binding
        SplashActivity splash = start(SplashActivity.class, null);
        assertEquals(LoginActivity.class.getName(), waitForStart(splash).getComponent().getClassName());
    }
}
