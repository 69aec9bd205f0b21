/*
 * Turns RTC room events from the event center into per-user state snapshots for a manager handler.
 * onHandleEvent passes a fixed set of event codes to a private HandlerThread. There,
 * RtcMessageBufferBusLineHandler sends each code to a private method. These methods update the
 * base class's maps (LiveItemInfo by user id, RtcUserBuffer by channel user id, channel id to user
 * id, and the teacher channel id list), then post RtcLiveData results to managerHandler under
 * codes 100001 to 100004. Until a JOIN_RTC_ROOM_RES message sets isUserJoinRtcRoom, most room
 * events are dropped, though online and offline events still record publish state. onStop and
 * onDestory stop the thread and detach the manager handler.
 */
package com.sybelio.library.live.widget.rtcvideo.busline;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.sybelio.library.live.beans.LiveItemInfo;
import com.sybelio.library.live.beans.meta.LiveTeacherState;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveConstatnt;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.socket.kodec.ChangeRtcRoomWindowList;
import com.sybelio.library.live.socket.kodec.ForbidMicAll;
import com.sybelio.library.live.socket.kodec.ForbidRtcMic;
import com.sybelio.library.live.socket.kodec.ForbidRtcVideo;
import com.sybelio.library.live.socket.kodec.MicOperationType;
import com.sybelio.library.live.socket.kodec.Point;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.RtcRoomWindowLocation;
import com.sybelio.library.live.socket.kodec.StageOutWindow;
import com.sybelio.library.live.socket.kodec.StageWindowInfo;
import com.sybelio.library.live.socket.kodec.VideoOperationType;
import com.sybelio.library.live.utils.AbstractWeakReferenceHandler;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.library.live.webrtc.LiveVideoWorkerFactory;
import com.sybelio.library.live.webrtc.RtcLog;
import com.sybelio.library.live.widget.rtcvideo.busline.base.AbstractMessageBus;
import com.sybelio.manager.EventCenterManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Deprecated
public class RtcMessageBufferBusLine extends AbstractMessageBus {

	/**
	 * Codes used as Message.what toward managerHandler. The payloads differ: 100001 carries an
	 * RtcLiveGroupData, 100002 and 100003 carry one RtcLiveData, and 100004 carries a List of
	 * RtcLiveData.
	 */
	public static final int EVENT_MESSAGE_INNER_WINDOWS_LIST_BROADCAST = 100001;// 内部分发界面信息的列表的消息

	public static final int EVENT_MESSAGE_INNER_WINDOWS_MOVE_BROADCAST = 100002;// 内部分发界面移动的消息

	public static final int EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST = 100003;// 个人状态改变广播

	public static final int EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST = 100004;// 群体人数状态改变广播

	/**
	 * Receives every result this class produces. It is set to null by onStop and onDestory, and
	 * each send checks for null, so results made after teardown are dropped instead of posted.
	 */
	private Handler					managerHandler;

	/**
	 * Private thread whose looper runs bufferBusLineHandler. Because of this, every map update and
	 * result below happens on this one thread, in the order the events were posted.
	 */
	private HandlerThread			handlerThread;

	private RtcMessageBufferBusLineHandler		bufferBusLineHandler;

	/**
	 * True while the room forbids everyone's mic. Non-teacher users who are loaded or join later
	 * get setDisabledMicAll(true) from it.
	 */
	private boolean					isMicDisabledAll;

	/**
	 * Gate for room events: it is set only when JOIN_RTC_ROOM_RES is handled, and cleared by
	 * onReset, RTC_THREAD_ERROR, onStop and onDestory. While it is false, handleMessage drops most
	 * codes.
	 */
	private boolean					isUserJoinRtcRoom;

	/**
	 * Taken only from the join response. Non-teacher users loaded or joining afterwards are marked
	 * video-disabled while it is true. No handler case changes it later.
	 */
	private boolean					isVideoDisabledAll;

	/**
	 * The thread must be started before getLooper is called, because the handler is bound to that
	 * looper. Without the start, getLooper would block or return nothing usable.
	 */
	public RtcMessageBufferBusLine(Handler handler) {
		this.managerHandler = handler;
		handlerThread = new HandlerThread("RtcMessageBusHandlerThread");
		handlerThread.start();
		bufferBusLineHandler = new RtcMessageBufferBusLineHandler(handlerThread.getLooper(), this);
	}
	
