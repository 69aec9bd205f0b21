/*
 * Fits a box of a given width-to-height proportion inside maximum bounds, and reads the screen's
 * pixel width and height from a Context's display metrics.
 */
package com.sybelio.library.live.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {

    /**
     * Returns {width, height}, with proportion taken as width over height; e.g. maxWidth 1000,
     * maxHeight 400, proportion 2 gives 800 <= 1000, so {800, 400}, while maxWidth 600 gives {600,
     * 300}.
     */
    public static int[] getSizeFromProportion(int maxWidth, int maxHeight, float proportion){
        int[] size = new int[2];

        // A square proportion takes the smaller bound for both sides.
        if (proportion == 1){
            size[0] = Math.min(maxWidth, maxHeight);
            size[1] = size[0];
        }else if (proportion > 1){
            int height = (int) (maxHeight * proportion);
            if (height <= maxWidth){
                size[0] = height;
                size[1] = maxHeight;
            }else {
                size[0] = maxWidth;
                size[1] = (int) (maxWidth/proportion);
            }
        }else {
            // Below 1 the result keeps full maxWidth with height maxWidth/proportion when this
            // fits maxHeight.
            int width = (int) (maxWidth/proportion);
            if (width <= maxHeight){
                size[0] = maxWidth;
                size[1] = width;
            }else {
                size[1] = maxHeight;
                size[0] = (int) (maxHeight * proportion);
            }
        }
        return size;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
