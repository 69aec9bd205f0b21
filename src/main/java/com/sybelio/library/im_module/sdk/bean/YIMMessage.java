/*
 * Wraps a stored YIMMsg and its YIMConversation for display code, exposing each message field
 * through a getter that falls back to a fixed default (empty string, zero, TEXT, SENDSUCCESS,
 * current time) when msg is null. Media and avatar paths become full URLs by prefixing a fixed
 * media host. Messages sort by numeric message id, and setMessageRead is the one method that
 * writes back to storage.
 */
package com.sybelio.library.im_module.sdk.bean;

import android.support.annotation.NonNull;

import com.sybelio.library.im_module.sdk.database.YIMMsgHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天信息
 */

public class YIMMessage implements Comparable<YIMMessage>{

    private YIMConversation conversation;// 会话
    /**
     * Starts non-null, so the null fallbacks below only apply after setMsg(null).
     */
    private YIMMsg msg = new YIMMsg();

    public void setConversation(YIMConversation conversation) {
        this.conversation = conversation;
    }

    public void setMsg(YIMMsg msg) {
        this.msg = msg;
    }

    public YIMMsg getMsg() {
        return msg;
    }

    public YIMConversation getConversation() {
        return conversation;
    }

    //  消息Id msgid
    public int getMsgId() {
        return msg == null ? 0 : msg.getMsgId();
    }

    //  消息Id msgid
    public String getMsgUniqueId() {
        // Same id as getMsgId but as text; a message with id 42 gives "42".
        return msg == null ? "" : "" + msg.getMsgId();
    }

    //  消息状态
    public YIMMsgStatus getMsgStatus() {
        // A revoked message reports REVOKE whatever its stored status is, so revocation takes
        // priority over send state.
        return msg == null ? YIMMsgStatus.SENDSUCCESS : msg.getIsRevoke() ? YIMMsgStatus.REVOKE : msg.getStatus();
    }

    // 是否是发送消息
    public boolean isSelf() {
        return msg == null ? false : msg.isSelf();
    }

    // 消息类型
    public YIMMsgType getMsgType() {
        return msg == null ? YIMMsgType.TEXT : msg.getType();
    }

    // 回复的消息id
    public String getReplyTo() {
        return msg == null ? "" : msg.getReplyTo();
    }

    // @的人
    public String getAt() {
        return msg == null ? "" : msg.getAt();
    }

    // 文本消息 内容 / 课程通知消息内容
    public String getContent() {
        return msg == null ? "" : msg.getContent();
    }

    // 语音、图片、视频消息URL
    public String getUrl() {
        // Prepends the fixed media host to the stored relative path, so a stored path a/b.jpg
        // becomes the host prefix followed by a/b.jpg.
        return msg == null ? "" : "https://media.example/" + msg.getUrl();
    }

    //  发送方id
    public String getSender() {
        return msg == null ? "" : msg.getSender();
    }

    // 接受方id
    public String getReceiver() {
        return msg == null ? "" :  msg.getReceiver();
    }

    // 发送方昵称
    public String getNickName() {
        return msg == null ? "" : msg.getNickName();
    }

    // 发送方头像
    public String getAvatar() {
        return msg == null ? "" : "https://media.example/" + msg.getAvatar();
    }

    // 消息创建时间
    public long getCreateTime() {
        return msg == null ? System.currentTimeMillis() : msg.getCreatedTime();
    }

    // 消息通知 扩展字段
    public YIMNoticeMsg getMsgNotice() {
        return msg == null ? null : msg.getNotice();
    }

    // 发送类型
    public int getSendType() {
        return msg == null ? 0 : msg.getSendType();
    }

    // 本地文件路径
    public String getPath() {
        // Reads the same extendContent field as getExtendContent.
        return msg == null ? "" : msg.getExtendContent();
    }

    //  消息是否被撤销
    public boolean isRevoke() {
        return msg == null ? false : msg.getIsRevoke();
    }

    // 扩展文本内容
    public String getExtendContent() {
        return msg == null ? "" : msg.getExtendContent();
    }

    //语音消息时长
    public long getAudioSeconds() {
        return msg == null ? 0 : msg.getAudioSeconds();
    }

    //群组被@的人
    public List<String> getAtUserIds() {
        return msg == null ? new ArrayList<>() : msg.getAtUserIds();
    }

    //消息被撤回或删除的人
    public String getRevokedUserId() {
        return msg == null ? "" : msg.getRevokeUserId();
    }

    public void setMessageRead() {
        if (msg != null) {
            msg.setStatus(YIMMsgStatus.SENDSUCCESS);
            // Changes the wrapped msg in place to SENDSUCCESS and then persists it through the
            // YIMMsgHelper insert call.
            YIMMsgHelper.getInstance().insert(msg);
        }
    }

    @Override
    public int compareTo(@NonNull YIMMessage message) {
        // Orders ascending by message id: with this id 5 and the other id 7 the result is -1, so
        // this message sorts first; a null argument also returns -1.
        if (message == null) return -1;
        if (message.getMsgId() > this.getMsgId())
            return -1;
        else if (message.getMsgId() < this.getMsgId()) {
            return 1;
        }
        return 0;
    }
}
