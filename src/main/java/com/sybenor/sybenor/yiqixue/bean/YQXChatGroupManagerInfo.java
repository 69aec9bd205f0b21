/*
 * Serializable value holder for one group member: a call name and whether that member is muted;
 * both default to null and false until set.
 */
package com.sybenor.sybenor.yiqixue.bean;

import java.io.Serializable;

/**
 * 群管理里的一个成员：称呼和是否被禁言
 */
public class YQXChatGroupManagerInfo implements Serializable {
    private String callName;
    private boolean shutup;

    public String getCallName() {
        return callName;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public boolean isShutup() {
        return shutup;
    }

    public void setShutup(boolean shutup) {
        this.shutup = shutup;
    }
}
