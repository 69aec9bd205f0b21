/*
 * Holds recording settings mapped by Gson from JSON: whether to show, whether modal, an id, a
 * count, and long maximum and minimum sizes, plus extra. Only modal has a setter.
 */
package com.sybenor.sybenor.webkit;

import com.google.gson.annotations.SerializedName;

public class RecordConfig {

    @SerializedName("show")
    private boolean show=false;

    @SerializedName("modal")
    private boolean modal;

    public boolean isModal() {
        return modal;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    @SerializedName("recordId")
    private String recordId;

    @SerializedName("recordNum")
    private int recordNum;

    @SerializedName("recordMaxSize")
    private long recordMaxSize;

    @SerializedName("recordMinSize")
    private long recordMinSize;

    /**
     * Has no SerializedName, so Gson matches it to the JSON key extra by its field name under the
     * default naming.
     */
    private String extra;

    public boolean isShow() {
        return show;
    }

    public String getRecordId() {
        return recordId;
    }

    public int getRecordNum() {
        return recordNum;
    }

    public long getRecordMaxSize() {
        return recordMaxSize;
    }

    public long getRecordMinSize() {
        return recordMinSize;
    }

    public String getExtra() {
        return extra;
    }

}
