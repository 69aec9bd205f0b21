/*
 * Base class for a deprecated RTC message bus that listens on the event center for fourteen live
 * and RTC event types and keeps the lookup tables a subclass fills while handling them. The
 * constructor registers the listener at once, and a concrete subclass must supply the
 * onHandleEvent method the interface requires. onStart re-registers. onStop unregisters and
 * empties the tables. onReset empties the tables but stays registered. onDestory unregisters,
 * empties and then drops every table, so onStop and onReset must not be called after it because
 * they clear the tables without null checks.
 */
package com.sybelio.library.live.widget.rtcvideo.busline.base;

import com.sybelio.library.live.beans.LiveItemInfo;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.widget.rtcvideo.busline.RtcUserBuffer;
import com.sybelio.manager.EventCenterManager;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 功能:统一消息总线
 *
 */
@Deprecated
public abstract class AbstractMessageBus implements
		EventCenterManager.OnHandleEventListener {
	// 缓冲所有用户流
	protected HashMap<String, RtcUserBuffer> userBufferHashtable = new HashMap<String, RtcUserBuffer>();
	// 用户信息数据
	protected HashMap<String, LiveItemInfo> liveItemInfoHashtable = new HashMap<String, LiveItemInfo>();
	// channelId和UerId绑定
	protected HashMap<String, String> channelIdsMapUserHashtable = new HashMap<String, String>();
	// 等待禁用视屏消息
	protected HashSet<String> waitMuteVideoUserIds = new HashSet<String>();
	// 等待开启视屏消息
	protected HashSet<String> waitEnableVideoUserIds = new HashSet<String>();
	// 老师流
	protected HashSet<String> teacherChannelUerIds = new HashSet<String>();

	/**
	 * Registration happens in the base constructor, before any subclass constructor body runs, so
	 * events can reach the subclass handler from that point on.
	 */
	protected AbstractMessageBus() {
		addEventListener();
	}

	/**
	 * Unregisters before touching the tables, so no event arrives while they are being cleared.
	 * The null checks let a second call skip tables that are already dropped.
	 */
	public void onDestory() {
		removeEventListener();
		if (userBufferHashtable != null) {
			userBufferHashtable.clear();
			userBufferHashtable = null;
		}
		if (liveItemInfoHashtable != null) {
			liveItemInfoHashtable.clear();
			liveItemInfoHashtable = null;
		}
		if (channelIdsMapUserHashtable != null) {
			channelIdsMapUserHashtable.clear();
			channelIdsMapUserHashtable = null;
		}
		if (waitMuteVideoUserIds != null) {
			waitMuteVideoUserIds.clear();
			waitMuteVideoUserIds = null;
		}
		if (waitEnableVideoUserIds != null) {
			waitEnableVideoUserIds.clear();
			waitEnableVideoUserIds = null;
		}
		if (teacherChannelUerIds != null) {
			teacherChannelUerIds.clear();
			teacherChannelUerIds = null;
		}
	}

	/**
	 * Unregisters and then registers all fourteen events again, so it can be called whether or not
	 * the bus is currently listening.
	 */
	public void onStart() {
		removeEventListener();
		addEventListener();
	}

	/**
	 * Stops listening and empties every table but keeps the table objects, so a later onStart can
	 * resume with fresh state.
	 */
	public void onStop() {
		removeEventListener();
		userBufferHashtable.clear();
		liveItemInfoHashtable.clear();
		channelIdsMapUserHashtable.clear();
		waitMuteVideoUserIds.clear();
		waitEnableVideoUserIds.clear();
		teacherChannelUerIds.clear();
	}

	/**
	 * Empties the same six tables as onStop but leaves the listener registered, so events keep
	 * filling the tables from an empty start.
	 */
	public void onReset() {
		userBufferHashtable.clear();
		liveItemInfoHashtable.clear();
		channelIdsMapUserHashtable.clear();
		waitMuteVideoUserIds.clear();
		waitEnableVideoUserIds.clear();
		teacherChannelUerIds.clear();
	}

	/**
	 * This list must stay in step with removeEventListener. An event added here but missing there
	 * would keep reaching a stopped or destroyed bus.
	 */
	protected void addEventListener() {
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_ROOM_RES, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_USER_LIST_CHANGE_BROADCAST, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_ROOM_BROADCAST, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_ONLINE, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_OFFLINE, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_STAND_OUT_WINDOW_MOVE_BROADCASET, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_FORBID_RTC_MIC_BROADCAST, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_FORBID_RTC_VIDEO_BROADCASTT, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_FORBID_MIC_ALL_BROADCAST, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_THREAD_ERROR, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_RENDER_VIDEO, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_JOIN, this);
	}

	protected void removeEventListener() {
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_ROOM_RES, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_USER_LIST_CHANGE_BROADCAST, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_ROOM_BROADCAST, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_ONLINE, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_OFFLINE, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_STAND_OUT_WINDOW_MOVE_BROADCASET, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_FORBID_RTC_MIC_BROADCAST, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_FORBID_RTC_VIDEO_BROADCASTT, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_FORBID_MIC_ALL_BROADCAST, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_THREAD_ERROR, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_RENDER_VIDEO, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RTC_USER_JOIN, this);
	}
}
