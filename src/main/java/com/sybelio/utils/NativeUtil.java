/*
 * Keeps the appKey and serverType handed to init in static fields and answers md5 by calling
 * Utils.md5, so its output is the same lower-case hex digest for the same input. md5 reads neither
 * field, so it works whether or not init has run.
 */
package com.sybelio.utils;

/**
 * Stands in for the native signing library (a JNI wrapper that signs API requests with a secret
 * kept inside the .so). That library cannot be loaded here and its key is not available, so this
 * class is plain Java: init keeps its arguments, and md5 returns the plain MD5 hex of the string
 * it is given, with no secret added.
 */
public class NativeUtil {

    private static String sAppKey;

    private static String sServerType;

    public static synchronized void init(String appKey, String serverType) {
        sAppKey = appKey;
        sServerType = serverType;
    }

    /**
     * Lower-case 32-character MD5 hex of the UTF-8 bytes of source.
     */
    public static String md5(String source) {
        return Utils.md5(source);
    }
}
