/*
 * Builds the ranking list for a live room from two kinds of socket replies: gift rewards and vote
 * ranks. requestRankList picks the socket query by type. The reply goes to setRankBeenList or
 * setAnswerRankList, and each one rebuilds the shared rankBeenList. Both put the current user's
 * entry at index 0, followed by the other users in server order, with tied counts sharing a rank.
 * getRankList returns the list object itself, so its contents change on the next rebuild.
 */
package com.sybelio.library.live_module.model;

import com.sybelio.library.live_module.bean.LiveRankItemInfo;
import com.sybelio.library.live_module.constant.LiveInfoManager;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.socket.LiveSocketManager;
import com.sybelio.library.live_module.utils.LiveToolUtils;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LiveRankModel {
    /**
     * Cleared and refilled in place by both set methods; after either one finishes, index 0 holds
     * the current user's entry.
     */
    List<LiveRankItemInfo> rankBeenList = new ArrayList<LiveRankItemInfo>();

    /**
     * 请求排行榜列表 0代表礼物 1代表主观题排行榜
     *
     * @param type
     */
    public void requestRankList(int type) {
        // Any type other than 0 or 1 sends no request.
        if (type == 0) {
            LiveSocketManager.INSTANCE.rewardQuery();
        } else if (type == 1) {
            LiveSocketManager.INSTANCE.queryVoteRank();
        }
    }

    public void setRankBeenList(ResponseMessage.RewardQueryRes message) {
        LiveRankItemInfo firstUser = null;
        LiveRankItemInfo myRank = null;
        rankBeenList.clear();
        for (ResponseMessage.RewardUser user : message.user_list) {
            LiveRankItemInfo oneRankBeen = new LiveRankItemInfo();
            oneRankBeen.mAvatarUrl = user.avatar_url;
            oneRankBeen.mCount = LiveToolUtils.changeIntegetToInt(user.count);
            oneRankBeen.mNickName = user.nickname;
            oneRankBeen.mUserId = user.user_id;
            oneRankBeen.mRank = LiveToolUtils.changeIntegetToInt(user.rank);
            // equal counts share the previous entry's rank
            if (firstUser != null && firstUser.mCount == oneRankBeen.mCount) {
                // Example: counts 10, 10, 7 with server ranks 1, 2, 3 become ranks 1, 1, 3. The
                // previous entry is compared even when it is the current user's.
                oneRankBeen.mRank = firstUser.mRank;
            }
            // The current user's entry is kept aside rather than added here, so it appears once,
            // at the front.
            if (Utils.isStringEquals(user.user_id, LiveInfoManager.sUserId)) {
                myRank = oneRankBeen;
            } else {
                rankBeenList.add(oneRankBeen);
            }
            firstUser = oneRankBeen;
        }
        // When the current user is not in user_list, the entry is built from the local profile
        // plus the reply's user_rank and user_count.
        if (myRank == null) {
            myRank = new LiveRankItemInfo();
            myRank.mAvatarUrl = LiveInfoManager.sAvatarUrl;
            myRank.mNickName = LiveInfoManager.sNickName;
            myRank.mUserId = LiveInfoManager.sUserId;
            myRank.mRank = LiveToolUtils.changeIntegetToInt(message.user_rank);
            myRank.mCount = LiveToolUtils.changeIntegetToInt(message.user_count);
        }

        rankBeenList.add(0, myRank);
    }

    public void setAnswerRankList(ResponseMessage.VoteRank message) {
        rankBeenList.clear();
        List<ResponseMessage.UserRank> ranks = message.user_list;
        LiveRankItemInfo firstRank = null;
        LiveRankItemInfo selfRank = null;
        for (int i = 0; i < ranks.size(); i++) {
            ResponseMessage.UserRank userRank = ranks.get(i);
            LiveRankItemInfo rankBeen = new LiveRankItemInfo();
            rankBeen.mAvatarUrl = userRank.avatar_url;
            rankBeen.mCount = LiveToolUtils.changeIntegetToInt(userRank.count);
            rankBeen.mNickName = userRank.nickname;
            rankBeen.mUserId = userRank.user_id;
            // The rank is the list position i + 1 unless the count ties the previous entry: counts
            // 9, 9, 4 give ranks 1, 1, 3.
            if (firstRank != null && firstRank.mCount == userRank.count.intValue()) {
                rankBeen.mRank = firstRank.mRank;
            } else {
                rankBeen.mRank = i + 1;
            }
            if (Utils.isStringEquals(userRank.user_id, LiveInfoManager.sUserId)) {
                selfRank = rankBeen;
            } else {
                rankBeenList.add(rankBeen);
            }
            firstRank = rankBeen;
        }

        if (selfRank == null) {
            // For a user absent from the list, the data comes from self_score and the rank is set
            // to the fixed value -99.
            ResponseMessage.SelfScore userRank = message.self_score;
            selfRank = new LiveRankItemInfo();
            selfRank.mAvatarUrl = userRank.avatar_url;
            selfRank.mCount = LiveToolUtils.changeIntegetToInt(userRank.count);
            selfRank.mNickName = userRank.nickname;
            selfRank.mUserId = userRank.user_id;
            selfRank.mRank = -99;
        }
        rankBeenList.add(0, selfRank);
    }

    public List<LiveRankItemInfo> getRankList() {
        return rankBeenList;
    }
}
