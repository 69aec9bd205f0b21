/*
 * Drives one rank list for a live course. requestRankList asks LiveRankModel to fetch rankings of
 * the type given at construction, and the answer comes back later as a global event, which
 * onHandleEvent stores in the model before pushing the model's list to the view. The rank type
 * also decides which response event addEventListener subscribes to: star ranks listen for reward
 * query results and answer ranks listen for vote rank results. A rank-update event from elsewhere
 * triggers a fresh request, and delEventListener removes the same registrations that
 * addEventListener made.
 */
package com.sybelio.library.live.presenter;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.fragment.RankMainFragment;
import com.sybelio.library.live.model.LiveRankModel;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.widget.ILiveListView;
import com.sybelio.manager.EventCenterManager;

@Deprecated
public class LiveRankPresenter implements EventCenterManager.OnHandleEventListener {

    private LiveRankModel mModel;

    private ILiveListView mIView;

    /**
     * Assigned only in the constructor, so addEventListener and delEventListener always take the
     * same branch and unregister what they registered; a value that is neither RANK_TYPE_STAR nor
     * RANK_TYPE_ANSWER subscribes only to the update event.
     */
    private int mRankType = 0;

    public LiveRankPresenter(ILiveListView view, int type) {
        mIView = view;
        mModel = new LiveRankModel();
        mRankType = type;
    }

    /**
     * Nothing is returned here; the result arrives later through onHandleEvent as a response
     * event.
     */
    public void requestRankList() {
        mModel.requestRankList(mRankType);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage msg) {
        // Both the event id and the payload type are checked, so an event carrying an unexpected
        // object is ignored rather than failing the cast; each branch stores the response in the
        // model first, then gives the view the model's rebuilt list.
        if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_QUERY_RES && msg
                .mObject instanceof ResponseMessage.RewardQueryRes) {
            ResponseMessage.RewardQueryRes rewardQueryRes = (ResponseMessage.RewardQueryRes) msg.mObject;
            mModel.setRankBeenList(rewardQueryRes);
            mIView.updateListView(mModel.getRankList());
        } else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_VOTE_RANK_GROUP_RES
                && msg.mObject instanceof ResponseMessage.VoteRank) {
            ResponseMessage.VoteRank voteRank = (ResponseMessage.VoteRank) msg.mObject;
            mModel.setAnswerRankList(voteRank);
            mIView.updateListView(mModel.getRankList());
        } else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_UPDATA_RANK_LIST) {
            requestRankList();
        }
    }

    public void addEventListener() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(this.getClass().getSimpleName(), "addEventListener");
        }
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_UPDATA_RANK_LIST, this);

        if (mRankType == RankMainFragment.RANK_TYPE_STAR) {
            EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_QUERY_RES, this);
        } else  if (mRankType == RankMainFragment.RANK_TYPE_ANSWER){
            EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_VOTE_RANK_GROUP_RES, this);
        }
    }

    public void delEventListener() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(this.getClass().getSimpleName(), "deleteEventListener");
        }
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_UPDATA_RANK_LIST, this);
        if (mRankType == RankMainFragment.RANK_TYPE_STAR) {
            EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_QUERY_RES, this);
        } else  if (mRankType == RankMainFragment.RANK_TYPE_ANSWER){
            EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_VOTE_RANK_GROUP_RES, this);
        }
    }
}
