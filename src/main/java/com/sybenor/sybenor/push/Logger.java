/*
 * Static tag-and-message log helpers: v, d, w and e go to android.util.Log while LOG_ENABLE is
 * true, and i is handed to YLogUtil.
 */
package com.sybenor.sybenor.push;

import android.util.Log;

import com.sybenor.sybenor.utils.YLogUtil;

public class Logger {
    private static final boolean LOG_ENABLE = true;

    public static void i(String tag, String msg) {
        // Skips the LOG_ENABLE check, so this output follows YLogUtil's own rules.
        YLogUtil.i(tag, msg);
    }
    
    public static void v(String tag, String msg) {
        if (LOG_ENABLE)
            Log.v(tag, msg);
    }
    
    public static void d(String tag, String msg) {
    	if (LOG_ENABLE)
			Log.d(tag, msg); 
    }
    
    public static void w(String tag, String msg) {
        if (LOG_ENABLE)
            Log.w(tag, msg);
    }
    
    public static void e(String tag, String msg) {
        if (LOG_ENABLE)
            Log.e(tag, msg);
    }
    
}
