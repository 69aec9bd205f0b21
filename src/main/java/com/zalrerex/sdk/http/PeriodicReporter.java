/*
 * Singleton that sends a play-statistics GET for each registered room on a repeating timer.
 * schedule stores one ReportTask per room id and posts it on the main-thread handler; each run
 * calls report and reposts itself, and cancel removes the pending run and the map entry. report
 * bumps the session's level counter and builds the query from session fields and fixed values.
 */
package com.zalrerex.sdk.http;

import android.os.Handler;
import android.os.Looper;

import com.zalrerex.sdk.config.SdkConfig;
import com.zalrerex.sdk.http2.RoomConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 定时上报接口，每隔一段时间请求一次
 * 
 */

public final class PeriodicReporter {
    private static PeriodicReporter instance;
    private String reportUrl = "http://log.live-cloud.example/stats/play.html";
    private String platform = "android";
    private String playState = "playing";
    private String playFlag = "0";
    private String playType = "2";
    /**
     * Bound to the main looper, so every ReportTask run and every map change made through schedule
     * and cancel happen on one thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by room id; holds the runnable currently queued for that room, which cancel needs to
     * remove it from the handler.
     */
    private Map<String, Runnable> scheduled = new HashMap<String, Runnable>();
    SdkConfig config = SdkConfig.getInstance();


    private PeriodicReporter() {}

    public static PeriodicReporter getInstance() {
        if (instance == null) {
            instance = new PeriodicReporter();
        }
        return instance;
    }

    public final void report(RoomConfig session) {
        // Incremented before the URL is built, so the first report for a fresh session with level
        // 0 sends pn=1.
        session.level++;
        String req = reportUrl +                    "?cid=" + session.token
                + "&xid=" + session.url
                + "&rid=" + session.avatar
                + "&uid=" + session.nickname
                + "&pid=" + session.language
                + "&pf=" + platform
                + "&type=" + playState
                + "&pl=" + playFlag
                + "&pt=" + playType
                + "&pn=" + session.level
                + "&ctype=" + session.region;
        TextFetcher.setUserAgent(SdkConfig.USER_AGENT);
        // Sent with a null callback; the response is ignored.
        TextFetcher.fetchAsync(req, null);
    }
    
    public final void cancel(String roomId) {
        if (scheduled.containsKey(roomId)) {
            handler.removeCallbacks(scheduled.get(roomId));
            scheduled.remove(roomId);
        }
    }

    public final void schedule(RoomConfig session) {
        if (session == null) {
            return;
        }
        // A second schedule for the same room id is ignored while the first is registered, so one
        // room never gets two timers.
        if (!scheduled.containsKey(session.roomId)) {
            ReportTask task = new ReportTask(this, session);
            scheduled.put(session.roomId, task);
            handler.post(task);
        }
    }
}
