/*
 * Serializable record of one sign-in: its duration, its id, the user's role and nickname, and a
 * time string; toString lists all five fields. Duration is an int while time stays a string, and
 * no conversion happens here. Setters store whatever they are given, null included. The fixed
 * serialVersionUID lets objects serialized earlier still deserialize while the fields remain
 * compatible.
 */
package com.zalrerex.sdk.module;

import java.io.Serializable;

/**
 * 签到信息
 */
public class SignEntity implements Serializable {

    private static final long serialVersionUID = 3476114840885073837L;
    private int duration;//签到时长
    private String signId; //签到唯一标识
    private String role; //签到用户角色
    private String nickname;//签到用户昵称
    private String time;//签到时间

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getSignId() {
        return signId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "SignEntity{" +
                "duration=" + duration +
                ", signId='" + signId + '\'' +
                ", role='" + role + '\'' +
                ", nickname='" + nickname + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
