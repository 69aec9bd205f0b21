package com.sybelio.library.live.activity.event;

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
        EventCenterManager.addEventListener(60163, this);
        EventCenterManager.addEventListener(60088, this);
        EventCenterManager.addEventListener(60089, this);
    }

    @Override
    public void removeEventListener() {
        super.removeEventListener();
        EventCenterManager.deleteEventListener(60163, this);
        EventCenterManager.deleteEventListener(60088, this);
        EventCenterManager.deleteEventListener(60089, this);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage, BasePermissionActivity activity) {
        if (activity == null) {
            return;
        }
        if (eventMessage.mEvent == 60163) {
            activity.backAction();
        } else if (activity instanceof OpenClassActivityEventListener) {
            if (eventMessage.mEvent == 60088) {
                ((OpenClassActivityEventListener) activity).onBadNetwork(true);
            } else if (eventMessage.mEvent == 60089) {
                ((OpenClassActivityEventListener) activity).onBadNetwork(false);
            }
        }
    }
}
