/*
 * Starts asynchronous requests to the live-event endpoint for votes or room events, with the
 * access token and start timestamp as query parameters. Each response goes to a VotesFetchCallback
 * or an EventsFetchCallback, which wraps the caller's Callback and the caching flag.
 */
package com.zalrerex.utils;

import android.support.annotation.NonNull;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.http.TextFetcher;

// 通过直播事件接口拉取投票和房间事件
public class LiveEventApi {
    public final static String DEFAULT_ID = "-1";
    public final static String ZERO_ID = "0";
    private static LiveEventApi INSTANCE = new LiveEventApi();

    public static LiveEventApi getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LiveEventApi();
        }
        return INSTANCE;
    }

    public void requestVotes(boolean cacheVotes, String token, String startTimestamp, @NonNull Callback callback) {
        // token and startTimestamp are inserted into the query by String.format without URL
        // encoding.
        TextFetcher.fetchAsync(String.format("https://open.vendor.example/live/liveEvent.php?type=%s&access_token=%s&st=%s", "vote",token,startTimestamp), new VotesFetchCallback(this, callback, cacheVotes));
    }

    public void requestRoomEvents(boolean cacheEvents, String token, String startTimestamp, @NonNull Callback callback) {
        TextFetcher.fetchAsync(String.format("https://open.vendor.example/live/liveEvent.php?type=%s&access_token=%s&st=%s", "roomevent", token, startTimestamp), new EventsFetchCallback(this, callback, cacheEvents));
    }


}
