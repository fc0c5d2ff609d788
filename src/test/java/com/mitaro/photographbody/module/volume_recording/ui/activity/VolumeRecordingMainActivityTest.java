/*
 * Checks the records list: the first page holds 10 rows, and loading more adds the 11th. A refresh
 * goes back to one page and shows new records; after a delete-all from another device it empties
 * the list. The search dialog matches names regardless of case and rejects blank input. Records
 * are put on the server before openRecords, and the later(1500) after each autoRefresh or
 * autoLoadmore lets the layout's delayed steps run before waitFor polls.
 */
package com.mitaro.photographbody.module.volume_recording.ui.activity;

import android.app.Dialog;
import android.widget.EditText;

import com.mitaro.photographbody.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VolumeRecordingMainActivityTest extends RecordsTest {

    @Test
    public void browsePagesRefreshAndLoadMore() throws Exception {
        addUser();
        // Names 张三1 to 张三11 on consecutive days after MAR_07. Only 10 fit the first page, and 张三11
        // is shown first.
        for (int i = 1; i <= 11; i++) put("张三" + i, MAR_07 + i * DAY, 30, false);
        VolumeRecordingMainActivity records = openRecords();
        List<List<String>> rows = rows(records.mRecyclerView);
        assertEquals(10, rows.size());
        // Row texts in order: position, name cell (as rendered, with a line break), the 详情 link,
        // then the fields, with "-" for the empty department and remarks.
        assertEquals(Arrays.asList("1", "张三\n11", "详情", "性别:  男", "身高:  175CM", "部门:  -", "岗位:  质检", "备注:  -"),
                rows.get(0));

        records.refreshLayout.autoLoadmore();
        later(1500);
        waitFor(() -> records.mAdapter.getItemCount() == 11);
        // Loading more appends the remaining record, 张三1, as item 11.
        assertEquals("张三1", records.contentList.get(10).getName());

        put("李四", MAR_07, 30, false);
        records.refreshLayout.autoRefresh();
        later(1500);
        // A refresh replaces the list with one page of 10, with the newly put 李四 first, not added
        // to the 11 already shown.
        waitFor(() -> records.mAdapter.getItemCount() == 10 && records.contentList.get(0).getName().equals("李四"));
        assertEquals("1李四详情", String.join("", rows(records.mRecyclerView).get(0).subList(0, 3)));

        // All deleted on another device: a refresh empties the list.
        assertEquals(200, post("deleteMeasureData", "{\"deleteAll\":true}"));
        records.refreshLayout.autoRefresh();
        later(1500);
        waitFor(() -> rows(records.mRecyclerView).isEmpty());
    }

    @Test
    public void searchByName() {
        addUser();
        put("Anna", MAR_07, 30, false);
        put("Bob", MAR_07, 30, false);
        put("ann", MAR_07, 30, false);
        VolumeRecordingMainActivity records = openRecords();
        assertEquals(3, records.mAdapter.getItemCount());

        Dialog dialog = search(records, "  ");
        // Input of spaces only counts as empty, and the dialog stays open for another try.
        assertEquals("搜索条件不能为空", waitForToast("搜索条件不能为空"));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tvCancle).performClick();
        search(records, "zz");
        // With no match, a toast is shown and the list keeps its 3 rows.
        waitForToast("没有搜素结果");
        assertEquals(3, records.mAdapter.getItemCount());

        search(records, "ANN");
        // "ANN" matches both "Anna" and "ann" but not "Bob", so the search ignores case.
        waitFor(() -> records.mAdapter.getItemCount() == 2);
        List<List<String>> rows = rows(records.mRecyclerView);
        // Compared as a set because the test does not fix the order of the two matches.
        assertEquals(new HashSet<>(Arrays.asList("ann", "An\nna")),
                new HashSet<>(Arrays.asList(rows.get(0).get(1), rows.get(1).get(1))));
    }

    private static Dialog search(VolumeRecordingMainActivity records, String name) {
        // iv_seacher opens the search dialog; ShadowDialog then returns it as the newest dialog
        // shown.
        records.findViewById(R.id.iv_seacher).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(name);
        // tvDowlond is the button that submits the search; the dialog is returned so that a caller
        // can check whether it is still showing.
        dialog.findViewById(R.id.tvDowlond).performClick();
        return dialog;
    }
}
