/*
 * Countdown whose only effect is at the end: it sets the view's flowerReady flag, if the view
 * still exists.
 */
package com.zalrerex.sdk.widget;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

/**
 * Cool-down after a flower is sent: when it runs out the view may send the next one.
 */
final class FlowerTimer extends CountDownTimer {
    private final WeakReference<MtWebView> viewRef;

    FlowerTimer(MtWebView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Ticks are ignored; only the end matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        MtWebView view = viewRef.get();
        // The view may have been collected during the countdown; then nothing is set.
        if (view != null) {
            view.flowerReady = true;
        }
    }
}
