/*
 * Turns a string timestamp in epoch milliseconds into "yyyy/MM/dd HH:mm" in the device's default
 * time zone and locale.
 */
package com.sybenor.sybenor.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimestampFormat {
    /**
     * 时间戳标准化，使用当地时间
     */
    public static String formatTimestamp(String oldStamp) {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(oldStamp)) return "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
            return sdf.format(new Date(Long.parseLong(oldStamp)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Input that is not a number is returned as given.
            return oldStamp;
        }

    }
}
