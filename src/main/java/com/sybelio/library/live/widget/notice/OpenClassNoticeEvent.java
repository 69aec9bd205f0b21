package com.sybelio.library.live.widget.notice;

import com.sybelio.library.live.widget.base.BaseMessageEvent;
import com.sybelio.manager.EventCenterManager;

/**
 * Routes notice events to the notice view. The ids registered here must match those removed below
 * and those handled in onHandleEvent.
 */
public class OpenClassNoticeEvent extends BaseMessageEvent<OpenClassNoticeView> {
    @Override
    public void addEventListener() {
        super.addEventListener();
        EventCenterManager.addEventListener(60086, this);
        EventCenterManager.addEventListener(60087, this);
        EventCenterManager.addEventListener(60090, this);
    }

    @Override
    public void removeEventListener() {
        // Removes the same three ids that addEventListener registered, so no handler is left
        // behind after removal.
        super.removeEventListener();
        EventCenterManager.deleteEventListener(60086, this);
        EventCenterManager.deleteEventListener(60087, this);
        EventCenterManager.deleteEventListener(60090, this);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage msg, OpenClassNoticeView openClassNoticeView) {
        // 60086 and 60090 both show the notice and 60087 hides it. Any other id is ignored. The
        // view may be null, so each case checks it first.
        switch (msg.mEvent) {
            // 显示公告 / 开课
            case 60086:
            case 60090:
                if (null != openClassNoticeView) {
                    openClassNoticeView.showNotice();
                }
                break;
            // 隐藏公告
            case 60087:
                if (null != openClassNoticeView) {
                    openClassNoticeView.dismissNotice();
                }
                break;
        }
    }
}
