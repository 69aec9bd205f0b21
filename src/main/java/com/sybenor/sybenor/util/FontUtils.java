/*
 * Applies the DIN-Medium font from the app's assets to a TextView.
 */
package com.sybenor.sybenor.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {

    /**
     * 字体 DIN-Medium
     */
    public static void applyDinFont(Context context, TextView textView) {
        if (context == null) return;
        // The font is loaded from assets on every call. Any failure, such as a missing file or a
        // null view, is printed and the view keeps its font.
        try {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/DIN-Medium.ttf"));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
