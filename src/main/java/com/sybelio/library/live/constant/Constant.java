/*
 * Shared constants for contest timing, PPT and drawing view scaling, and a package name.
 */
package com.sybelio.library.live.constant;

public class Constant {

    public static final String TEST_APP_PACKAGE = "com.sybelio.library.liveapp";

    // 比赛PPT缩放比例
    public static final float PPT_VIEW_PROPORTION = 1.3333f;
    // 画笔View缩放比例
    public static final float PAINT_VIEW_PROPORTION = 2.3f;

    // 抢答的毫秒数
    public final static int CONTEST_MILL_TIME = 4000;

}
