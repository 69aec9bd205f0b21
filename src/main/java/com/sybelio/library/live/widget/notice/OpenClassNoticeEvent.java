/*
 * Connects event-center notice messages to an OpenClassNoticeView. It subscribes to three notice
 * events: publish, delete and query result. A publish or a query result makes the view show the
 * notice, and a delete hides it.
 */
package com.sybelio.library.live.widget.notice;

import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.widget.base.BaseMessageEvent;
import com.sybelio.manager.EventCenterManager;

public class OpenClassNoticeEvent extends BaseMessageEvent<OpenClassNoticeView> {
    @Override
    public void addEventListener() {
        // The base registration runs first, then this handler is added for the three notice
        // events. removeEventListener deletes the same three keys in the same way, so the two
        // methods must be kept in step.
        super.addEventListener();
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_PUBLISH_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_DELETE_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_QUERY_RES, this);
    }

    @Override
    public void removeEventListener() {
        super.removeEventListener();
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_PUBLISH_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_DELETE_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_NOTICE_QUERY_RES, this);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage msg, OpenClassNoticeView openClassNoticeView) {
        // The message payload is not read: showNotice takes its content from the global live info.
        // The view argument can be null, hence the checks. Any other event falls through with no
        // action.
        switch (msg.mEvent) {
            // 显示公告 / 开课
            case LiveEventMessageData.EVENT_MESSAGE_NOTICE_PUBLISH_BROADCAST:
            case LiveEventMessageData.EVENT_MESSAGE_NOTICE_QUERY_RES:
                if (null != openClassNoticeView) {
                    openClassNoticeView.showNotice();
                }
                break;
            // 隐藏公告
            case LiveEventMessageData.EVENT_MESSAGE_NOTICE_DELETE_BROADCAST:
                if (null != openClassNoticeView) {
                    openClassNoticeView.dismissNotice();
                }
                break;
        }
    }
}
