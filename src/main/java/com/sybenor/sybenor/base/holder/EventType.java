/*
 * Integer codes that tag click events, grouped into item-child clicks, view clicks on the play
 * page, subject page, offline resources, course details and payment. Values repeat across groups:
 * ITEM_CLICK_CHILD and VIEW_CLICK_WHOLE are both 1. A receiver therefore has to know which group a
 * code belongs to before comparing it. Within the view group, gaps such as 16 to 19 and 39 to 49
 * are unassigned.
 */
package com.sybenor.sybenor.base.holder;

public final class EventType {
    /**
     * These two item codes share the values 1 and 2 with VIEW_CLICK_WHOLE and VIEW_CLICK_TITLE, so
     * one switch over both groups would mix them.
     */
    public static final int ITEM_CLICK_CHILD = 1;
    public static final int ITEM_CLICK_CHILD_MORE = 2;
    //播放页面自定义
    public static final int VIEW_CLICK_WHOLE = 1;
    public static final int VIEW_CLICK_TITLE = 2;
    public static final int VIEW_CLICK_CONTENT = 3;
    public static final int VIEW_CLICK_LAST_PLAY = 4;
    public static final int VIEW_CLICK_EXPAND_ARROW = 5;
    public static final int VIEW_CLICK_MORE = 6;

    public static final int VIEW_CLICK_VIDEO_PLAYER = 7;
    public static final int VIEW_CLICK_VIDEO_OFFLINE_PLAYER = 8;


    public static final int VIEW_CLICK_SHARE = 9;
    public static final int VIEW_CLICK_LIKE = 10;
    public static final int VIEW_CLICK_DISLIKE = 11;
    public static final int VIEW_CLICK_SUBSCRIPTION = 12;
    public static final int VIEW_CLICK_DOWNLOAD = 13;
    public static final int VIEW_CLICK_COUNT_DESC = 14;
    public static final int VIEW_CLICK_REPORT = 15;

    /**
     * The codes jump from 15 to 20 here. A new view code must not reuse a value that is already
     * taken.
     */
    public static final int VIEW_CLICK_MENU = 20;
    public static final int VIEW_CLICK_RETRY = 21;
    public static final int VIEW_CLICK_SET_NETWORK = 22;

    public static final int VIEW_CLICK_CHECK_FULL = 23;
    public static final int VIEW_CLICK_PLAYER_SHADOW = 24;
    public static final int VIEW_CLICK_CONTENT_SHADOW = 25;

    //专题页面
    public static final int VIEW_CLICK_SUBJECT_TITLE = 30;
    public static final int VIEW_CLICK_SUBJECT_CONTENT = 31;


    //离线资源自定义
    public static final int VIEW_CLICK_OFFLINE_PRE = 32;
    public static final int VIEW_CLICK_OFFLINE_SOUND = 33;
    public static final int VIEW_CLICK_OFFLINE_SOUND_OPEN = 34;
    public static final int VIEW_CLICK_OFFLINE_SOUND_CLOSE = 35;
    public static final int VIEW_CLICK_OFFLINE_DOWNLOAD = 36;
    public static final int VIEW_CLICK_OFFLINE_MORE_ICON = 37;
    public static final int VIEW_CLICK_OFFLINE_MORE_BTN = 38;

    // 课程详情自定义
    public static final int VIEW_CLICK_FULL_VIDEO = 51;// 课程详情/节点自定义视频
    public static final int VIEW_CLICK_INTRODUCTION = 50;// 课程详情/节点自定义介绍
    public static final int VIEW_CLICK_DETAIL_DAILY = 52;//课程详情

    /**
     * The payment codes start at 1000, well apart from the low view codes.
     */
    public static final int VIEW_CLICK_PAY_REPLAY = 1000;

    public static final int VIEW_CLICK_PAY_BUY_VIDEO = 1001;
    public static final int VIEW_CLICK_PAY_BUY_PREMIUM = 1002;
    public static final int VIEW_CLICK_PAY_BUY_DOWNLOAD = 1003;


}
