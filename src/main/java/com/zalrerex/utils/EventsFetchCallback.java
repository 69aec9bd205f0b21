/*
 * Handles the room-event response: it parses the JSON, optionally drops events whose args.uniqid
 * was already seen, and hands the resulting JSON text to the caller's callback. Seen IDs live in
 * the static StringSets.values, which VotesFetchCallback also reads and fills. De-duplication
 * therefore spans requests and both feeds. Parse failures and transport errors both end in
 * callback.failed.
 */
package com.zalrerex.utils;

import android.annotation.SuppressLint;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalrerex.sdk.constants.StringSets;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.http.TextFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class EventsFetchCallback implements TextFetcher.Callback2 {
    final LiveEventApi api;
    final Callback callback;
    final boolean cacheEvents;

    EventsFetchCallback(LiveEventApi api, Callback callback, boolean cacheVotes) {
        this.api = api;
        this.callback = callback;
        this.cacheEvents = cacheVotes;
    }

    @Override
    @SuppressLint("NewApi")
    public void onSuccess(String response) {
        JSONObject object = null;
        try {
            object = NBSJSONObjectInstrumentation.init(response);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.failed(e.getMessage());
            }
            return;
        }
        // Filtering runs only when the server code is 0 and caching was requested; any other
        // response is forwarded unchanged.
        if (0 == object.optInt("code") && cacheEvents) {
            JSONObject data = object.optJSONObject("data");
            JSONArray jsonArray = data.optJSONArray("events");
            // With an empty set, every ID is recorded and nothing is removed.
            if (StringSets.values.size() == 0) {
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject args = jsonArray.optJSONObject(index).optJSONObject("args");
                    String uniqid = args.optString("uniqid");
                    StringSets.values.add(uniqid);
                }
            } else {
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject args = jsonArray.optJSONObject(index).optJSONObject("args");
                    String uniqid = args.optString("uniqid");
                    if (StringSets.values.contains(uniqid)) {
                        // Removal shifts later items left, so the index steps back to check the
                        // element that moved into this slot. The array lives inside object, so the
                        // string passed on below omits the repeated events.
                        jsonArray.remove(index);
                        index--;
                    } else {
                        StringSets.values.add(uniqid);
                    }
                }
            }
        }

        if (callback != null) {
            // object is non-null here, so the instanceof test holds and the instrumented toString
            // serializes it.
            callback.success(!(object instanceof JSONObject)?object.toString():NBSJSONObjectInstrumentation.toString(object));
        }

    }

    @Override
    public void onError(String error) {
        if (callback != null) {
            callback.failed(error);
        }
    }
}
