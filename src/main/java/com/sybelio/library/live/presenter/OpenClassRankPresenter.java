/*
 * Loads and shows one open-class rank list, either star or answer, together with the current
 * user's own rank row. requestRankList asks OpenClassRankModel to fetch the type set at
 * construction. The response returns as a global event; onHandleEvent stores it in the model,
 * pushes the list to the view, and then passes the model's self entry to the fragment. The rank
 * type fixes which response event addEventListener subscribes to, and a rank-update event triggers
 * a new request. onDestroy clears the view and model references.
 */
package com.sybelio.library.live.presenter;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.fragment.OpenClassRankFragment;
import com.sybelio.library.live.model.OpenClassRankModel;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.widget.ILiveListView;
import com.sybelio.manager.EventCenterManager;

public class OpenClassRankPresenter implements EventCenterManager.OnHandleEventListener {

    private ILiveListView mIView;
    public OpenClassRankModel mModel;

    /**
     * Assigned only in the constructor, so delEventListener always removes exactly the
     * registrations addEventListener made; any other value registers only the update event.
     */
    private int mRankType = 0;

    public OpenClassRankPresenter(ILiveListView view, int type) {
        mIView = view;
        mModel = new OpenClassRankModel();
        mRankType = type;
    }

    public void onDestroy() {
        mIView = null;
        mModel = null;
    }

    public void requestRankList() {
        mModel.requestRankList(mRankType);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage msg) {

        try {
            // Each branch checks the payload type before casting, stores the response, redraws the
            // list, and then draws the self-rank row with the matching rank type constant.
            if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_QUERY_RES && msg
                    .mObject instanceof ResponseMessage.RewardQueryRes) {
                ResponseMessage.RewardQueryRes rewardQueryRes = (ResponseMessage.RewardQueryRes) msg.mObject;
                mModel.setRankBeenList(rewardQueryRes);
                // The view is cast to OpenClassRankFragment for showMineRankView. With any other
                // ILiveListView the cast throws ClassCastException, which the catch below prints,
                // and the list stays updated.
                mIView.updateListView(mModel.getRankList());
                ((OpenClassRankFragment) mIView).showMineRankView(mModel.getSelfRankBean(), OpenClassRankFragment.RANK_TYPE_STAR);
            } else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_VOTE_RANK_GROUP_RES
                    && msg.mObject instanceof ResponseMessage.VoteRank) {
                ResponseMessage.VoteRank voteRank = (ResponseMessage.VoteRank) msg.mObject;
                mModel.setAnswerRankList(voteRank);
                mIView.updateListView(mModel.getRankList());
                ((OpenClassRankFragment) mIView).showMineRankView(mModel.getSelfRankBean(), OpenClassRankFragment.RANK_TYPE_ANSWER);
            } else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_UPDATA_RANK_LIST) {
                requestRankList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addEventListener() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(this.getClass().getSimpleName(), "addEventListener");
        }
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_UPDATA_RANK_LIST, this);
        if (mRankType == OpenClassRankFragment.RANK_TYPE_STAR) {
            EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_QUERY_RES, this);
        } else if (mRankType == OpenClassRankFragment.RANK_TYPE_ANSWER) {
            EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_VOTE_RANK_GROUP_RES, this);
        }
    }

    public void delEventListener() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(this.getClass().getSimpleName(), "deleteEventListener");
        }
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_UPDATA_RANK_LIST, this);
        if (mRankType == OpenClassRankFragment.RANK_TYPE_STAR) {
            EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_QUERY_RES, this);
        } else if (mRankType == OpenClassRankFragment.RANK_TYPE_ANSWER) {
            EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_VOTE_RANK_GROUP_RES, this);
        }
    }
}
