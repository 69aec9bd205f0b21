/*
 * Links event-bus messages to the chat list view. addEventListener subscribes to ten event ids.
 * onHandleEvent routes each message by id into LiveChatModel updates, then redraws with
 * setListData. delEventListener removes the same ten ids. mOnlySeeTeacher is the presenter's only
 * own state, and it picks which model list the view receives.
 */
package com.sybelio.library.live_module.presenter;

import android.text.TextUtils;

import com.sybelio.library.live_module.constant.LiveEventMessageData;
import com.sybelio.library.live_module.constant.LiveInfoManager;
import com.sybelio.library.live_module.kodec.Chat;
import com.sybelio.library.live_module.kodec.ChatControl;
import com.sybelio.library.live_module.kodec.ForbidChat;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.model.LiveChatModel;
import com.sybelio.library.live_module.view.ILiveListView;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.Utils;

/**
 * Description: 聊天列表<br>
 */
public class LiveChatPresenter implements EventCenterManager.OnHandleEventListener {
	
	private ILiveListView mChatView;
	private LiveChatModel mModel;
	/**
	 * Starts false, so the full list is shown until a CHAT_ONLY_SEE_TEACHER event carries a
	 * Boolean.
	 */
	private boolean mOnlySeeTeacher = false;
	
	public LiveChatPresenter(ILiveListView chatview) {
		this.mChatView = chatview;
		mModel = new LiveChatModel();
	}
	
	/**
	 * Only delegates to the model. Records are shown when an EVENT_MESSAGE_GET_CHAT_RECORD event
	 * with a ResponseMessage.ChatRecord payload arrives.
	 */
	public void requestChatList() {
		mModel.requestChaRecord();
	}
	
