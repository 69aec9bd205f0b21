/*
 * Handles the app's notification-click action. It reads the serialized PushInfo, reports a receipt
 * with its message id and push time, and starts the activity built by PushClickHandler in a new
 * task. Intents with any other action are ignored.
 */
package com.sybenor.sybenor.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sybenor.sybenor.model.PushInfo;
import com.sybenor.sybenor.util.LogHelper;

public class NotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.sybenor.sybenor.notification.MESSAGE_CLICK_ACTION".equals(intent.getAction())) {
            try {
                // A missing or mismatched extra makes this cast or the field access throw. The
                // catch then prints the error, and no activity is started.
                PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("pushInfoBody");
                LogHelper.logInfoWithTag("JPush", "msgId = " + pushInfo.data.mgid);
                PushClickHandler.reportPushReceipt(pushInfo.data.mgid, pushInfo.data.pushTime);

                String message = intent.getStringExtra("message");
                Intent startIntent = PushClickHandler.buildClickIntent(context, pushInfo, message);
                // NEW_TASK is required because the receiver's Context is not an Activity.
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
