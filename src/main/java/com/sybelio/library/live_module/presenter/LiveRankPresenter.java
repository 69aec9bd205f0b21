/*
 * Drives one ranking list chosen by mRankType, which is fixed in the constructor. Type 0 listens
 * for reward query results, and type 1 listens for vote rank groups. Any other value registers no
 * listener. Matching payloads go into LiveRankModel, and getRankList is pushed to the view.
 */
package com.sybelio.library.live_module.presenter;

import com.sybelio.library.live_module.constant.LiveEventMessageData;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.model.LiveRankModel;
import com.sybelio.library.live_module.view.ILiveListView;
import com.sybelio.manager.EventCenterManager;

/**
 * Description: 排名列表<br>
 */
public class LiveRankPresenter implements EventCenterManager.OnHandleEventListener {
	
	private ILiveListView mIView;
	private LiveRankModel mModel;
	/**
	 * Only 0 and 1 are acted on, both in add/delEventListener and when requesting the list.
	 */
	private int mRankType = 0;
	
	public LiveRankPresenter(ILiveListView ilistview, int mrankType) {
		mIView = ilistview;
		mModel = new LiveRankModel();
		mRankType = mrankType;
	}
	
	public void requestRankList() {
		mModel.requestRankList(mRankType);
	}
	
	@Override
	public void onHandleEvent(EventCenterManager.EventMessage message) {
		// Both the event id and the payload type must match. A mismatch in either falls through
		// and is ignored.
		if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_QUERY_RES && message.mObject instanceof ResponseMessage.RewardQueryRes) {
			ResponseMessage.RewardQueryRes rewardQueryRes = (ResponseMessage.RewardQueryRes) message.mObject;
			mModel.setRankBeenList(rewardQueryRes);
			mIView.updateListView(mModel.getRankList());
		} else if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_VOTE_RANK_GROUP_RES && message.mObject instanceof ResponseMessage.VoteRank) {
			// 传过来的数据为排行榜
			ResponseMessage.VoteRank voterank = (ResponseMessage.VoteRank) message.mObject;
			// Vote results replace the list through a different model setter, but the view is
			// still fed from getRankList.
			mModel.setAnswerRankList(voterank);
			mIView.updateListView(mModel.getRankList());
		}
	}
	
	public void addEventListener() {
		// Registration depends on mRankType, which is set only in the constructor, so
		// delEventListener removes the same event that was added here.
		if (mRankType == 0) {
			EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_QUERY_RES, this);
		} else if (mRankType == 1) {
			// 排名
			EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_VOTE_RANK_GROUP_RES, this);
		}
	}
	
	/**
	 * Mirrors addEventListener; with any type other than 0 or 1, nothing is removed.
	 */
	public void delEventListener() {
		if (mRankType == 0) {
			EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_REWARD_QUERY_RES, this);
		} else if (mRankType == 1) {
			EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_VOTE_RANK_GROUP_RES, this);
		}
	}
	
}
