/*
 * Thin wrapper over DateUtil2 that turns epoch milliseconds into a Date and formats it, with a
 * fixed default pattern and an overload that takes any pattern.
 */
package com.sybenor.sybenor.yiqixue.util;

import com.sybenor.sybenor.util.DateUtil2;

import java.util.Date;

/**
 * Formats epoch milliseconds as dates in the device's default time zone and locale.
 */
public final class DateFormatter {

    /**
     * Pattern of {@link #format(long)}: the full date with the time of day, on the same "yyyy/MM"
     * base that the sea star detail list uses for its month section titles.
     */
    private static final String DEFAULT_PATTERN = "yyyy/MM/dd HH:mm";

    /**
     * Gives a 24-hour clock with zero-padded month, day, hour and minute, separated by slashes, a
     * space and a colon.
     */
    public static String format(long time) {
        return format(time, DEFAULT_PATTERN);
    }

    /**
     * The pattern follows {@link java.text.SimpleDateFormat}; an empty pattern gives an empty
     * string.
     */
    public static String format(long time, String pattern) {
        return DateUtil2.formatDate(new Date(time), pattern);
    }

    private DateFormatter() {
    }

}
