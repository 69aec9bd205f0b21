/*
 * Delivers the JSONObject that UrlUtils.parseJsonObject builds from url to the callback under key.
 * When parsing throws, the trace is printed and no callback follows.
 */
package com.zalrerex.sdk.command;

import com.zalrerex.sdk.http.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectCommand extends Command {
    public ObjectCommand(String key, String url) {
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
