/*
 * Defines two integer error codes, each equal to its name.
 */
package com.zalrerex.sdk.constants;

public class ErrorCodes {
    public static final int CODE_701 = 701;
    public static final int CODE_702 = 702;
}
