/*
 * Declares a view that supplies its message-event model, takes a Context in init and is destroyed.
 */
package com.sybelio.library.live.widget;

import android.content.Context;

public interface IViewSessionView {
    ILiveModelMessageEvent initLiveModelMessageEvent();

    void init(Context context);

    void onDestroy();
}
