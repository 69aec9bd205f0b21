/*
 * Holds a class room URL and an int room type. Only the URL getter adds logic: it normalises the
 * stored value on every read and leaves the field itself unchanged.
 */
package com.sybenor.sybenor.study.model;

import android.text.TextUtils;

import com.sybenor.sybenor.model.BaseObject;

import java.io.Serializable;

/**
 * 课堂信息实体
 */

public class StudyRoomInfo extends BaseObject implements Serializable {
    private String roomUrl;
    private int roomType;

    public String getRoomUrl() {
        if (!TextUtils.isEmpty(roomUrl) && roomUrl.startsWith("classin:")) {
            return roomUrl;
        } else if (!TextUtils.isEmpty(roomUrl) && !roomUrl.startsWith("http")) {

            return "https:" + roomUrl;
        }
        return roomUrl;
    }

    public void setRoomUrl(String roomUrl) {
        this.roomUrl = roomUrl;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
