/*
 * Flushes YrLogger when the user leaves by the Home or recent-apps key. It registers a receiver
 * for ACTION_CLOSE_SYSTEM_DIALOGS on a context and checks the reason extra of each broadcast.
 * Receivers are kept per context in sReceivers under a lock, so register and unregister must get
 * the same context object.
 */
package com.sybelio.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sybelio.logger.YrLogger;
import com.sybelio.utils.ContextProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Home键监听：按下Home键（或最近任务键）时把缓存的日志写出，防止应用退到后台后被杀而丢失日志
 */
public class YQZYHomeWatcherManager {

    /**
     * Log tag for the line written before each flush.
     */
    private static final String TAG = "YQZYHomeWatcherManager";

    /**
     * Extra and values the system puts on ACTION_CLOSE_SYSTEM_DIALOGS.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    /**
     * Only these two reasons trigger a flush; any other reason, or none, is ignored.
     */
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    /**
     * One receiver per registering context, so each context unregisters exactly what it
     * registered.
     */
    private static final Map<Context, HomeWatcherReceiver> sReceivers = new HashMap<Context, HomeWatcherReceiver>();

    /**
     * 在Application上注册，应用存活期间一直监听
     */
    public static void registerHomeKeyReceiver() {
        // Does nothing until ContextProvider.init has run, because the context is null until then.
        registerHomeKeyReceiver(ContextProvider.getApplicationContext());
    }

    public static void registerHomeKeyReceiver(Context context) {
        if (context == null) {
            return;
        }
        synchronized (sReceivers) {
            // A context that is already registered is left alone, so repeated onResume calls do
            // not stack receivers.
            if (sReceivers.containsKey(context)) {
                return;
            }
            HomeWatcherReceiver receiver = new HomeWatcherReceiver();
            // The receiver is registered before it is recorded. If registerReceiver throws,
            // nothing is put in the map and a later call can try again.
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            sReceivers.put(context, receiver);
        }
    }

    public static void unregisterHomeKeyReceiver(Context context) {
        if (context == null) {
            return;
        }
        synchronized (sReceivers) {
            // remove both looks up and forgets the receiver, so a second unregister for the same
            // context returns early instead of unregistering twice.
            HomeWatcherReceiver receiver = sReceivers.remove(context);
            if (receiver == null) {
                return;
            }
            context.unregisterReceiver(receiver);
        }
    }

    private static class HomeWatcherReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                return;
            }
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) || SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                YrLogger.d(TAG, "home key pressed, reason = " + reason);
                // Runs on the thread that delivers the broadcast, normally the main thread.
                YrLogger.flush(null);
            }
        }
    }

    private YQZYHomeWatcherManager() {
    }
}
