package com.sybelio.library.live.widget.rtcvideo.busline.base;

import com.sybelio.library.live.beans.LiveItemInfo;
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
	 * Registration happens in the constructor, so every instance is subscribed to the event center
	 * as soon as it exists, before any subclass fields are initialised.
	 */
	protected AbstractMessageBus() {
		addEventListener();
	}

	/**
	 * Unlike onStop and onReset, this nulls every collection, so onStop or onReset called after
	 * onDestory throws a NullPointerException; destroy must be the last lifecycle call.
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
	 * Removing first keeps a repeated onStart from registering this listener twice for the same
	 * event.
	 */
	public void onStart() {
		removeEventListener();
		addEventListener();
	}

	/**
	 * Unsubscribes and drops all buffered stream and user state; onStart later re-subscribes but
	 * the maps start empty.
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
	 * Clears the cached state but keeps the event subscriptions active.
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
	 * The add and remove lists must stay identical, or an event id left out of removeEventListener
	 * keeps this instance registered after destroy.
	 */
	protected void addEventListener() {
		EventCenterManager.addEventListener(60106, this);
		EventCenterManager.addEventListener(60105, this);
		EventCenterManager.addEventListener(60068, this);
		EventCenterManager.addEventListener(60123, this);
		EventCenterManager.addEventListener(60107, this);
		EventCenterManager.addEventListener(60121, this);
		EventCenterManager.addEventListener(60122, this);
		EventCenterManager.addEventListener(60110, this);
		EventCenterManager.addEventListener(60111, this);
		EventCenterManager.addEventListener(60112, this);
		EventCenterManager.addEventListener(60114, this);
		EventCenterManager.addEventListener(60135, this);
		EventCenterManager.addEventListener(60138, this);
		EventCenterManager.addEventListener(60139, this);
	}

	protected void removeEventListener() {
		EventCenterManager.deleteEventListener(60106, this);
		EventCenterManager.deleteEventListener(60105, this);
		EventCenterManager.deleteEventListener(60068, this);
		EventCenterManager.deleteEventListener(60123, this);
		EventCenterManager.deleteEventListener(60107, this);
		EventCenterManager.deleteEventListener(60121, this);
		EventCenterManager.deleteEventListener(60122, this);
		EventCenterManager.deleteEventListener(60110, this);
		EventCenterManager.deleteEventListener(60111, this);
		EventCenterManager.deleteEventListener(60112, this);
		EventCenterManager.deleteEventListener(60114, this);
		EventCenterManager.deleteEventListener(60135, this);
		EventCenterManager.deleteEventListener(60138, this);
		EventCenterManager.deleteEventListener(60139, this);
	}
}
