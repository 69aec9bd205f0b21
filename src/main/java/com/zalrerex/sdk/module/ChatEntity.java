package com.zalrerex.sdk.module;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 聊天消息. The page sends the text URL-encoded (as MtWebView.sendMessage does), so a(JSONObject)
 * decodes it. time is the offset in ms from the lesson start, used when a playback replays chat.
 */
public class ChatEntity extends HtBaseMessageEntity {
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
    public static ChatEntity a(JSONObject object) {
        ChatEntity entity = new ChatEntity();
        entity.c(object.optInt("xid"));
        entity.c(object.optString("nickname"));
        entity.b(object.optString("avatar"));
        entity.h(object.optString("role"));
        entity.d(decode(object.optString("msg")));
        entity.e(object.optString("sendtime"));
        entity.f((int) (object.optDouble("time", 0) * 1000));
        entity.validate();
        return entity;
    }

    private static String decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            return URLDecoder.decode(text, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    public String b() {
        return avatar;
    }

    public void b(String avatar) {
        this.avatar = avatar;
    }

    public String c() {
        return nickname;
    }

    public void c(String nickname) {
        this.nickname = nickname;
    }

    public void c(int xid) {
        this.xid = xid;
    }

    public int g() {
        return xid;
    }

    public void d(String msg) {
        setContent(msg);
    }

    public String e() {
        return sendtime;
    }

    public void e(String sendtime) {
        this.sendtime = sendtime;
    }

    public int f() {
        return time;
    }

    public void f(int time) {
        this.time = time;
    }

    public void h(String role) {
        setRole(role);
    }

    /**
     * Missing text fields become "", so the list shows no "null".
     */
    @Override
    public void validate() {
        if (content == null) content = "";
        if (role == null) role = "";
        if (nickname == null) nickname = "";
        if (avatar == null) avatar = "";
        if (sendtime == null) sendtime = "";
    }
}
