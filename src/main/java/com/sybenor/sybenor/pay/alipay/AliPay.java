/*
 * pay builds a Runnable that creates the SDK PayTask, waits on payV2, logs the result and sends it
 * to the caller's handler. The handler's looper decides which thread then handles the result map.
 */
package com.sybenor.sybenor.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.sybenor.sybenor.util.LogHelper;

import java.util.Map;

/**
 * Runs an Alipay payment. PayTask blocks until the payment ends, so it runs on its own thread and
 * the result map is posted to the handler as message 1.
 */
public class AliPay {

    public static final int SDK_PAY_FLAG = 1;

    public static void pay(final Activity activity, final String orderInfo, final Handler handler) {
        // Both checks happen before any thread starts, so bad input gives neither a payment nor a
        // message.
        if (activity == null || handler == null) {
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                LogHelper.logInfo("alipay result = " + result);
                // A fresh Message with what set to SDK_PAY_FLAG lets the handler tell this result
                // apart from its other messages, and obj carries the raw map that AlipayResult
                // reads.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // Each call starts its own thread, so the caller's thread returns at once while the
        // payment runs.
        new Thread(payRunnable).start();
    }
}
