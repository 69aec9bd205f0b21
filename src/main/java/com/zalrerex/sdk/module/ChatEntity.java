/*
 * Holds one chat message built by parse from a page JSON object or through setters. parse maps
 * each JSON key onto a field, decodes the text, converts the time to ms and finally calls
 * validate, so the text fields read back as "" rather than null.
 */
package com.zalrerex.sdk.module;

import com.zalrerex.sdk.http.UrlUtils;

import org.json.JSONObject;

/**
 * 聊天消息. The page sends the text URL-encoded (as MtWebView.sendMessage does), so parse(JSONObject)
 * decodes it. time is the offset in ms from the lesson start, used when a playback replays chat.
 */
public class ChatEntity extends HtBaseMessageEntity {
    /**
     * Type tag set in the constructor; NoticeEntity uses 1 and QuestionEntity 2.
     */
    public static final int MESSAGE_TYPE = 0;

    private String avatar;
    private String nickname;
    private int xid;
    private String sendtime;
    private int time;

    public ChatEntity() {
        setMessageType(MESSAGE_TYPE);
    }

    /**
     * Reads xid, nickname, avatar, role, msg, sendtime and time (seconds from the lesson start).
     */
    public static ChatEntity parse(JSONObject object) {
        ChatEntity entity = new ChatEntity();
        // optInt gives 0 when xid is absent or not a number.
        entity.setXid(object.optInt("xid"));
        entity.setNickname(object.optString("nickname"));
        entity.setAvatar(object.optString("avatar"));
        entity.setRole(object.optString("role"));
        entity.setContent(UrlUtils.decode(object.optString("msg")));
        entity.setSendtime(object.optString("sendtime"));
        // Seconds to ms, truncated: a time of 2.75 gives 2750; a missing time gives 0.
        entity.setTime((int) (object.optDouble("time", 0) * 1000));
        // Runs last, so it sees every field already set.
        entity.validate();
        return entity;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setXid(int xid) {
        this.xid = xid;
    }

    public int getXid() {
        return xid;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Missing text fields become "", so the list shows no "null".
     */
    @Override
    public void validate() {
        // xid and time are primitives, so only the text fields need a default.
        if (content == null) content = "";
        if (role == null) role = "";
        if (nickname == null) nickname = "";
        if (avatar == null) avatar = "";
        if (sendtime == null) sendtime = "";
    }
}
