/*
 * Marks where a user's RTC video window is shown right now.
 */
package com.sybelio.library.live.beans.meta;

/**
 * RTC视频窗口所在的位置
 */
public enum VideoWindowStage {
    STAGE_IDLE, // 未上台
    STAGE_LIST, // 在台上的视频列表中
    STAGE_OUT // 在列表外单独显示的大窗
}
