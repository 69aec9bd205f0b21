/*
 * Listens for the live-status-change response broadcast and, on each one, has the bound
 * OpenClassPlaybackPreviewView store its seek time and then start.
 */
package com.sybelio.library.live.widget.preview.event;

import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.widget.base.BaseMessageEvent;
import com.sybelio.library.live.widget.preview.OpenClassPlaybackPreviewView;
import com.sybelio.manager.EventCenterManager;

/**
 * 处理回放控制Event事件
 */
public class OpenClassPlaybackPreviewEvent extends BaseMessageEvent<OpenClassPlaybackPreviewView> {
	@Override
	public void addEventListener() {
		super.addEventListener();
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_LIVE_STATUS_CHANGE_BROADCAST, this);
	}

	@Override
	public void removeEventListener() {
		super.removeEventListener();
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_LIVE_STATUS_CHANGE_BROADCAST, this);
	}

	@Override
	public void onHandleEvent(EventCenterManager.EventMessage msg, OpenClassPlaybackPreviewView controller) {
		// Unlike the live handler, controller is used without a null check, so a view must be
		// bound whenever this event fires.
		if (msg.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_LIVE_STATUS_CHANGE_BROADCAST) {
			controller.storeSeekTime();
			controller.onStart();
		}
	}
}
