/*
 * Holds a user's stored profile: platform and student ids, UUID, name, gender, grade, avatar with
 * pendant, birthday, mobile, star count and whether more children exist.
 */
package com.sybenor.sybenor.model;

import java.io.Serializable;

/**
 * 用户基本信息
 */
public class StorageProfile extends BaseObject implements Serializable {

    /**
     * 用户ID
     */
    public long platformPid;

    /**
     * 用户对应学生ID
     */
    public long platformSid;

    public long studentId;

    /**
     * 用户UUID
     */
    public String zyUid;

    /**
     * 用户姓名
     */
    public String name;

    /**
     * 用户性别
     */
    public String gender;

    /**
     * 用户年级
     */
    public int grade;

    /**
     * 用户头像图片链接
     */
    public String avatar;

    /**
     * 用户头像装扮信息
     */
    public String avatarPendant;

    /**
     * 出生日期
     */
    public String birthday;

    public String mobile;

    /**
     * 海星数
     */
    public int seaStarCount;

    public boolean hasMoreChildren;

    @Override
    public String toString() {
        // Prints only studentId, name, avatar and avatarPendant; no comma precedes avatar, so name
        // A with avatar b.png prints as name=Aavatar=b.png.
        return "[studentId=" + studentId + ", name=" + name + "avatar=" + avatar + ", avatarPendant=" + avatarPendant
         + "]";
    }
}
