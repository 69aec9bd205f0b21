/*
 * Wraps android.util.Log, routing messages by a numeric level and turning throwables into
 * stack-trace text. log maps levels 1 to 5 onto error, warn, info, debug and verbose. logThrowable
 * and logException first render the throwable through stackTraceToString. debug and fileLog have
 * empty bodies, so debug-level messages and logException produce no output.
 */
package com.zalrerex.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {
    /**
     * The methods here don't read these flags; verbose calls Log.v whatever their values.
     */
    public final static boolean VERBOSE_ENABLED = false;
    public final static boolean DEBUG_ENABLED = true;

    public final static int LEVEL_VERBOSE = 5;
    public final static int LEVEL_DEBUG = 4;
    public final static int LEVEL_INFO = 3;
    public final static int LEVEL_WARN = 2;
    public final static int LEVEL_ERROR = 1;

    /**
     * Public and non-final, so callers can change the default tag.
     */
    public static String TAG = "live_sdk";
    private final static String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static void verbose(String vtag, String message) {
        Log.v(vtag, message);
    }

    public static void log(String tag, String message, int level) {
        switch (level) {
            case 1:
                error(tag, message);
                break;
            case 2:
                warn(tag, message);
                break;
            case 3:
                info(tag, message);
                break;
            case 4:
                debug(tag, message);
                break;
            case 5:
                verbose(tag, message);
                break;
            // Levels outside 1 to 5 are dropped silently.
            default:
                break;
        }
    }

    public static void logThrowable(String tag, Throwable throwable, int level) {
        log(tag, stackTraceToString(throwable), level);
    }

    public static void logException(Throwable throwable) {
        fileLog("", stackTraceToString(throwable));
    }

    /**
     * Captures the printStackTrace output, causes included, in a String instead of standard error.
     */
    private static String stackTraceToString(Throwable throwable) {
        StringWriter errorWriter = new StringWriter();
        PrintWriter pw = new PrintWriter(errorWriter);
        throwable.printStackTrace(pw);
        pw.close();
        return errorWriter.toString();
    }

    public static void debug(String dtag, String message) {
    }

    public static void info(String itag, String message) {
        Log.i(itag, message);
    }

    public static void warn(String wtag, String message) {
        Log.w(wtag, message);
    }

    public static void error(String etag, String message) {
        Log.e(etag, message);
    }

    public static void fileLog(String tag, String message) {
    }
}
