/*
 * Converts between millisecond epoch timestamps, ten-digit second timestamps and date strings in
 * fixed patterns, and formats second counts as clock text or Chinese durations. Every method is
 * static and stands alone, and each call builds its own SimpleDateFormat or Calendar, so parsing
 * and formatting use the device's default time zone. Parse failures are printed and become an
 * empty string, zero or null, depending on the method. Second values are made by cutting a
 * millisecond string to its first ten characters, and php2java reverses that by appending three
 * zeros.
 */
package com.sybenor.sybenor.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUitls {
    private static final String DATEFORMAT_DIARY = "yyyy-MM-dd HH:mm:ss";

    /**
     * Private so the class is only used through its static methods.
     */
    private DateTimeUitls() {

    }

    /**
     * 获取getPhpTimeStamp
     */
    public static String getPhpTimeStamp() {
        // Cuts the current millisecond string to seconds, e.g. "1234567890123" becomes
        // "1234567890".
        return java2php(getUnixTimestamp());
    }


    /**
     * 获取当前时间的unix时间戳
     *
     * @return
     */
    public static String getUnixTimestamp() {
        // Despite the name, this is milliseconds since the epoch as a decimal string, normally 13
        // digits, which is the length java2php expects.
        return System.currentTimeMillis() + "";
    }

    /**
     * java的时间戳转换为php的
     *
     * @param strPhp
     * @return
     */
    public static String java2php(String strPhp) {
        if (TextUtils.isEmpty(strPhp)) {
            return "";
        }
        // Truncates rather than rounds; input shorter than ten characters makes substring throw
        // StringIndexOutOfBoundsException.
        return strPhp.substring(0, 10);
    }

    /**
     * java的时间戳转换为php的
     *
     * @param strPhp
     * @return
     */
    public static long java2php4Long(String strPhp) {
        if (TextUtils.isEmpty(strPhp)) {
            return 0;
        }
        String phph = strPhp.substring(0, 10);
        // Long.valueOf throws NumberFormatException if any of the ten characters is not a digit.
        return Long.valueOf(phph);
    }

    /**
     * php的时间戳转换为java的
     *
     * @param strJava
     * @return
     */
    public static String php2java(String strJava) {
        // Multiplies by 1000 as text, e.g. "1234567890" becomes "1234567890000".
        return strJava + "000";
    }



    /**
     * 格式日期 string类型data yyyy-mm-dd 转成时间戳
     *
     * @param data
     * @return
     */
    public static String getTimestamp(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // Parses to local midnight of that day; SimpleDateFormat is lenient by default, so a month
        // of 13 rolls into the next year instead of failing.
        java.text.SimpleDateFormat simpleDateformat = new
                java.text.SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateformat.parse(data);
            String timestamp = date.getTime() + "";
            return timestamp;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式日期 string类型data yyyy-mm-dd 转成时间戳
     *
     * @param data
     * @return
     */
    public static long getTimestamp4date(String data) {
        // Same parse as getTimestamp but as a long; empty or unparseable input gives 0, which
        // cannot be told apart from the epoch itself.
        if (TextUtils.isEmpty(data)) {
            return 0;
        }
        java.text.SimpleDateFormat simpleDateformat = new
                java.text.SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateformat.parse(data);
            long timestamp = date.getTime();
            return timestamp;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }




    public static String fullDate2Timestamp(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // Empty input returns "" but an unparseable one falls through to null, so callers must
        // check for both.
        java.text.SimpleDateFormat simpleDateformat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateformat.parse(data);
            String timestamp = date.getTime() + "";

            return timestamp;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Long form of fullDate2Timestamp; empty or bad input gives 0.
     */
    public static long fullDate2Timestamp4Long(String data) {
        if (TextUtils.isEmpty(data)) {
            return 0;
        }
        java.text.SimpleDateFormat simpleDateformat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateformat.parse(data);
            long timestamp = date.getTime();
            return timestamp;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long HourMinute2Timestamp(String data) {
        if (TextUtils.isEmpty(data)) {
            return 0;
        }
        // Only the time of day is parsed, so the date part defaults to the epoch day in local
        // time; "01:00:00" yields 3600000 only when the default zone is UTC.
        java.text.SimpleDateFormat simpleDateformat = new java.text.SimpleDateFormat("HH:mm:ss");
        try {
            Date date = simpleDateformat.parse(data);
            long timestamp = date.getTime();
            return timestamp;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 提供时间戳转化为日期的接口
     *
     * @param timestamp
     * @return
     */
    public static String getDateFromTimeStamp(String timestamp) {
        // Starting from the raw input means a non-numeric timestamp is returned unchanged; a null
        // input also ends up returned as null, since parseLong rejects it with
        // NumberFormatException.
        String msg = timestamp;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            synchronized (formatter) {
                // The value is read as milliseconds; a ten-digit second value would format to a
                // day early in 1970, so pass it through php2java first.
                long timestampv = Long.parseLong(timestamp);
                msg = formatter.format(new Date(timestampv));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 转换成点（.）来相隔的时间日期如："yyyy.MM.dd"
     *
     * @param timestamp
     * @return
     */
    public static String getDateFromTimeStampForDot(String timestamp) {
        // Unlike getDateFromTimeStamp, empty or null input gives "" here.
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }

        String msg = timestamp;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
            synchronized (formatter) {
                long timestampv = Long.parseLong(timestamp);
                msg = formatter.format(new Date(timestampv));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 转换成斜杠（/）来相隔的时间日期如："yyyy/MM/dd"
     *
     * @param timestamp
     * @return
     */
    public static String timeStamp2Date2(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }

        String msg = timestamp;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
            synchronized (formatter) {
                long timestampv = Long.parseLong(timestamp);
                msg = formatter.format(new Date(timestampv));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static String timeStamp2YMD(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        String msg = timestamp;
        try {
            // The Chinese characters are not pattern letters, so they are copied into the output
            // as they are.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
            synchronized (formatter) {
                long timestampv = Long.parseLong(timestamp);
                msg = formatter.format(new Date(timestampv));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return msg;
    }


    public static String getDateMinuteFromTimeStamp(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        try {
            // A non-numeric input gives "" here rather than the input itself.
            return new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(timestamp)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 时间戳转化成具体的时几分
     *
     * @param
     * @return
     */
    public static String timeStamp2Minute(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        try {
            // Lower-case ss is seconds in SimpleDateFormat; upper-case SS would be milliseconds.
            return new SimpleDateFormat("HH:mm:ss").format(new Date(Long.parseLong(timestamp)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 提供时间戳转化为日期的接口
     *
     * @param timestamp
     * @return
     */
    public static String timeStamp2fullDate(String timestamp) {
        String d = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // There is no guard: null or non-numeric input throws NumberFormatException to the caller.
        d = formatter.format(new Date(Long.parseLong(timestamp)));
        return d;
    }

    public static String timeStamp2fullDate(long timestamp) {
        String d = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        d = formatter.format(new Date(timestamp));
        return d;
    }

    public static String getUnixTimeStamp() {
        // Differs from getUnixTimestamp only by letter case: integer division turns milliseconds
        // into whole seconds, e.g. 1234567890999 becomes "1234567890".
        return (System.currentTimeMillis() / 1000) + "";
    }

    /**
     * 判断两个日期是否为同一天
     *
     * @param beginTime
     * @param endTime
     * @return
     */
    public static boolean isSameDate(Date beginTime, Date endTime) {
        // Returns false if either date is null, including when both are null.
        if (beginTime == null || endTime == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(beginTime);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(endTime);
        // Year, month and day are read in the default time zone, so two instants can be the same
        // day in one zone and different days in another.
        boolean isSameYear = (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR));
        boolean isSameMonth = isSameYear && (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH));
        boolean isSameDate = isSameMonth && (c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH));

        return isSameDate;
    }

    /**
     * Date转为string
     *
     * @return
     */
    public static String dateToString(Date date) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String datastr = f.format(date);
        return datastr;

    }

    /**
     * 时间戳转换为时分秒
     */
    public static String timeStamp2unit(int time) {

        // Seconds become "mm:ss" under an hour and "hh:mm:ss" from an hour up, e.g. 75 gives
        // "01:15" and 3725 gives "01:02:05"; zero or negative gives "00:00".
        String unitTime = "00:00";
        if (time <= 0) {
            return unitTime;
        } else {
            int minute = time / 60;
            if (minute < 60) {
                int second = time % 60;
                unitTime = unitFormat(minute) + ":" + unitFormat(second);
            } else {

                int hour = minute / 60;
                // Caps the output at two hour digits: 360000 seconds (100 hours) is the first
                // value that returns "99:59:59".
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                // Equivalent to time % 60, since the whole hours and minutes are subtracted.
                int second = time - hour * 3600 - minute * 60;
                unitTime = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return unitTime;
    }

    private static String unitFormat(int i) {
        String retStr;
        // Pads 0 to 9 to two digits, e.g. 7 becomes "07"; negative values and 10 or more stay as
        // they are.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    // 判断时间是否有交叉
    public static boolean timeOverlap(String s1, String e1, String s2, String e2) {
        // Times are compared as strings, so all four must share one fixed-width format such as
        // "HH:mm" for lexical order to match time order; identical ranges count as overlapping
        // even when start equals end.
        if (s1.compareTo(s2) == 0 && e1.compareTo(e2) == 0) {
            return true;
        }
        // Ranges that only touch do not overlap: "08:00"-"09:00" and "09:00"-"10:00" give false
        // because e1 equals s2.
        if ((e1.compareTo(s2) <= 0) || (e2.compareTo(s1) <= 0)) {
            return false;
        }
        return true;
    }

    public static String getCurDate() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; fields are not zero-padded, so March 5 reads
        // with single-digit month and day, unlike stampToDate's yyyy-MM-dd.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    public static String stampToDate(long stamp) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String datastr = f.format(new Date(stamp));
        return datastr;
    }

    /**
     * 时间数格式化为中文
     * 如 8600秒，格式化为2时23分20秒。
     *
     * @param time seconds
     * @return
     */
    public static String getDuring(long time) {
        StringBuilder sb = new StringBuilder();
        // Zero parts are left out, so 3605 gives "1时5秒" and 0 gives an empty string.
        long i = (long) (time / 3600);//小时
        long j = (long) ((time / 60) % 60);//分钟
        long k = (long) (time % 60);//秒
        if (i > 0) {
            sb.append(i + "时");
        }
        if (j > 0) {
            sb.append(j + "分");
        }
        if (k > 0) {
            sb.append(k + "秒");
        }
        return sb.toString();
    }

    /**
     * 时间数格式化为时：分：秒
     * 如 8600秒，格式化为02:23:20。
     *
     * @param time seconds
     * @return
     */
    public static String getUnitTime(long time) {
        StringBuilder sb = new StringBuilder();
        // Hours are unbounded, so 360000 seconds gives "100:00:00"; each part is padded to at
        // least two digits.
        long i = (long) (time / 3600);//小时
        sb.append(i < 10 ? "0" + i + ":" : i + ":");
        long j = (long) ((time % 3600) / 60);//分钟
        sb.append(j < 10 ? "0" + j + ":" : j + ":");
        long k = (long) ((time % 3600) % 60);//秒
        sb.append(k < 10 ? "0" + k : k + "");
        return sb.toString();
    }

    /**
     * 获取星期名，0 对应周日，1 到 6 对应周一到周六
     *
     * @param dayOfWeek
     * @return
     */
    public static String getWeekName(int dayOfWeek) {
        String weekName = "";
        // Values outside 0 to 6 give an empty string; Calendar.DAY_OF_WEEK runs from 1 (Sunday) to
        // 7, so subtract one from it before calling.
        switch (dayOfWeek) {
            case 0:
                weekName = "周日";
                break;
            case 1:
                weekName = "周一";
                break;
            case 2:
                weekName = "周二";
                break;
            case 3:
                weekName = "周三";
                break;
            case 4:
                weekName = "周四";
                break;
            case 5:
                weekName = "周五";
                break;
            case 6:
                weekName = "周六";
                break;
        }
        return weekName;
    }
}
