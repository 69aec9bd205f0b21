/*
 * Passes the JSONObject that UrlUtils.parseJsonObject builds from url to the callback under key.
 * On a JSONException the trace is printed and the callback is not called.
 */
package com.zalrerex.sdk.command;

import com.zalrerex.sdk.http.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DetailCommand extends Command {
    public DetailCommand(String key, String url) {
        super(key, url);
    }

    @Override
    public final void execute(final Callback2 callback) {
        JSONObject result = null;
        try {
            result = UrlUtils.parseJsonObject(url);
            callback.onResult(key, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
