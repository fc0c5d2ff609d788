/*
 * Drives the record detail screen. Its date strip m_recyclerView lists one person's records,
 * newest first, and the value pairs show "app value|edited value", with "-" where there is none.
 * The tests cover choosing dates, pulling the strip to reload, editing through the ruler popup,
 * deleting dates one by one, and records removed on the server through RecordsTest.post. The
 * helpers read state from the screen's fields and contentList, so each assertion follows a click,
 * a later or a waitFor that lets the screen settle.
 */
package com.mitaro.photographbody.module.volume_recording.ui.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mitaro.photographbody.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class VolumeRecordingInfoActivityTest extends RecordsTest {

    /** The date strip's rows: the date, marked "*" when selected. */
    static String dates(VolumeRecordingInfoActivity info) {
        StringBuilder out = new StringBuilder();
        // rows lays the strip out before the loop below reads its children. Each row's first text
        // is its date, so two records give, for example, "Mar.08Mar.07".
        for (List<String> row : rows(info.m_recyclerView)) out.append(row.get(0));
        for (int i = 0; i < info.m_recyclerView.getChildCount(); i++) {
            // The visible tv_date_selected marks the chosen date, so "Mar.08Mar.07 *0" means the
            // newest date is selected.
            if (info.m_recyclerView.getChildAt(i).findViewById(R.id.tv_date_selected).getVisibility() == View.VISIBLE) {
                out.append(" *").append(i);
            }
        }
        return out.toString();
    }

    static String neck(VolumeRecordingInfoActivity info) {
        // The app-measured neck value, then the edited one; "-" shows where no value exists.
        return info.m_tvNeckCircumApp.getText() + "|" + info.m_tvNeckCircum.getText();
    }

    @Test
    public void viewRecordsByDate() {
        addUser();
        put("王五", MAR_07, 30, true);
        put("王五", MAR_07 + DAY, 31, false);
        // 王五 gets two dates, MAR_07 (edited) and the following day (not edited); 赵六's record must
        // not appear in 王五's strip.
        put("赵六", MAR_07, 40, false);
        VolumeRecordingInfoActivity info = openInfo(openRecords(), 1);
        assertEquals(Arrays.asList("姓名: 王五", "性别: 男", "身高: 175cm", "体重: 70kg"), Arrays.asList(
                info.m_tvName.getText().toString(), info.m_tvSex.getText().toString(),
                info.m_tvHeight.getText().toString(), info.m_tvWeight.getText().toString()));
        // On opening, the strip shows only this person's dates, newest first, with the newest
        // selected.
        assertEquals("Mar.08Mar.07 *0", dates(info));
        // The newest record was put with app 30 + 1 and no edits, so neck is 31 and wrist is 31 +
        // 12 = 43, both with "-".
        assertEquals("31.00|-", neck(info));
        assertEquals("43.00|-", info.m_tvWristCircumApp.getText() + "|" + info.m_tvWristCircum.getText());

        click(info.m_recyclerView.getChildAt(1).findViewById(R.id.tv_date));
        assertEquals("Mar.08Mar.07 *1", dates(info));
        // The older record was put with app 30 and edited, so neck is 30|30.5 and wrist is
        // 42|42.5.
        assertEquals("30.00|30.50", neck(info));
        assertEquals("42.00|42.50", info.m_tvWristCircumApp.getText() + "|" + info.m_tvWristCircum.getText());

        // A pull past the strip's left edge reloads it.
        put("王五", MAR_07 + 2 * DAY, 32, false);
        pull(info.m_horizontalRefreshLayout, 300);
        // The reload has finished once contentList holds the third date added just before the
        // pull.
        waitFor(() -> info.contentList.size() == 3);
        assertEquals("Mar.09Mar.08Mar.07 *0", dates(info));
        assertEquals("32.00|-", neck(info));
    }

    static String waist(VolumeRecordingInfoActivity info) {
        return info.m_tvWaistSizeApp.getText() + "|" + info.m_tvWaistSize.getText();
    }

    /** Opens the edit popup, moves the neck and waist rulers and confirms. */
    static void edit(VolumeRecordingInfoActivity info, float neck, float waist) {
        click(info.m_imgEdit);
        // The second argument true makes the ruler scroll animated. The popup reads the ruler's
        // scale, and later(800) in this helper lets such delayed steps finish.
        info.m_rulerViewNeckCircum.scrollToScale(neck, true);
        info.m_rulerViewWaistSize.scrollToScale(waist, true);
        // The confirm button sits in the popup's view tree, not the activity's, so it is found
        // through the ruler's root view.
        click(info.m_rulerViewNeckCircum.getRootView().findViewById(R.id.button_confirm));
        later(800);
    }

    @Test
    public void editRecord() {
        addUser();
        put("王五", MAR_07, 30, false);
        VolumeRecordingInfoActivity info = openInfo(openRecords(), 0);
        edit(info, 36.5f, 80);
        waitForToast("修改成功");
        waitFor(() -> info.contentList.size() == 1);
        // Editing leaves the app value at 30 and stores 36.5 as the edited neck value.
        assertEquals("30.00|36.50", neck(info));
        // Waist is field index 5, so its app value is 30 + 5 = 35, and 80 becomes the edited
        // value.
        assertEquals("35.00|80.00", waist(info));
        // Shoulder was not moved, so it gets no edited value and still shows "-".
        assertEquals("31.00|-", info.m_tvShoulderLenApp.getText() + "|" + info.m_tvShoulderLen.getText());
    }

    @Test
    public void editRules() throws Exception {
        addUser();
        put("王五", MAR_07, 30, true);
        put("王五", MAR_07 + DAY, 40, false);
        VolumeRecordingInfoActivity info = openInfo(openRecords(), 0);
        // The rulers start at the edited value, else the app value; an edit of an older date reloads
        // the strip with the newest date selected.
        click(info.m_recyclerView.getChildAt(1).findViewById(R.id.tv_date));
        click(info.m_imgEdit);
        // Because the older record was put as edited, the ruler starts at the edited value: neck
        // 30 + 0.5.
        assertEquals("*颈围\n30.5\ncm", info.m_tvNeckCircumTitle.getText().toString());
        // Waist starts at 35 + 0.5 for the same reason.
        assertEquals("*腰围\n35.5\ncm", info.m_tvWaistSizeTitle.getText().toString());
        // Cancel closes the popup without saving, so the next edit starts from the same record.
        click(info.m_rulerViewNeckCircum.getRootView().findViewById(R.id.button_cancle));
        later(800);
        edit(info, 33, 90);
        waitForToast("修改成功");
        waitFor(() -> info.contentList.size() == 2);
        // After the save, the selection returns to the newest date, index 0, even though the edit
        // was made on Mar.07.
        assertEquals("Mar.08Mar.07 *0", dates(info));
        // The newest record (app 40) is unchanged by an edit of the older one.
        assertEquals("40.00|-", neck(info));
        click(info.m_recyclerView.getChildAt(1).findViewById(R.id.tv_date));
        assertEquals("30.00|33.00", neck(info));
        assertEquals("35.00|90.00", waist(info));

        // A record gone from the server: "修改失败", the strip stays.
        long id = info.contentList.get(1).getId();
        assertEquals(200, post("deleteMeasureData", "{\"deleteAll\":false,\"ids\":[" + id + "]}"));
        edit(info, 34, 91);
        waitForToast("修改失败");
        // A failed save leaves the strip as it was, still on index 1.
        assertEquals("Mar.08Mar.07 *1", dates(info));
    }

    @Test
    public void deleteRecords() {
        addUser();
        put("赵六", MAR_07, 40, false);
        // Three 王五 dates with app values 30, 31 and 32. 赵六 stays in the list to show that only 王五
        // is removed at the end.
        for (int i = 0; i < 3; i++) put("王五", MAR_07 + i * DAY, 30 + i, false);
        VolumeRecordingMainActivity records = openRecords();
        VolumeRecordingInfoActivity info = openInfo(records, 0);
        assertEquals("Mar.09Mar.08Mar.07 *0", dates(info));
        // A pull past the right edge finds no more dates; the strip still holds three.
        pull(info.m_horizontalRefreshLayout, -300);
        waitFor(() -> {
            // Each poll first runs 250 ms of delayed steps, so the strip's spring-back animation
            // can finish and its translationX return to 0.
            later(250);
            return info.m_recyclerView.getTranslationX() == 0;
        });

        // A middle date: the next one takes the selection, and the buttons act on it.
        click(info.m_recyclerView.getChildAt(1).findViewById(R.id.tv_date));
        click(info.m_imgDel);
        waitFor(() -> info.contentList.size() == 2);
        assertFalse(info.isFinishing());
        // Deleting Mar.08 moves the selection to Mar.07, which is now index 1, and its neck value
        // is 30.
        assertEquals("Mar.09Mar.07 *1", dates(info));
        assertEquals("30.00|-", neck(info));
        // The last date: the one before it.
        click(info.m_imgDel);
        waitFor(() -> info.contentList.size() == 1);
        // With Mar.07 gone, only Mar.09 remains, and the selection moves back to it.
        assertEquals("Mar.09 *0", dates(info));
        assertEquals("32.00|-", neck(info));
        // The only one: the screen closes and the list drops the person.
        click(info.m_imgDel);
        waitFor(info::isFinishing);
        // Gives the list screen time for the delayed steps that follow the detail screen closing,
        // then waits for contentList to reload without 王五.
        later(1500);
        waitFor(() -> !records.contentList.isEmpty() && records.contentList.stream().noneMatch(c -> c.getName().equals("王五")));
        // In each list row, index 1 is the name cell, so 赵六 is now the first person.
        assertEquals("赵六", rows(records.mRecyclerView).get(0).get(1));
    }

    @Test
    public void measuredValueAloneThenNoRecords() throws Exception {
        addUser();
        // A measured value without an app value is shown.
        long id = server.putRecord(user, "{\"name\":\"王五\",\"gender\":\"男\",\"height\":175,\"weight\":70,\"submitTime\":"
                + MAR_07 + ",\"neckCircum\":36.5}");
        VolumeRecordingInfoActivity info = openInfo(openRecords(), 0);
        assertEquals("-|36.50", neck(info));

        // Deleted on another device: a pull finds no dates, and the buttons then do nothing.
        assertEquals(200, post("deleteMeasureData", "{\"deleteAll\":false,\"ids\":[" + id + "]}"));
        pull(info.m_horizontalRefreshLayout, 300);
        // With no dates left, the screen shows m_tvNoData instead of closing.
        waitFor(() -> info.m_tvNoData.getVisibility() == View.VISIBLE);
        // Edit, delete and both photo buttons are pressed with nothing loaded; none of them may
        // close the screen.
        for (View button : new View[]{info.m_imgEdit, info.m_imgDel, info.m_tvPhotoBack, info.m_tvPhotoSide}) click(button);
        assertFalse(info.isFinishing());
    }

    /** Drags a finger across a view by dx pixels and lifts it. */
    static void pull(View v, float dx) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        // Four x positions from 10 toward 10 + dx; for dx 300 they are 10, 40, 160 and 310.
        float[] xs = {10, 10 + dx / 10, 10 + dx / 2, 10 + dx};
        // The loop runs xs.length + 1 times: DOWN at the first x, MOVE at each of the other three,
        // then UP at the last x, with the index clamped so it stays in range.
        for (int i = 0; i <= xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are spaced 20 ms apart on the same down time, at half the view's height, with
            // meta state 0.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, xs[Math.min(i, xs.length - 1)], y, 0);
            v.dispatchTouchEvent(e);
            // Each event goes back to the pool once it has been dispatched.
            e.recycle();
        }
    }
}
