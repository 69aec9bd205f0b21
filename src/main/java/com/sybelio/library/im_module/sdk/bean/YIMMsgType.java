/*
 * Kinds of chat message, including group notices and revoke prompts.
 */
package com.sybelio.library.im_module.sdk.bean;

/**
 * 消息类型：文字、图片、语音、群通知、撤回提示
 */
public enum YIMMsgType {
    TEXT,
    IMAGE,
    AUDIO,
    NOTICE,
    REVOKE
}
