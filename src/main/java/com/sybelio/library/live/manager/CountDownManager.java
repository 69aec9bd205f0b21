/*
 * Counts down from a start value by a fixed interval on the creating thread's Looper, calling
 * onTick for each value down to zero and onFinish at zero. startCountDown sends the first tick at
 * once, and each handled tick schedules the next one after repeatTime. onDestroy removes pending
 * ticks and drops the handler and listeners.
 */
package com.sybelio.library.live.manager;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.sybelio.library.live.utils.LiveLog;

@Deprecated
public class CountDownManager {
    /**
     * Message code for the single repeating tick.
     */
    private static final int TICK = 100;
    private Handler handler;
    private long tempTime;
    private long repeatTime;
    private OnTickListener onTickListener;
    private OnFinishListener onFinishListener;

    @SuppressLint("HandlerLeak")
    public CountDownManager(long time, long countDownInterval) {
        this.tempTime = time;
        this.repeatTime = countDownInterval;
        // new Handler() without a Looper binds to the constructing thread, so that thread needs a
        // Looper and every listener call runs on it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Ticks stop once tempTime drops below zero. If time is not a multiple of the
                // interval, the last step is clamped to zero so onFinish still runs: for example,
                // 2500 with 1000 ticks 2500, 1500, 500, 0.
                if (msg.what == TICK && tempTime >= 0) {
                    if (onTickListener != null) {
                        onTickListener.onTick(tempTime);
                    }
                    if (tempTime == 0 && onFinishListener != null) {
                        onFinishListener.onFinish();
                    }
                    // The zero tick leaves tempTime negative and posts one more message, which
                    // fails the check above and schedules nothing.
                    tempTime = tempTime > 0 ? Math.max(0, tempTime - repeatTime) : tempTime - repeatTime;
                    // handler is null after onDestroy, so a tick that is already running does not
                    // reschedule.
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(TICK, repeatTime);
                    }
                }
            }
        };
    }

    /**
     * Uses a one-second interval; for example 3000 ticks 3000, 2000, 1000, 0.
     */
    public CountDownManager(long time) {
        this(time, 1000);
    }


    /**
     * Each call starts another chain of ticks on the same counter.
     */
    public void startCountDown() {
        handler.sendEmptyMessage(TICK);
    }

    public void setOnTickListener(OnTickListener onTickListener) {
        this.onTickListener = onTickListener;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        onFinishListener = null;
        onTickListener = null;
        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
    }


    public interface OnTickListener {
        void onTick(long millisUntilFinished);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
