/*
 * Holds one open-class leaderboard. requestRankList sends the socket query for the star or answer
 * ranking, and the matching response is handed to setRankBeenList or setAnswerRankList. Both
 * setters rebuild the shared list from scratch and give a tied count the rank of the entry before
 * it. They move the current user's row out of the list into selfItem. When the user is missing
 * from the response, that row is built from other data.
 */
package com.sybelio.library.live.model;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.entity.LiveRankItemInfo;
import com.sybelio.library.live.fragment.OpenClassRankFragment;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OpenClassRankModel {

    /**
     * The current user's row. It is null until a setter runs, and non-null after either setter
     * finishes, since both fill it in when the user is unlisted.
     */
    LiveRankItemInfo selfItem;
    /**
     * Rows for every other user, in response order. This single list instance is cleared and
     * refilled by each setter, so callers of getRankList see those changes.
     */
    List<LiveRankItemInfo> rankBeenList;

    public OpenClassRankModel() {
        this.rankBeenList = new ArrayList<>();
    }

    /**
     * Only sends the query and builds nothing. A rankType other than the two constants sends
     * nothing.
     */
    public void requestRankList(int rankType) {
        if (rankType == OpenClassRankFragment.RANK_TYPE_STAR) {
            LiveSocketManager.INSTANCE.rewardQuery();
        } else if (rankType == OpenClassRankFragment.RANK_TYPE_ANSWER) {
            LiveSocketManager.INSTANCE.queryVoteRank();
        }
    }

    /**
     * Star ranking: ranks come from the server except where ties override them.
     */
    public void setRankBeenList(ResponseMessage.RewardQueryRes mMessage) {
        LiveRankItemInfo lastRankItemInfo = null;
        selfItem = null;
        rankBeenList.clear();
        for (ResponseMessage.RewardUser tmpItem : mMessage.user_list) {
            LiveRankItemInfo mRankBean = new LiveRankItemInfo();
            mRankBean.mAvatarUrl = tmpItem.avatar_url;
            mRankBean.mDecorateUrl = tmpItem.adornment_url;
            // A null count in any entry is read as 0, and the tie check below compares that
            // converted value.
            mRankBean.mCount = LiveToolUtils.changeIntegerToInt(tmpItem.count);
            mRankBean.mNickName = tmpItem.nickname;
            mRankBean.mUserId = tmpItem.user_id;
            // A tie below replaces it with the previous entry's rank; a null rank is read as 0.
            mRankBean.mRank = LiveToolUtils.changeIntegerToInt(tmpItem.rank);
            // lastRankItemInfo also advances past the current user's row, so ties are judged
            // across the whole response. For example, counts 30, 30, 20 with server ranks 1, 2, 3
            // become 1, 1, 3.
            if (lastRankItemInfo != null && lastRankItemInfo.mCount == mRankBean.mCount) {
                mRankBean.mRank = lastRankItemInfo.mRank;
            }
            // If the user id appears twice, the later row becomes selfItem and the earlier one is
            // dropped.
            if (Utils.isStringEquals(tmpItem.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId)) {
                selfItem = mRankBean;
            } else {
                rankBeenList.add(mRankBean);
            }
            lastRankItemInfo = mRankBean;
        }
        // The user is not in user_list, so the profile comes from the course data, and rank and
        // count come from user_rank and user_count.
        if (selfItem == null) {
            selfItem = new LiveRankItemInfo();
            selfItem.mAvatarUrl = LiveCourseGlobalConfig.COURSE_DATA.avatarUrl;
            selfItem.mDecorateUrl = LiveCourseGlobalConfig.COURSE_DATA.adornmentUrl;
            selfItem.mNickName = LiveCourseGlobalConfig.COURSE_DATA.nickname;
            selfItem.mUserId = LiveCourseGlobalConfig.COURSE_DATA.userId;
            selfItem.mRank = LiveToolUtils.changeIntegerToInt(mMessage.user_rank);
            selfItem.mCount = LiveToolUtils.changeIntegerToInt(mMessage.user_count);
            // A zero count overrides whatever user_rank was sent with -99, the same rank the
            // answer ranking gives an unlisted user.
            if(selfItem.mCount == 0){
                selfItem.mRank = -99;
            }
        }
    }

    /**
     * Answer ranking: ranks are list positions starting at 1, with ties copying the previous rank.
     * For example, counts 5, 5, 3 give 1, 1, 3.
     */
    public void setAnswerRankList(ResponseMessage.VoteRank mMessage) {
        rankBeenList.clear();
        LiveRankItemInfo lastRankItemInfo = null;
        selfItem = null;
        List<ResponseMessage.UserRank> rankList = mMessage.user_list;
        for (int i = 0; i < rankList.size(); i++) {
            ResponseMessage.UserRank mTmpBean = rankList.get(i);
            LiveRankItemInfo mRankBean = new LiveRankItemInfo();
            mRankBean.mAvatarUrl = mTmpBean.avatar_url;
            mRankBean.mDecorateUrl = mTmpBean.adornment_url;
            mRankBean.mCount = LiveToolUtils.changeIntegerToInt(mTmpBean.count);
            mRankBean.mNickName = mTmpBean.nickname;
            mRankBean.mUserId = mTmpBean.user_id;
            if (lastRankItemInfo != null && lastRankItemInfo.mCount == mRankBean.mCount) {
                mRankBean.mRank = lastRankItemInfo.mRank;
            } else {
                mRankBean.mRank = i + 1;
            }

            if (Utils.isStringEquals(mTmpBean.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId)) {
                selfItem = mRankBean;
            } else {
                rankBeenList.add(mRankBean);
            }
            lastRankItemInfo = mRankBean;
        }
        if (selfItem == null) {
            // Details come from self_score except the decoration URL, and the rank is -99 whatever
            // the count.
            ResponseMessage.SelfScore tmpSelfItem = mMessage.self_score;
            selfItem = new LiveRankItemInfo();
            selfItem.mAvatarUrl = tmpSelfItem.avatar_url;
            selfItem.mDecorateUrl = LiveCourseGlobalConfig.COURSE_DATA.adornmentUrl;
            selfItem.mCount = LiveToolUtils.changeIntegerToInt(tmpSelfItem.count);
            selfItem.mNickName = tmpSelfItem.nickname;
            selfItem.mUserId = tmpSelfItem.user_id;
            selfItem.mRank = -99;
        }

    }

    public List<LiveRankItemInfo> getRankList() {
        return rankBeenList;
    }

    public LiveRankItemInfo getSelfRankBean() {
        return selfItem;
    }
}
