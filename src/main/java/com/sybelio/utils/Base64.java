/*
 * Both methods pass their arguments straight to android.util.Base64, so any of its flag constants,
 * such as NO_WRAP or URL_SAFE, can be combined here.
 */
package com.sybelio.utils;

/**
 * Base64 with the flag values of android.util.Base64 (0 is the default mode); the work is done by
 * the platform codec.
 */
public class Base64 {

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }

    /**
     * Throws IllegalArgumentException when the text is not valid Base64.
     */
    public static byte[] decode(String str, int flags) {
        return android.util.Base64.decode(str, flags);
    }
}
