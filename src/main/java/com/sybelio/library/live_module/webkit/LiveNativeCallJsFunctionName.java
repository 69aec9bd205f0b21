/*
 * Holds four shared NativeCallJsFunctionName constants, nextSlide, prevSlide, gotoSlide and
 * gotoStep. Each is built with its own function name and the same "__zyLiveJs" second argument, so
 * callers can pick a slide or step call without repeating the strings.
 */
package com.sybelio.library.live_module.webkit;

import com.sybelio.webkit.NativeCallJsFunctionName;

public class LiveNativeCallJsFunctionName {

    private static final String __ZYLIVEJS = "__zyLiveJs";

    public static NativeCallJsFunctionName nextSlide = new NativeCallJsFunctionName("nextSlide", __ZYLIVEJS);

    public static NativeCallJsFunctionName prevSlide = new NativeCallJsFunctionName("prevSlide", __ZYLIVEJS);

    public static NativeCallJsFunctionName gotoSlide = new NativeCallJsFunctionName("gotoSlide", __ZYLIVEJS);

    public static NativeCallJsFunctionName gotoStep = new NativeCallJsFunctionName("gotoStep", __ZYLIVEJS);
}
