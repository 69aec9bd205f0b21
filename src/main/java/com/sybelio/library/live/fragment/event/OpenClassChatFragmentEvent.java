/*
 * Routes the local live-status-change broadcast to an OpenClassChatFragment. It subscribes to that
 * event on top of whatever the base class registers and unsubscribes it on removal. When the event
 * arrives, it asks the fragment to redraw its live-state view.
 */
package com.sybelio.library.live.fragment.event;

import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.fragment.OpenClassChatFragment;
import com.sybelio.library.live.widget.base.BaseMessageEvent;
import com.sybelio.manager.EventCenterManager;

public class OpenClassChatFragmentEvent extends BaseMessageEvent<OpenClassChatFragment> {

    @Override
    public void addEventListener() {
        super.addEventListener();
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_LOCAL_LIVE_STATUS_CHANGE_BROADCAST, this);
    }

    @Override
    public void removeEventListener() {
        super.removeEventListener();
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_LOCAL_LIVE_STATUS_CHANGE_BROADCAST, this);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage message, OpenClassChatFragment fragment) {
        // Any other event delivered to this handler is ignored.
        if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_LOCAL_LIVE_STATUS_CHANGE_BROADCAST) {
            fragment.showLiveStateView();
        }
    }
}
