/*
 * Compares the message time with now in the default calendar to choose one of four formats.
 */
package com.sybenor.sybenor.yiqixue.util;

import java.util.Calendar;

/**
 * 聊天时间的显示：今天只显示时分，昨天显示“昨天 时分”，今年显示月日时分，更早显示年月日时分。
 */
public class YQXDateUtil {

    public static String getChatTimeStr(long time) {
        Calendar now = Calendar.getInstance();
        Calendar msg = Calendar.getInstance();
        msg.setTimeInMillis(time);
        if (now.get(Calendar.YEAR) != msg.get(Calendar.YEAR)) {
            return DateFormatter.format(time, "yyyy-MM-dd HH:mm");
        }
        // Days are only compared within the same year: "yesterday" across a year change gets the
        // full year format, and a future time gives a negative count and the MM-dd format.
        int days = now.get(Calendar.DAY_OF_YEAR) - msg.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return DateFormatter.format(time, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + DateFormatter.format(time, "HH:mm");
        }
        return DateFormatter.format(time, "MM-dd HH:mm");
    }
}
