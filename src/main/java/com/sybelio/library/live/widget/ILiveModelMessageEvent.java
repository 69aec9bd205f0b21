/*
 * Declares an event handler bound to a view of type T that subscribes, handles EventCenterManager
 * messages and is torn down.
 */
package com.sybelio.library.live.widget;

import com.sybelio.manager.EventCenterManager;

public interface ILiveModelMessageEvent<T> {
    void registerView(T view);

    void addEventListener();

    void removeEventListener();

    void onHandleEvent(EventCenterManager.EventMessage message);

    void onDestroy();
}
