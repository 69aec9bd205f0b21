/*
 * Sets an ImageView to the full screen width from DensityUtil with wrap-content height, capping
 * its height at five screen widths.
 */
package com.sybenor.sybenor.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sybenor.sybenor.common.titlebar.DensityUtil;

public class ImageUtil {
    public static void adJust(Context context, ImageView imageView) {
        int winWidth = DensityUtil.getScreenWidth(context);
        // The view must already have layout params, for example by being in a parent, or this is
        // null.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = winWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(params);
        imageView.setMaxWidth(winWidth);
        imageView.setMaxHeight(winWidth * 5);
    }
}
