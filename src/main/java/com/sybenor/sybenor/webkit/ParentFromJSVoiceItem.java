/*
 * Plain data holder that Gson fills from a JSON voice-record request: show and modal flags, a
 * record id, a record count and minimum and maximum sizes. Only modal has a setter, so the other
 * values are read-only once parsed.
 */
package com.sybenor.sybenor.webkit;

import com.google.gson.annotations.SerializedName;

public class ParentFromJSVoiceItem {
    @SerializedName("show")
    private boolean isShow = false;
    @SerializedName("modal")
    private boolean modal;
    @SerializedName("recordId")
    private String id;

    @SerializedName("recordNum")
    private int num;

    @SerializedName("recordMinSize")
    private long minSize;

    @SerializedName("recordMaxSize")
    private long maxSize;

    private String activity;

    public boolean isModal() {
        return modal;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    public boolean isShow() {
        return isShow;
    }

    public String getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public long getMinSize() {
        return minSize;
    }
    public String getActivity() {
        return activity;
    }
}
