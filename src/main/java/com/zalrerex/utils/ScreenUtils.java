/*
 * Screen helpers: converts dp to pixels with the display density and detects tablet-sized screen
 * layouts.
 */
package com.zalrerex.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 屏幕工具
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * dp to px, rounded: 60 dp at density 3.0 gives 180.
     */
    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest instead of truncating: 11 dp at density
        // 1.5 is 16.5, plus 0.5 gives 17.
        return (int) (dp * density + 0.5f);
    }

    /**
     * True on a tablet (large or bigger screen layout).
     */
    public static boolean isTablet(Context context) {
        // The mask isolates the size bits; LARGE and XLARGE pass the comparison.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
