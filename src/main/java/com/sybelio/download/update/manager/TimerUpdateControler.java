/*
 * Runs a repeating main-thread timer for the whole process. getUpdateTimeStart queues the first
 * tick an hour ahead, and each tick passes the formatted current time to the one registered
 * listener and then queues the next tick. The singleton owns the Handler, so ticks outlive any
 * single screen. Setting a listener replaces the previous one, and while none is set the callback
 * is skipped but the cycle continues.
 */
package com.sybelio.download.update.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sybelio.utils.DateUtil;

/**
 * 定时检查升级：开始后每隔固定时间在主线程回调一次当前时间，直到进程结束
 */
public class TimerUpdateControler {

    private static final int MSG_UPDATE_TIME = 1;

    /** 检查升级的间隔：1小时 */
    private static final long UPDATE_DURATION = 60 * 60 * 1000L;

    private static TimerUpdateControler sInstance;

    private OnChangeTimeLinter mListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_UPDATE_TIME) {
                return;
            }
            if (mListener != null) {
                mListener.getCurrentTime(DateUtil.longTimetoString(System.currentTimeMillis(),
                        DateUtil.DEFAULT_TIME_FORMAT_TIME));
            }
            // The next tick is queued even when no listener is set, so once started the cycle
            // keeps going on its own.
            sendEmptyMessageDelayed(MSG_UPDATE_TIME, UPDATE_DURATION);
        }
    };

    public interface OnChangeTimeLinter {

        void getCurrentTime(String time);
    }

    private TimerUpdateControler() {
    }

    public static synchronized TimerUpdateControler getInstance() {
        if (sInstance == null) {
            sInstance = new TimerUpdateControler();
        }
        return sInstance;
    }

    public void setOnChangeDurationLinter(OnChangeTimeLinter listener) {
        mListener = listener;
    }

    /**
     * Starts, or restarts, the cycle; the first callback comes one interval after this call.
     */
    public void getUpdateTimeStart() {
        // Removing any pending tick first keeps repeated starts from running two cycles side by
        // side.
        mHandler.removeMessages(MSG_UPDATE_TIME);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, UPDATE_DURATION);
    }
}
