// Stand-in for the Alipay SDK's PayTask (billing is not rebuilt): no payment happens, every order answers unpaid
// unless a test's own call to setNextResultForTest has set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PayTask {
    /** Status "4000" is a failed payment; "9000" would be paid. */
    private static final String UNPAID = "4000";
    private static final AtomicReference<String> nextStatus = new AtomicReference<>();

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 call answers with this resultStatus (e.g. "9000"), then it is cleared. */
    public static void setNextResultForTest(String resultStatus) {
        nextStatus.set(resultStatus);
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = nextStatus.getAndSet(null);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status == null ? UNPAID : status);
        result.put("result", status == null ? "" : orderInfo);
        result.put("memo", status == null ? "payment is not available in this build" : "");
        return result;
    }

    /**
     * Gives a fixed text, where the real SDK's getVersion returns its version number.
     */
    public String getVersion() {
        return "stand-in";
    }
}
