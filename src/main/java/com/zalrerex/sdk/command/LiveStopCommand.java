/*
 * Builds {"cmd":"live:stop","args":{"msg":"live:stop"}} without reading url, clears
 * LiveState.isLive, and passes the event to the callback under key.
 */
package com.zalrerex.sdk.command;

import com.zalrerex.sdk.config.LiveState;

import org.json.JSONException;
import org.json.JSONObject;

public final class LiveStopCommand extends Command {
    public LiveStopCommand(String key, String url) {
        super(key, url);
    }

    @Override
    public final void execute(Callback2 callback) {
        try {
            JSONObject event = new JSONObject();
            event.put("cmd", "live:stop");
            JSONObject msg = new JSONObject();
            msg.put("msg", "live:stop");
            event.put("args", msg);
            // The flag is cleared before the callback runs, so the callback already sees the
            // stopped state.
            LiveState.isLive = false;
            callback.onResult(this.key, event);
        } catch (JSONException e) {
        }
    }
}
