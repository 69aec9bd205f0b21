/*
 * Formats millisecond timestamps. A new SimpleDateFormat is made on each call, so no formatter
 * state is shared between threads.
 */
package com.sybelio.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** 日期格式，例如 2020-03-05 */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /** 日期加时间格式，例如 2020-03-05 08:00:00 */
    public static final String DEFAULT_TIME_FORMAT_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats a millisecond timestamp with the given pattern in the default time zone.
     */
    public static String longTimetoString(long time, String format) {
        // An invalid pattern makes this constructor throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(new Date(time));
    }
}
