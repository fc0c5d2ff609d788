/*
 * Shared setup for the measuring-screen tests. It provides a camera shadow that returns a real
 * JPEG, an accelerometer the test can tilt, raw HTTP calls to the test server, and helpers that
 * write the shared preferences a real run would leave. login, subject, session and photo prepare
 * the state the screens read from preferences. shoot and confirm drive a camera screen from an
 * upright tilt through upload to the recognition start, and recognition then waits for the
 * cut-out. Clicks idle the main looper so that posted work has run before any assertion.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.info.xll.common.commonutils.SPUtils;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.StandInTest;
import com.mitaro.photographbody.app.AppConstant;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;


import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The measuring screens' common test state: a camera that gives a JPEG, the accelerometer, a login, a session. */
@Config(shadows = MeasureBase.JpegCamera.class)
public abstract class MeasureBase extends StandInTest {
    /**
     * Counter that gives each login a fresh username and phone. It is static, so it keeps counting
     * across tests in one run: the first login makes measure1 with phone 13800000001.
     */
    private static int users;

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The camera shadow gives no image bytes: this one hands the JPEG callback a small JPEG the test makes. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Calls the JPEG callback at once on the caller's thread and never calls the shutter
            // or raw callbacks.
            jpeg.onPictureTaken(jpeg(), null);
        }
    }

    static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A 40 by 80 RGB image with every pixel zero. shoot compares a fresh call's bytes with
            // the uploaded object, so it relies on the same image encoding to the same bytes every
            // time.
            ImageIO.write(new BufferedImage(40, 80, BufferedImage.TYPE_INT_RGB), "jpg", out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    static ShadowSensorManager sensors() {
        return shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE));
    }

    /** Adds the accelerometer (before a camera screen starts). */
    static void accelerometer() {
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /** An accelerometer reading x, y, z. */
    static void tilt(float x, float y, float z) {
        // Delivered synchronously to every listener registered on the shadow manager, with a newly
        // made accelerometer as the event's sensor.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setValues(new float[]{x, y, z})
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).build());
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the caller asserts.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String http(String method, String path, String json, String... headers) throws IOException {
        Request.Builder b = new Request.Builder().url(server.url() + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.get("application/json"), json));
        // Headers come as name, value pairs, e.g. object_name, key; an odd count runs past the
        // array's end.
        for (int i = 0; i < headers.length; i += 2) b.header(headers[i], headers[i + 1]);
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            // Creating a session returns its id in the session-id response header rather than the
            // body, so that one case returns the header. Every other call returns the body text.
            return method.equals("POST") && path.endsWith("sessions/") ? r.header(AppConstant.User.SESSION_ID) : r.body().string();
        }
    }

    /** A new main account logged in as LoginActivity leaves it (token, type, phone); returns its username. */
    static String login(int trials, double balance) throws IOException {
        String user = "measure" + ++users;
        server.addAccount(user, "secret", "1380000000" + users);
        server.grantTrials(user, trials);
        // A zero balance credits nothing, leaving an account with only its trials.
        if (balance > 0) server.credit(user, balance);
        // Logs in over HTTP rather than through LoginActivity and pulls data.token out of the JSON
        // answer.
        String token = JsonParser.parseString(http("POST", "/pixelapp/api/members/login",
                "{\"username\":\"" + user + "\",\"password\":\"secret\"}")).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString();
        // Writes the keys LoginActivity leaves. The phone matches the account's, so the account
        // counts as having a bound phone.
        SPUtils.setSharedStringData(app(), "X-Auth-Token", token);
        SPUtils.setSharedBooleanData(app(), "isLogin", true);
        SPUtils.setSharedIntData(app(), "user_type", 0);
        SPUtils.setSharedStringData(app(), "phone", "1380000000" + users);
        return user;
    }

    /** The subject data the home screen's popup stores. */
    static void subject(String sex, String height) {
        SPUtils.setSharedStringData(app(), "camera_sextype", sex);
        SPUtils.setSharedStringData(app(), "camera_height", height);
        SPUtils.setSharedStringData(app(), "camera_weight", "60");
        SPUtils.setSharedStringData(app(), "camera_name", "张三");
        SPUtils.setSharedStringData(app(), "camera_age", "1980");
    }

    /**
     * The state the camera screens leave: a measuring session with these photos ("front", "side") uploaded and
     * announced, its id and the last upload's address in SP, and the isPositive/isUrface flags of that step.
     */
    static String session(String... views) throws IOException {
        // An empty POST to sessions/ makes http return the new session's id.
        String id = http("POST", "/aimeasure/v1/sessions/", "");
        for (String view : views) photo(id, view);
        SPUtils.setSharedStringData(app(), "Session-id", id);
        // Both flags are true only once a second view is uploaded: session(front) leaves them
        // false, and session(front, side) sets them true.
        SPUtils.setSharedBooleanData(app(), "isPositive", views.length > 1);
        SPUtils.setSharedBooleanData(app(), "isUrface", views.length > 1);
        return id;
    }

    static void photo(String id, String view) throws IOException {
        // The nanoTime suffix keeps keys distinct when the same view is uploaded twice.
        String key = view + System.nanoTime() + ".jpg";
        // Stores the JPEG under the key first, then announces it to the session by that object
        // name, together with coordinate headers.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/" + key)
                .put(RequestBody.create(MediaType.get("image/jpeg"), jpeg())).build()).execute().close();
        http("POST", "/aimeasure/v1/sessions/" + id + "/photos/" + view + "/file", "", "object_name", key,
                "preview_coordinate", "0 0 1080 1920", "bodymask_coordinate", "100 200 800 1500");
        // The last view uploaded decides upload_locale_url, while each view keeps its own original
        // address.
        SPUtils.setSharedStringData(app(), "upload_locale_url", AppConstant.OSSModel.HEAD_URL + key);
        SPUtils.setSharedStringData(app(), view + "_face_oss_original", AppConstant.OSSModel.HEAD_URL + key);
    }

    /** Upright shutter tap → the JPEG is uploaded (OSS SDK) and previewed; returns the object key. */
    static String shoot(Activity camera) {
        // Order is window focus, then an upright reading inside the range that
        // shutterOnlyWhileUpright pins, then the shutter.
        camera.onWindowFocusChanged(true);
        tilt(0, 9.8f, 0);
        click(camera, R.id.btn_shutter);
        // Waits for the upload's preview image; by then the button row must be hidden.
        waitFor(() -> camera.findViewById(R.id.iv_center_load).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, camera.findViewById(R.id.rl_button_one).getVisibility());
        String url = SPUtils.getSharedStringData(app(), "upload_locale_url");
        assertTrue(url.startsWith(AppConstant.OSSModel.HEAD_URL));
        // Stripping the address prefix leaves the object key. The stored bytes under that key must
        // equal the JPEG the camera shadow returned.
        String key = url.substring(AppConstant.OSSModel.HEAD_URL.length());
        assertArrayEquals(jpeg(), server.object(key));
        return key;
    }

    /** 确认 on a camera screen → recognition opens. */
    static Intent confirm(Activity camera) {
        click(camera, R.id.iv_confrim);
        Intent next = waitForStart(camera);
        assertEquals(IntelligentRecognitionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app().getString(R.string.photo_measurement_sucess), ShadowToast.getTextOfLatestToast());
        return next;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean loaded(Activity a, int id) {
        return ((ImageView) a.findViewById(id)).getDrawable() != null;
    }

    /**
     * Recognition once the service's cut-out has come: the layout's button reads 完成 from the start, but it acts as
     * 重新拍照 until the cut-out arrives.
     */
    static IntelligentRecognitionActivity recognition(Intent intent) {
        IntelligentRecognitionActivity ir = start(IntelligentRecognitionActivity.class, intent);
        ir.onWindowFocusChanged(true);
        // The button text is the same before and after the cut-out arrives, so polling this flag
        // is the only sign that it has come.
        waitFor(() -> !ir.m_bIsRephotograph);
        assertEquals(ir.getString(R.string.intelligent_btn_finish), text(ir, R.id.tv_photo_finsh));
        return ir;
    }
}
