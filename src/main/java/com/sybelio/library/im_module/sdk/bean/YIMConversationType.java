/*
 * Conversation kinds, each with a fixed int code returned by value(). The constant names become
 * part of YIMSDKManager's cache keys, such as "Group_g1".
 */
package com.sybelio.library.im_module.sdk.bean;

/**
 * 会话类型：私聊、群聊、无效；value 存入数据库
 */
public enum YIMConversationType {
    Invalid(0),
    C2C(1),
    Group(2);

    private int value;

    YIMConversationType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
