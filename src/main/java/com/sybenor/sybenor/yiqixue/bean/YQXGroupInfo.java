/*
 * Holds one chat group's row data: name, last message, unread count, and flags for notices and
 * mentions. Its natural ordering puts the most recently active group first.
 */
package com.sybenor.sybenor.yiqixue.bean;

import java.io.Serializable;

public class YQXGroupInfo implements Serializable, Comparable<YQXGroupInfo> {
    /**
     * A fixed user-type value that callers can compare with atUserType. Nothing in this class
     * checks atUserType against it.
     */
    public static final int USER_TYPE_TEACHER = 2;

    /**
     * Every field is mutable through its setter and starts as null, zero, or false.
     */
    private String groupName;
    private String lastChatContent;
    private long lastChatTime;
    private String groupId;
    private long unReadChatNum;
    private String identifer;
    private boolean isNotice;
    private boolean hasAtInfo;
    private int atUserType;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLastChatContent() {
        return lastChatContent;
    }

    public void setLastChatContent(String lastChatContent) {
        this.lastChatContent = lastChatContent;
    }

    public long getLastChatTime() {
        return lastChatTime;
    }

    public void setLastChatTime(long lastChatTime) {
        this.lastChatTime = lastChatTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getUnReadChatNum() {
        return unReadChatNum;
    }

    public void setUnReadChatNum(long unReadChatNum) {
        this.unReadChatNum = unReadChatNum;
    }

    public String getIdentifer() {
        return identifer;
    }

    public void setIdentifer(String identifer) {
        this.identifer = identifer;
    }

    public boolean isNotice() {
        return isNotice;
    }

    public void setNotice(boolean notice) {
        isNotice = notice;
    }

    public boolean isHasAtInfo() {
        return hasAtInfo;
    }

    public void setHasAtInfo(boolean hasAtInfo) {
        this.hasAtInfo = hasAtInfo;
    }

    public int getAtUserType() {
        return atUserType;
    }

    public void setAtUserType(int atUserType) {
        this.atUserType = atUserType;
    }

    /**
     * Same rule as the conversation entries: a later lastChatTime sorts earlier. With 500 against
     * 300 the difference is 200 and the result is -1. Because the parameter is used directly, a
     * null argument throws NullPointerException.
     */
    @Override
    public int compareTo(YQXGroupInfo another) {
        long num = getLastChatTime() - another.getLastChatTime();
        if (num > 0) {
            return -1;
        }
        if (num < 0) {
            return 1;
        }
        // Ties return 0, so groups with the same last chat time keep their relative order under a
        // stable sort.
        return 0;
    }
}
