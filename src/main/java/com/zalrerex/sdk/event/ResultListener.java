/*
 * Handler for one broadcast command; receives the full broadcast JSON object.
 */
package com.zalrerex.sdk.event;

import org.json.JSONObject;

/**
 * Handler registered for one broadcast "cmd"; gets the whole broadcast object.
 */
public interface ResultListener {
    void onMessage(JSONObject object);
}
