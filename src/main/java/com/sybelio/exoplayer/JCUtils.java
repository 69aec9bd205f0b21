/*
 * Two stateless helpers for the player views: a WiFi check and formatting of millisecond times for
 * the progress labels.
 */
package com.sybelio.exoplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Formatter;
import java.util.Locale;

/**
 * Helpers of the video player views.
 */
public class JCUtils {

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network. True only when the active one is WiFi.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * mm:ss, or hh:mm:ss from one hour on; a negative or unknown time is 00:00.
     */
    public static String stringForTime(long timeMs) {
        // Zero, negative values, such as an unknown duration, and anything of 24 hours or more all
        // show 00:00.
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        // For example, 3,725,000 ms is 3725 s, which is 1 h, 2 min and 5 s, so it shows "1:02:05";
        // 65,000 ms shows "01:05".
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
