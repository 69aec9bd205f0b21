/*
 * Abstract serializable base for chat-style messages: it holds content, role and an integer
 * message type, reachable both as public fields and through accessors, and leaves validate() to
 * each subclass.
 */
package com.zalrerex.sdk.module;

import java.io.Serializable;

public abstract class HtBaseMessageEntity implements Serializable {
    public String content;
    public String role;
    public int messageType;

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRole(String role) {
        this.role = role;
    }


    public String getContent() {
        return content;
    }

    public String getRole() {
        return role;
    }

    public int getMessageType() {
        return messageType;
    }

    public abstract void validate();
}
