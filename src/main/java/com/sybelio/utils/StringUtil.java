/*
 * Integer helpers for showing progress.
 */
package com.sybelio.utils;

public class StringUtil {

    /**
     * Percentage of current within total, truncated: 1500 of 6000 gives 25. A total of 0 or less
     * gives 100, and the result never goes above 100.
     */
    public static int getNumProgress(int current, int total) {
        if (total <= 0) {
            return 100;
        }
        // The product is taken as a long: 30,000,000 × 100 would overflow an int.
        int progress = (int) ((long) current * 100 / total);
        if (progress > 100) {
            progress = 100;
        }
        return progress;
    }
}
