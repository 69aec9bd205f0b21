/*
 * Forwards every broadcast it receives to one optional callback, without looking at the intent's
 * action or extras, so which events arrive depends only on how the receiver is registered.
 */
package com.zalrerex.sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络状态接收器
 *
 */

public class NetStateReceiver extends BroadcastReceiver {
    private NetStateCallback listener;

    public interface NetStateCallback {
        void onNetStateChanged();
    }

    public NetStateReceiver() {
        this(null);
    }

    public NetStateReceiver(NetStateCallback listener) {
        setListener(listener);
    }

    public void setListener(NetStateCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, broadcasts are silently dropped; setListener can swap or clear the
        // target at any time.
        if (listener != null) {
            listener.onNetStateChanged();
        }
    }
}
