/*
 * Plain holder for a scrolling announcement: title, content, link and time, all strings.
 * RoomDetail.parseRoomInfo fills content, time and link from the "roll" object under "announce";
 * title is set only through its setter.
 */
package com.zalrerex.sdk.module;

public class RollEntity {

    private String title;//标题
    private String content;
    private String link;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
