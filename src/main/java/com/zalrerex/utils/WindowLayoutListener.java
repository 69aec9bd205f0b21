/*
 * Forwards each global layout pass of the caller-supplied keyboard root view to
 * SoftKeyboardObserver.onLayoutChanged, for the Window-based observe overloads.
 */
package com.zalrerex.utils;

import android.view.ViewTreeObserver;

class WindowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SoftKeyboardObserver observer;

    WindowLayoutListener(SoftKeyboardObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
        this.observer.onLayoutChanged();
    }
}
