/*
 * Serializable rank-list entry holding a user's avatar, decoration, nickname and id, plus a rank
 * and a count.
 */
package com.sybelio.library.live.entity;

import java.io.Serializable;

public class LiveRankItemInfo implements Serializable{

    public String mAvatarUrl;

    public String mDecorateUrl;

    public String mNickName;

    public String mUserId;

    public int mRank;

    public int mCount;

}
