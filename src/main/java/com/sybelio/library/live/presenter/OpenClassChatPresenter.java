/*
 * Keeps the open-class chat list and the chat-ban state in step with socket events.
 * addEventListener subscribes onHandleEvent to fourteen event ids; each handled event updates
 * OpenClassChatModel, and setListData then pushes one of three filtered views of the model to
 * IChatListView. Ban state lives in the shared LiveCourseGlobalConfig.LIVE_INFO fields:
 * sChatDisabled for the whole class, and sIsForBidden and sForBiddenTip for this user. This class
 * both writes those fields and reads them before sending a message. A timed personal ban schedules
 * MSG_CHAT_TIME on the handler; when it fires, the flags are cleared and the input is re-enabled.
 */
package com.sybelio.library.live.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.sybelio.library.live.adapter.IChatListView;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveConstatnt;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.model.OpenClassChatModel;
import com.sybelio.library.live.socket.kodec.Chat;
import com.sybelio.library.live.socket.kodec.ChatControl;
import com.sybelio.library.live.socket.kodec.Cmd;
import com.sybelio.library.live.socket.kodec.ForbidChat;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.AbstractWeakReferenceHandler;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.library.live.utils.system.StringUtil;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.Utils;

public class OpenClassChatPresenter extends BasePresenter
		implements EventCenterManager.OnHandleEventListener
{

	private OpenClassChatModel mModel;

	private IChatListView mChatView;

	/**
	 * When true, setListData shows only the teacher's messages, and this takes precedence over
	 * isFilterOtherStudentChat.
	 */
	private boolean mOnlySeeTeacher = false;

	/**
	 * Set through setFilterOtherStudentChat; it only has an effect while mOnlySeeTeacher is false.
	 */
	private boolean isFilterOtherStudentChat = false;

	//禁言倒计时
	private static final int MSG_CHAT_TIME = 1122;

	/**
	 * Delivers MSG_CHAT_TIME when a timed personal ban runs out; onDestroy sets it to null.
	 */
	public ChatTimerHandler handler = new ChatTimerHandler(this);

	public OpenClassChatPresenter(IChatListView view)
	{
		mChatView = view;
		mModel = new OpenClassChatModel();
	}

	@Override
	public void onDestroy()
	{
		// Pending ban timers are removed first, and then every remaining message and callback is
		// cleared with a null token, so no end-of-ban message fires after the view is released.
		if (handler.hasMessages(MSG_CHAT_TIME))
		{
			handler.removeMessages(MSG_CHAT_TIME);
		}
		handler.removeCallbacksAndMessages(null);
		handler = null;

		mChatView = null;
		mModel = null;
	}

	public void requestChatList()
	{
		mModel.requestChaRecord();
	}

	/**
	 * Empties the local list and asks the server for the ban list again; the answer arrives as
	 * EVENT_MESSAGE_RESPONSE_GET_FORBID_LIST_WITH_INFO_RES and rebuilds this user's ban flags.
	 */
	public void resetChatStatus()
	{
		mModel.clearChatList();
		LiveSocketManager.INSTANCE.getForbidListWithInfo();
	}

	public void addEventListener()
	{
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog())
		{
			LiveLog.d(this.getClass().getSimpleName(), "addEventListener");
		}
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_SEND_MSG, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_CHAT_BROADCAST, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_LOCAL_CHAT_BROADCAST, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_RES, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_CHAT_ONLY_SEE_TEACHER, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_FORBID_CHAT_BROADCAST, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_CONTROL_BROADCAST, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_GET_CHAT_RECORD, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_NOTIFICATION_BROADCAST, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_UP_BROADCAST, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_FORBID_LIST_WITH_INFO_RES,this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_USER_LIST_RES,this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD,this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_RESET_CHAT,this);
	}

	public void delEventListener()
	{
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog())
		{
			LiveLog.d(this.getClass().getSimpleName(), "deleteEventListener");
		}
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_SEND_MSG, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_CHAT_BROADCAST, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_LOCAL_CHAT_BROADCAST, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_RES, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_CHAT_ONLY_SEE_TEACHER, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_FORBID_CHAT_BROADCAST, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_CONTROL_BROADCAST, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_GET_CHAT_RECORD, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_NOTIFICATION_BROADCAST, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_UP_BROADCAST, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_FORBID_LIST_WITH_INFO_RES,this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_USER_LIST_RES,this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD,this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_RESET_CHAT,this);
	}

	/**
	 * The last ban notice shown in the list. A notice equal to it is skipped, so only an immediate
	 * repeat is suppressed, and the same text can appear again once a different notice has been
	 * shown.
	 */
	private String lastChatForbidStr = "";

	/**
	 * Builds this user's ban tip from the remaining time in milliseconds and, as a side effect,
	 * schedules MSG_CHAT_TIME for when that time runs out. A ban of zero, or one longer than an
	 * hour, gets no timer and a generic tip. Minutes are rounded up on whole seconds: 90000 ms
	 * gives minutes 1 and 90 % 60 = 30, so 2 minutes; 120000 ms gives exactly 2; 120500 ms also
	 * gives 2, because the extra half second is lost in the division by 1000.
	 */
	private String getForbidStr(long totalForbidTime)
	{
		String forBitTip;
		if (totalForbidTime != 0 && totalForbidTime <= 3600000)
		{
			handler.sendEmptyMessageDelayed(MSG_CHAT_TIME, totalForbidTime);
			long minutes = totalForbidTime / 60000;
			forBitTip = "禁言" + (totalForbidTime / 1000 % 60 != 0 ? minutes + 1 : minutes) + "分钟";
		}
		else
		{
			forBitTip = "您已被禁言";
		}
		return forBitTip;
	}

	//刷新禁言状态，并在聊天列表中提示新的禁言信息
	public void updateForbidState(boolean isForbid, String chatNoticeStr)
	{
		// With isForbid true, the input state is re-read from the global flags: a whole-class ban
		// wins over a personal ban, and with neither the input is enabled with an empty tip. With
		// isForbid false, the input is left alone and only the notice is posted, which is how bans
		// of other users are shown.
		if (isForbid)
		{
			//全体禁言
			if (LiveCourseGlobalConfig.LIVE_INFO.sChatDisabled)
			{
				mChatView.disabledMsg(true, "全体禁言");
			}
			else if (LiveCourseGlobalConfig.LIVE_INFO.sIsForBidden)
			{
				mChatView.disabledMsg(true, LiveCourseGlobalConfig.LIVE_INFO.sForBiddenTip);
			}
			else
			{
				mChatView.disabledMsg(false, "");
			}
		}

		//相同的禁言信息不展示
		if (!StringUtil.isEmpty(chatNoticeStr) && !chatNoticeStr.equals(lastChatForbidStr))
		{
			// An empty notice, such as the one sent by the ban-list branch, refreshes only the
			// input state and adds nothing to the list.
			lastChatForbidStr = chatNoticeStr;

			mModel.setChatTip(chatNoticeStr);
			setListData();
		}
	}

	//在聊天列表中提示新的禁言信息
	public void updateState(String chatNoticeStr)
	{
		// Uses the same duplicate check as updateForbidState, but never changes the input state.
		if (!StringUtil.isEmpty(chatNoticeStr) && !chatNoticeStr.equals(lastChatForbidStr))
		{
			lastChatForbidStr = chatNoticeStr;
			mModel.setChatTip(chatNoticeStr);
			setListData();
		}
	}

	@Override
	public void onHandleEvent(EventCenterManager.EventMessage msg)
	{
		// Every branch runs inside this try, so an exception from the model, the view or a cast is
		// printed and the event is dropped.
		try
		{
			//发送消息
			if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_SEND_MSG && msg.mObject instanceof String)
			{
				String msgStr = String.valueOf(msg.mObject);
				// Text typed while the class or this user is banned is discarded without feedback;
				// the method returns in either case.
				if (!LiveCourseGlobalConfig.LIVE_INFO.sChatDisabled
						&& !LiveCourseGlobalConfig.LIVE_INFO.sIsForBidden)
				{
					mModel.sendChatMsg(msgStr);
				}
				return;
			}
			//数据库ID
			else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_LOCAL_CHAT_BROADCAST && msg.mObject instanceof Long)
			{
				Long dbId = (Long) msg.mObject;
				mModel.addChatDbId(dbId);
				setListData();
				return;
			}
			//接收到聊天消息
			else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_CHAT_BROADCAST && msg.mObject instanceof Chat)
			{
				Chat chat = (Chat) msg.mObject;
				mModel.addChatMsg(chat);
				setListData();
				return;
			}
			else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_RES && msg.mObject instanceof ResponseMessage.ChatRes)
			{
				ResponseMessage.ChatRes res = (ResponseMessage.ChatRes) msg.mObject;
				// Passes the server's chat_id to the model's send-success handling, then redraws.
				mModel.chatSendSuccess(res.chat_id);
				setListData();
				return;
			}
			else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_CHAT_ONLY_SEE_TEACHER && msg.mObject instanceof Boolean)
			{
				// Switches the filter and redraws immediately from the model, without fetching
				// anything.
				mOnlySeeTeacher = (Boolean) msg.mObject;
				setListData();
				return;
			}
			else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD && msg.mObject instanceof Cmd)
			{
				Cmd dynamicCmd = (Cmd) msg.mObject;
				try
				{
					// The command payload d is decoded as a Pong, whose userSize becomes the
					// online count shown; a decode failure is caught locally and only printed.
					Cmd.Pong pong = Cmd.Pong.ADAPTER.decode(dynamicCmd.d);
					mChatView.updateChatNumber((int) LiveToolUtils.changeLongTolong(pong.userSize));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				return;
			}

			//禁言列表包含用户信息
			else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_FORBID_LIST_WITH_INFO_RES)
			{
				ResponseMessage.GetForbidListWithInfoRes res = (ResponseMessage.GetForbidListWithInfoRes) msg.mObject;
				// Only entries for the current user matter. The flags are cleared first, so a user
				// no longer listed, or whose entry has expired, is not banned.
				LiveCourseGlobalConfig.LIVE_INFO.sIsForBidden = false;
				LiveCourseGlobalConfig.LIVE_INFO.sForBiddenTip = "";
				for(ForbidChat forbidChat : res.forbid_list)
				{
					if (forbidChat.user_id.equals(LiveCourseGlobalConfig.COURSE_DATA.userId))
					{
						// expired is compared against the wall clock in milliseconds; for example,
						// an expiry 90000 ms after now leaves 90000, which getForbidStr turns into
						// a 2-minute tip and a 90-second timer.
						long leftTime = LiveToolUtils.changeLongTolong(forbidChat.expired) - System.currentTimeMillis();
						if(leftTime > 0)
						{
							LiveCourseGlobalConfig.LIVE_INFO.sIsForBidden = true;
							LiveCourseGlobalConfig.LIVE_INFO.sForBiddenTip = getForbidStr(leftTime);
						}
					}
				}
				// Passes an empty notice, so only the input state is refreshed from the flags just
				// rebuilt.
				updateForbidState(true,"");
			}
			else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_FORBID_CHAT_BROADCAST && msg.mObject instanceof ForbidChat)
			{
				ForbidChat forbidChat = (ForbidChat) msg.mObject;
				// A broadcast without an operation code matches none of the four cases below, so
				// it is dropped here.
				if (forbidChat == null || forbidChat.operation == null)
				{
					return;
				}

				String nickName;
				//个人禁言
				if (Utils.isStringEquals(forbidChat.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId) && forbidChat.operation == 1)
				{
					// Any earlier timer is cancelled before getForbidStr may schedule a new one,
					// so the newest ban's length decides when it ends.
					handler.removeMessages(MSG_CHAT_TIME);
					int totalForbidTime = LiveToolUtils.changeIntegerToInt(forbidChat.timeout);
					LiveCourseGlobalConfig.LIVE_INFO.sIsForBidden = true;
					LiveCourseGlobalConfig.LIVE_INFO.sForBiddenTip = getForbidStr(totalForbidTime);
					updateForbidState(true, "您已被禁言");
				}
				//个人禁言（别人）
				else if (!Utils.isStringEquals(forbidChat.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId) && forbidChat.operation == 1)
				{
					nickName = forbidChat.nickname;
					//当前只控制自己的禁言，所以这里传false
					mModel.setForBidByUserId(forbidChat.user_id);
					updateForbidState(false, nickName + "被禁言");
				}
				//解除禁言
				else if (Utils.isStringEquals(forbidChat.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId) && forbidChat.operation == 0)
				{
					// Cancels the pending end-of-ban timer so that it cannot post a second unban
					// notice later.
					handler.removeMessages(MSG_CHAT_TIME);
					LiveCourseGlobalConfig.LIVE_INFO.sIsForBidden = false;
					LiveCourseGlobalConfig.LIVE_INFO.sForBiddenTip = "";
					updateForbidState(true, "您已被解除禁言");
				}
				else if (!Utils.isStringEquals(forbidChat.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId) && forbidChat.operation == 0)
				{
					nickName = forbidChat.nickname;
					updateForbidState(false, nickName + "已被解除禁言");
				}
				return;
			}
			else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CHAT_CONTROL_BROADCAST && msg.mObject instanceof ChatControl)
			{
				ChatControl control = (ChatControl) msg.mObject;
				if (control != null && control.operation != null)
				{
					// Any operation other than 1, including 0, turns the whole-class ban off.
					LiveCourseGlobalConfig.LIVE_INFO.sChatDisabled = control.operation == 1;
					updateForbidState(true, LiveCourseGlobalConfig.LIVE_INFO.sChatDisabled ? "已开启全体禁言" : "取消全体禁言");
				}
				return;
			}
			//接受邀请提示
			else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_NOTIFICATION_BROADCAST && msg.mObject instanceof ResponseMessage
					.StageNotificationRes)
			{
				ResponseMessage.StageNotificationRes stageRes = (ResponseMessage.StageNotificationRes) msg.mObject;
				// The tip is shown only when a student accepts (operate_type true) and the user is
				// not this user. operate_type is null-checked first because unboxing a null
				// Boolean would throw.
				if (stageRes.operate_type != null && stageRes.user_type == LiveConstatnt.USER_TYPE_STUDENT && stageRes
						.operate_type && !Utils.isStringEquals(stageRes.user_id, LiveCourseGlobalConfig.COURSE_DATA
						.userId))
				{
					String chatTip = stageRes.nickname + "接受邀请";
					mModel.setChatTip(chatTip);
					setListData();
				}
				return;
			}
			//邀请上台提示
			else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_STAGE_UP_BROADCAST && msg.mObject instanceof ResponseMessage
					.StageUpBroadcast)
			{
				ResponseMessage.StageUpBroadcast stageRes = (ResponseMessage.StageUpBroadcast) msg.mObject;
				// Skips invitations that have no nickname and those aimed at this user.
				if (!TextUtils.isEmpty(stageRes.nickname) && !Utils.isStringEquals(stageRes.user_id, LiveCourseGlobalConfig.COURSE_DATA.userId))
				{
					String chatTip = "老师邀请" + stageRes.nickname + "进行上台互动";
					mModel.setChatTip(chatTip);
					setListData();
				}
				return;
			}
			else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_GET_CHAT_RECORD && msg.mObject instanceof ResponseMessage.ChatRecord)
			{
				ResponseMessage.ChatRecord chatRecord = (ResponseMessage.ChatRecord) msg.mObject;
				mModel.setChatRecord(chatRecord);
				// Pull-to-refresh is enabled or disabled from the record the model has just
				// stored.
				mChatView.setPullToRefreshEnable(mModel.canPullToRefresh());
				setListData();
				return;
			}
			else if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_RESET_CHAT)
			{
				// Like resetChatStatus, but without asking the server for the ban list again.
				mModel.clearChatList();
				setListData();
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setListData()
	{
		// Picks one of three views of the model: the teacher-only switch wins over the
		// other-students filter, and with neither set the full list is shown.
		if (mOnlySeeTeacher)
		{
			mChatView.updateListView(mModel.getOnlySeeTeacher());
		}
		else if(isFilterOtherStudentChat)
		{
			mChatView.updateListView(mModel.getFilterOtherStudents());
		}
		else
		{
			mChatView.updateListView(mModel.getChatList());
		}
	}

	public void setFilterOtherStudentChat(boolean isFilter)
	{
		isFilterOtherStudentChat = isFilter;
		setListData();
	}

	/**
	 * A non-static inner class, so handleMessage reaches the enclosing presenter's
	 * updateForbidState directly, in addition to the object passed to the superclass.
	 */
	public class ChatTimerHandler extends AbstractWeakReferenceHandler< OpenClassChatPresenter >
	{
		public ChatTimerHandler(OpenClassChatPresenter object)
		{
			super(object);
		}

		@Override
		public void handleMessage(Message msg, OpenClassChatPresenter object)
		{
			if (msg.what == MSG_CHAT_TIME)
			{
				// The ban time has run out, so the flags are cleared, and updateForbidState(true,
				// ...) re-enables the input and posts the unban notice unless it repeats the last
				// one.
				LiveCourseGlobalConfig.LIVE_INFO.sIsForBidden = false;
				LiveCourseGlobalConfig.LIVE_INFO.sForBiddenTip = "";
				updateForbidState(true, "你已被解除禁言");
			}
		}
	}
}
