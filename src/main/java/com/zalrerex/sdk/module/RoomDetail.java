/*
 * Room state built from the server's room-info JSON. parseRoomInfo reads the host profile, the
 * current user, the announcement notice and roll, the chat mute flag and the live title into this
 * object, and it writes the avatar host string into the shared SdkConfig singleton. The host and
 * user objects are reused across calls and updated in place, while notice and roll are replaced
 * only when their JSON is present. Status starts at 1 and changes only through setStatus.
 */
package com.zalrerex.sdk.module;

import android.text.TextUtils;

import com.zalrerex.sdk.config.SdkConfig;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间信息
 */
public class RoomDetail {
    private String roomId;
    private int status = 1;

    private RoomInfo host;
    private UserInfo2 user;
    private String liveTitle = "直播未开始";

    private NoticeEntity notice;
    private RollEntity roll;

    private String action;

    private int disableAll = 0;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNotice(NoticeEntity notice) {
        this.notice = notice;
    }

    public void setRoll(RollEntity roll) {
        this.roll = roll;
    }

    public void setUser(UserInfo2 user) {
        this.user = user;
    }

    public void setHost(RoomInfo host) {
        this.host = host;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Expects an object with "roomInfo" holding both "zhubo" and "me". optJSONObject returns null
     * for an absent key, so a missing object throws NullPointerException at its first use. action
     * becomes "" when its key is missing, because optString defaults to an empty string.
     */
    public void parseRoomInfo(JSONObject jsonObject) {
        this.action = jsonObject.optString("action");
        //解析房间信息
        if (host == null) {
            host = new RoomInfo();
        }
        //房间数据
        JSONObject roomInfoJSONObject = jsonObject.optJSONObject("roomInfo");
        //主播信息
        JSONObject zhuboJSONObject = roomInfoJSONObject.optJSONObject("zhubo");
        host.setOrder(zhuboJSONObject.optInt("flower"));
        host.setLabel(zhuboJSONObject.optString("intro"));
        // URLDecoder turns percent escapes and '+' into characters; a malformed escape in the
        // nickname throws IllegalArgumentException, and nothing here catches it.
        host.setValue(URLDecoder.decode(zhuboJSONObject.optString("nickname")));
        host.setRemark(zhuboJSONObject.optString("p_150"));
        host.setHint(zhuboJSONObject.optString("p_40"));

        //解析当前用户信息
        JSONObject meJSONObject = roomInfoJSONObject.optJSONObject("me");
        if (user == null) {
            user = new UserInfo2();
        }

        // User fields come from "me": nickname and role are URL-decoded, while uid, avatar, pid
        // and xid are stored as sent. The room id is read from this same object.
        user.setUid(meJSONObject.optString("uid"));
        user.setAvatar(meJSONObject.optString("avatar"));
        user.setNickname(URLDecoder.decode(meJSONObject.optString("nickname")));
        user.setRole(URLDecoder.decode(meJSONObject.optString("role")));
        user.setPid(meJSONObject.optString("pid"));
        user.setXid(meJSONObject.optString("xid"));
        roomId = meJSONObject.optString("roomid");

        JSONObject announceJSONObject = roomInfoJSONObject.optJSONObject("announce");
        // Without announce there is no notice or roll; chat state, title and access token are still
        // read below.
        JSONObject noticeJSONObject = announceJSONObject == null ? null : announceJSONObject.optJSONObject("notice");
        JSONObject msgRollingJSONObject = announceJSONObject == null ? null : announceJSONObject.optJSONObject("roll");
        //解析公告信息
        if (noticeJSONObject != null) {
            // A new NoticeEntity replaces any earlier one. getString throws on a missing key, so
            // if "time" is absent the new notice keeps its content but has no time, and the
            // exception is only printed.
            notice = new NoticeEntity();
            try {
                notice.setContent(noticeJSONObject.getString("content"));
                notice.setTime(noticeJSONObject.getString("time"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //解析滚屏信息
        if (msgRollingJSONObject != null) {
            // Same pattern as the notice: a missing content, time or link stops filling at that
            // key and leaves the later fields null on the new RollEntity.
            roll = new RollEntity();
            try {
                roll.setContent(msgRollingJSONObject.getString("content"));
                roll.setTime(msgRollingJSONObject.getString("time"));
                roll.setLink(msgRollingJSONObject.getString("link"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject roomdata = roomInfoJSONObject.optJSONObject("roomdata");
        //解析禁言信息
        if (roomdata != null) {
            JSONObject room = roomdata.optJSONObject("room");
            if (room != null) {
                JSONObject chatJSONObject = room.optJSONObject("chat");
                if (chatJSONObject != null) {
                    // optInt yields 0 when "disableall" is absent, so a chat object without that
                    // key clears the mute flag.
                    disableAll = chatJSONObject.optInt("disableall");
                }
            }

            //解析标题
            String title = "";
            JSONObject liveJSONObject = roomdata.optJSONObject("live");
            if (liveJSONObject != null) {
                title = liveJSONObject.optString("title");
            }
            if (TextUtils.isEmpty(title)) {
                JSONObject initDataJSONObject = roomdata.optJSONObject("initData");
                if (initDataJSONObject != null) {
                    title = initDataJSONObject.optString("title");
                }
            }
            liveTitle = TextUtils.isEmpty(title) ? "直播未开始" : title;
        }

        //扩展信息
        JSONObject extJSONObject = roomInfoJSONObject.optJSONObject("ext");
        // accessToken on the shared SdkConfig is cleared before it is set from ext's "avatarHost".
        // A response without "ext" therefore leaves it empty instead of keeping an earlier value,
        // and optString gives "" when "ext" lacks the key.
        SdkConfig.getInstance().accessToken = "";
        if (extJSONObject != null) {
            SdkConfig.getInstance().accessToken = extJSONObject.optString("avatarHost");
        }
    }

    public String getAction() {
        return action;
    }

    public void setDisableAll(int disableAll) {
        this.disableAll = disableAll;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public UserInfo2 getUser() {
        return user;
    }

    public RoomInfo getHost() {
        return host;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public NoticeEntity getNotice() {
        return notice;
    }

    public RollEntity getRoll() {
        return roll;
    }

    public int getDisableAll() {
        return disableAll;
    }
}
