/*
 * Turns the cameraSections array of the JSON parsed from url into TimelineEvent objects, each with
 * a type and a time in milliseconds, and hands the list to the callback under key.
 */
package com.zalrerex.sdk.command;

import com.zalrerex.sdk.http.UrlUtils;
import com.zalrerex.sdk.module.TimelineEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CameraSectionCommand extends Command {
    public CameraSectionCommand(String key, String url) {
        super(key, url);
    }

    @Override
    public final void execute(final Callback2 callback) {
        try {
            JSONObject returnObject = UrlUtils.parseJsonObject(url);
            JSONArray list = returnObject.optJSONArray("cameraSections");
            // Is null, not empty, when the array is missing.
            List<TimelineEvent> cameraSections = null;
            if (list != null) {
                cameraSections = new ArrayList<>();
                for (int i = 0, len = list.length(); i < len; i++) {
                    JSONObject object = list.optJSONObject(i);
                    if (object == null) {
                        continue;
                    }
                    TimelineEvent section = new TimelineEvent();
                    String type = object.optString("type");
                    section.setType(type);
                    // Seconds become milliseconds, truncated, so 2.75 gives 2750. A missing or
                    // non-numeric time defaults to -1, which gives -1000 and skips the entry; a
                    // time of 0 is kept.
                    int time = (int) (object.optDouble("time", -1) * 1000);
                    if (time >= 0) section.setTime(time);
                    else continue;
                    cameraSections.add(section);
                }
            }
            callback.onResult(key, cameraSections);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
