/*
 * Measures the wall-clock milliseconds since a start time taken with System.currentTimeMillis,
 * logs the value through CommonLogFunction and returns it.
 */
package com.sybelio.mix.library.util;

/**
 * 统计处理耗时
 */
public class CommonTimerUtil {

    /**
     * 输出并返回从startTime（毫秒）到现在的耗时
     */
    public static long getDistanceTime(long startTime) {
        return getDistanceTime(startTime, "");
    }

    /**
     * 输出并返回从startTime（毫秒）到现在的耗时，tag标明处理步骤
     */
    public static long getDistanceTime(long startTime, String tag) {
        // This is negative if the system clock was set back after startTime.
        long distance = System.currentTimeMillis() - startTime;
        CommonLogFunction.log(tag + " cost " + distance + "ms");
        return distance;
    }
}
