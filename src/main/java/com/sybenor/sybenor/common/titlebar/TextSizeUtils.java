/*
 * Static unit and screen-size helpers built on the Resources' DisplayMetrics. dpToPx rounds the
 * float result of dp2px, and the screen sizes are the metrics' width and height in pixels.
 */
package com.sybenor.sybenor.common.titlebar;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 尺寸换算与屏幕尺寸
 */
public class TextSizeUtils {

    /**
     * dp to pixels as a float, for text sizes.
     */
    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        // Math.round rounds halves up: 1.5dp at density 3 is 4.5px, returned as 5.
        return Math.round(dp2px(context, dp));
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
