/*
 * Formats times and durations given as seconds, as numbers or numeric strings, into clock-style
 * text. The string overloads parse the text and pass it on to the numeric forms.
 */
package com.sybelio.zalrerex.library.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static String displayDuration(long millis) {
        if (millis < 0)
            return "";
        // Despite its name the argument is seconds, multiplied by 1000 below; only minutes and
        // seconds are formatted, so whole hours do not show.
        SimpleDateFormat sf = new SimpleDateFormat("mm:ss");
        return sf.format(new Date(millis * 1000));
    }

    public static String displayDuration(String second) {
        // A non-numeric string makes parseLong throw NumberFormatException; a negative value gives
        // an empty string.
        long tmpSecond = Long.parseLong(second);
        if(tmpSecond < 0){
            return "";
        }
        SimpleDateFormat sf = new SimpleDateFormat("mm:ss");
        return sf.format(new Date(tmpSecond * 1000));
    }

    public static String displayTime(long millis) {
        if (millis < 0) return "";
        // SimpleDateFormat uses the device's default time zone, so the same instant can show a
        // different hour on another device.
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
        String time = sf.format(millis);
        return time.substring(0, time.length());
    }
    public static String displayTime(String second) {
        long millis = Long.parseLong(second);
        // The string is seconds, scaled to milliseconds before formatting; a negative value gives
        // an empty string.
        String time = displayTime(millis * 1000);
        return time;
    }

    /**
     * Each part below 10 gets a leading zero; for example, 3725 seconds gives hour 1, minute 2,
     * second 5, which shows as "01:02:05".
     */
    public static String displayHHMMSS(int seconds) {
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        int second = (seconds % 3600) % 60;
        String pattern;
        pattern = hour < 10 ? "0" + "%d" : "%d";
        pattern += ":";
        pattern += minute < 10 ? "0" + "%d" : "%d";
        pattern += ":";
        pattern += second < 10 ? "0" + "%d" : "%d";
        return String.format(pattern, hour, minute, second);
    }

    public static String displayHHMMSS(String second) {
        if(TextUtils.isEmpty(second)){
            return null;
        }

        // A fractional part is cut off, not rounded, so "12.7" is formatted as 12 seconds.
        if(second.contains(".")){
            second = second.substring(0,second.indexOf("."));
        }
        int seconds = Integer.valueOf(second).intValue();
        return displayHHMMSS(seconds);
    }
}
