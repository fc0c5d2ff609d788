/*
 * Tests the capture half of the measuring flow: the tips screens, the back, side and legacy camera
 * screens, and the legacy quota check. Each test builds its state through MeasureBase:
 * accelerometer, login, session and preferences. It then drives a screen with clicks and tilts and
 * checks the next started activity, the server's session record and the preferences the screen
 * wrote. alert() finds the screen's own dialog, skipping any loading dialog.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.info.xll.common.commonutils.SPUtils;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.app.AppConstant;
import com.mitaro.photographbody.module.account.ui.activity.DepositActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeasureCaptureTest extends MeasureBase {

    /** The screen's own alert, once the loading dialog is gone. */
    static AlertDialog alert() {
        // The loading dialog is also an AlertDialog and can be the latest one, so its message is
        // excluded. isShowing keeps an already dismissed alert from matching.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !"加载中...".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void promptScreensOpenTheCameras() {
        // Each row pairs a tips screen with the camera it opens, and titles follows the same
        // order.
        Class<?>[][] screens = {{BackCameraPromptActivity.class, BackPhotoMeasurementActivity.class},
                {SideCameraPromptActivity.class, SidePhotoMeasurementActivity.class}};
        String[] titles = {"背面拍照注意事项", "侧面拍照注意事项"};
        for (int i = 0; i < 2; i++) {
            Activity prompt = start(screens[i][0].asSubclass(Activity.class), null);
            assertTrue(texts(prompt.getWindow().getDecorView()).contains(titles[i]));
            click(prompt, R.id.iv_round1);
            Intent camera = waitForStart(prompt);
            assertEquals(screens[i][1].getName(), camera.getComponent().getClassName());
            // Handing back RESULT_OK as the camera would makes the tips screen finish and pass
            // RESULT_OK on.
            shadowOf(prompt).receiveResult(camera, Activity.RESULT_OK, null);
            assertTrue(prompt.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        }
    }

    @Test
    public void backPhotoStartsASession() {
        accelerometer();
        // An empty session id makes the back screen start a new session, whose id the assertions
        // below read back.
        SPUtils.setSharedStringData(app(), "Session-id", "");
        BackPhotoMeasurementActivity back = start(BackPhotoMeasurementActivity.class, null);
        String key = shoot(back);
        confirm(back);
        String id = SPUtils.getSharedStringData(app(), "Session-id");
        Map<String, String> session = server.session(id);
        assertEquals(key, session.get("front"));
        assertNotNull(session.get("front_preview"));
        assertEquals(AppConstant.OSSModel.HEAD_URL + key, SPUtils.getSharedStringData(app(), "front_face_oss_original"));
    }

    @Test
    public void sidePhotoIsAnnouncedAsSide() throws Exception {
        accelerometer();
        // An existing session holding only the front photo, as the back screen leaves it.
        String id = session("front");
        SidePhotoMeasurementActivity side = start(SidePhotoMeasurementActivity.class, null);
        // Neither tv_oxter_hiht view is visible when the side screen opens.
        assertFalse(side.findViewById(R.id.tv_oxter_hiht).getVisibility() == View.VISIBLE || side.findViewById(R.id.tv_oxter_hiht2).getVisibility() == View.VISIBLE);
        String key = shoot(side);
        Intent next = confirm(side);
        assertEquals(key, server.session(id).get("side"));
        assertEquals(AppConstant.OSSModel.HEAD_URL + key, SPUtils.getSharedStringData(app(), "side_face_oss_original"));
        // Recognition's 完成 after the side photo reports both photos done: the side screen clears the flags.
        subject("男", "175");
        click(recognition(next), R.id.ll_photo_finsh);
        assertFalse(SPUtils.getSharedBooleanData(app(), "isPositive"));
        assertFalse(SPUtils.getSharedBooleanData(app(), "isUrface"));
    }

    @Test
    public void legacyPhotoGraphChecksTheQuota() throws Exception {
        // One trial and no balance, so the first check offers the trial.
        login(1, 0);
        BackCameraPromptActivity from = start(BackCameraPromptActivity.class, null);
        PhotoGraphActivity.launch(from, from.findViewById(R.id.iv_round1));
        PhotoGraphActivity graph = start(PhotoGraphActivity.class, shadowOf(from).getNextStartedActivity());
        assertEquals(2, ((ViewPager) graph.findViewById(me.codeboy.android.cycleviewpager.R.id.cycle_view_pager))
                .getAdapter().getCount());
        click(graph, R.id.iv_round1);
        AlertDialog trial = alert();
        assertTrue(shadowOf(trial).getMessage().toString().contains("1次免费试用机会，您已试用0次"));
        trial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(PhotoMeasurementActivity.class.getName(), shadowOf(graph).getNextStartedActivity().getComponent().getClassName());

        // The second login replaces the stored token with a new account that has no trials and no
        // balance, so the same screen now reports a low balance.
        login(0, 0);
        // Cleared so that alert() cannot return the earlier trial dialog.
        ShadowAlertDialog.reset();
        click(graph, R.id.iv_round1);
        AlertDialog low = alert();
        assertEquals("您的账户余额不足，请先进行充值", shadowOf(low).getMessage().toString());
        low.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(DepositActivity.class.getName(), shadowOf(graph).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void legacyPhotoMeasurementShootsBothViews() {
        accelerometer();
        SPUtils.setSharedStringData(app(), "Session-id", "");
        PhotoMeasurementActivity camera = start(PhotoMeasurementActivity.class, null);
        String key = shoot(camera);
        Intent next = confirm(camera);
        assertEquals(key, server.session(SPUtils.getSharedStringData(app(), "Session-id")).get("front"));
        // Recognition (opened without a request code) and its 完成: this screen opens the side tips, turns to the side view.
        click(recognition(next), R.id.ll_photo_finsh);
        assertEquals(SideCameraPromptActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> texts(camera.getWindow().getDecorView()).contains("拍摄侧面照"));
    }

    @Test
    public void cameraScreensReleaseTheAccelerometerWhenClosed() {
        // Added once for all three screens. Each must register exactly one listener and drop it on
        // destroy, or the count for the next screen would be off.
        accelerometer();
        for (Class<? extends Activity> cls : Arrays.asList(BackPhotoMeasurementActivity.class,
                SidePhotoMeasurementActivity.class, PhotoMeasurementActivity.class)) {
            ActivityController<? extends Activity> camera = Robolectric.buildActivity(cls).setup();
            assertEquals(1, sensors().getListeners().size());
            camera.pause().stop().destroy();
            assertTrue(cls.getSimpleName(), sensors().getListeners().isEmpty());
        }
    }

    @Test
    public void shutterOnlyWhileUpright() {
        accelerometer();
        BackPhotoMeasurementActivity back = start(BackPhotoMeasurementActivity.class, null);
        View shutter = back.findViewById(R.id.btn_shutter), hint = back.findViewById(R.id.tv_hiht);
        float[][] upright = {{0, 9.8f, 0}, {2, 8, -2}, {-2, 10, 2}};
        // The readings bracket the limits the screen keeps: x and z within 2 either way and y from
        // 8 to 10. So 2.1, 7.9, 10.1 and -2.1 each count as tilted.
        float[][] tilted = {{2.1f, 9.8f, 0}, {0, 7.9f, 0}, {0, 10.1f, 0}, {0, 9.8f, -2.1f}};
        for (float[] v : upright) {
            tilt(v[0], v[1], v[2]);
            assertEquals(View.VISIBLE, shutter.getVisibility());
            assertEquals(View.GONE, hint.getVisibility());
        }
        for (float[] v : tilted) {
            tilt(v[0], v[1], v[2]);
            assertEquals(View.INVISIBLE, shutter.getVisibility());
            assertEquals(View.VISIBLE, hint.getVisibility());
        }
        // The shutter is invisible now, but performClick still reaches its handler, which must
        // refuse the shot.
        ShadowToast.reset();
        // Cleared first, so a value that stays empty proves no upload happened.
        SPUtils.setSharedStringData(app(), "upload_locale_url", "");
        click(back, R.id.btn_shutter);
        assertEquals("请保持手机垂直后再拍摄", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals("", SPUtils.getSharedStringData(app(), "upload_locale_url"));
        assertNull(shadowOf(back).getNextStartedActivity());
    }
}
