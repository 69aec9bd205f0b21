/*
 * Stores and reads string values exchanged between web pages and scripts, keeping every key in one
 * fixed shared-preferences file.
 */
package com.sybenor.sybenor.webkit.storage;

import com.sybelio.utils.SharedPreferencesManager;

/**
 * 用于H5和JS之间的数据存取
 */

public class WebJsSharedPrefs {

    private static final String prefsName = "xue_js_share";

    public static void putValue(String key, String value) {
        SharedPreferencesManager.putString(prefsName, key, value);
    }

    public static String getValue(String key) {
        // A key that was never stored yields the empty string, not null.
        return SharedPreferencesManager.getString(prefsName, key, "");
    }

}
