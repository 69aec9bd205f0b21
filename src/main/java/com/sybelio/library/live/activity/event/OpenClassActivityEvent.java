/*
 * Registers this event object for three room events and routes each one to the screen passed in.
 * The close action works on any BasePermissionActivity. The network warnings reach only screens
 * that implement OpenClassActivityEventListener; other screens ignore them.
 */
package com.sybelio.library.live.activity.event;

import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.widget.base.BaseMessageEvent;
import com.sybelio.library.live.widget.base.BasePermissionActivity;
import com.sybelio.manager.EventCenterManager;

/**
 * Room events the open-class screens handle themselves: the back button of the state bar (60163)
 * leaves the room through the screen's backAction; a dropped (60088) and a restored (60089)
 * connection are told to the user.
 */
public class OpenClassActivityEvent extends BaseMessageEvent<BasePermissionActivity> {

    /** What the screen does on the events; the screen passes itself. */
    public interface OpenClassActivityEventListener {
        void onBadNetwork(boolean bad);
    }

    @Override
    public void addEventListener() {
        super.addEventListener();
        // The same three events are deleted in removeEventListener, so an event added here must be
        // removed there too.
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_CLOSE_ACTIVITY_ACTION_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_BAD_NETWORK_STATE_POP_SHOW, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_BAD_NETWORK_STATE_POP_CANCEL, this);
    }

    @Override
    public void removeEventListener() {
        super.removeEventListener();
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_CLOSE_ACTIVITY_ACTION_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_BAD_NETWORK_STATE_POP_SHOW, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_BAD_NETWORK_STATE_POP_CANCEL, this);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage, BasePermissionActivity activity) {
        if (activity == null) {
            return;
        }
        // Closing goes through backAction, so each screen leaves in its own way; for playback that
        // just finishes the screen.
        if (eventMessage.mEvent == LiveEventMessageData.EVENT_CLOSE_ACTIVITY_ACTION_BROADCAST) {
            activity.backAction();
        } else if (activity instanceof OpenClassActivityEventListener) {
            // Show passes true and cancel passes false; any other event reaching this branch is
            // ignored.
            if (eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_BAD_NETWORK_STATE_POP_SHOW) {
                ((OpenClassActivityEventListener) activity).onBadNetwork(true);
            } else if (eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_BAD_NETWORK_STATE_POP_CANCEL) {
                ((OpenClassActivityEventListener) activity).onBadNetwork(false);
            }
        }
    }
}
