/*
 * Formats epoch-millisecond times with a pattern the caller supplies.
 */
package com.sybelio.library.checknetwork;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 网络检测页面地址中使用的时间格式
 */
public class CheckNetWorkDateUtil {

    /** 例如 20200305080000，可直接用于url路径 */
    public static final String LONG_TIME_FORMAT = "yyyyMMddHHmmss";

    public static String longTimetoString(long time, String format) {
        // A new SimpleDateFormat is made on each call, so that non-thread-safe class is never
        // shared; the default locale and time zone apply.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(new Date(time));
    }
}
