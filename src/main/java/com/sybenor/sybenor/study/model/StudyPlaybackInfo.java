/*
 * Holds a playback URL string and an int room type for one class replay, both exposed through
 * plain accessors with no checks.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

import java.io.Serializable;

/**
 * 课堂回放信息实体
 */

public class StudyPlaybackInfo extends BaseObject implements Serializable {
    private String playbackUrl;
    private int roomType;

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
