/*
 * Delivery and read states of one chat message.
 */
package com.sybelio.library.im_module.sdk.bean;

/**
 * 消息状态：发送中、发送成功（自己发的或已读）、发送失败、未读、已撤回
 */
public enum YIMMsgStatus {
    SENDING,
    SENDSUCCESS,
    SENDFAIL,
    UNREAD,
    REVOKE
}
