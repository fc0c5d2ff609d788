/*
 * Tops up a wallet through DepositActivity and checks the failed and the paid Alipay answers.
 * Eleven seeded credits fill one page of ten plus one more row, so a pull-up first loads page 2.
 * After the deposit, the wallet is given the result and reloads. The new balance and a list back
 * at ten rows with the top-up first show that the reload restarted from page 1.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.StandInTest;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;

import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.tap;
import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.row;
import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.runDelayedLoad;
import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DepositActivityTest extends StandInTest {

    @Test
    public void topUpWithAlipayUnpaidThenPaid() {
        server.addAccount("haDeposit01", "secret", "13770000401");
        // Eleven credits of 1 give a balance of ¥ 11.00 and one record more than the first page
        // holds.
        for (int i = 1; i <= 11; i++) server.credit("haDeposit01", 1);
        MyWalletActivity wallet = MyWalletActivityTest.openWallet("haDeposit01", "¥ 11.00");
        RecyclerView list = wallet.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // A pull-up first (page 2): the reload after the deposit starts again from page 1.
        assertTrue(((RefreshLayout) wallet.findViewById(R.id.smartRefreshLayout)).autoLoadmore());
        runDelayedLoad(list, 11);
        // This entry opens DepositActivity for a result.
        tap(wallet, R.id.iv_round1);
        Intent request = waitForStart(wallet);
        DepositActivity deposit = start(DepositActivity.class, request);
        // Selects the 50 amount that the later top-up record carries.
        tap(deposit, R.id.rl_amount_50);
        // The billing stand-in answers unpaid: the screen stays and nothing is credited.
        tap(deposit, R.id.btn_deposit);
        waitForToast("支付失败");
        assertFalse(deposit.isFinishing());
        // A paid answer that this test sets leads to the success path; only the test's own call credits the account.
        PayTask.setNextResultForTest("9000");
        tap(deposit, R.id.btn_deposit);
        waitForToast("支付成功");
        assertTrue(deposit.isFinishing());
        // The paid answer alone changes nothing on the server; recordTopUp credits the 50 and
        // returns it, bringing the balance to 61.
        assertEquals(11.0, server.balance("haDeposit01"), 0);
        assertEquals(50.0, server.recordTopUp("haDeposit01"), 0);
        shadowOf(wallet).receiveResult(request, shadowOf(deposit).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(deposit).getResultCode());
        waitFor(() -> text(wallet, R.id.my_wallet_amount_num).equals("¥ 61.00"));
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The list is back to page 1, and the newest record, the +50.00 top-up, is first.
        assertEquals("+50.00", texts(row(list, 0).itemView).get(2));
    }
}
