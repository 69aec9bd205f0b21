/*
 * Turns enter-parameter JSON into a live room launch through LiveRoomLauncher. openWithEnterParams
 * unwraps the "enterParams" string from an outer object and hands it to dispatchPlayMode. That
 * method flattens the nested "data" object into a single JSONObject and picks the launcher method
 * by play_mode. openWithParams skips parsing and always uses the mode 2 launcher, and
 * parseFirstUrl pulls the first entry from a "urlList" array.
 */
package com.sybenor.sybenor.study.navigation;

import android.app.Activity;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybenor.sybenor.helper.LiveRoomLauncher;
import com.sybenor.sybenor.util.LogHelper;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class StudyRouter {

    public static void openWithEnterParams(Activity activity, String enterParams) {
        // If the input is not JSON or has no enterParams key, the stack trace is printed and the
        // original string is dispatched unchanged.
        String paramParams = enterParams;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(enterParams);
            paramParams = jsonObject.getString("enterParams");
        } catch (Exception e) {
            e.printStackTrace();
        }
        dispatchPlayMode(activity, paramParams);
    }

    public static void dispatchPlayMode(Activity activity, String newEnterParams) {
        if (TextUtils.isEmpty(newEnterParams)) {
            return;
        }

        // optInt yields 0 for a missing or non-numeric play_mode, and a 0 stops the dispatch
        // below.
        int playMode = 0;
        JSONObject newParams = new JSONObject();
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(newEnterParams);
            playMode = jsonObject.optInt("play_mode");
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if ("data".equals(key)) {
                    continue;
                }
                Object value = jsonObject.get(key);
                newParams.put(key, value);
            }

            // flatten the nested "data" object into the top level
            JSONObject nestedJson = jsonObject.optJSONObject("data");
            // Top-level keys are copied first, so a data key with the same name overwrites them: a
            // top-level id of 1 and a data id of 2 leave 2. With no data object, keys() on null
            // throws, and the catch keeps the top-level keys already collected.
            iterator = nestedJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = nestedJson.get(key);
                newParams.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Nothing is launched for an empty result, a zero play mode, or any mode other than 1 or
        // 2.
        if (newParams.length() == 0 || playMode == 0) {
            return;
        }

        if (playMode == 1) {
            LiveRoomLauncher.launchLivePlayMode1(activity, newParams);
        } else if (playMode == 2) {
            LiveRoomLauncher.launchLivePlayMode2(activity, newParams);
        }
    }

    public static void openWithParams(Activity activity, JSONObject jsonObject) {
        LiveRoomLauncher.launchLivePlayMode2(activity, jsonObject);
    }

    /**
     * Returns an empty string when the input is not valid JSON, has no urlList array, or the array
     * is empty; otherwise it returns the first element as a string.
     */
    public static String parseFirstUrl(String playbackUrl) {
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(playbackUrl);
            JSONArray jsonArray = jsonObject.optJSONArray("urlList");
            if (jsonArray != null && jsonArray.length() > 0) {
                return jsonArray.optString(0);
            } else {
                return "";
            }
        } catch (JSONException e) {
            LogHelper.logErrorWithTag("player", e.getMessage());
        }
        return "";
    }

}
