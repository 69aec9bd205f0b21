/*
 * Serializable holder for one ranking row: user id, nickname, avatar URL, rank and count.
 */
package com.sybelio.library.live_module.bean;

import java.io.Serializable;

public class LiveRankItemInfo implements Serializable {
    public String mUserId;
    public String mNickName;
    public String mAvatarUrl;
    public int mRank;
    public int mCount;
}
