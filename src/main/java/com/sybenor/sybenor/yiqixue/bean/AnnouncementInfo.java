package com.sybenor.sybenor.yiqixue.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds one group announcement mapped by Gson under the annotated keys. isShowAll has no
 * annotation, starts false, and is read by the announcement adapter to decide whether to show the
 * full text.
 */
public class AnnouncementInfo implements Serializable {
    @SerializedName("noticeId")
    public long noticeId;
    @SerializedName("unread")
    public int unread;
    @SerializedName("time")
    public long time;
    @SerializedName("showUnRead")
    public boolean showUnRead = false;
    @SerializedName("unRead")
    public boolean unRead = true;
    @SerializedName("contents")
    public String contents;

    public boolean isShowAll = false;
}
