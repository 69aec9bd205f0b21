/*
 * Static helpers that convert between epoch milliseconds, Date and text with SimpleDateFormat
 * patterns in the default locale and time zone, plus a compact numeric key built from Date fields.
 */
package com.sybenor.sybenor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil2 {
    public static String buildTimeKey(long time, String iformat) throws ParseException {
        Date curDate = new Date(time);
        formatDate(curDate, iformat);
        // Minutes and hours are padded to two digits, while the zero-based month, getDay (day of
        // week, 0 = Sunday) and seconds are appended unpadded, so a Tuesday in March at 07:05:09
        // gives "2" + "2" + "07" + "05" + "9" = "2207059".
        String minString = (curDate.getMinutes() > 0 && curDate.getMinutes() <= 9 ? "0" + curDate.getMinutes() : (curDate.getMinutes() == 0 ? "00" : curDate.getMinutes() + ""));
        String hourString = (curDate.getHours() > 0 && curDate.getHours() <= 9 ? "0" + curDate.getHours() : (curDate.getHours() == 0 ? "00" : curDate.getHours() + ""));
        String monthstring = curDate.getMonth() + "";
        String dayString = curDate.getDay() + "";
        String secondsString = curDate.getSeconds() + "";
        return monthstring + dayString + hourString + minString + secondsString;
    }

    public static Date parseDate(String str, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(str);
    }

    public static String formatDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String formatMillis(long time, String format) throws ParseException {
        Date date = new Date(time);
        return formatDate(date, format);
    }
}
