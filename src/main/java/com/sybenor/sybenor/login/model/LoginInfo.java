/*
 * Holds the parsed login reply as one nested CurrentUser: the student's ids, name, grade, avatar
 * data and mobile. Values are exposed through getters only. No setters exist, so the fields are
 * filled when the reply is read into them, with no checks on the values. A field missing from the
 * reply stays 0, or null for strings.
 */
package com.sybenor.sybenor.login.model;

import com.sybenor.sybenor.model.BaseObject;

import java.io.Serializable;

/**
 * Login and sign-up reply: the account that is now logged in. The token comes beside it in the
 * same reply and is read by the caller.
 */
public class LoginInfo extends BaseObject {

    /**
     * Null when the reply carries no current user, so callers must check before copying fields.
     */
    private CurrentUser currentUser;

    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    /**
     * The logged-in student, copied field by field into StorageProfile by LoginManager and
     * LoginUtils.
     */
    public static class CurrentUser implements Serializable {
        private long studentId;
        private long platformSid;
        private long platformPid;
        private String realName;
        /**
         * grade is a plain int; no range is checked here.
         */
        private int grade;
        private String avatar;
        private String avatarPendant;
        private String zyUid;
        private String mobile;

        public long getStudentId() {
            return studentId;
        }

        public long getPlatformSid() {
            return platformSid;
        }

        public long getPlatformPid() {
            return platformPid;
        }

        public String getRealName() {
            return realName;
        }

        public int getGrade() {
            return grade;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAvatarPendant() {
            return avatarPendant;
        }

        public String getZyUid() {
            return zyUid;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
