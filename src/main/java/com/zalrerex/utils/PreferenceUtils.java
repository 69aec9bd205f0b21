/*
 * Reads a string from a named private SharedPreferences file, defaulting to an empty string.
 */
package com.zalrerex.utils;

import android.content.Context;

public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    /**
     * Value of key in the private preferences file name, or "" when absent.
     */
    public static String getString(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }
}
