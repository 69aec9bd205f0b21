/*
 * Tracks the teacher's presence as last reported in the room.
 */
package com.sybelio.library.live.beans.meta;

/**
 * 老师在直播间的状态
 */
public enum LiveTeacherState {
    NONE, // 未知（尚未收到老师的上下线消息）
    ONLINE, // 在线
    OFFLINE // 离线
}
