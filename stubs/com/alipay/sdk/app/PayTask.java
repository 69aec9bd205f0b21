// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by any registry): no payment
// is made; payV2 answers with resultStatus "6001" (the user left the cashier, unpaid) unless a test
// has set another status with setResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String sResultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    /**
     * Ignores orderInfo, returns at once; Alipay's payV2 shows its cashier, blocking until the
     * user leaves it.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