	/**
	 * 处理来自eventcenter中的广播
	 */
	@Override
	public void onHandleEvent(EventCenterManager.EventMessage eventMessage) {
		// Works as a whitelist. Each listed code is logged and reposted unchanged (same what and
		// obj) to the background handler, and any other code is ignored. A new event needs a case
		// both here and in handleMessage.
		switch (eventMessage.mEvent) {

		case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_USER_LIST_CHANGE_BROADCAST:
			RtcLog.d("EVENT_MESSAGE_RESPONSE_USER_LIST_CHANGE_BROADCAST");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;
		case LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_ROOM_RES: // 获取成员列表成功
			RtcLog.d("EVENT_MESSAGE_JOIN_RTC_ROOM_RES");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;
		case LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS: // 开始获取rtc大房间成功
			RtcLog.d("EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;
		case LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_ROOM_BROADCAST: // 有人加入房间通知（单个人加入通知）
			RtcLog.d("EVENT_MESSAGE_JOIN_RTC_ROOM_BROADCAST");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;

		case LiveEventMessageData.EVENT_MESSAGE_LIVE_MUTE_VIDEO_BROADCAST: // rtc房间主动取消视频流发送通知
			RtcLog.d("EVENT_MESSAGE_LIVE_MUTE_VIDEO_BROADCAST");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;

		case LiveEventMessageData.EVENT_MESSAGE_LIVE_ENABLE_VIDEO_BROADCAST: // rtc房间开启视频流发送通知
			RtcLog.d("EVENT_MESSAGE_LIVE_ENABLE_VIDEO_BROADCAST");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;

		case LiveEventMessageData.EVENT_MESSAGE_LIVE_MUTE_AUDIO_BROADCAST: // rtc房间主动取消音频流发送通知
			RtcLog.d("EVENT_MESSAGE_LIVE_MUTE_AUDIO_BROADCAST");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;

		case LiveEventMessageData.EVENT_MESSAGE_LIVE_ENABLE_AUDIO_BROADCAST: // rtc房间开启音频流发送通知
			RtcLog.d("EVENT_MESSAGE_LIVE_ENABLE_AUDIO_BROADCAST");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;

		case LiveEventMessageData.EVENT_MESSAGE_RTC_THREAD_ERROR: // rtc线程断开
			RtcLog.d("EVENT_MESSAGE_RTC_THREAD_ERROR");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;
		case LiveEventMessageData.EVENT_MESSAGE_RTC_USER_ONLINE: // rtc用户上线
			RtcLog.d("EVENT_MESSAGE_RTC_USER_ONLINE");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;
		case LiveEventMessageData.EVENT_MESSAGE_RTC_USER_JOIN: // rtc用户加入
			RtcLog.d("EVENT_MESSAGE_RTC_USER_JOIN");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;
		case LiveEventMessageData.EVENT_MESSAGE_RTC_USER_OFFLINE: // rtc用户下线
			RtcLog.d("EVENT_MESSAGE_RTC_USER_OFFLINE");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;

		case LiveEventMessageData.EVENT_MESSAGE_RTC_USER_RENDER_VIDEO: // rtc用户渲染视图
			RtcLog.d("EVENT_MESSAGE_RTC_USER_RENDER_VIDEO");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;

		case LiveEventMessageData.EVENT_MESSAGE_CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST: // 窗口列表变更通知
			RtcLog.d("EVENT_MESSAGE_CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;
		case LiveEventMessageData.EVENT_MESSAGE_FORBID_RTC_MIC_BROADCAST: // 禁麦
			RtcLog.d("EVENT_MESSAGE_FORBID_RTC_MIC_BROADCAST");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;

		case LiveEventMessageData.EVENT_MESSAGE_FORBID_RTC_VIDEO_BROADCASTT: // 禁止视频
			RtcLog.d("EVENT_MESSAGE_FORBID_RTC_VIDEO_BROADCASTT");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;
	
		case LiveEventMessageData.EVENT_MESSAGE_STAND_OUT_WINDOW_MOVE_BROADCASET: // 转移窗口移动的通知
			RtcLog.d("EVENT_MESSAGE_STAND_OUT_WINDOW_MOVE_BROADCASET");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;

		case LiveEventMessageData.EVENT_MESSAGE_FORBID_MIC_ALL_BROADCAST:// 全体禁音
			RtcLog.d("EVENT_MESSAGE_FORBID_MIC_ALL_BROADCAST");
			bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(eventMessage.mEvent, eventMessage.mObject));
			break;
		default:
			break;
		}

	}

	/**
	 * Registers a user in the RTC caches. A teacher's channel id is added to teacherChannelUerIds
	 * once. A user with no buffer gets a new one with PUBLISH_STATE_NONE. An existing buffer keeps
	 * its publishState, so state recorded earlier by onVideoUserOnline survives, but videoRender
	 * is reset to false.
	 */
	private void checkRtcUserCahce(LiveItemInfo liveItemInfo) {
		if (liveItemInfo.isTearcher() && !teacherChannelUerIds.contains(liveItemInfo.getChannelUserId())) {
			teacherChannelUerIds.add(liveItemInfo.getChannelUserId());
		}
		if (!userBufferHashtable.containsKey(liveItemInfo.getChannelUserId())) {
			RtcLog.d("channelUserId not exist:" + liveItemInfo.getChannelUserId() + " ");
			RtcUserBuffer rtcUserCache = new RtcUserBuffer();
			rtcUserCache.publishState = RtcUserBuffer.PUBLISH_STATE_NONE;
			rtcUserCache.channelUserId = liveItemInfo.getChannelUserId();
			rtcUserCache.videoRender = false;
			userBufferHashtable.put(liveItemInfo.getChannelUserId(), rtcUserCache);
		} else {
			RtcUserBuffer rtcUserCache = userBufferHashtable.get(liveItemInfo.getChannelUserId());
			rtcUserCache.videoRender = false;
			RtcLog.d("channelUserId   exist:" + liveItemInfo.getChannelUserId() + " " +  rtcUserCache.publishState);
		}
		// Records the channel user id to user id link. The RTC callbacks, which only know the
		// channel id, use it to find the LiveItemInfo.
		if (!channelIdsMapUserHashtable.containsKey(liveItemInfo.getUserId())) {
			channelIdsMapUserHashtable.put(liveItemInfo.getChannelUserId(), liveItemInfo.getUserId());
		}
	}

	/**
	 * 加入rtc房间成功
	 * @param joinRtcRoomRes
	 */
	private void joinRtcRoomSuccess(ResponseMessage.JoinRtcRoomRes joinRtcRoomRes) {
		// The window and stage lists are copied into new ArrayLists so that the removals below
		// change only local lists, not the response object.
		List<StageWindowInfo> stageWindowList = new ArrayList<StageWindowInfo>(joinRtcRoomRes.window_list);
		List<ResponseMessage.JoinRtcRoomRes.RtcUserInfo> userList = joinRtcRoomRes.user_list;
		List<String> micDisabledUserList = joinRtcRoomRes.mic_disabled_list;
		List<String> raiseHandList = joinRtcRoomRes.hands_up_list;
		// The global flags are set before the user loop because the loop reads them for every
		// non-teacher user.
		isMicDisabledAll = LiveToolUtils.changeBooleanToBool(joinRtcRoomRes.is_mic_disabled_all);
		isVideoDisabledAll = LiveToolUtils.changeBooleanToBool(joinRtcRoomRes.is_video_disabled_all);
		List<String> videoDisabledUserList = joinRtcRoomRes.video_disabled_list;
		List<String> offlineUserList = joinRtcRoomRes.offline_user_list;
		List<StageOutWindow> backgroundWindowList = new ArrayList<StageOutWindow>(joinRtcRoomRes.stage_list);
		for (ResponseMessage.JoinRtcRoomRes.RtcUserInfo rtcUserInfo : userList) {
			LiveItemInfo liveItemInfo = new LiveItemInfo();
			liveItemInfo.setUserId(rtcUserInfo.user_id);
			liveItemInfo.setNickname(rtcUserInfo.nickname);
			liveItemInfo.setAvatarUrl(rtcUserInfo.avatar_url);
			// The channel id is the user id for talk or Tencent rooms, or when the numeric channel
			// id is 0. Otherwise it is the number as text. For example, channel_user_id 5 in
			// another room type gives "5", and 0 gives the user id.
			if (LiveCourseGlobalConfig.LIVE_INFO.info.isTalk() || LiveCourseGlobalConfig.LIVE_INFO.info.isTencent() || LiveToolUtils.changeIntegerToInt(rtcUserInfo.channel_user_id) == 0) {
				liveItemInfo.setChannelUserId(rtcUserInfo.user_id);
			} else {
				liveItemInfo.setChannelUserId(LiveToolUtils.changeIntegerToInt(rtcUserInfo.channel_user_id) + "");
			}
			liveItemInfo.setUserType(LiveToolUtils.changeIntegerToInt(rtcUserInfo.user_type));
			liveItemInfo.setDeviceType(LiveToolUtils.changeIntegerToInt(rtcUserInfo.device_type));
			liveItemInfo.setSeq(System.currentTimeMillis());
			// Users that fail isUserInfoError are neither stored nor cached, so the window lists
			// cannot show them either.
			if (!liveItemInfo.isUserInfoError()) {
				if (!liveItemInfo.isTearcher()) {
					// Room-wide bans apply only to non-teachers. The per-user lists below apply to
					// everyone, teachers included.
					if (isMicDisabledAll) {
						liveItemInfo.setDisabledMicAll(true);
					}
					if (isVideoDisabledAll) {
						liveItemInfo.setDisabledVideo(true);
					}
				}
				if (micDisabledUserList.contains(rtcUserInfo.user_id)) {
					liveItemInfo.setDisabledMic(true);
				}
				if (videoDisabledUserList.contains(rtcUserInfo.user_id)) {
					liveItemInfo.setDisabledVideo(true);
				}
				checkRtcUserCahce(liveItemInfo);
				liveItemInfoHashtable.put(rtcUserInfo.user_id, liveItemInfo);
			}
		}

		// A user listed both on stage and in the background list is dropped from the stage list,
		// so they end up only as an outside window. For example, window_list [A, B] with
		// stage_list [B] gives stage [A] and background [B].
		ArrayList<StageWindowInfo> copyStagewindowlist = new ArrayList<StageWindowInfo>(stageWindowList);
		for (StageWindowInfo stageWindowInfo : copyStagewindowlist) {
			int index = findIndexByStageList(backgroundWindowList, stageWindowInfo.user_id);
			if (index != -1) {
				stageWindowList.remove(stageWindowInfo);
			}
		}
		// The user loop must come first, because filterLiveItemInfo looks users up in
		// liveItemInfoHashtable and skips unknown ones.
		filterLiveItemInfo(stageWindowList, backgroundWindowList);
	}

	/**
	 * 切换成功
	 * @param changeRoomwindowList
	 */
	private void changeRtcRoomWindowListAction(ChangeRtcRoomWindowList changeRoomwindowList) {
		// Follows the same dedup as joinRtcRoomSuccess, but without reloading users, so only users
		// already known from the join response or later join broadcasts can appear.
		List<StageWindowInfo> stageWindowList = new ArrayList<StageWindowInfo>(changeRoomwindowList.window_list);
		List<StageOutWindow> backgroundWindowList = new ArrayList<StageOutWindow>(changeRoomwindowList.stage_list);
		ArrayList<StageWindowInfo> copyStagewindowlist = new ArrayList<StageWindowInfo>(stageWindowList);
		for (StageWindowInfo stageWindowInfo : copyStagewindowlist) {
			int index = findIndexByStageList(backgroundWindowList, stageWindowInfo.user_id);
			if (index != -1) {
				stageWindowList.remove(stageWindowInfo);
			}
		}
		filterLiveItemInfo(stageWindowList, backgroundWindowList);
	}

	/**
	 * 过滤界面上人
	 */
	private void filterLiveItemInfo(List<StageWindowInfo> stageWindowList, List<StageOutWindow> backgroundWindowList) {
		// Sorts users into on-stage entries (stage 2, with a window id) and outside-window entries
		// (stage 3, with a point). setChange(true) marks only users whose stage actually moved.
		// Users in neither list keep their previous stage.
		List<RtcLiveData> rtcLiveDataListStage = new ArrayList<RtcLiveData>();
		List<RtcLiveData> rtcLiveDataListOutStage = new ArrayList<RtcLiveData>();
		boolean isUserOnStage = false;
		for (int i = 0; i < stageWindowList.size(); i++) {
			StageWindowInfo stageWindowInfo = stageWindowList.get(i);
			// Entries with no user id, or whose user is unknown or fails isUserInfoError, are
			// skipped without error.
			if (stageWindowInfo.user_id != null) {
				LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(stageWindowInfo.user_id);
				if (liveItemInfo != null && !liveItemInfo.isUserInfoError()) {
					if (liveItemInfo.getStage() != 2) {
						liveItemInfo.setStage(2);
						liveItemInfo.setChange(true);
					}
					liveItemInfo.setWindowId(stageWindowInfo.window_id);
					if (liveItemInfo.isCurrentUser()) {
						isUserOnStage = true;
					}
					RtcUserBuffer rtcUserCache = userBufferHashtable.get(liveItemInfo.getChannelUserId());
					RtcLog.d("StageWindowInfo:" + liveItemInfo.getChannelUserId() + " " +  rtcUserCache.publishState);
					// The message carries the results of deepCopySelf rather than the cached
					// objects that this thread keeps changing.
					RtcLiveData rtcLiveData = new RtcLiveData(rtcUserCache.deepCopySelf(), liveItemInfo.deepCopySelf());
					rtcLiveDataListStage.add(rtcLiveData);
				}
			}
		}
		for (int i = 0; i < backgroundWindowList.size(); i++) {
			StageOutWindow stageOutWindow = backgroundWindowList.get(i);
			// The background list is filtered on window_id, but the lookup still uses user_id.
			if (stageOutWindow.window_id != null) {
				LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(stageOutWindow.user_id);
				if (liveItemInfo != null && !liveItemInfo.isUserInfoError()) {
					if (liveItemInfo.getStage() != 3) {
						liveItemInfo.setStage(3);
						liveItemInfo.setChange(true);
					}
					liveItemInfo.setPoint(stageOutWindow.point);
					// Being in a background window also counts as on stage for choosing the
					// broadcaster role.
					if (liveItemInfo.isCurrentUser()) {
						isUserOnStage = true;
					}
					RtcUserBuffer rtcUserCache = userBufferHashtable.get(liveItemInfo.getChannelUserId());
					RtcLog.d("StageOutWindow:" + liveItemInfo.getChannelUserId() + " " +  rtcUserCache.publishState);
					RtcLiveData rtcLiveData = new RtcLiveData( rtcUserCache.deepCopySelf(), liveItemInfo.deepCopySelf());
					rtcLiveDataListOutStage.add(rtcLiveData);
				}
			}
		}
		// The local user publishes only when they appear in one of the two lists. Otherwise the
		// video worker is switched to audience, so every window-list update can change the role.
		if (isUserOnStage) {
			RtcLog.d("switch to broadCaster !!!!!!!!!!");
			LiveVideoWorkerFactory.getVideoWorker().setBroadCaster();
		} else {
			RtcLog.d("switch to audience !!!!!!!!!!");
			LiveVideoWorkerFactory.getVideoWorker().setAudience();
		}
		RtcLiveGroupData rtcLiveGroupData = new RtcLiveGroupData(rtcLiveDataListStage, rtcLiveDataListOutStage);
		if (managerHandler != null) {
			Message handlerMessage = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_WINDOWS_LIST_BROADCAST, rtcLiveGroupData);
			managerHandler.sendMessage(handlerMessage);
		}
		System.gc();
	}

