/*
 * Stores five presenter values, each setter keeping its argument as given with no checks; the
 * class exposes no getters of its own.
 */
package com.zalrerex.sdk.module;

/**
 * 主播信息；RoomDetail fills it from the zhubo object: order from flower, label from intro, value
 * from nickname, remark from p_150 and hint from p_40.
 */
public class RoomInfo {
    private int order;
    private String label;
    private String value;
    private String remark;
    private String hint;

    public void setOrder(int order) {
        this.order = order;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
