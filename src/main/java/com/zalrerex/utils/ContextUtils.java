/*
 * Checks whether a Context is still fit to use; a non-Activity context counts as valid whenever it
 * is non-null.
 */
package com.zalrerex.utils;

import android.app.Activity;
import android.content.Context;

public final class ContextUtils {
    private ContextUtils() {
    }

    /**
     * A context is usable while it exists and, for an Activity, while it is not finishing or
     * destroyed.
     */
    public static boolean isValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Both checks apply: an Activity is finishing before it is destroyed.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
