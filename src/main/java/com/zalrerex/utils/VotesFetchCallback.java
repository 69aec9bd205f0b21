/*
 * Handles the vote response: it parses the JSON, optionally removes votes whose vid was already
 * seen, and passes the resulting JSON text to the caller's callback. Seen IDs are kept in the
 * static StringSets.values, which EventsFetchCallback shares. A vid equal to an earlier room-event
 * uniqid is therefore dropped as well.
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
class VotesFetchCallback implements TextFetcher.Callback2 {
    final LiveEventApi api;
    final Callback callback;
    final boolean cacheVotes;

    VotesFetchCallback(LiveEventApi api, Callback callback, boolean cacheVotes) {
        this.api = api;
        this.callback = callback;
        this.cacheVotes = cacheVotes;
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
        // Filtering needs both a zero server code and cacheVotes; any other response is forwarded
        // untouched.
        if (0 == object.optInt("code") && cacheVotes) {
            JSONObject data = object.optJSONObject("data");
            JSONArray jsonArray = data.optJSONArray("votes");
            if (StringSets.values.size() == 0) {
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject vote = jsonArray.optJSONObject(index);
                    String vid = vote.optString("vid");
                    StringSets.values.add(vid);
                }
            } else {
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject vote = jsonArray.optJSONObject(index);
                    String vid = vote.optString("vid");
                    if (StringSets.values.contains(vid)) {
                        // Stepping the index back re-reads the element that shifted into this
                        // slot: removing index 2 of 5 moves the old index 3 to 2, which is checked
                        // next. The array belongs to object, so the forwarded string lacks the
                        // removed votes.
                        jsonArray.remove(index);
                        index--;
                    } else {
                        StringSets.values.add(vid);
                    }
                }
            }
        }
        if (callback != null) {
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
