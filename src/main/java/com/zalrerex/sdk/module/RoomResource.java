/*
 * Plain holder describing a room resource: title, subject, status, cover and description strings,
 * plus a list of UserInfo2 objects stored under the name pages. Getters and setters read and
 * replace each field directly. The list is kept by reference, so changes a caller makes to it
 * after setPages show through getPages.
 */
package com.zalrerex.sdk.module;

import java.util.List;

public class RoomResource {

    private String title;
    private String subject;
    private String status;
    private String cover;
    private String desc;
    private List<UserInfo2> pages;

    public String getCover() {
        return cover;
    }

    public void setPages(List<UserInfo2> pages) {
        this.pages = pages;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UserInfo2> getPages() {
        return pages;
    }
}
