/*
 * Holds fixed constants: the "ykt" app name and its script file name.
 */
package com.sybenor.sybenor.webkit.config;

public class YktConfig {
    public static final String appName = "ykt";
    public static final String scriptFileName = "ykt.js";
}
