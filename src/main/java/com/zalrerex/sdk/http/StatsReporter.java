/*
 * Singleton that sends play statistics built from shared SdkConfig counters, the current source
 * URL and a state name mapped from the player's state code. The first start posts a repeating
 * runnable; later starts report immediately with the new state; stop removes the runnable until
 * start is called again.
 */
package com.zalrerex.sdk.http;

import android.os.Handler;

import com.zalrerex.sdk.config.SdkConfig;
import com.zalrerex.sdk.widget.MtVideoView;
import com.zalrerex.utils.UrlUtils;

/**
 * 统计上报
 * 
 */

public class StatsReporter {
    static String STATE_IDLE       = "idle";
    private static String STATE_PLAY = "play";
    private static String STATE_CONNECT = "connect";
    static String STATE_ERROR       = "error";

    private static StatsReporter instance;
    
    private StatsReporter() {
    }

    public static StatsReporter getInstance() {
        if (instance == null) {
            instance = new StatsReporter();
        }
        return instance;
    }

    /**
     * Created with no explicit Looper, so it binds to the thread that first calls getInstance,
     * which must have a looper.
     */
    Handler handler = new Handler();
    Runnable reportRunnable = new DelayedTask(this);
    String currentState;
    private String currentSource;
    private String reportUrl = "http://log.live-cloud.example/stats/play.html";
    private boolean started = false;
    SdkConfig config = SdkConfig.getInstance();
    
    /**
     * Stopped, paused and completed all map to "idle"; any unlisted state gives null, which string
     * concatenation later sends as type=null.
     */
    public String stateName(int playerState) {
        switch (playerState) {
        case MtVideoView.STATE_PLAYING:
            return STATE_PLAY;
        case MtVideoView.STATE_CONNECTING:
            return STATE_CONNECT;
        case MtVideoView.STATE_STOPPED:
        case MtVideoView.STATE_PAUSED:
        case MtVideoView.STATE_COMPLETED:
            return STATE_IDLE;
        case MtVideoView.STATE_ERROR:
            return STATE_ERROR;
        default:
            return null;
        }
    }

    public void start(String url, int playerState) {
        currentSource = url;
        this.currentState = stateName(playerState);
        // Only the first start after construction or stop posts the runnable; later calls just
        // update the source and state and report once.
        if (!started) {
            started = true;
            handler.post(reportRunnable);
        } else {
            report();
        }
    }

    public void report() {
        // Sent as pl: 1 while config.running is true, else 0.
        int playType = config.running ? 1 : 0;
        // Each report raises reconnectCount by one and folds pending errors into bufferCount; with
        // errorCount 3 and bufferCount 5 this report sends bn=3 and ba=8.
        config.reconnectCount++;
        config.bufferCount += config.errorCount;
        String req =
                reportUrl + "?xid=" + config.userId
                + "&uid=" + config.userName
                + "&rid=" + config.userAvatar
                + "&cid=" + config.roomId
                + "&pid=" + config.userRole
                + "&pf=android-sdk"
                + "&pt=" + config.index
                + "&pl=" + playType
                + "&mt=0"
                + "&cbt=" + config.retryCount
                + "&bn=" + config.errorCount
                + "&ba=" + config.bufferCount
                + "&pn=" + config.reconnectCount
                + "&br=0"
                + "&fv=0"
                + "&srcUrl=" + currentSource
                + "&host=" + UrlUtils.getHost(currentSource)
                + "&type=" + currentState
                + "&t=" + System.currentTimeMillis();
        // Reset only after the query string is built, so this report carries the errors counted
        // since the previous one and the next starts from zero.
        config.errorCount=0;
        TextFetcher.setUserAgent(SdkConfig.USER_AGENT);
        TextFetcher.fetchAsync(req, null);
    }

    public void stop() {
        if (!started) return;
        started = false;
        // Removes only queued runs of reportRunnable; a request already sent is not affected.
        handler.removeCallbacks(reportRunnable);
    }
}
