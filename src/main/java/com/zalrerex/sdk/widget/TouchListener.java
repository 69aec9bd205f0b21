/*
 * OnTouchListener that requests focus on the touched view for down and up events while it lacks
 * focus, then returns false so the WebView still handles the touch.
 */
package com.zalrerex.sdk.widget;

import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Gives the page's WebView the focus when it is touched, so inputs in the page get the keyboard.
 * The touch itself is left to the WebView.
 */
final class TouchListener implements View.OnTouchListener {
    private final WeakReference<MtWebView> viewRef;

    TouchListener(MtWebView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Acts only while the MtWebView is alive.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && viewRef.get() != null && !v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
