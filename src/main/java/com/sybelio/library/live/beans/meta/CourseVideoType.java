/*
 * Names which kind of course the user is in, if any.
 */
package com.sybelio.library.live.beans.meta;

/**
 * 当前进入的课程类型
 */
public enum CourseVideoType {
    NONE, // 未进入课程
    OPEN_CLASS_LIVE, // 公开课直播
    OPEN_CLASS_PLAYBACK // 公开课回放
}
