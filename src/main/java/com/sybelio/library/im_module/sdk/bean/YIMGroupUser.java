/*
 * Immutable pair of a user id and a mute flag; both are set only in the constructor and have no
 * setters.
 */
package com.sybelio.library.im_module.sdk.bean;

/**
 * 群成员：用户id和是否被禁言，随群资料以JSON存储
 */
public class YIMGroupUser {
    private String userId;
    private boolean forbid;

    public YIMGroupUser(String userId, boolean forbid) {
        this.userId = userId;
        this.forbid = forbid;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isForbid() {
        return forbid;
    }
}
