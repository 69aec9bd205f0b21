/*
 * Converts subtitle timestamps of the form "hh:mm:ss,ms" into milliseconds.
 */
package com.sybelio.dub.util;

import com.sybelio.utils.Utils;

/**
 * 配音字符相关方法工具类
 *
 */

public class CommonDubStringUtil {

    /**
     * 解析时间
     *
     * @param times 00:00:08,200
     * @return
     */
    public static int getTimerToMs(String times) {
        if (!Utils.isStringEmpty(times)) {
            // Example: "00:00:08,200" splits into "00:00:08" and 200, giving (0+0+8)*1000+200 =
            // 8200. A string without a comma or without three colon fields throws instead of
            // returning 0.
            String[] splitStr = times.split(",");
            String timeStr = splitStr[0];
            int ms = Integer.parseInt(splitStr[1]);
            String[] splitTimeStr = timeStr.split(":");
            int hours = Integer.parseInt(splitTimeStr[0]) * 60 * 60;
            int minute = Integer.parseInt(splitTimeStr[1]) * 60;
            int seconds = Integer.parseInt(splitTimeStr[2]);
            return (hours+minute+seconds)*1000+ms;
        }
        return 0;
    }

    public static void main(String[] args) {
        System.out.println("ms:"+40/2.0f);
    }
}
