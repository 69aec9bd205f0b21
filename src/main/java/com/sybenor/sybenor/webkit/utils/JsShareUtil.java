/*
 * Stores and reads strings in one fixed preference group through SharedPreferencesManager; a key
 * never stored reads back as the default "".
 */
package com.sybenor.sybenor.webkit.utils;

import com.sybelio.utils.SharedPreferencesManager;

public class JsShareUtil {

    private static final String JS_PREFERS = "xue_js_share" ;

    public static void store(String key, String value) {
        SharedPreferencesManager.putString(JS_PREFERS, key, value);
    }

    public static String get(String key) {
       return SharedPreferencesManager.getString(JS_PREFERS, key, "");
    }
}
