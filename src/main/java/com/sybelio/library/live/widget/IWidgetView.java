/*
 * Declares a widget lifecycle: init with a Context, then start, stop and destroy.
 */
package com.sybelio.library.live.widget;

import android.content.Context;

public interface IWidgetView {
    void init(Context context);
    void onStart();
    void onStop();
    void onDestroy();
}