	/**
	 * 某用户加入rtc房间广播
	 * @param joinRtcRoomBroadcast
	 */
	private void joinRtcRoomBroadcast(ResponseMessage.JoinRtcRoomBroadcast joinRtcRoomBroadcast) {
		LiveItemInfo liveItemInfo;
		// Uses the same channel id rule as joinRtcRoomSuccess. The numeric form is computed first
		// and replaced by the user id for talk or Tencent rooms or a zero id.
		String channelUserId = LiveToolUtils.changeIntegerToInt(joinRtcRoomBroadcast.channel_user_id) + "";
		if (LiveCourseGlobalConfig.LIVE_INFO.info.isTalk() || LiveCourseGlobalConfig.LIVE_INFO.info.isTencent() || LiveToolUtils.changeIntegerToInt(joinRtcRoomBroadcast.channel_user_id) == 0) {
			channelUserId = joinRtcRoomBroadcast.user_id;
		}
		RtcLog.d("joinRtcRoomBroadcast:" + joinRtcRoomBroadcast.user_id + " channelUserId:" + channelUserId);
		if (liveItemInfoHashtable.containsKey(joinRtcRoomBroadcast.user_id)) {
			liveItemInfo = liveItemInfoHashtable.get(joinRtcRoomBroadcast.user_id);
			// When a known user returns with a different channel id, the buffer and mapping under
			// the old id are removed. This stops later RTC callbacks for the stale id from
			// reaching this user. checkRtcUserCahce below then creates entries under the new id.
			if (!liveItemInfo.getChannelUserId().equals(channelUserId)) {
				userBufferHashtable.remove(liveItemInfo.getChannelUserId());
				channelIdsMapUserHashtable.remove(liveItemInfo.getChannelUserId());
			}
			liveItemInfo.setSeq(System.currentTimeMillis());
		} else {
			liveItemInfo = new LiveItemInfo();
			liveItemInfo.setSeq(System.currentTimeMillis());
			liveItemInfo.setUserId(joinRtcRoomBroadcast.user_id);
			// A new user is stored before validation. If isUserInfoError then returns early, the
			// entry stays in the map, but no buffer, mapping or message is created for it.
			liveItemInfoHashtable.put(joinRtcRoomBroadcast.user_id, liveItemInfo);
		}
		liveItemInfo.setNickname(joinRtcRoomBroadcast.nickname);
		liveItemInfo.setAvatarUrl(joinRtcRoomBroadcast.avatar_url);
		liveItemInfo.setChannelUserId(channelUserId);
		liveItemInfo.setUserType(LiveToolUtils.changeIntegerToInt(joinRtcRoomBroadcast.user_type));
		liveItemInfo.setDeviceType(LiveToolUtils.changeIntegerToInt(joinRtcRoomBroadcast.device_type));
		// Per-user flags from the broadcast are applied first, and the room-wide bans below can
		// only turn the flags on, never off.
		liveItemInfo.setDisabledMic(joinRtcRoomBroadcast.is_mic_disabled);
		liveItemInfo.setDisabledVideo(joinRtcRoomBroadcast.is_video_disabled);
		if (liveItemInfo.isUserInfoError()) {
			return;
		}
		if (!liveItemInfo.isTearcher()) {
			if (isMicDisabledAll) {
				liveItemInfo.setDisabledMicAll(true);
			}
			if (isVideoDisabledAll) {
				liveItemInfo.setDisabledVideo(true);
			}
		}
		checkRtcUserCahce(liveItemInfo);
		RtcUserBuffer rtcUserCache = userBufferHashtable.get(liveItemInfo.getChannelUserId());
		// checkRtcUserCahce already cleared videoRender. The explicit reset keeps the sent
		// snapshot showing no rendered video until a render event arrives.
		rtcUserCache.videoRender = false;
		RtcLiveData rtcLiveData = new RtcLiveData(rtcUserCache.deepCopySelf(), liveItemInfo.deepCopySelf());
		if (managerHandler != null) {
			Message handlerMessage = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST, rtcLiveData);
			managerHandler.sendMessage(handlerMessage);
		}
		System.gc();
	}

	

	/**
	 * Called when the RTC layer reports a join for a channel id. It only resets that buffer to not
	 * rendered and PUBLISH_STATE_NONE, and it sends nothing. Unknown channel ids are ignored.
	 */
	private void onVideoUserJoined(String channelUserId) {
		if (!isUserJoinRtcRoom) {
			return;
		}
		if (channelUserId == null) {
			return;
		}
		RtcUserBuffer rtcUserCache = userBufferHashtable.get(channelUserId);
		if (rtcUserCache == null) {
			return;
		}
		rtcUserCache.videoRender = false;
		rtcUserCache.publishState = RtcUserBuffer.PUBLISH_STATE_NONE;
	}

	/**
	 * 用户RTC视图渲染
	 * @param channelUserId
	 */
	private void onVideoUserRender(String channelUserId){
		if (!isUserJoinRtcRoom) {
			return;
		}
		if (channelUserId == null) {
			return;
		}
		RtcUserBuffer rtcUserCache = userBufferHashtable.get(channelUserId);
		if (rtcUserCache == null) {
			return;
		}
		rtcUserCache.videoRender = true;
		rtcUserCache.publishState = RtcUserBuffer.PUBLISH_STATE_BOTH;
		RtcLog.d("onVideoUserOnline:" + channelUserId + " videoRender:" +  rtcUserCache.videoRender);
		String userId = channelIdsMapUserHashtable.get(channelUserId);
		if (userId == null) {
			return;
		}
		LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(userId);
		// Assumes the mapped user id is still in liveItemInfoHashtable. Any exception here is
		// caught and printed by handleMessage, so the message is skipped.
		if (liveItemInfo.isUserInfoError()) {
			return;
		}
		if (managerHandler != null) {
			RtcLog.d("EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST");
			List<RtcLiveData> rtcLiveDataList = new ArrayList<RtcLiveData>();
			rtcLiveDataList.add(new RtcLiveData( rtcUserCache.deepCopySelf(), liveItemInfo.deepCopySelf()));
			if (rtcLiveDataList.size() > 1) {
				RtcLog.d("SEND rtcLiveDataList " + rtcLiveDataList.size());
			}
			Message handlerMessage = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST, rtcLiveDataList);
			managerHandler.sendMessage(handlerMessage);
			RtcLog.d("SEND EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST");
		}
	}
	
	/**
	 * Records PUBLISH_STATE_BOTH before checking the room gate, creating the buffer if needed. An
	 * online event that arrives before JOIN_RTC_ROOM_RES is therefore not lost, because
	 * checkRtcUserCahce later keeps the existing publishState.
	 */
	private void onVideoUserOnline(String channelUserId) {
		if (channelUserId == null) {
			return;
		}
		RtcUserBuffer rtcUserCache = userBufferHashtable.get(channelUserId);
		if (rtcUserCache == null) {
			rtcUserCache = new RtcUserBuffer();
			userBufferHashtable.put(channelUserId, rtcUserCache);
		}
		rtcUserCache.channelUserId = channelUserId;
		rtcUserCache.publishState = RtcUserBuffer.PUBLISH_STATE_BOTH;
		if (!isUserJoinRtcRoom) {
			return;
		}

		RtcLog.d("onVideoUserOnline:" + channelUserId + " publishState:" +  rtcUserCache.publishState);
		// No update is sent for channel ids not yet linked to a user, for example before that
		// user's join broadcast.
		String userId = channelIdsMapUserHashtable.get(channelUserId);
		if (userId == null) {
			return;
		}
		LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(userId);
		if (liveItemInfo.isUserInfoError()) {
			return;
		}
		if (managerHandler != null) {
			RtcLog.d("EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST");
			List<RtcLiveData> rtcLiveDataList = new ArrayList<RtcLiveData>();
			rtcLiveDataList.add(new RtcLiveData( rtcUserCache.deepCopySelf(), liveItemInfo.deepCopySelf()));
			if (rtcLiveDataList.size() > 1) {
				RtcLog.d("SEND rtcLiveDataList " + rtcLiveDataList.size());
			}
			Message handlerMessage = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST, rtcLiveDataList);
			managerHandler.sendMessage(handlerMessage);
			RtcLog.d("SEND EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST");
		}

		// The teacher state is written and announced only on a change to ONLINE. Repeated online
		// events for a teacher send no duplicate EVENT_MESSAGE_RTC_TEACHER_STATE_BROADCAST.
		if (liveItemInfo.isTearcher()) {
			if (!LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.teacherState)) {
				LiveCourseGlobalConfig.LIVE_INFO.teacherState = LiveTeacherState.ONLINE;
				EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RTC_TEACHER_STATE_BROADCAST));
			}
		}
	}

	/**
	 * The mirror of onVideoUserOnline: it records PUBLISH_STATE_NONE and no rendering even before
	 * the room is joined. isTeacherNotify decides whether a teacher going offline also changes the
	 * global teacher state. The user-list handler passes false, so a teacher leaving the room list
	 * does not mark them offline.
	 */
	private void onVideoUserOffline(String channelUserId, boolean isTeacherNotify) {
		if (channelUserId == null) {
			return;
		}
		RtcUserBuffer rtcUserCache = userBufferHashtable.get(channelUserId);
		if (rtcUserCache == null) {
			rtcUserCache = new RtcUserBuffer();
			userBufferHashtable.put(channelUserId, rtcUserCache);
		}
		rtcUserCache.channelUserId = channelUserId;
		rtcUserCache.publishState = RtcUserBuffer.PUBLISH_STATE_NONE;
		rtcUserCache.videoRender = false;
		if (!isUserJoinRtcRoom) {
			return;
		}
		RtcLog.d("onVideoUserOffline:" + channelUserId + " publishState:" +  rtcUserCache.publishState);
		String userId = channelIdsMapUserHashtable.get(channelUserId);
		if (userId == null) {
			return;
		}
		LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(userId);
		if (liveItemInfo == null) {
			return;
		}

		RtcLiveData rtcLiveData = new RtcLiveData( rtcUserCache.deepCopySelf(), liveItemInfo.deepCopySelf());
		if (managerHandler != null) {
			Message handlerMessage = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST, rtcLiveData);
			managerHandler.sendMessage(handlerMessage);
		}

		// Like the online case, the global state is written and the event sent only when the state
		// actually changes to OFFLINE.
		if (liveItemInfo.isTearcher() && isTeacherNotify) {
			if (!LiveTeacherState.OFFLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.teacherState)) {
				LiveCourseGlobalConfig.LIVE_INFO.teacherState = LiveTeacherState.OFFLINE;
				EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RTC_TEACHER_STATE_BROADCAST));
			}
		}
	}
	
	/**
	 * 禁麦/开启麦
	 */
	private void forbidRtcMicAction(ForbidRtcMic forbidRtcMic) {
		MicOperationType operation = forbidRtcMic.operation;
		String user_id = forbidRtcMic.user_id;
		if (user_id == null) {
			return;
		}
		LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(user_id);
		if (liveItemInfo == null || liveItemInfo.isUserInfoError()) {
			return;
		}
		
		// MIC_ENABLE clears the ban and MIC_FORBID sets it. A null operation also clears it, and
		// any other value leaves the flag as it was, although the user is still marked changed and
		// sent.
		if (operation != null) {
			if (operation.equals(MicOperationType.MIC_ENABLE)) {
				liveItemInfo.setDisabledMic(false);
				
			} else if (operation.equals(MicOperationType.MIC_FORBID)) {
				liveItemInfo.setDisabledMic(true);
			}
		}else{
			liveItemInfo.setDisabledMic(false);
		}
		liveItemInfo.setChange(true);
		RtcUserBuffer rtcUserCache = userBufferHashtable.get(liveItemInfo.getChannelUserId());
		// A user with no buffer (no channel entry) keeps the new flag but produces no message.
		if (rtcUserCache == null) {
			return;
		}
		RtcLiveData rtcLiveData = new RtcLiveData( rtcUserCache.deepCopySelf(), liveItemInfo.deepCopySelf());
		if (managerHandler != null) {
			Message handlerMessage = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST, rtcLiveData);
			managerHandler.sendMessage(handlerMessage);
		}
		
	}
	/**
	 * 禁开/开启全部麦
	 */
	private void forbidRtcMicAllAction(ForbidMicAll forbidMicAll) {
		// Applies the room-wide mic ban. A null operation means enabled, matching
		// forbidRtcMicAction.
		MicOperationType operation = forbidMicAll.operation;
		if (operation != null) {
			if (operation.equals(MicOperationType.MIC_ENABLE)) {
				isMicDisabledAll = false;
				
			} else if (operation.equals(MicOperationType.MIC_FORBID)) {
				isMicDisabledAll = true;
			}
		}else{
			isMicDisabledAll = false;
		}
		// Every non-teacher user is updated and marked changed, even those not included in the
		// message below.
		for(LiveItemInfo liveItemInfo : liveItemInfoHashtable.values()){
			if(liveItemInfo.isTearcher()){
				continue;
			}
			liveItemInfo.setDisabledMicAll(isMicDisabledAll);
			liveItemInfo.setChange(true);
		}
		List<RtcLiveData> rtcLiveDataList = new ArrayList<RtcLiveData>();
		Set<String> idsSet = new HashSet<String>();
		// The message contains only the local user and the teachers. If the local user id is
		// unset, unknown or has no buffer, the method returns here and sends nothing, even though
		// the flags above are already changed.
		if (LiveCourseGlobalConfig.COURSE_DATA.userId == null) {
			return;
		}
		LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(LiveCourseGlobalConfig.COURSE_DATA.userId);
		if (liveItemInfo == null || liveItemInfo.isUserInfoError()) {
			return;
		}
		// Users put into this list get setChange(false), unlike the users updated only in the loop
		// above.
		liveItemInfo.setChange(false);
		RtcUserBuffer rtcUserCache = userBufferHashtable.get(liveItemInfo.getChannelUserId());
		if (rtcUserCache == null) {
			return;
		}
		RtcLiveData rtcLiveData = new RtcLiveData( rtcUserCache.deepCopySelf(), liveItemInfo.deepCopySelf());
		idsSet.add(liveItemInfo.getUserId());
		rtcLiveDataList.add(rtcLiveData);
		
		// Iterates a copy of the teacher channel id list. idsSet skips a teacher who is also the
		// local user, so each user appears at most once. For example, a local teacher plus one
		// other teacher gives two entries, not three.
		List<String> copyTearcherChannelUserIds = new ArrayList<String>(teacherChannelUerIds);
		for(String channelUserId : copyTearcherChannelUserIds){
			if(channelUserId == null){
				continue;
			}
			String userId = channelIdsMapUserHashtable.get(channelUserId);
			if(userId == null){
				continue;
			}
			liveItemInfo = liveItemInfoHashtable.get(userId);
			if(liveItemInfo == null || liveItemInfo.isUserInfoError()){
				continue;
			}
			liveItemInfo.setChange(false);
			if(idsSet.contains(liveItemInfo.getUserId())){
				continue;
			}
			idsSet.add(liveItemInfo.getUserId());
			rtcUserCache = userBufferHashtable.get(liveItemInfo.getChannelUserId());
			if(rtcUserCache == null){
				continue;
			}
			rtcLiveData = new RtcLiveData( rtcUserCache.deepCopySelf(), liveItemInfo.deepCopySelf());
			rtcLiveDataList.add(rtcLiveData);
		}
		if (managerHandler != null) {
			if (rtcLiveDataList.size() > 1) {
				RtcLog.d("SEND rtcLiveDataList " + rtcLiveDataList.size());
			}
			Message handlerMessage = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST, rtcLiveDataList);
			managerHandler.sendMessage(handlerMessage);
			RtcLog.d("SEND EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST");
		}
		
	}
	
	/**
	 * 禁视频流/开启视频流
	 */
	private void forbidRtcVideoAction(ForbidRtcVideo forbidRtcVideo) {
		// Same pattern as forbidRtcMicAction, applied to video: VIDEO_ENABLE or null clears the
		// ban, VIDEO_FORBID sets it, and any other value leaves it unchanged.
		VideoOperationType operation = forbidRtcVideo.operation;
		String user_id = forbidRtcVideo.user_id;
		if (user_id == null) {
			return;
		}
		LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(user_id);
		if (liveItemInfo == null || liveItemInfo.isUserInfoError()) {
			return;
		}
		
		if (operation != null) {
			if (operation.equals(VideoOperationType.VIDEO_ENABLE)) {
				liveItemInfo.setDisabledVideo(false);
				
			} else if (operation.equals(VideoOperationType.VIDEO_FORBID)) {
				liveItemInfo.setDisabledVideo(true);
			}
		}else{
			liveItemInfo.setDisabledVideo(false);
		}
		liveItemInfo.setChange(true);
		RtcUserBuffer rtcUserCache = userBufferHashtable.get(liveItemInfo.getChannelUserId());
		if (rtcUserCache == null) {
			return;
		}
		RtcLiveData rtcLiveData = new RtcLiveData( rtcUserCache.deepCopySelf(), liveItemInfo.deepCopySelf());
		if (managerHandler != null) {
			Message handlerMessage = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST, rtcLiveData);
			managerHandler.sendMessage(handlerMessage);
		}
		
	}

	
	/**
	 * 转移窗口移动
	 * @param rtcRoomWindowLocation
	 */
	private void roomWindowLocationMove(RtcRoomWindowLocation rtcRoomWindowLocation) {
		// Returns early when no video worker exists, which handleMessage has already checked
		// before calling here.
		if(LiveVideoWorkerFactory.getVideoWorker() == null){
			return;
		}
		String user_id = rtcRoomWindowLocation.user_id;
		if (user_id == null) {
			return;
		}
		LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(user_id);
		if (liveItemInfo == null || liveItemInfo.isUserInfoError()) {
			return;
		}
		Point point = rtcRoomWindowLocation.point;
		// A move without a point is ignored, so the user keeps the last point from a window list
		// or an earlier move.
		if (point == null) {
			return;
		}
		liveItemInfo.setPoint(point);
		liveItemInfo.setChange(true);
		RtcUserBuffer rtcUserCache = userBufferHashtable.get(liveItemInfo.getChannelUserId());
		if (rtcUserCache == null) {
			return;
		}
		RtcLiveData rtcLiveData = new RtcLiveData( rtcUserCache.deepCopySelf(), liveItemInfo.deepCopySelf());
		if (managerHandler != null) {
			Message handlerMessage = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_WINDOWS_MOVE_BROADCAST, rtcLiveData);
			managerHandler.sendMessage(handlerMessage);
		}
	}

	/**
	 * Linear search by user id through the background list. It returns the first matching index,
	 * or -1 if there is none. The callers only compare the result to -1.
	 */
	private int findIndexByStageList(List<StageOutWindow> backgroundWindowList, String userId) {
		for (int i = 0; i < backgroundWindowList.size(); i++) {
			StageOutWindow stageOutWindow = backgroundWindowList.get(i);
			if(stageOutWindow.user_id.equals(userId)){
				return i;
			}
		}
		return -1;
	}
	
	
	@Override
	public void onDestory() {
		super.onDestory();
		managerHandler = null;
		if(bufferBusLineHandler != null){
			bufferBusLineHandler.onDestory();
			bufferBusLineHandler = null;
		}
		if(handlerThread != null){
			handlerThread.quit();
			handlerThread = null;
		}
		isMicDisabledAll = false;
		isUserJoinRtcRoom = false;
		isVideoDisabledAll = false;
	}
	@Override
	public void onStop() {
		super.onStop();
		managerHandler = null;
		if(bufferBusLineHandler != null){
			bufferBusLineHandler.onDestory();
			bufferBusLineHandler = null;
		}
		if(handlerThread != null){
			handlerThread.quit();
			handlerThread = null;
		}
		isMicDisabledAll = false;
		isUserJoinRtcRoom = false;
		isVideoDisabledAll = false;
	}
	@Override
	public void onReset() {
		isMicDisabledAll = false;
		isUserJoinRtcRoom = false;
		isVideoDisabledAll = false;
		super.onReset();
	}
	
	/**
	 * Runs on the HandlerThread looper and dispatches each forwarded code to a method of the
	 * referenced bus.
	 */
	public static class RtcMessageBufferBusLineHandler extends AbstractWeakReferenceHandler<RtcMessageBufferBusLine>{

		public RtcMessageBufferBusLineHandler(Looper looper, RtcMessageBufferBusLine reference) {
			super(looper, reference);
		}

		/**
		 * removeCallbacksAndMessages(null) removes every pending message of this handler, and then
		 * the bus reference is cleared.
		 */
		public void onDestory() {
			this.removeCallbacksAndMessages(null);
			reference.clear();
		}
		
		@Override
		public void handleMessage(Message msg, RtcMessageBufferBusLine reference) {
			// Every message, including join and reset messages, is dropped while no video worker
			// exists.
			if(LiveVideoWorkerFactory.getVideoWorker() == null){
				return;
			}
			// Any exception from a handler method, such as a wrong payload type in msg.obj or a
			// missing map entry, is caught and printed. A bad message therefore skips its own
			// update and does not stop the thread.
			try {
			switch (msg.what) {
			
			case LiveEventMessageData.EVENT_MESSAGE_RESPONSE_USER_LIST_CHANGE_BROADCAST:
				RtcLog.d("HANDLER_MESSAGE_RESPONSE_USER_LIST_CHANGE_BROADCAST");
				if (!reference.isUserJoinRtcRoom) {
					return;
				}
				if (msg.obj instanceof ResponseMessage.UserListChangeBroadcast) {
					ResponseMessage.UserListChangeBroadcast userListChangeBroadcast = (ResponseMessage.UserListChangeBroadcast) msg.obj;
					// Only a teacher leaving the room list is acted on. Their user_id is passed as
					// the channel id, and isTeacherNotify is false.
					if (userListChangeBroadcast.user_type.intValue() == LiveConstatnt.USER_TYPE_TEACHER && userListChangeBroadcast.change_type == ResponseMessage.UserListChangeBroadcast.ChangeType.LEAVE_ROOM) {
						 reference.onVideoUserOffline(userListChangeBroadcast.user_id,false);
					}
				}
				break;
			case LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_ROOM_RES: // 获取成员列表成功
				RtcLog.d("HANDLER_MESSAGE_JOIN_RTC_ROOM_RES");
				// The gate is opened before joinRtcRoomSuccess runs, so events queued after this
				// message are processed against the newly loaded maps.
				reference.isUserJoinRtcRoom = true;
				reference.joinRtcRoomSuccess((ResponseMessage.JoinRtcRoomRes) msg.obj);
				break;
			case LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS: // 开始获取rtc大房间成功
				RtcLog.d("HANDLER_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS");
				reference.onReset();
				break;
			case LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_ROOM_BROADCAST: // 有人加入房间通知(某个人加入通知)
				RtcLog.d("HANDLER_MESSAGE_JOIN_RTC_ROOM_BROADCAST");
				if (!reference.isUserJoinRtcRoom) {
					return;
				}
				reference.joinRtcRoomBroadcast((ResponseMessage.JoinRtcRoomBroadcast) msg.obj);
				break;
				
			// The four mute and enable cases only log and check the gate. They change no state and
			// send nothing.
			case LiveEventMessageData.EVENT_MESSAGE_LIVE_MUTE_VIDEO_BROADCAST: // rtc房间主动取消视频流发送通知
				RtcLog.d("HANDLER_MESSAGE_LIVE_MUTE_VIDEO_BROADCAST");
				if (!reference.isUserJoinRtcRoom) {
					return;
				}
				break;

			case LiveEventMessageData.EVENT_MESSAGE_LIVE_ENABLE_VIDEO_BROADCAST: // rtc房间开启视频流发送通知
				RtcLog.d("HANDLER_MESSAGE_LIVE_ENABLE_VIDEO_BROADCAST");
				if (!reference.isUserJoinRtcRoom) {
					return;
				}
				break;

			case LiveEventMessageData.EVENT_MESSAGE_LIVE_MUTE_AUDIO_BROADCAST: // rtc房间主动取消音频流发送通知
				RtcLog.d("HANDLER_MESSAGE_LIVE_MUTE_AUDIO_BROADCAST");
				if (!reference.isUserJoinRtcRoom) {
					return;
				}
				break;

			case LiveEventMessageData.EVENT_MESSAGE_LIVE_ENABLE_AUDIO_BROADCAST: // rtc房间开启音频流发送通知
				RtcLog.d("HANDLER_MESSAGE_LIVE_ENABLE_AUDIO_BROADCAST");
				if (!reference.isUserJoinRtcRoom) {
					return;
				}
				break;

			case LiveEventMessageData.EVENT_MESSAGE_RTC_THREAD_ERROR: // rtc线程断开
				RtcLog.d("HANDLER_MESSAGE_RTC_THREAD_ERROR");
				reference.isUserJoinRtcRoom = false;
				reference.onReset();
				break;
			case LiveEventMessageData.EVENT_MESSAGE_RTC_USER_ONLINE: // rtc用户上线
				RtcLog.d("HANDLER_MESSAGE_RTC_USER_ONLINE");
				// Online and offline are not gated here, because their methods record publish
				// state even before the room join.
				reference.onVideoUserOnline((String) msg.obj);
				break;
			case LiveEventMessageData.EVENT_MESSAGE_RTC_USER_JOIN: // rtc用户加入
				RtcLog.d("HANDLER_MESSAGE_RTC_USER_JOIN");
				if (!reference.isUserJoinRtcRoom) {
					return;
				}
				reference.onVideoUserJoined((String) msg.obj);
				break;

			case LiveEventMessageData.EVENT_MESSAGE_RTC_USER_OFFLINE: // rtc用户下线
				RtcLog.d("HANDLER_MESSAGE_RTC_USER_OFFLINE");
				reference.onVideoUserOffline((String) msg.obj,true);
				break;
			case LiveEventMessageData.EVENT_MESSAGE_RTC_USER_RENDER_VIDEO: // rtc用户渲染视图
				RtcLog.d("HANDLER_MESSAGE_RTC_USER_RENDER_VIDEO");
				if (!reference.isUserJoinRtcRoom) {
					return;
				}
				reference.onVideoUserRender((String) msg.obj);
				break;

			case LiveEventMessageData.EVENT_MESSAGE_CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST: // 窗口列表变更通知
				RtcLog.d("HANDLER_MESSAGE_CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST");
				if (!reference.isUserJoinRtcRoom) {
					return;
				}
				reference.changeRtcRoomWindowListAction((ChangeRtcRoomWindowList) msg.obj);
				break;
			case LiveEventMessageData.EVENT_MESSAGE_FORBID_RTC_MIC_BROADCAST: //禁麦
				RtcLog.d("HANDLER_MESSAGE_FORBID_RTC_MIC_BROADCAST");
				if (!reference.isUserJoinRtcRoom) {
					return;
				}
				reference.forbidRtcMicAction((ForbidRtcMic)msg.obj);
				break;
				
			case LiveEventMessageData.EVENT_MESSAGE_FORBID_RTC_VIDEO_BROADCASTT: //禁止视频
				RtcLog.d("HANDLER_MESSAGE_FORBID_RTC_VIDEO_BROADCASTT");
				if (!reference.isUserJoinRtcRoom) {
					return;
				}
				reference.forbidRtcVideoAction((ForbidRtcVideo)msg.obj);
				break;
			
			case LiveEventMessageData.EVENT_MESSAGE_STAND_OUT_WINDOW_MOVE_BROADCASET: //转移窗口移动的通知
				RtcLog.d("HANDLER_MESSAGE_STAND_OUT_WINDOW_MOVE_BROADCASET");
				if (!reference.isUserJoinRtcRoom) {
					return;
				}
				reference.roomWindowLocationMove((RtcRoomWindowLocation)msg.obj);
				break;
				
			case LiveEventMessageData.EVENT_MESSAGE_FORBID_MIC_ALL_BROADCAST://全体禁音
				RtcLog.d("HANDLER_MESSAGE_FORBID_MIC_ALL_BROADCAST");
				if (!reference.isUserJoinRtcRoom) {
					return;
				}
				reference.forbidRtcMicAllAction((ForbidMicAll)msg.obj);
				break;
			default:
				break;
			}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
	}
	
}
