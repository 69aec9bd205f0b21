/*
 * Base message-event handler that holds one registered view and forwards each event-center message
 * to the subclass together with that view. registerView must come first: it stores the view and
 * then calls the addEventListener hook, whose base version only logs. onDestroy calls
 * removeEventListener and clears the view.
 */
package com.sybelio.library.live.widget.base;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.widget.ILiveModelMessageEvent;
import com.sybelio.manager.EventCenterManager;

public abstract class BaseMessageEvent<T> implements ILiveModelMessageEvent<T>,
        EventCenterManager.OnHandleEventListener {

    private T iView;

    @Override
    public void registerView(T iView) {
        this.iView = iView;
        addEventListener();
    }

    @Override
    public void addEventListener() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(getClass().getSimpleName(),"addEventListener");
        }
    }

    @Override
    public void removeEventListener() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(getClass().getSimpleName(),"deleteEventListener");
        }
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage) {
        // An exception from the subclass handler is printed and swallowed, so it never reaches the
        // event center. After onDestroy the view passed here is null.
        try {
            onHandleEvent(eventMessage, this.iView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        removeEventListener();
        this.iView = null;
    }

    public abstract void onHandleEvent(EventCenterManager.EventMessage eventMessage, T iView);
}