	/**
	 * Must run before any chat events can reach onHandleEvent, and must be paired with
	 * delEventListener so this presenter is not left registered.
	 */
	public void addEventListener() {
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_RE_JOIN_RES, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_SEND_MSG, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_CHAT_BROADCAST, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_RES, this);
		// 只看老师
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_CHAT_ONLY_SEE_TEACHER, this);
		// 禁言
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_FORBID_CHAT_BROADCAST, this);
		// 全部禁言
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_CONTROL_BROADCAST, this);
		// 聊天记录
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_GET_CHAT_RECORD, this);
		// 接受邀请
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_NOTIFICATION_BROADCAST, this);
		// 邀请上台
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_UP_BROADCAST, this);
	}
	
	@Override
	public void onHandleEvent(EventCenterManager.EventMessage message) {
		// Every branch checks the payload type with instanceof, so a message with an unexpected
		// mObject is ignored. This branch hands text to the model without calling setListData.
		if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_SEND_MSG) {// 发送聊天信息
			if (message.mObject instanceof String) {
				String content = String.valueOf(message.mObject);
				mModel.sendChatMsg(content);
			}
			return;
		} else if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_CHAT_BROADCAST) { // 聊天信息收到
			if (message.mObject instanceof Chat) {
				Chat chat = (Chat) message.mObject;
				mModel.addChatMsg(chat);
				setListData();
			}
			return;
		} else if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_RES) { // 发送聊天信息成功
			if (message.mObject instanceof ResponseMessage.ChatRes) {
				ResponseMessage.ChatRes chatRes = (ResponseMessage.ChatRes) message.mObject;
				// The model is told by chat_id which sent message the server confirmed; the list
				// is then redrawn.
				mModel.chatSendSuccess(chatRes.chat_id);
				setListData();
			}
			return;
		} else if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_CHAT_ONLY_SEE_TEACHER) { // 只看老师
			if (message.mObject instanceof Boolean) {
				// The Boolean is unboxed, and setListData switches between the filtered and the
				// full list at once.
				mOnlySeeTeacher = (Boolean) message.mObject;
				setListData();
			}
			return;
		} else if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_FORBID_CHAT_BROADCAST) { // 禁言
			if (message.mObject instanceof ForbidChat) {
				ForbidChat forbidChat = (ForbidChat) message.mObject;
				// The null check on operation comes before the == 1 and == 0 comparisons, which
				// unbox it and would throw on null.
				if (forbidChat == null || forbidChat.operation == null)
					return;
				// There are four cases: own id with 1 gives a mute tip, own id with 0 gives an
				// unmute tip, and another id with 1 or 0 gives the matching tip with the nickname.
				// For example, user_id "42" against a local id "7" with operation 1 gives
				// "<nickname> 已被禁言 ". Any other operation value shows nothing.
				if (Utils.isStringEquals(forbidChat.user_id, LiveInfoManager.sUserId) && forbidChat.operation == 1) {
					// 不让自己发言
					mModel.setChatTip("你已被禁言");
					setListData();
				} else if (Utils.isStringEquals(forbidChat.user_id, LiveInfoManager.sUserId) && forbidChat.operation == 0) {
					mModel.setChatTip("你已被解禁");
					setListData();
				} else if (!Utils.isStringEquals(forbidChat.user_id, LiveInfoManager.sUserId) && forbidChat.operation == 1) {
					mModel.setChatTip(forbidChat.nickname + " 已被禁言 ");
					// Only the case where another user is muted also marks that user in the model.
					mModel.setForBidByUserId(forbidChat.user_id);
					setListData();
				} else if (!Utils.isStringEquals(forbidChat.user_id, LiveInfoManager.sUserId) && forbidChat.operation == 0) {
					mModel.setChatTip(forbidChat.nickname + " 已被解禁 ");
					setListData();
				}
			}
		} else if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_CONTROL_BROADCAST) { // 全部禁言
			if (message.mObject instanceof ChatControl) {
				ChatControl chatControl = (ChatControl) message.mObject;
				if (chatControl == null || chatControl.operation == null)
					return;
				// Only operation 1 counts as turning the mute-all on. Any other non-null value,
				// such as 0 or 2, produces the lifted text.
				String content = (chatControl.operation == 1 ? "已开启全部禁言" : "全部被解禁");
				mModel.setChatTip(content);
				setListData();
			}
		} else if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_NOTIFICATION_BROADCAST) { // 接受邀请
			if (message.mObject instanceof ResponseMessage.StageNotificationRes) {
				ResponseMessage.StageNotificationRes stagenotifi = (ResponseMessage.StageNotificationRes) message.mObject;
				// operate_type is checked for null before it is unboxed. The tip appears only when
				// operate_type is true, user_type equals 1 and the user is not the local one.
				if (stagenotifi.operate_type != null && stagenotifi.user_type == 1 && stagenotifi.operate_type
						&& !Utils.isStringEquals(stagenotifi.user_id, LiveInfoManager.sUserId)) {
					String content = stagenotifi.nickname + "接受邀请";
					mModel.setChatTip(content);
					setListData();
				}
			}
		} else if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_UP_BROADCAST) { // 邀请上台
			if (message.mObject instanceof ResponseMessage.StageUpBroadcast) {
				ResponseMessage.StageUpBroadcast stageUpBroad = (ResponseMessage.StageUpBroadcast) message.mObject;
				// Nothing is shown for an empty nickname or for the local user's own invitation.
				if (TextUtils.isEmpty(stageUpBroad.nickname) || Utils.isStringEquals(stageUpBroad.user_id, LiveInfoManager.sUserId)) {
					return;
				}
				String content = "老师邀请" + stageUpBroad.nickname + "进行上台互动";
				mModel.setChatTip(content);
				setListData();
			}
		} else if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_GET_CHAT_RECORD) { // 聊天列表记录
			if (message.mObject instanceof ResponseMessage.ChatRecord) {
				ResponseMessage.ChatRecord chatRecord = (ResponseMessage.ChatRecord) message.mObject;
				mModel.setChatRecord(chatRecord);
				// The model decides from the new record whether more history can be pulled, and
				// the view's pull-to-refresh follows that.
				mChatView.setPullToRefreshEnable(mModel.canPullToRefresh());
				setListData();
			}
		} else if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_RE_JOIN_RES) {
			// On rejoin, the list is cleared and the full list is pushed directly, whatever
			// mOnlySeeTeacher is set to. The history is then requested again.
			mModel.clearChatList();
			mChatView.updateListView(mModel.getChatList());
			mModel.requestChaRecord();
		}
	}
	
	/**
	 * This is the single place that picks the filtered or the full model list, based on
	 * mOnlySeeTeacher.
	 */
	private void setListData() {
		if (mOnlySeeTeacher) {
			mChatView.updateListView(mModel.getOnlySeeTeacher());
		} else {
			mChatView.updateListView(mModel.getChatList());
		}
	}
	
	/**
	 * Removes exactly the ten ids registered in addEventListener; any id added there needs a
	 * matching line here.
	 */
	public void delEventListener() {
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_RE_JOIN_RES, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_SEND_MSG, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_CHAT_BROADCAST, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_RES, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_CHAT_ONLY_SEE_TEACHER, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_FORBID_CHAT_BROADCAST, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_CONTROL_BROADCAST, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_GET_CHAT_RECORD, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_NOTIFICATION_BROADCAST, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_UP_BROADCAST, this);
	}
	
}
