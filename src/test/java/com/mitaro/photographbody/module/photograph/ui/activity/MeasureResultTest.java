/*
 * Tests the recognition and result half of the measuring flow: the cut-out and scribble
 * correction, the subject popup, the result screen's sizes and failure branches, and the
 * seven-screen chain from back tips to results. Setup comes from MeasureBase. Failures come from
 * swapping ApiUtils.retrofit for an offline or header-stripping client, or from deleting the
 * session on the server. chain walks the screens forward by clicks. unwind walks back by passing
 * each finished screen's result to the one below, because the screens are started one by one.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.info.xll.common.commonutils.SPUtils;
import com.ifenduo.wheelpicker.picker.OptionPicker;
import com.lsp.RulerView;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.api.ApiUtils;
import com.mitaro.photographbody.module.photograph.entity.RequestStorreMeasureParams;
import com.mitaro.photographbody.weight.customview.PopWindowManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeasureResultTest extends MeasureBase {
    /**
     * The thirteen size fields the result screen fills. Each reads a two-decimal cm value on
     * success and - on failure.
     */
    static final int[] SIZES = {R.id.tv_neck_circum, R.id.tv_jiankuan_data, R.id.tv_arm_circum, R.id.tv_bichang_data,
            R.id.tv_breast_size, R.id.tv_yaowei_data, R.id.tv_tunwei_data, R.id.tv_pantwaist_size, R.id.tv_leg_circum,
            R.id.tv_leg_len, R.id.tv_knee_circum, R.id.tv_elbow_circum, R.id.tv_wrist_circum};

    /** A stroke across the drawing view. */
    static void draw(IntelligentRecognitionActivity ir, float x0, float y0, float x1, float y1) {
        ViewGroup box = (ViewGroup) ir.findViewById(R.id.graffiti_container);
        // Takes the container's last child as the view to draw on.
        View tuya = box.getChildAt(box.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        tuya.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // One move at the midpoint: a stroke from (20, 20) to (100, 200) passes through (60, 110).
        tuya.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        tuya.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The result screen for a subject, once the service has answered. */
    static CalculationResultsActivty results(String gender, long height) {
        RequestStorreMeasureParams params = new RequestStorreMeasureParams();
        params.setGender(gender);
        params.setHeight(height);
        params.setWeight(60L);
        params.setName("张三");
        Bundle bundle = new Bundle();
        bundle.putSerializable("requestStoreParams", params);
        CalculationResultsActivty results = start(CalculationResultsActivty.class, new Intent().putExtras(bundle));
        // The wait ends on either the save row (sizes came) or the re-photograph hint (the call
        // failed), so callers can test both branches.
        waitFor(() -> results.findViewById(R.id.ll_save).getVisibility() == View.VISIBLE
                || results.findViewById(R.id.rl_rephotograph_hiht).getVisibility() == View.VISIBLE);
        return results;
    }

    @Test
    public void backRecognitionShowsTheCutOut() throws Exception {
        String id = session("front");
        IntelligentRecognitionActivity ir = recognition(null);
        // The cut-out address the screen stores equals the session's front segmentation on the
        // server.
        assertEquals(server.session(id).get("front_segmentation"), SPUtils.getSharedStringData(app(), "frontFaceOss"));
        waitFor(() -> loaded(ir, R.id.iv_center) && loaded(ir, R.id.iv_center2));
        click(ir, R.id.ll_photo_finsh);
        // Started for a result, so the side tips screen can report back to recognition.
        ShadowActivity.IntentForResult tips = shadowOf(ir).getNextStartedActivityForResult();
        assertEquals(SideCameraPromptActivity.class.getName(), tips.intent.getComponent().getClassName());
        assertEquals(IntelligentRecognitionActivity.REQUEST_CODE_SIDEPHOTOPROMPT, tips.requestCode);
        assertTrue(SPUtils.getSharedBooleanData(app(), "isPositive"));
    }

    @Test
    public void scribblesCorrectTheRecognition() throws Exception {
        String id = session("front");
        IntelligentRecognitionActivity ir = recognition(null);
        // Asking for recognition with no strokes only shows a toast.
        click(ir, R.id.iv_new_shibie);
        assertEquals("请绘制前景图或后景图", ShadowToast.getTextOfLatestToast());
        // Three pens, each given one stroke, before recognition is asked for again.
        click(ir, R.id.iv_qingjingbi);
        draw(ir, 20, 20, 100, 200);
        click(ir, R.id.iv_beijingbi);
        draw(ir, 200, 20, 200, 200);
        click(ir, R.id.iv_xiangbicha);
        draw(ir, 200, 50, 200, 80);
        ((ImageView) ir.findViewById(R.id.iv_center2)).setImageDrawable(null);
        click(ir, R.id.iv_new_shibie);
        // The stored address naming segmentation1 marks the first corrected cut-out.
        waitFor(() -> SPUtils.getSharedStringData(app(), "RedLineBlueLineOss").contains("segmentation1"));
        Map<String, String> session = server.session(id);
        assertEquals("1", session.get("front_scribbles"));
        assertNotNull(server.object(session.get("front_scribble")));
        assertNotNull(session.get("front_scribble_view"));
        waitFor(() -> loaded(ir, R.id.iv_center2));
        // The network drops at the scribbles' announcement, then at the new cut-out's fetch: each says so.
        for (String drop : new String[]{"/scribbles/", "/segmentation/"}) {
            // offline returns the client that was in use before the drop. It is put back after
            // each toast, so the next round starts online.
            Retrofit online = offline(drop);
            ShadowToast.reset();
            click(ir, R.id.iv_qingjingbi);
            draw(ir, 30, 30, 60, 90);
            click(ir, R.id.iv_new_shibie);
            waitForToast("网络异常，请重试");
            ApiUtils.retrofit = online;
        }
        // The service loses the session: the scribbles cannot be announced.
        http("DELETE", "/aimeasure/v1/sessions/" + id, null);
        click(ir, R.id.iv_qingjingbi);
        draw(ir, 30, 30, 60, 90);
        click(ir, R.id.iv_new_shibie);
        waitForToast("上传失败");
    }

    @Test
    public void sideRecognitionOpensTheResults() throws Exception {
        session("front", "side");
        subject("男", "175");
        IntelligentRecognitionActivity ir = recognition(null);
        click(ir, R.id.ll_photo_finsh);
        ShadowActivity.IntentForResult next = shadowOf(ir).getNextStartedActivityForResult();
        assertEquals(IntelligentRecognitionActivity.REQUEST_CODE_CALCULATIONRESULTS, next.requestCode);
        RequestStorreMeasureParams params = (RequestStorreMeasureParams) next.intent.getSerializableExtra("requestStoreParams");
        assertEquals("男", params.getGender());
        assertEquals(Long.valueOf(175), params.getHeight());
        assertEquals(SPUtils.getSharedStringData(app(), "sideFaceOss"), params.getSideFaceOss());
        assertTrue(params.getFrontFaceOssOriginal().startsWith("http"));
        // Without a name the subject popup asks for it (birth year by the option picker, height by the ruler).
        SPUtils.setSharedStringData(app(), "camera_name", "");
        click(ir, R.id.ll_photo_finsh);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(PopWindowManager.Instance().isShowing());
        // The popup's root view holds the height ruler and the confirm button.
        View pop = ir.et_name.getRootView();
        ir.et_name.setText("李四");
        ir.et_age.performClick();
        OptionPicker picker = (OptionPicker) ShadowAlertDialog.getLatestAlertDialog();
        // The picker's confirm writes its selected year into et_age.
        picker.getButton(OptionPicker.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1980", ir.et_age.getText().toString());
        ((RulerView) pop.findViewById(R.id.rulerView_height)).scrollToScale(168, true);
        pop.findViewById(R.id.button_confirm).performClick();
        // The start comes only after the confirm's work has run, so the wait polls for it.
        waitFor(() -> shadowOf(ir).peekNextStartedActivityForResult() != null);
        next = shadowOf(ir).getNextStartedActivityForResult();
        assertEquals(IntelligentRecognitionActivity.REQUEST_CODE_CALCULATIONRESULTS, next.requestCode);
        params = (RequestStorreMeasureParams) next.intent.getSerializableExtra("requestStoreParams");
        assertEquals("李四", params.getName());
        assertEquals("1980", params.getAge());
        assertEquals(Long.valueOf(168), params.getHeight());
    }

    @Test
    public void resultScreenShowsTheSizes() throws Exception {
        session("front", "side");
        CalculationResultsActivty results = results("女", 160);
        // Height and weight echo the params as 160cm and 60kg, and every size must carry two
        // decimals.
        assertEquals("160cm", text(results, R.id.tv_height_data));
        assertEquals("60kg", text(results, R.id.tv_weight_data));
        assertEquals("67.20cm", text(results, R.id.tv_yaowei_data));
        for (int id : SIZES) assertTrue(text(results, id).matches("\\d+\\.\\d\\dcm"));
        assertEquals(View.GONE, results.findViewById(R.id.rl_rephotograph_hiht).getVisibility());
        waitFor(() -> loaded(results, R.id.iv_positive) && loaded(results, R.id.iv_side));
    }

    /**
     * Back tips → back photo → recognition → side tips → side photo → recognition → results, as a tester goes; codes
     * gets the request code each screen opened the next with.
     */
    static List<Activity> chain(List<Integer> codes) throws Exception {
        // Indices end up as 0 back tips, 1 back camera, 2 recognition, 3 side tips, 4 side camera,
        // 5 recognition, 6 results.
        List<Activity> chain = new ArrayList<>();
        chain.add(start(BackCameraPromptActivity.class, null));
        for (int step = 1; step <= 6; step++) {
            Activity last = chain.get(chain.size() - 1);
            if (last instanceof IntelligentRecognitionActivity || last instanceof BackCameraPromptActivity
                    || last instanceof SideCameraPromptActivity) {
                // Tips screens advance on iv_round1 and recognition on finish; camera screens are
                // shot and confirmed instead.
                click(last, last instanceof IntelligentRecognitionActivity ? R.id.ll_photo_finsh : R.id.iv_round1);
                waitForStart(last);
            } else {
                shoot(last);
                confirm(last);
            }
            ShadowActivity.IntentForResult next = shadowOf(last).getNextStartedActivityForResult();
            // Every step started its next screen for a result, and its request code is kept for
            // unwinding.
            codes.add(next.requestCode);
            Class<? extends Activity> cls = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Recognition screens go through recognition(), so the next click finds the cut-out
            // ready.
            chain.add(cls == IntelligentRecognitionActivity.class ? recognition(next.intent) : start(cls, next.intent));
        }
        Activity results = chain.get(6);
        waitFor(() -> results.findViewById(R.id.ll_save).getVisibility() == View.VISIBLE);
        return chain;
    }

    /** Hands each closed screen's result to the one below; returns how many screens stay open. */
    static int unwind(List<Activity> chain, List<Integer> codes) throws Exception {
        for (int i = chain.size() - 1; i > 0; i--) {
            Activity child = chain.get(i), parent = chain.get(i - 1);
            // Stops at the first screen still open. i + 1 counts it and every screen below it, so
            // a results screen left open gives 7.
            if (!child.isFinishing()) return i + 1;
            // onActivityResult is protected, so it is called by reflection with the request code
            // the parent used to start the child.
            Method result = parent.getClass().getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            result.setAccessible(true);
            result.invoke(parent, codes.get(i - 1), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            idle();
        }
        // Returns 0 when every screen finished, and 1 when only the back tips screen stays open.
        return chain.get(0).isFinishing() ? 0 : 1;
    }

    @Test
    public void saveStoresTheRecordAndClosesTheChain() throws Exception {
        // Saving needs a logged-in account, which gets one trial here.
        String user = login(1, 0);
        accelerometer();
        subject("男", "175");
        List<Integer> codes = new ArrayList<>();
        List<Activity> chain = chain(codes);
        CalculationResultsActivty results = (CalculationResultsActivty) chain.get(6);
        assertEquals(CalculationResultsActivty.class, results.getClass());
        String id = SPUtils.getSharedStringData(app(), "Session-id");
        click(results, R.id.iv_save);
        waitFor(results::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, unwind(chain, codes));
        // Saving removes the session from the server.
        assertNull(server.session(id));
        // The customer name goes in the query as percent-encoded UTF-8.
        String records = http("GET", "/pixelapp/api/members/getMeasureData?cusumerName=%E5%BC%A0%E4%B8%89&pageSize=10&pageIndex=1",
                null, "X-Auth-Token", SPUtils.getSharedStringData(app(), "X-Auth-Token"));
        // The records body is the failure message, so a missing record shows what came back.
        assertTrue(records, records.contains("\"name\":\"张三\"") && records.contains("\"waistApp\":78.8"));
    }

    @Test
    public void reshootUnwindsToTheBackTips() throws Exception {
        accelerometer();
        subject("女", "160");
        List<Integer> codes = new ArrayList<>();
        List<Activity> chain = chain(codes);
        click(chain.get(6), R.id.iv_error);
        // result_type -1 is the reshoot signal each screen passes down, until only the back tips
        // screen stays open.
        assertEquals(-1, shadowOf(chain.get(6)).getResultIntent().getIntExtra("result_type", 0));
        assertEquals(1, unwind(chain, codes));
    }

    @Test
    public void resultScreenBranches() throws Exception {
        // A failed result call (the side photo is missing): no sizes, only refresh and re-photograph.
        String id = session("front");
        CalculationResultsActivty results = results("男", 175);
        assertEquals("测量失败, 请刷新或重新拍摄", text(results, R.id.tv_rephotograph_hiht));
        for (int size : SIZES) assertEquals("-", text(results, size));
        assertEquals(View.GONE, results.findViewById(R.id.ll_save).getVisibility());
        assertEquals(View.VISIBLE, results.findViewById(R.id.ll_refresh).getVisibility());
        // The side photo arrives, and the service answers every size but the knee: refresh shows "-" for it alone.
        photo(id, "side");
        // Rebuilds the client with an interceptor that strips Knee-Circum from every response, as
        // if the service left that size out.
        ApiUtils.retrofit = ApiUtils.retrofit.newBuilder().client(((OkHttpClient) ApiUtils.retrofit.callFactory()).newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request()).newBuilder().removeHeader("Knee-Circum").build()).build()).build();
        click(results, R.id.iv_refresh);
        waitFor(() -> results.findViewById(R.id.ll_save).getVisibility() == View.VISIBLE);
        assertEquals("-", text(results, R.id.tv_knee_circum));
        assertEquals("92.80cm", text(results, R.id.tv_breast_size));
        // The network drops: save and refresh say so.
        offline("");
        for (int button : new int[]{R.id.iv_save, R.id.iv_refresh}) {
            ShadowToast.reset();
            click(results, button);
            waitForToast("网络异常，请重试");
        }
        // An image opens in the preview; exit closes the screen.
        click(results, R.id.iv_positive);
        Intent preview = shadowOf(results).getNextStartedActivity();
        assertEquals(PreviewPhotoActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives both photos, front and side.
        assertEquals(2, preview.getStringArrayListExtra(PreviewPhotoActivity.PREVIEW_PHOTO_PHOTOS_KEY).size());
        start(PreviewPhotoActivity.class, preview);
        click(results, R.id.iv_exit);
        assertTrue(results.isFinishing());
        // Exit finishes the screen with a result other than RESULT_OK.
        assertFalse(shadowOf(results).getResultCode() == Activity.RESULT_OK);
    }
}
