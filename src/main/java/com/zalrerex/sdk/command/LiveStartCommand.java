/*
 * Wraps the JSON parsed from url as {"cmd":"live:start","args":...}, sets the global
 * LiveState.isLive flag, then passes the wrapper to the callback under key.
 */
package com.zalrerex.sdk.command;

import com.zalrerex.sdk.config.LiveState;
import com.zalrerex.sdk.http.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class LiveStartCommand extends Command {
    public LiveStartCommand(String key, String url) {
        super(key, url);
    }

    @Override
    public final void execute(Callback2 callback) {
        try {
            JSONObject event = new JSONObject();
            JSONObject msg = UrlUtils.parseJsonObject(url);
            event.put("cmd", "live:start");
            event.put("args", msg);
            // The flag is set only after parsing succeeds. A JSONException skips both the flag and
            // the callback, and nothing is logged.
            LiveState.isLive = true;
            callback.onResult(this.key, event);
        } catch (JSONException e) {
        }
    }
}
