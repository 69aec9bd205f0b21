/*
 * Reads the current display metrics of the context's resources, both for screen size in pixels and
 * for the density used to turn dp into px.
 */
package com.sybelio.zalrerex.library.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class DimensionUtils {

    /**
     * Current width in px; it follows the orientation, so it is the long side in landscape.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * dp to px, rounded: 15 dp at density 2.0 gives 30.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10.5 dp at density
        // 1.5 gives 15.75, plus 0.5 is 16.25, so 16.
        return (int) (dpValue * scale + 0.5f);
    }
}
