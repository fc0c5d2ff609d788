/*
 * Base for the records-screen tests. addUser makes a fresh account on the test server, put stores
 * records for it, openRecords logs in and walks from the home screen to the records list, and
 * openInfo opens one row's detail screen. Calls must come in that order: put reads the user that
 * addUser set, the records must be on the server before the list loads, and post needs the token
 * saved by the login. The static helpers drive the Robolectric main looper and lay lists out so
 * that rows can be read as text.
 */
package com.mitaro.photographbody.module.volume_recording.ui.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.info.xll.common.commonutils.SPUtils;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.StandInTest;
import com.mitaro.photographbody.module.account.ui.activity.LoginActivity;
import com.mitaro.photographbody.module.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Records screens after a real login: a fresh account per test, its records put into the stand-in. */
public abstract class RecordsTest extends StandInTest {
    /**
     * One day in milliseconds; tests add multiples of it to MAR_07 to get records on consecutive
     * dates.
     */
    public static final long DAY = 86400000L;
    public static final long MAR_07 = 1615118400000L; // 2021-03-07 12:00 UTC

    /**
     * Null until addUser runs, so put, post and openRecords all depend on addUser being called
     * first.
     */
    protected String user;

    /** Logs the test's account in through LoginActivity and opens the records tab from the home screen. */
    public VolumeRecordingMainActivity openRecords() {
        LoginActivity login = start(LoginActivity.class, null);
        logIn(login, user, "secret");
        // waitForStart returns the intent that LoginActivity started, and that intent is replayed
        // into a real MainActivity, so the home screen opens as the login left it.
        MainActivity main = start(MainActivity.class, waitForStart(login));
        click(main.findViewById(R.id.iv_volume_recording));
        // Two taps are needed: the volume-recording icon and then iv_round1; only the second
        // starts the records activity, whose intent is taken on the next line.
        click(main.findViewById(R.id.iv_round1));
        VolumeRecordingMainActivity records = start(VolumeRecordingMainActivity.class, waitForStart(main));
        // The list fills in after its request returns, so callers wait until the screen has set
        // its adapter before reading rows or contentList.
        waitFor(() -> records.mAdapter != null);
        return records;
    }

    /** Taps 详情 on a row of the list and returns the detail screen, loaded. */
    public static VolumeRecordingInfoActivity openInfo(VolumeRecordingMainActivity records, int row) {
        // The list must be measured and laid out first; until then the RecyclerView has no child
        // views, and getChildAt(row) would be null.
        rows(records.mRecyclerView);
        // tv_volume_liangti is the 详情 link in the row, and tapping it starts the detail screen.
        click(records.mRecyclerView.getChildAt(row).findViewById(R.id.tv_volume_liangti));
        VolumeRecordingInfoActivity info = start(VolumeRecordingInfoActivity.class, waitForStart(records));
        waitFor(() -> info.mAdapter != null);
        return info;
    }

    /** Clicks, then lets the main looper run (ButterKnife takes one click per frame). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the main looper has due within ms (the screens' delayed steps). */
    public static void later(long ms) {
        // Advances the looper's clock by ms and runs tasks that fall due. click's plain idle runs
        // only what is due now, so posted-with-delay steps such as refresh animations need this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A new main account (bound phone) for this test. */
    public void addUser() {
        // Takes the last eight digits of nanoTime, zero-padded. For example, 123456789012 %
        // 100000000 = 56789012 gives the user "rec56789012" and the phone "13956789012", which has
        // 11 digits.
        String n = String.format("%08d", System.nanoTime() % 100000000);
        user = "rec" + n;
        server.addAccount(user, "secret", "139" + n);
    }

    /** A record whose 13 app values are app, app+1, ...; edited values (when given) are app+0.5, ... */
    public void put(String name, long time, int app, boolean edited) {
        // The i-th name gets app + i. With app 30, neckCircumApp is 30, waist (index 5) is 35 and
        // wristCircum (index 12) is 42; edited values then become 30.5, 35.5 and 42.5.
        String[] f = {"neckCircum", "shoulderBreadth", "armCircum", "brachium", "bust", "waist", "hip",
                "pantwaistSize", "legCircum", "legLen", "kneeCircum", "elbowCircum", "wristCircum"};
        // The photo names are built from the time, so a test can predict the preview URLs. The
        // department is left empty, which the list shows as "-".
        StringBuilder json = new StringBuilder("{\"name\":\"" + name + "\",\"gender\":\"男\",\"height\":175,\"weight\":70,"
                + "\"department\":\"\",\"post\":\"质检\",\"frontFaceOss\":\"f" + time + ".jpg\",\"sideFaceOss\":\"s" + time
                + ".jpg\",\"submitTime\":" + time);
        for (int i = 0; i < f.length; i++) {
            // The "App" field holds the app's value; the bare field name holds the edited value,
            // which is only written when edited is true.
            json.append(",\"").append(f[i]).append("App\":").append(app + i);
            if (edited) json.append(",\"").append(f[i]).append("\":").append(app + i + 0.5);
        }
        server.putRecord(user, json.append('}').toString());
    }

    /** Posts JSON to a stand-in members route with the logged-in token, as the account's other device would. */
    public static int post(String route, String json) throws IOException {
        // route is appended to the members API path. The token is the one the app's login saved in
        // SharedPreferences, so this acts as the same logged-in account.
        Request r = new Request.Builder().url(server.url() + "/pixelapp/api/members/" + route)
                .header("X-Auth-Token", SPUtils.getSharedStringData(RuntimeEnvironment.getApplication(), "X-Auth-Token"))
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        // try-with-resources closes the response; only the HTTP status is returned, and tests
        // expect 200.
        try (Response response = new OkHttpClient().newCall(r).execute()) {
            return response.code();
        }
    }

    /** Lays a list out and returns the texts of each row. */
    public static List<List<String>> rows(RecyclerView list) {
        // A fixed 1080 × 20000 exact size gives room for every row of the short lists these tests
        // use, so getChildCount covers them all.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<List<String>> out = new ArrayList<>();
        // One entry per laid-out child, in screen order, holding that row's texts as StandInTest's
        // texts collects them.
        for (int i = 0; i < list.getChildCount(); i++) out.add(texts(list.getChildAt(i)));
        return out;
    }
}
