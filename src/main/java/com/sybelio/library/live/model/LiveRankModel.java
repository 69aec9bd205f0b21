/*
 * Builds the gift or answer ranking from socket replies and always puts the current user's entry
 * first. requestRankList sends the matching query, and the reply goes to setRankBeenList or
 * setAnswerRankList. Each of these clears and refills the shared list that getRankList returns. An
 * entry whose count equals the previous one takes that entry's rank. When the user is not in the
 * reply, an entry is built from the reply's own-user fields and the course data.
 */
package com.sybelio.library.live.model;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.entity.LiveRankItemInfo;
import com.sybelio.library.live.fragment.RankMainFragment;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
@Deprecated
public class LiveRankModel {

    /**
     * Shared by both rank types; each set call clears it first, so it only holds the latest reply.
     */
    List<LiveRankItemInfo> rankBeenList = new ArrayList<>();

    public void requestRankList(int rankType) {
        // 0: 礼物榜，1: 答题榜
        if (rankType == RankMainFragment.RANK_TYPE_STAR) {
            LiveSocketManager.INSTANCE.rewardQuery();
        } else if (rankType == RankMainFragment.RANK_TYPE_ANSWER) {
            LiveSocketManager.INSTANCE.queryVoteRank();
        }
    }

    public void setRankBeenList(ResponseMessage.RewardQueryRes rewardQueryRes) {
        rankBeenList.clear();
        LiveRankItemInfo self = null;
        LiveRankItemInfo lastInfo = null;
        for (ResponseMessage.RewardUser user : rewardQueryRes.user_list) {
            LiveRankItemInfo item = new LiveRankItemInfo();
            item.mAvatarUrl = user.avatar_url;
            item.mDecorateUrl = user.adornment_url;
            item.mCount = LiveToolUtils.changeIntegerToInt(user.count);
            item.mNickName = user.nickname;
            item.mUserId = user.user_id;
            item.mRank = LiveToolUtils.changeIntegerToInt(user.rank);
            // Ties copy the previous entry's rank: counts 50, 50, 30 with server ranks 1, 2, 3
            // become 1, 1, 3.
            if (lastInfo != null && lastInfo.mCount == item.mCount) {
                item.mRank = lastInfo.mRank;
            }
            //将自己的放到首位
            if (Utils.isStringEquals(user.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId)) {
                self = item;
            } else {
                rankBeenList.add(item);
            }
            lastInfo = item;
        }
        //若自己不在榜单中，自己构造一个
        if (self == null) {
            // Rank and count for this built entry come from user_rank and user_count of the reply.
            self = new LiveRankItemInfo();
            self.mAvatarUrl = LiveCourseGlobalConfig.COURSE_DATA.avatarUrl;
            self.mDecorateUrl = LiveCourseGlobalConfig.COURSE_DATA.adornmentUrl;
            self.mNickName = LiveCourseGlobalConfig.COURSE_DATA.nickname;
            self.mUserId = LiveCourseGlobalConfig.COURSE_DATA.userId;
            self.mRank = LiveToolUtils.changeIntegerToInt(rewardQueryRes.user_rank);
            self.mCount = LiveToolUtils.changeIntegerToInt(rewardQueryRes.user_count);
        }

        //添加自己
        rankBeenList.add(0, self);
    }


    public void setAnswerRankList(ResponseMessage.VoteRank rankRes) {
        rankBeenList.clear();
        List<ResponseMessage.UserRank> list = rankRes.user_list;
        LiveRankItemInfo self = null;
        LiveRankItemInfo lastInfo = null;
        for (int i = 0; i < list.size(); i++) {
            ResponseMessage.UserRank user = list.get(i);
            LiveRankItemInfo item = new LiveRankItemInfo();
            item.mAvatarUrl = user.avatar_url;
            item.mDecorateUrl = user.adornment_url;
            item.mCount = LiveToolUtils.changeIntegerToInt(user.count);
            item.mNickName = user.nickname;
            item.mUserId = user.user_id;
            if (lastInfo != null && lastInfo.mCount == item.mCount) {
                item.mRank = lastInfo.mRank;
            } else {
                // Here rank comes from position: counts 80, 80, 60 give 1, 1, 3, since the third
                // entry takes its index plus one.
                item.mRank = i + 1;
            }
            //将自己的放到首位
            if (Utils.isStringEquals(user.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId)) {
                self = item;
            } else {
                rankBeenList.add(item);
            }
            lastInfo = item;
        }

        //若自己不在榜单中，自己构造一个
        if (self == null) {
            // Name, avatar and count come from self_score, but the decoration comes from course
            // data.
            ResponseMessage.SelfScore selfScore = rankRes.self_score;
            self = new LiveRankItemInfo();
            self.mAvatarUrl = selfScore.avatar_url;
            self.mDecorateUrl = LiveCourseGlobalConfig.COURSE_DATA.adornmentUrl;
            self.mCount = LiveToolUtils.changeIntegerToInt(selfScore.count);
            self.mNickName = selfScore.nickname;
            self.mUserId = selfScore.user_id;
            // A fixed rank of -99 is given when the user is missing from the answer list, unlike
            // the gift path, which uses user_rank from the reply.
            self.mRank = -99;
        }
        //添加自己
        rankBeenList.add(0, self);
    }

    public List<LiveRankItemInfo> getRankList() {
        return rankBeenList;
    }


}
