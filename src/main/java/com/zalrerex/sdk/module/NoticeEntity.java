/*
 * Notice message with text and a time string; the constructor tags it as type 1 and validate turns
 * a null content or time into "".
 */
package com.zalrerex.sdk.module;

/**
 * 公告. Shown as a system line in the chat list as well.
 */
public class NoticeEntity extends HtBaseMessageEntity {
    public static final int MESSAGE_TYPE = 1;

    private String time;

    public NoticeEntity() {
        setMessageType(MESSAGE_TYPE);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public void validate() {
        if (content == null) content = "";
        if (time == null) time = "";
    }
}
