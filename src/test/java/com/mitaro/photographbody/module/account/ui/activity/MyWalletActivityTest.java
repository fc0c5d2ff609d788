/*
 * Checks the wallet's balance and its paged transaction list. Twelve credits of 1 to 12 give ¥
 * 78.00 and list newest first, ten per page. A load-more that fails while every request is dropped
 * must not move the page on, so the next load-more still yields rows 11 and 12. A refresh then
 * returns the list to ten rows.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.mitaro.photographbody.R;
import com.mitaro.photographbody.StandInTest;
import com.mitaro.photographbody.api.ApiUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.tap;
import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.openAccount;
import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.row;
import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.runDelayedLoad;
import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyWalletActivityTest extends StandInTest {

    /** Opens the wallet from the account screen (钱包) and waits for the balance the stand-in holds. */
    static MyWalletActivity openWallet(String user, String balance) {
        // The password is fixed to "secret", so the accounts used here must be seeded with it.
        AccountMainActivity account = openAccount(user, "secret");
        // This account-screen entry opens MyWalletActivity.
        tap(account, R.id.iv_circle_choose3);
        MyWalletActivity wallet = start(MyWalletActivity.class, waitForStart(account));
        waitFor(() -> text(wallet, R.id.my_wallet_amount_num).equals(balance));
        return wallet;
    }

    @Test
    public void showsBalanceAndTransactionsPageByPage() {
        server.addAccount("haWallet01", "secret", "13770000301");
        // 1 + 2 + … + 12 = 78; the newest record, +12.00, is row 0, so row 9 is +3.00 and row 11
        // is +1.00.
        for (int i = 1; i <= 12; i++) server.credit("haWallet01", i);
        MyWalletActivity wallet = openWallet("haWallet01", "¥ 78.00");
        RecyclerView list = wallet.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        assertEquals(Arrays.asList("操作人: haWallet01", "+12.00"),
                Arrays.asList(texts(row(list, 0).itemView).get(0), texts(row(list, 0).itemView).get(2)));
        assertTrue(texts(row(list, 0).itemView).get(1).startsWith(today));
        assertEquals("+3.00", texts(row(list, 9).itemView).get(2));
        RefreshLayout refresh = wallet.findViewById(R.id.smartRefreshLayout);
        // A load-more that fails on a lost connection: the next one asks for page 2 again.
        Retrofit online = offline("");
        // All requests fail while the load-more runs. Advancing 1600 ms runs the refresh layout's
        // delayed load, and the error toast shows the failure reached the screen.
        assertTrue(refresh.autoLoadmore());
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        waitForToast("网络异常，请重试");
        // Assigning the saved Retrofit back brings the network back for the rest of the test.
        ApiUtils.retrofit = online;
        assertTrue(refresh.autoLoadmore());
        runDelayedLoad(list, 12);
        assertEquals("+1.00", texts(row(list, 11).itemView).get(2));
        // A refresh reloads from page 1, so the list shrinks back to ten rows.
        assertTrue(refresh.autoRefresh());
        runDelayedLoad(list, 10);
    }

    @Test
    public void emptyWalletShowsNoData() {
        server.addAccount("haWallet02", "secret", "13770000302");
        // A zero balance still loads, and the empty list is reported with a 暂无数据 toast.
        openWallet("haWallet02", "¥ 0.00");
        waitForToast("暂无数据");
    }
}
