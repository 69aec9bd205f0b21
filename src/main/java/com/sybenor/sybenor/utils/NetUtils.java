/*
 * Both public methods go through getManager, which returns null for a null context, so each falls
 * back to its own nothing-connected value; one reads NetworkInfo per network type, the other reads
 * the active network.
 */
package com.sybenor.sybenor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

/**
 * 网络状态
 */
public final class NetUtils {

    private NetUtils() {
    }

    /**
     * @return first: mobile network connected, second: wifi connected; both false without a
     * context or connectivity service
     */
    public static Pair<Boolean, Boolean> checkConnected(Context context) {
        ConnectivityManager manager = getManager(context);
        if (manager == null) {
            return new Pair<>(false, false);
        }
        // getNetworkInfo returns null when the device lacks that network type, such as a device
        // without mobile data, hence the null checks below.
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Each flag is computed on its own, so both can be true at once.
        return new Pair<>(mobile != null && mobile.isConnected(), wifi != null && wifi.isConnected());
    }

    /**
     * Type name of the active network ("WIFI", "MOBILE", ...), "" when there is none.
     */
    public static String getNetworkTypeName(Context context) {
        ConnectivityManager manager = getManager(context);
        if (manager == null) {
            return "";
        }
        // No active network gives null here, reported as "".
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null || info.getTypeName() == null ? "" : info.getTypeName();
    }

    private static ConnectivityManager getManager(Context context) {
        if (context == null) {
            return null;
        }
        // The service comes from the application context; a null result from getSystemService is
        // handled like a missing context by both callers.
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
