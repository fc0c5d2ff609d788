/*
 * Tests SubAccountActivity, a main account's list of sub-accounts, together with
 * SubAccountManagementActivity, which creates and edits them. The tests cover toggling an
 * account's state and seeing it block login, pull-to-refresh reloads including a deleted row and a
 * failed reload, creating a sub-account that can log in as user type 2, renaming one, and the
 * management screen's checks in order. openList reaches the list as a user would, from the account
 * screen's second circle, and waits until the adapter holds the expected number of rows because
 * loading is asynchronous. Shared helpers come from AccountMainActivityTest.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.info.xll.common.commonutils.SPUtils;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.StandInTest;
import com.mitaro.photographbody.weight.base.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.tap;
import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.login;
import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.openAccount;
import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.row;
import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.runDelayedLoad;
import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.text;
import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.tryLogin;
import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubAccountActivityTest extends StandInTest {
    /**
     * Milliseconds in one day; picked dates are placed 10, 20 or 30 days from now.
     */
    static final long DAY = 86400000L;

    /** Opens the main account's sub-account list from the account screen (二级) and waits for n rows. */
    static SubAccountActivity openList(String user, int n) {
        AccountMainActivity account = openAccount(user, "secret");
        tap(account, R.id.iv_circle_choose2);
        SubAccountActivity list = start(SubAccountActivity.class, waitForStart(account));
        // The wait is on the adapter count rather than on the views, because rows only arrive
        // after the network reply.
        waitFor(() -> list(list).getAdapter().getItemCount() == n);
        return list;
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.mRecyclerView);
    }

    /** Picks a date in the time picker that the date field opens. */
    static void pickDate(Activity a, int field, Date date) {
        tap(a, field);
        ((TimePickerView) ShadowDialog.getLatestDialog()).confirm(date);
    }

    @Test
    public void listsSubAccountsAndSwitchesState() {
        server.addAccount("haSubM01", "secret", "13770000201");
        server.addSubAccount("haSubM01", "haSub101", "pw101");
        SubAccountActivity list = openList("haSubM01", 1);
        // The count label is updated separately from the rows, so it gets its own wait.
        waitFor(() -> text(list, R.id.sub_account_subaccount_num).equals("已建1 个"));
        ViewHolder row = row(list(list), 0);
        // Only the first two texts of the row (the name and the use count) are compared.
        waitFor(() -> texts(row.itemView).subList(0, 2).equals(Arrays.asList("账号: haSub101", "已用0 次")));
        assertEquals("停用", ((TextView) row.getView(R.id.tv_close)).getText().toString());
        // The button label names the action available: an active account shows 停用, and after the
        // switch it shows 启用.
        row.getView(R.id.tv_close).performClick();
        waitForToast("状态修改成功");
        // The holder is fetched again because the adapter rebinds the row after the state change.
        ViewHolder closed = row(list(list), 0);
        assertEquals("启用", ((TextView) closed.getView(R.id.tv_close)).getText().toString());
        // Logging in as the switched account is refused, which proves the change reached the
        // server and not just the label.
        tryLogin("haSub101", "pw101");
        waitForToast("账号已被禁用");
        closed.getView(R.id.tv_close).performClick();
        waitFor(() -> "停用".equals(((TextView) row(list(list), 0).getView(R.id.tv_close)).getText().toString()));
        // Pull to refresh reloads the list from the server.
        server.addSubAccount("haSubM01", "haSub102", "pw102");
        // autoRefresh returns true when a refresh actually starts; runDelayedLoad then runs the
        // delayed reload and expects two rows, the new account included.
        assertTrue(((RefreshLayout) list.findViewById(R.id.smartRefreshLayout)).autoRefresh());
        runDelayedLoad(list(list), 2);
    }

    @Test
    public void deletedRowAndFailedRefreshShowNothingStale() throws IOException {
        server.addAccount("haSubM04", "secret", "13770000204");
        server.addSubAccount("haSubM04", "haSub401", "pw401");
        // addSubAccount returns the new account's id, which the raw request below needs in order
        // to address it.
        long gone = server.addSubAccount("haSubM04", "haSub402", "pw402");
        SubAccountActivity list = openList("haSubM04", 2);
        // The second account is deleted on the server's side (the app offers no delete); a pull-down shows it.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/app/api/members/setSubAccountState")
                .header("X-Auth-Token", SPUtils.getSharedStringData(list, "X-Auth-Token"))
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"id\":" + gone + ",\"userState\":2}"))
                .build()).execute().close();
        RefreshLayout refresh = list.findViewById(R.id.smartRefreshLayout);
        assertTrue(refresh.autoRefresh());
        // The changed account is still listed, so the reload still yields two rows.
        runDelayedLoad(list(list), 2);
        // A recycled row: the active account's view now shows the deleted one; its button acts on no account.
        ViewHolder reused = row(list(list), 0);
        // Binding position 1 into the holder of position 0 reproduces a recycled view that now
        // shows the second account.
        list(list).getAdapter().bindViewHolder(reused, 1);
        assertEquals("已删除", ((TextView) reused.getView(R.id.tv_close)).getText().toString());
        reused.getView(R.id.tv_close).performClick();
        // The tap may raise a loading dialog; the check on row 0 waits until that dialog has
        // closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A freshly fetched row 0 still shows the active account's label, so the tap left that
        // account unchanged.
        assertEquals("停用", ((TextView) row(list(list), 0).getView(R.id.tv_close)).getText().toString());
        // A pull-down whose reload fails leaves no stale rows on screen.
        assertEquals(2, list(list).getChildCount());
        offline("");
        assertTrue(refresh.autoRefresh());
        // Moves the main looper 1600 ms forward so the refresh's delayed load runs and fails.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        waitForToast("网络异常，请重试");
        assertEquals(0, list(list).getChildCount());
    }

    @Test
    public void createsSubAccountThatCanLogIn() {
        server.addAccount("haSubM02", "secret", "13770000202");
        SubAccountActivity list = openList("haSubM02", 0);
        tap(list, R.id.iv_round1);
        // The same intent is later passed back as the request when the creation screen's result is
        // delivered.
        Intent request = waitForStart(list);
        SubAccountManagementActivity create = start(SubAccountManagementActivity.class, request);
        type(create, R.id.et_user_name, "haSub201");
        type(create, R.id.et_user_password, "pw201");
        type(create, R.id.et_confirm_password, "pw201");
        // A start of today and an end 30 days later form a range the date checks accept.
        pickDate(create, R.id.et_effective_date_start, new Date());
        pickDate(create, R.id.et_effective_date_end, new Date(System.currentTimeMillis() + 30 * DAY));
        type(create, R.id.et_available_number, "5");
        tap(create, R.id.btn_confirm);
        waitForToast("添加成功");
        // Robolectric does not pass results between activities on its own, so the creation
        // screen's result code and data are handed to the list by hand.
        shadowOf(list).receiveResult(request, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        waitFor(() -> text(list, R.id.sub_account_subaccount_num).equals("已建1 个"));
        waitFor(() -> list(list).getAdapter().getItemCount() == 1);
        // The list must show the new account right after the result, with no pull-down in between.
        assertEquals("账号: haSub201", texts(row(list(list), 0).itemView).get(0));
        login("haSub201", "pw201");
        assertTrue(SPUtils.getSharedBooleanData(list, "isLogin"));
        // A login as the new sub-account stores user_type 2.
        assertEquals(2, SPUtils.getSharedIntData(list, "user_type"));
    }

    @Test
    public void editsSubAccount() {
        server.addAccount("haSubM03", "secret", "13770000203");
        server.addSubAccount("haSubM03", "haSub301", "pw301");
        SubAccountActivity list = openList("haSubM03", 1);
        row(list(list), 0).getView(R.id.tv_edit).performClick();
        Intent request = waitForStart(list);
        SubAccountManagementActivity edit = start(SubAccountManagementActivity.class, request);
        // The edit screen opens with its own title and with the name of the row it was opened from
        // already filled in.
        assertEquals("编辑子账号", text(edit, R.id.tv_title));
        assertEquals("haSub301", text(edit, R.id.et_user_name));
        type(edit, R.id.et_user_name, "haSub302");
        type(edit, R.id.et_user_password, "pw302");
        type(edit, R.id.et_confirm_password, "pw302");
        tap(edit, R.id.btn_confirm);
        waitForToast("修改成功");
        shadowOf(list).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The check follows the delivered result directly, so the row has to change on that call
        // rather than after a reload.
        assertEquals("账号: haSub302", texts(row(list(list), 0).itemView).get(0));
    }

    @Test
    public void managementScreenChecksInput() {
        SubAccountManagementActivity m = start(SubAccountManagementActivity.class, null);
        int[] fields = {R.id.et_user_name, R.id.et_user_password, R.id.et_confirm_password};
        String[] toasts = {"用户名不能为空", "密码不能为空", "确认密码不能为空"};
        // Each pass taps confirm with one more field filled, so the toasts follow the check order:
        // name, password, confirmation.
        for (int i = 0; i < 3; i++) {
            tap(m, R.id.btn_confirm);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // Filling the same padded value into all three fields lets the confirmation match the
            // password exactly, spaces included.
            type(m, fields[i], " x1 ");
        }
        // x2 differs from the password, which isolates the mismatch check.
        type(m, R.id.et_confirm_password, "x2");
        tap(m, R.id.btn_confirm);
        assertEquals("两次输入的密码不一致, 请检查", ShadowToast.getTextOfLatestToast());
        type(m, R.id.et_confirm_password, " x1 ");
        tap(m, R.id.btn_confirm);
        // With all text fields valid, the date checks come next, starting with the start date.
        assertEquals("开始日期不能为空", ShadowToast.getTextOfLatestToast());
        // The start is set 10 days ahead, so the end picked next (today) lies before it.
        pickDate(m, R.id.et_effective_date_start, new Date(System.currentTimeMillis() + 10 * DAY));
        tap(m, R.id.btn_confirm);
        assertEquals("结束日期不能为空", ShadowToast.getTextOfLatestToast());
        pickDate(m, R.id.et_effective_date_end, new Date());
        // The end date is checked as soon as it is picked, with no confirm tap needed.
        assertEquals("结束日期不能早于开始日期", ShadowToast.getTextOfLatestToast());
        // Moving the start to 20 days ahead is checked against the end field at once, with its own
        // message.
        pickDate(m, R.id.et_effective_date_start, new Date(System.currentTimeMillis() + 20 * DAY));
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
    }
}
