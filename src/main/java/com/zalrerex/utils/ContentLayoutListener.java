/*
 * Forwards each global layout pass of the activity's content view to
 * SoftKeyboardObserver.onLayoutChanged, which decides whether keyboard visibility changed.
 */
package com.zalrerex.utils;

import android.view.ViewTreeObserver;

class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SoftKeyboardObserver observer;
    ContentLayoutListener(SoftKeyboardObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
        this.observer.onLayoutChanged();
    }
}
