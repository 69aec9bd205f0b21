/*
 * Wraps one private SharedPreferences file of the application for string reads and writes. Each
 * init call builds a new wrapper over the same file, so a value written through one wrapper can be
 * read through any other.
 */
package com.sybelio.library.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sybelio.library.live.constant.LiveConstatnt;

/**
 * 直播间的本地存储（线路选择、上台的stageId等），存在"17live"文件中
 */
public class SharedPreferencesUtils {

    private final SharedPreferences sharedPreferences;

    private SharedPreferencesUtils(Context context) {
        // The application context is used so that a wrapper never keeps an Activity alive.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(
                LiveConstatnt.SHARED_PREFERENCES_File, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtils init(Context context) {
        return new SharedPreferencesUtils(context);
    }

    public void putString(String key, String value) {
        // apply makes the value visible to readers at once and writes it to disk in the
        // background, so this call never blocks on storage.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * 没有存过时返回空字符串
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }
}
