/*
 * Serializable bean for one sea star record with getters and setters; groupInfo is the only field
 * kept out of serialization.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

import java.io.Serializable;

/**
 * One sea star record: what it was for, when, and how many stars were gained (positive) or spent
 * (zero or negative). groupInfo is the month section the list puts it in; it is set on the client
 * and never read from or written to JSON.
 */
public class StudySeaStarDetailInfo extends BaseObject implements Serializable {
    private String typeDesc;
    private long createDate;
    /**
     * The sign gives the direction: +5 is a gain, 0 or -3 counts as spent.
     */
    private int count;
    /**
     * transient, so a copy read back from serialization has null here until the list sets it
     * again.
     */
    private transient PageState groupInfo;

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public PageState getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(PageState groupInfo) {
        this.groupInfo = groupInfo;
    }
}
