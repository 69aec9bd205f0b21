/*
 * Shared constants: two integer mode codes, four string identifiers and a library version string.
 */
package com.sybelio.zalrerex.library.consts;

public class MainConsts {
    public static final int LIVE_MODE = 1;
    public static final int PLAYBACK_MODE = 2;

    /**
     * Each of these four strings is its constant's name in lower case.
     */
    public static final String LIVE_ZALREREX_CLASS_NAME = "live_zalrerex_class_name";
    public static final String LIVE_ZALREREX_COURSE_ID ="live_zalrerex_course_id";
    public static final String LIVE_ZALREREX_ACCESS_KEY = "live_zalrerex_access_key";
    public static final String LIVE_ZALREREX_CLASS_PAY_URL = "live_zalrerex_class_pay_url";
    public static final String HT_LIBRARY_VERSION = "1.0.1";
}
