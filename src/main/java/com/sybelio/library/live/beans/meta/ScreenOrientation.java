/*
 * Chooses the live room's layout direction.
 */
package com.sybelio.library.live.beans.meta;

/**
 * 直播间屏幕方向
 */
public enum ScreenOrientation {
    PORTRAIT, // 竖屏
    LANDSCAPE // 横屏
}
