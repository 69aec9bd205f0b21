/*
 * Formats a time with util.DateFormatter's default pattern; the full name is needed because both
 * classes are called DateFormatter.
 */
package com.sybenor.sybenor.yiqixue.time;

/**
 * Date text of the study task card; it reads like every other date of the study tab.
 */
public final class DateFormatter {

    public static String formatDate(long time) {
        return com.sybenor.sybenor.yiqixue.util.DateFormatter.format(time);
    }

    private DateFormatter() {
    }

}
