/*
 * Routes notice events from the event center to an OpenClassLiveInfoView: a query result or a
 * publish broadcast shows the notice, and a delete broadcast dismisses it. addEventListener and
 * removeEventListener subscribe and unsubscribe the same three events on top of the base class
 * calls, so the two lists have to stay paired.
 */
package com.sybelio.library.live.widget.info.event;

import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.widget.base.BaseMessageEvent;
import com.sybelio.library.live.widget.info.OpenClassLiveInfoView;
import com.sybelio.manager.EventCenterManager;

public class OpenClassLiveInfoViewEvent extends BaseMessageEvent<OpenClassLiveInfoView> {

    @Override
    public void addEventListener() {
        super.addEventListener();
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_QUERY_RES, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_PUBLISH_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_DELETE_BROADCAST, this);
    }

    @Override
    public void removeEventListener() {
        super.removeEventListener();
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_QUERY_RES, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_PUBLISH_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_DELETE_BROADCAST, this);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage, OpenClassLiveInfoView view) {
        // A query result and a publish broadcast lead to the same showNotice call; any other event
        // reaching this handler, such as one the base class subscribed, falls through both
        // branches and does nothing here.
        if (eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_NOTICE_QUERY_RES || eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_NOTICE_PUBLISH_BROADCAST) {
            view.showNotice();
        } else if (eventMessage.mEvent == LiveEventMessageData.EVENT_MESSAGE_NOTICE_DELETE_BROADCAST) {
            view.dismissNotice();
        }
    }
}
