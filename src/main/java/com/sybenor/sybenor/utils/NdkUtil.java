/*
 * Exposes strings produced by the native library native-lib, which the static initializer loads
 * before any native method runs, and passes each native key through AsciiUtil.asciiToString;
 * getMd5 is returned from native code as it is.
 */
package com.sybenor.sybenor.utils;

public class NdkUtil {

    public static native String getNativeSignKey();

    public static native String getNativeSignKey4Test();

    public static native String getNativeTingYunKey();

    public static native String getMd5(String paramsString);

    static {
        System.loadLibrary("native-lib");
    }

    public static String getSignKey() {
        return AsciiUtil.asciiToString(getNativeSignKey());
    }

    public static String getSignKey4Test() {
        return AsciiUtil.asciiToString(getNativeSignKey4Test());
    }

    public static String getTingYunKey() {
        return AsciiUtil.asciiToString(getNativeTingYunKey());
    }
}
