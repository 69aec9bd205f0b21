/*
 * Shows in a TextView, once a second, how long the current live session has been running, or its
 * planned time slot when the elapsed time is out of range. onStart stamps a new token and posts
 * the first refresh message. refreshTime reposts itself only while the message's token matches the
 * latest one, so a restart or onStop ends older loops. onDestroy drops the handler and the view,
 * ending all updates.
 */
package com.sybelio.library.live.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.TextView;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.utils.Utils;

/**
 * 已上课时间
 */
public class OpenClassTimeExecutor {
    /**
     * Delay between refreshes in milliseconds, despite the message-style name.
     */
    private static final int MSG_REFRESH_DELAYED = 1000;
    private static final int MSG_REFRESH_TIME = 110;

    private long startTime;
    private TextView timeView;

    public OpenClassTimeExecutor(TextView v) {
        startTime = 0;
        this.timeView = v;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_TIME:
                    refreshTime(msg);
                    break;
            }
        }
    };

    /**
     * Hours appear only when nonzero: 3725 gives "1:02:05" and 125 gives "02:05".
     */
    public static String showRecordTime(int second) {
        int hour = 0;
        if (second >= 3600) {
            hour = second / 3600;
            second = second % 3600;
        }

        int minute = 0;
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (hour > 0) {
            return String.format("%d:%02d:%02d", hour, minute, second);
        } else {
            return String.format("%02d:%02d", minute, second);
        }
    }

    private void refreshTime(Message msg) {
        // The token check discards messages from an earlier onStart. Reposting before the text
        // update keeps the loop running even if the update throws.
        if (msg.obj != null && msg.obj.equals(startTime + "") && timeView != null) {
            Message message = handler.obtainMessage();
            message.obj = msg.obj;
            message.what = MSG_REFRESH_TIME;
            handler.sendMessageDelayed(message, MSG_REFRESH_DELAYED);
            try {
                long time = System.currentTimeMillis() - LiveCourseGlobalConfig.LIVE_INFO.info.beginTime;
                // Elapsed time is wall-clock milliseconds since the session's begin time. Only
                // values between 0 and 30,000,000 ms, about 8.3 hours, are shown as a duration.
                if (time > 0 && time < 30000000) {
                    int second = (int) (time / 1000);
                    String timeCount = showRecordTime(second);
                    timeView.setText("直播时长：" + timeCount);
                } else {
                    String timeCount = Utils.isStringEmpty(LiveCourseGlobalConfig.LIVE_INFO.liveDuration) ? "00:00 - 00:00" : LiveCourseGlobalConfig.LIVE_INFO.liveDuration;
                    timeView.setText("直播时段：" + timeCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onStart() {
        handler.removeMessages(MSG_REFRESH_TIME);
        // elapsedRealtime serves as a token that changes on each start, and its string form
        // travels in every refresh message.
        startTime = SystemClock.elapsedRealtime();
        Message msg = handler.obtainMessage();
        msg.obj = startTime + "";
        msg.what = MSG_REFRESH_TIME;
        handler.sendMessage(msg);
    }

    public void onStop() {
        handler.removeMessages(MSG_REFRESH_TIME);
    }

    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeView = null;
    }
}
