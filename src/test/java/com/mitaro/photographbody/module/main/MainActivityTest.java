/*
 * Drives MainActivity, the home screen after login. Its five tabs change the title, colours,
 * pictures and descriptions; its round button opens each tab's screen. On the camera tab the round
 * button first runs a quota check, then opens a subject popup whose values are saved to
 * SharedPreferences for the back-photo screens. loginToMain signs in through LoginActivity, while
 * routeLoginToMain calls the server and writes the same preference keys itself; post calls the
 * members routes directly. click, alertAfter and popup wait out asynchronous work so dialogs and
 * popups are checked only once they show.
 */
package com.mitaro.photographbody.module.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ifenduo.wheelpicker.picker.OptionPicker;
import com.info.xll.common.commonutils.SPUtils;
import com.lsp.RulerView;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.StandInTest;
import com.mitaro.photographbody.module.account.ui.activity.AccountMainActivity;
import com.mitaro.photographbody.module.account.ui.activity.LoginActivity;
import com.mitaro.photographbody.module.developers.ui.activity.DeveloperActivity;
import com.mitaro.photographbody.module.developers.ui.activity.HelpVideoActivity;
import com.mitaro.photographbody.module.photograph.ui.activity.BackCameraPromptActivity;
import com.mitaro.photographbody.module.volume_recording.ui.activity.VolumeRecordingMainActivity;
import com.mitaro.photographbody.weight.customview.PopWindowManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends StandInTest {
    /**
     * Static, so it keeps counting over every loginToMain call in the class and each account gets
     * its own phone number.
     */
    static int accounts;

    /** A new main account with a bound phone, logged in through LoginActivity; returns the home screen it opens. */
    public static MainActivity loginToMain(String user) {
        // With accounts at 1, format gives 0001 and the phone number becomes 13900000001.
        server.addAccount(user, "secret", "1390000" + String.format("%04d", ++accounts));
        LoginActivity login = start(LoginActivity.class, null);
        logIn(login, user, "secret");
        return start(MainActivity.class, waitForStart(login));
    }

    /** Posts JSON to a stand-in members route (with a token, or none) and returns the envelope's data. */
    static JsonObject post(String route, String token, String json) throws IOException {
        Request.Builder b = new Request.Builder().url(server.url() + "/pixelapp/api/members/" + route)
                .post(RequestBody.create(MediaType.get("application/json"), json));
        if (token != null) b.header("X-Auth-Token", token);
        // The whole body is read as a string, parsed as a JSON object, and only its data member is
        // handed back.
        String body = new OkHttpClient().newCall(b.build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    /** Logs in by the stand-in's route, stores what LoginActivity stores and opens the home screen. */
    static MainActivity routeLoginToMain(String route, String json) throws IOException {
        JsonObject user = post(route, null, json);
        Context c = RuntimeEnvironment.getApplication();
        // MainActivity reads its session from these keys, so they mirror what LoginActivity
        // stores; the whole user object is kept as JSON text under user_save_login.
        SPUtils.setSharedStringData(c, "user_save_login", user.toString());
        SPUtils.setSharedIntData(c, "user_type", user.get("usertype").getAsInt());
        SPUtils.setSharedBooleanData(c, "isLogin", true);
        SPUtils.setSharedlongData(c, "parentid", user.get("parentid").getAsLong());
        SPUtils.setSharedStringData(c, "X-Auth-Token", user.get("token").getAsString());
        return start(MainActivity.class, null);
    }

    /** Clicks and lets the main looper run (ButterKnife's listeners take one click per frame). */
    public static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the round button and returns the screen it opens, started. */
    public static <T extends android.app.Activity> T openTab(MainActivity main, int tabId, Class<T> cls) {
        click(main.findViewById(tabId));
        click(main.iv_round1);
        // getNextStartedActivity takes the intent off Robolectric's queue, so the next call
        // returns a newer start or null.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Waits for a shown alert (not the loading dialog) other than the one given. */
    static AlertDialog alertAfter(AlertDialog previous) {
        AlertDialog[] d = new AlertDialog[1];
        // The one-element array lets the lambda keep the dialog it tested. Comparing against
        // previous stops an earlier alert from matching again, and ProgressDialog is excluded
        // because the loading dialog is also an AlertDialog.
        waitFor(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0] != previous
                && !(d[0] instanceof ProgressDialog) && d[0].isShowing());
        return d[0];
    }

    static String message(AlertDialog d) {
        return shadowOf(d).getMessage().toString();
    }

    /** The subject popup's view once it shows (the popup binds MainActivity's et_name). */
    static View popup(MainActivity main) {
        // et_name stays null until the popup binds it, so both conditions must hold before its
        // root view, the popup's content, is returned.
        waitFor(() -> main.et_name != null && PopWindowManager.Instance().isShowing());
        return main.et_name.getRootView();
    }

    static int resId(android.widget.ImageView v) {
        // Reads which resource id the ImageView's drawable was created from.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsSwitchTitleColourPicturesAndDescriptions() {
        MainActivity main = loginToMain("tabs01");
        String[] titles = main.getResources().getStringArray(R.array.cacmer_titles);
        String[] contents = main.getResources().getStringArray(R.array.cacmear_contents);
        int[] colours = main.getResources().getIntArray(R.array.status_colors);
        int[] descs = {R.array.cacmear_miaoshu1, R.array.cacmear_miaoshu2, R.array.cacmear_miaoshu3,
                R.array.cacmear_miaoshu4, R.array.cacmear_miaoshu_helpvedio};
        int[] tabs = {R.id.iv_buttom_crmea, R.id.iv_volume_recording, R.id.iv_account, R.id.iv_developers, R.id.iv_buttom_helpvideo};
        int[] rounds = {R.mipmap.home_body, R.mipmap.home_remark, R.mipmap.home_me, R.mipmap.home_coder, R.mipmap.home_helpvideo};
        int[] lefts = {R.mipmap.home_top_body_left, R.mipmap.home_top_parper, R.mipmap.home_top_me, R.mipmap.home_top_book, R.mipmap.home_top_helpvideo};
        int[] tops = {R.mipmap.home_body_top, R.mipmap.boom_body_top, R.mipmap.home_me_top, R.mipmap.home_coder_top, R.mipmap.home_helpvideo_top};
        assertEquals(titles[0], main.tv_left_title.getText().toString());
        assertEquals(contents[0], main.text_view.getText().toString());
        // The tabs are visited from last to first so the loop ends on the camera tab, which the
        // hint check below relies on.
        for (int i = 4; i >= 0; i--) {
            click(main.findViewById(tabs[i]));
            assertEquals(titles[i], main.tv_left_title.getText().toString());
            assertEquals(contents[i], main.text_view.getText().toString());
            assertEquals(colours[i], ((ColorDrawable) main.title_background.getBackground()).getColor());
            assertEquals(colours[i], main.getWindow().getStatusBarColor());
            // Only three description lines are shown, so each array is cut to its first three
            // entries.
            assertEquals(Arrays.asList(main.getResources().getStringArray(descs[i])).subList(0, 3), Arrays.asList(
                    main.tv_content_title1.getText().toString(), main.tv_content_title2.getText().toString(),
                    main.tv_content_title3.getText().toString()));
            assertEquals(rounds[i], resId(main.iv_round1));
            assertEquals(lefts[i], resId(main.iv_left));
            assertEquals(tops[i], shadowOf(main.fl_top_background.getBackground()).getCreatedFromResId());
        }
        // The camera tab was tapped first just now: its hint shows once; a tap hides it and it stays away.
        assertEquals(View.VISIBLE, main.iv_fist_hiht_photo_button.getVisibility());
        click(main.iv_fist_hiht_photo_button);
        assertEquals(View.GONE, main.iv_fist_hiht_photo_button.getVisibility());
        click(main.findViewById(R.id.iv_buttom_crmea));
        assertEquals(View.GONE, main.iv_fist_hiht_photo_button.getVisibility());
    }

    @Test
    public void roundButtonOpensEachTabsScreen() {
        MainActivity main = loginToMain("tabs02");
        Class<?>[] screens = {VolumeRecordingMainActivity.class, AccountMainActivity.class, DeveloperActivity.class, HelpVideoActivity.class};
        int[] tabs = {R.id.iv_volume_recording, R.id.iv_account, R.id.iv_developers, R.id.iv_buttom_helpvideo};
        for (int i = 0; i < 4; i++) {
            @SuppressWarnings("unchecked")
            android.app.Activity screen = openTab(main, tabs[i], (Class<android.app.Activity>) screens[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.isFinishing());
            assertTrue(screen.getWindow().getDecorView().isShown());
        }
    }

    @Test
    public void measurementWithTrialLeftTakesSubjectAndOpensBackPhotoTips() {
        MainActivity main = loginToMain("measure01");
        server.grantTrials("measure01", 1);
        click(main.iv_round1);
        AlertDialog trial = alertAfter(null);
        // With 1 trial granted and 0 used, the message must end with those counts; its start is
        // not checked.
        assertTrue(message(trial), message(trial).endsWith("为您提供1次免费试用机会，您已试用0次，是否继续试用？"));
        trial.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View pop = popup(main);
        main.et_name.setText("张三");
        click(main.et_age);
        OptionPicker years = (OptionPicker) ShadowDialog.getLatestDialog();
        // Index 50 gives 1990 here and index 40 gives 1980 in the popup test, one year per index
        // step.
        years.pick(50);
        assertEquals("1990", main.et_age.getText().toString());
        // tv_gril selects the value later stored as 女 under camera_sextype.
        click(pop.findViewById(R.id.tv_gril));
        ((RulerView) pop.findViewById(R.id.rulerView_height)).scrollToScale(165.5f, true);
        ((RulerView) pop.findViewById(R.id.rulerView_tizhong)).scrollToScale(52, true);
        // The height label puts the value on its own line between the caption and the unit.
        assertEquals("*身高\n165.5\ncm", ((TextView) pop.findViewById(R.id.tv_height)).getText().toString());
        main.et_department.setText("研发部");
        main.et_post.setText("工程师");
        main.et_remark.setText("首次");
        click(pop.findViewById(R.id.button_confirm));
        assertEquals(BackCameraPromptActivity.class.getName(), waitForStart(main).getComponent().getClassName());
        Context c = RuntimeEnvironment.getApplication();
        String[] keys = {"sextype", "height", "weight", "name", "age", "department", "post", "remark"};
        String[] values = {"女", "165.5", "52", "张三", "1990", "研发部", "工程师", "首次"};
        // Each popup value is saved as a string under camera_ plus its key; for example, weight 52
        // is stored as "52".
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], SPUtils.getSharedStringData(c, "camera_" + keys[i]));
        }
    }

    @Test
    public void quotaCheckBranches() throws IOException {
        // Main account without trials: the balance must reach 2.00.
        MainActivity main = loginToMain("quota01");
        // With a balance of 0 the account is refused; after 1.99 it is refused again; after a
        // further 0.01 the total of 2.00 passes.
        click(main.iv_round1);
        AlertDialog low = alertAfter(null);
        assertEquals("您的账户余额不足，请先进行充值", message(low));
        server.credit("quota01", 1.99);
        click(main.iv_round1);
        low = alertAfter(low);
        assertEquals("您的账户余额不足，请先进行充值", message(low));
        server.credit("quota01", 0.01);
        click(main.iv_round1);
        popup(main);
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        // Once the quota passes no new alert may appear: the latest is still the earlier refusal
        // or the loading dialog.
        assertTrue("no dialog before the popup", last == low || last instanceof ProgressDialog);
        // The first home screen is finished so that later alerts come from the next screen.
        main.finish();

        // Sub-account: the parent's balance counts, and the message names the parent.
        server.addAccount("quota02", "secret", null);
        // The main account logs in by the route to get a token, which authorises creating its
        // sub-account.
        String parent = post("login", null, "{\"username\":\"quota02\",\"password\":\"secret\"}").get("token").getAsString();
        post("createSubAccount", parent, "{\"username\":\"quota02s\",\"password\":\"pw\",\"availableNumber\":\"5\"}");
        // The sub-account has no balance of its own, and its parent's balance of 0 is what fails
        // the check.
        MainActivity sub = routeLoginToMain("login", "{\"username\":\"quota02s\",\"password\":\"pw\"}");
        click(sub.iv_round1);
        AlertDialog parentLow = alertAfter(low);
        assertEquals("您的一级账户余额不足，请联系 quota02 负责人进行充值", message(parentLow));
        sub.finish();

        // Trial (guest) account with no trials left.
        MainActivity guest = routeLoginToMain("templogin", "{\"phoneimei\":\"860000000000001\"}");
        click(guest.iv_round1);
        AlertDialog thanks = alertAfter(parentLow);
        assertTrue(message(thanks), message(thanks).startsWith("感谢您的试用，如需继续使用"));
    }

    @Test
    public void subjectPopupChecksEachRequiredField() {
        MainActivity main = loginToMain("popup01");
        // A credit of 10 clears the 2.00 threshold, so the popup opens with no alert.
        server.credit("popup01", 10);
        click(main.iv_round1);
        View pop = popup(main);
        View confirm = pop.findViewById(R.id.button_confirm);
        click(confirm);
        waitForToast("姓名不能为空");
        main.et_name.setText("李四");
        click(confirm);
        waitForToast("年龄不能为空");
        click(main.et_age);
        ((OptionPicker) ShadowDialog.getLatestDialog()).pick(40);
        assertEquals("1980", main.et_age.getText().toString());
        ((RulerView) pop.findViewById(R.id.rulerView_height)).scrollToScale(0, true);
        click(confirm);
        waitForToast("身高必须要选择");
        ((RulerView) pop.findViewById(R.id.rulerView_height)).scrollToScale(180, true);
        ((RulerView) pop.findViewById(R.id.rulerView_tizhong)).scrollToScale(0.5f, true);
        click(confirm);
        waitForToast("体重必须要选择");
        // A failed check keeps the popup open and starts no screen.
        assertTrue(PopWindowManager.Instance().isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // Blank optional fields are stored blank, not left at the previous subject's values.
        SPUtils.setSharedStringData(main, "camera_department", "研发部");
        ((RulerView) pop.findViewById(R.id.rulerView_tizhong)).scrollToScale(60, true);
        click(confirm);
        assertEquals(BackCameraPromptActivity.class.getName(), waitForStart(main).getComponent().getClassName());
        assertEquals("", SPUtils.getSharedStringData(main, "camera_department"));
    }
}
