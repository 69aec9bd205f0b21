/*
 * Receives JPush broadcasts and logs each action with a dump of its extras. Custom messages and
 * received notifications are also forwarded as their raw Bundle to PushManager.handleMessage.
 * Registration, opened-notification, rich-push and connection events are only logged, and any
 * exception during handling is caught and printed.
 */
package com.sybenor.sybenor.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybenor.sybenor.util.LogHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */

@NBSInstrumented
public class MyReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // With no extras the Bundle is null: buildExtrasString then throws on keySet, and the
            // outer catch ends handling with only a stack trace.
            Bundle bundle = intent.getExtras();
            LogHelper.logDebugWithTag("JPush", "[MyReceiver] onReceive - " + intent.getAction() +
                    ", extras: " + buildExtrasString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                LogHelper.logDebugWithTag("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogHelper.logDebugWithTag("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // The Bundle is passed to PushManager unchanged.
                forwardToDispatcher(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogHelper.logDebugWithTag("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                forwardToDispatcher(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogHelper.logDebugWithTag("JPush", "[MyReceiver] 用户点击打开了通知" + intent.getAction() +
                        ", extras: " + buildExtrasString(bundle));
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogHelper.logDebugWithTag("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // If the extra is missing, it reads as false, which is logged as disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogHelper.logWarnWithTag("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogHelper.logDebugWithTag("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one "\nkey:..., value:..." line per extra. The notification id is read as an int and
     * the connection flag as a boolean, and every other key uses the untyped get.
     */
    private static String buildExtrasString(Bundle bundle) {
        StringBuilder bundleString = new StringBuilder();
        for (String key : bundle.keySet()) {
            switch(key) {
                case "cn.jpush.android.NOTIFICATION_ID":
                    bundleString.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                case "cn.jpush.android.CONNECTION_CHANGE":
                    bundleString.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
                    break;
                case "cn.jpush.android.EXTRA":
                    // An empty or missing EXTRA string is logged and skipped. Here continue moves
                    // on to the next key rather than just leaving the switch.
                    if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                        LogHelper.logInfoWithTag("JPush", "This message has no Extra data");
                        continue;
                    }

                    try {
                        // Each top-level JSON key gets its own line under the EXTRA key. For
                        // example, {"a":"1","b":2} yields "[a - 1]" and "[b - 2]".
                        JSONObject json = NBSJSONObjectInstrumentation.init(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it = json.keys();

                        while (it.hasNext()) {
                            String myKey = it.next();
                            bundleString.append("\nkey:").append(key).append(", value: [")
                                    .append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is logged as an error and leaves the EXTRA entry out of
                        // the dump.
                        LogHelper.logErrorWithTag("JPush", "Get message extra JSON error!");
                    }

                    break;
                default:
                    bundleString.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
            }
        }
        return bundleString.toString();
    }

    // 发送消息到 PushManager
    private void forwardToDispatcher(Context context, Bundle bundle) {
        PushManager.getInstance().handleMessage(context, bundle);
    }

}
