/*
 * Plain profile of a user: nickname, pid, avatar, xid, uid and role, all strings.
 * RoomDetail.parseRoomInfo fills one from the "me" object and stores nickname and role
 * URL-decoded, and RoomResource keeps a list of them. Each setter overwrites its field without
 * checks, null included.
 */
package com.zalrerex.sdk.module;

public class UserInfo2 {

    private String nickname;
    private String pid;
    private String avatar;
    private String xid;
    private String uid;
    private String role;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
