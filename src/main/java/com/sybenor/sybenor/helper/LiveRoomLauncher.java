/*
 * Opens the live room screen with a JSON payload. Each launcher writes its play_mode into the
 * caller's object, then passes the whole object as a string extra under JSON_DATA to
 * LiveRoomSdkActivity. The two methods differ only in the mode value, 1 or 2.
 */
package com.sybenor.sybenor.helper;

import android.app.Activity;
import android.content.Intent;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.library.live.activity.LiveRoomSdkActivity;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class LiveRoomLauncher {

    private static final String jsonDataKey = "JSON_DATA";

    public static void launchLivePlayMode1(Activity activity, JSONObject data){
        try {
            // Mutates the caller's JSONObject; if the put fails, the trace is printed and the
            // launch continues.
            data.put("play_mode", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(activity,LiveRoomSdkActivity.class);
        // Serialised after the put, so the extra includes play_mode.
        intent.putExtra(jsonDataKey, !(data instanceof JSONObject) ? data.toString() : NBSJSONObjectInstrumentation.toString(data));
        activity.startActivity(intent);
    }

    public static void launchLivePlayMode2(Activity activity, JSONObject data){
        try {
            data.put("play_mode", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(activity,LiveRoomSdkActivity.class);
        intent.putExtra(jsonDataKey, !(data instanceof JSONObject) ? data.toString() : NBSJSONObjectInstrumentation.toString(data));
        activity.startActivity(intent);
    }
}
