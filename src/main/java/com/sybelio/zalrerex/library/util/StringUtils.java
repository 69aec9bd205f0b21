/*
 * One static helper that shows a short Toast, and returns early when the context is null.
 */
package com.sybelio.zalrerex.library.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class StringUtils {

    /**
     * Short toast; empty text shows nothing.
     */
    public static void tip(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
