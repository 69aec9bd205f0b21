package com.sybelio.library.live.widget.info.event;

import com.sybelio.library.live.widget.base.BaseMessageEvent;
import com.sybelio.library.live.widget.info.OpenClassLiveInfoView;
import com.sybelio.manager.EventCenterManager;

/**
 * Routes three event codes from the event center to the info view: two show the notice, one
 * dismisses it.
 */
public class OpenClassLiveInfoViewEvent extends BaseMessageEvent<OpenClassLiveInfoView> {

    @Override
    public void addEventListener() {
        super.addEventListener();
        EventCenterManager.addEventListener(60090, this);
        EventCenterManager.addEventListener(60086, this);
        EventCenterManager.addEventListener(60087, this);
    }

    @Override
    public void removeEventListener() {
        super.removeEventListener();
        // Must remove exactly the codes registered above, or this handler keeps receiving events
        // after the view is gone.
        EventCenterManager.deleteEventListener(60090, this);
        EventCenterManager.deleteEventListener(60086, this);
        EventCenterManager.deleteEventListener(60087, this);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage, OpenClassLiveInfoView view) {
        // 60090 and 60086 both show the notice; any code other than the three is ignored here.
        if (eventMessage.mEvent == 60090 || eventMessage.mEvent == 60086) {
            view.showNotice();
        } else if (eventMessage.mEvent == 60087) {
            view.dismissNotice();
        }
    }
}
