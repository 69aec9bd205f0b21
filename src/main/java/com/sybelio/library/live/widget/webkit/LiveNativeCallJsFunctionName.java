/*
 * Shared descriptors for the JavaScript functions that native code calls in live pages, each
 * pairing a function name with the same page object name.
 */
package com.sybelio.library.live.widget.webkit;

import com.sybelio.webkit.NativeCallJsFunctionName;

/**
 * 直播对外部静态变量名称配置
 */

public class LiveNativeCallJsFunctionName {

    /**
     * Every descriptor targets this object name, so renaming it changes all five calls together.
     */
    private static final String __ZYLIVEJS = "__zyLiveJs";

    public static NativeCallJsFunctionName nextSlide  = new NativeCallJsFunctionName(
            "nextSlide", __ZYLIVEJS);
    public static NativeCallJsFunctionName prevSlide  = new NativeCallJsFunctionName(
            "prevSlide", __ZYLIVEJS);
    public static NativeCallJsFunctionName gotoSlide  = new NativeCallJsFunctionName(
            "gotoSlide", __ZYLIVEJS);

    public static NativeCallJsFunctionName gotoStep  = new NativeCallJsFunctionName(
            "gotoStep", __ZYLIVEJS);

    public static NativeCallJsFunctionName showSurveyResult = new NativeCallJsFunctionName(
            "showSurveyResult", __ZYLIVEJS);
}
