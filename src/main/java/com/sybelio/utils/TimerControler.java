/*
 * Runs one app-wide countdown on the main thread's Handler. start copies mDuration into mRemaining
 * and posts a tick each second. Each tick takes a second off, reports what remains through
 * changeDuration, and at zero ends with timeOut instead. setDuration only takes effect at the next
 * start, and changing it mid-run leaves the running count alone. The one listener stays held by
 * the singleton until it is replaced; setting null silences the callbacks while the countdown
 * keeps running.
 */
package com.sybelio.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * One shared countdown on the main thread. start() counts down the set duration in one-second
 * steps, reporting the remaining time; at zero it marks itself timed out and calls timeOut().
 * Until the first start it counts as timed out.
 */
public class TimerControler {

    private static final int MSG_TICK = 1;

    private static final long TICK = 1000L;

    private static TimerControler sInstance;

    private long mDuration;

    private long mRemaining;

    private boolean mIsTimeOut = true;

    private OnChangeDurationLinter mListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_TICK) {
                return;
            }
            // Worked case: with 3000 ms set, the ticks report 2000, then 1000, and the third tick
            // calls timeOut, so the starting value is never reported. With 0 set, the first tick
            // goes to -1000 and times out after one second.
            mRemaining -= TICK;
            if (mRemaining <= 0) {
                mRemaining = 0;
                // Marked before the callback, so a listener that restarts the timer from timeOut()
                // sees isTimeOut() as true.
                mIsTimeOut = true;
                if (mListener != null) {
                    mListener.timeOut();
                }
                return;
            }
            if (mListener != null) {
                mListener.changeDuration(mRemaining);
            }
            sendEmptyMessageDelayed(MSG_TICK, TICK);
        }
    };

    public interface OnChangeDurationLinter {

        void changeDuration(long duration);

        void timeOut();

        void stop();
    }

    private TimerControler() {
    }

    public static synchronized TimerControler getInstance() {
        if (sInstance == null) {
            sInstance = new TimerControler();
        }
        return sInstance;
    }

    public void setOnChangeDurationLinter(OnChangeDurationLinter listener) {
        mListener = listener;
    }

    /**
     * Duration in milliseconds for the next start().
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    public boolean isTimeOut() {
        return mIsTimeOut;
    }

    /**
     * Starts, or restarts, the countdown from the set duration.
     */
    public void start() {
        // Pending ticks are removed first; otherwise a restart would leave two tick chains running
        // and count down twice as fast.
        mHandler.removeMessages(MSG_TICK);
        mRemaining = mDuration;
        mIsTimeOut = false;
        mHandler.sendEmptyMessageDelayed(MSG_TICK, TICK);
    }
}
