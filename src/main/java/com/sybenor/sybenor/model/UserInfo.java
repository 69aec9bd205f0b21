/*
 * Wraps a user Profile with id, name, mobile, grade, avatar and pendant, gender, birthday and star
 * count. Both classes are Serializable, and Profile is a static nested class, so it is built and
 * serialized without an enclosing UserInfo.
 */
package com.sybenor.sybenor.model;

import java.io.Serializable;

public class UserInfo extends BaseObject implements Serializable {
    /** 用户信息 */
    public Profile profile;

    public static class Profile implements Serializable{

        /** 用户id */
        public long studentId;

        /** 用户名字 */
        public String name;

        /** 用户手机号 */
        public String mobile;

        /** 年级 */
        public int grade;

        /** 用户头像信息 */
        public String avatar;

        /** 用户头像信息装饰 */
        public String avatarPendant;

        /** 性别 */
        public String gender;

        /** 出生日期 */
        public String birthday;

        /** 海星数 */
        public int seaStarCount;

        @Override
        public String toString() {
            // Prints every field and quotes the strings, so a null name shows as name='null'.
            return "Profile{" +
                    "studentId=" + studentId +
                    ", name='" + name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", grade=" + grade +
                    ", avatar='" + avatar + '\'' +
                    ", avatarPendant='" + avatarPendant + '\'' +
                    ", gender='" + gender + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", seaStarCount=" + seaStarCount +
                    '}';
        }
    }
}
