/*
 * Holds one one-to-one conversation's display data and last-message summary. Its natural ordering
 * sorts conversations by last chat time.
 */
package com.sybenor.sybenor.yiqixue.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * Serializable, so it can be passed whole in an Intent or Bundle. All fields stay null or zero
 * until set.
 */
public class YQXC2CConversationInfo implements Serializable, Comparable<YQXC2CConversationInfo> {
    private String friendName;
    private String conversationId;
    private String identifer;
    private String fridenAvatar;
    private long unReadChatNum;
    private String lastChatContent;
    private long lastChatTime;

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

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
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

    public String getFridenAvatar() {
        return fridenAvatar;
    }

    public void setFridenAvatar(String fridenAvatar) {
        this.fridenAvatar = fridenAvatar;
    }

    /**
     * The order is descending by lastChatTime. If this entry has time 200 and the other 100, num
     * is 100 and the result is -1, so this entry sorts first. Equal times return 0, and a stable
     * sort such as Collections.sort keeps their incoming order.
     */
    @Override
    public int compareTo(@NonNull YQXC2CConversationInfo another) {
        // A long difference rather than an int cast, so millisecond gaps larger than the int range
        // still give the right sign.
        long num = getLastChatTime() - another.getLastChatTime();
        if (num > 0) {
            return -1;
        }
        if (num < 0) {
            return 1;
        }
        return 0;
    }
}
