package com.sybenor.sybenor.yiqixue.util;

public class XueToolUtils {

    /**
     * A time that is not set (0 or less) gives an empty string, so the caller shows no date.
     */
    public static String getTimeToDateFormat(long time, String pattern) {
        if (time <= 0) {
            return "";
        }
        return DateFormatter.format(time, pattern);
    }

}
