/*
 * Thin front for LogHelper: every method forwards its tag and message unchanged. An instance fixes
 * its tag once, in the constructor.
 */
package com.sybenor.sybenor.utils;

import com.sybenor.sybenor.util.LogHelper;

import java.io.Serializable;
import java.util.Map;

/**
 * 日志输出，经 LogHelper 输出（受其日志开关控制）
 *
 * The static methods log under the given tag or the default one. An instance keeps a tag for
 * logMap; its i(String) is the static one.
 */
public class YLogUtil {

    /**
     * Tag used by i(String), the only method without a tag argument.
     */
    private static final String DEFAULT_TAG = "YLog";

    /**
     * Set once in the constructor and read only by logMap.
     */
    private final String tag;

    public YLogUtil(String tag) {
        this.tag = tag;
    }

    public static void i(String msg) {
        LogHelper.logInfoWithTag(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        LogHelper.logInfoWithTag(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogHelper.logErrorWithTag(tag, msg);
    }

    /**
     * 输出请求参数
     */
    public void logMap(Map<String, Serializable> map) {
        LogHelper.logMap(tag, map);
    }
}
