/*
 * Checks the pay prompt against the test server's balances. An account credited 5 confirms, sees
 * the success toast, and the prompt finishes with RESULT_OK after 2 is taken, leaving 3. A second
 * prompt that is cancelled finishes with RESULT_CANCELED and leaves the balance at 3. An account
 * holding 1.5 gets the server's low-balance message, and the prompt stays open.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.app.Activity;

import com.mitaro.photographbody.R;
import com.mitaro.photographbody.StandInTest;

import org.junit.Test;

import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.tap;
import static com.mitaro.photographbody.module.account.ui.activity.AccountMainActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayPromptActivityTest extends StandInTest {

    @Test
    public void paysForMeasurementOrCancels() {
        server.addAccount("haPay01", "secret", "13770000501");
        // Credit must come before login so that the balance is already on the server when the
        // prompt asks for payment.
        server.credit("haPay01", 5);
        login("haPay01", "secret");
        PayPromptActivity pay = start(PayPromptActivity.class, null);
        tap(pay, R.id.btn_confirm);
        waitForToast("支付成功");
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());
        // 5 credited minus the charge leaves 3, so a confirm takes 2.
        assertEquals(3.0, server.balance("haPay01"), 0);
        PayPromptActivity cancel = start(PayPromptActivity.class, null);
        tap(cancel, R.id.btn_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
        assertTrue(cancel.isFinishing());
        // Cancel sends no charge, so the balance stays at the 3 left by the first payment.
        assertEquals(3.0, server.balance("haPay01"), 0);
    }

    @Test
    public void tooLittleBalanceShowsServerMessage() {
        server.addAccount("haPay02", "secret", "13770000502");
        // 1.5 is below the 2 that a confirm took in the test above, so the server refuses.
        server.credit("haPay02", 1.5);
        login("haPay02", "secret");
        PayPromptActivity pay = start(PayPromptActivity.class, null);
        tap(pay, R.id.btn_confirm);
        waitForToast("您的账户余额不足，请先进行充值");
        // On a refused payment the prompt does not finish, and the balance is left as credited.
        assertFalse(pay.isFinishing());
        assertEquals(1.5, server.balance("haPay02"), 0);
    }
}
