/*
 * Integer codes naming activity, action-bar, main-tab and data-change events; every value here is
 * distinct, with gaps at 0x07–0x08 and 0x0D–0x13, so a new code must not reuse an existing one.
 */
package com.sybenor.sybenor.base.event;

public class EventConstant {
    public static final int EVENT_ACTIVITY_BACK_PRESSED = 0x01;
    public static final int EVENT_ACTIVITY_ACTIONBAR_CLICKED = 0x02;
    public static final int EVENT_ACTIVITY_ACTIONBAR_MORE_CLICKED = 0x03;
    public static final int EVENT_ACTIVITY_ACTIONBAR_MENU_CLICKED = 0x04;
    public static final int EVENT_ACTIVITY_ACTIONBAR_LEFT_CLICKED = 0x05;
    public static final int EVENT_ACTIVITY_RESULT = 0x06;

    public static final int EVENT_MAIN_TAB_SAME = 0x09;
    public static final int EVENT_MAIN_TAB_CHANGED = 0x0A;

    public final static int EVENT_NEW_ADDED = 0x0B;
    public final static int EVENT_LOCAL_CHANGED = 0x0C;

    public final static int EVENT_MAIN_TAB_FORCE_REFRESH = 0x14;
}
