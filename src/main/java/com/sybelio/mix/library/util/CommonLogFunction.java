/*
 * Single logging point for the audio utilities, so all their messages can be filtered by one tag.
 */
package com.sybelio.mix.library.util;

import android.util.Log;

/**
 * 音频处理日志，只在CommonAudioContent.DEBUG打开时输出
 */
public class CommonLogFunction {
    public static final String TAG = "CommonAudioMix";

    public static void log(String msg) {
        if (CommonAudioContent.DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
