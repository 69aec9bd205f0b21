/*
 * Parses the JSON_DATA extra and hands it to LiveCourseManager, then decides whether this screen
 * stays open. ContextProvider is set before anything else runs. A missing or unparsable extra ends
 * the screen without starting any course. Whether to wait is worked out from the same JSON before
 * the hand-off. Only the live classroom keeps this screen alive, and the manager closes it later.
 */
package com.sybelio.library.live.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.sybelio.library.live.utils.LiveCourseManager;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.utils.ContextProvider;

import org.json.JSONObject;

/**
 * Transparent entry screen the app opens with the course JSON (extra JSON_DATA, play_mode 1 =
 * live, 2 = playback). It hands the JSON to LiveCourseManager. For the live classroom (course type
 * 2) the room is joined first with a loading dialog over this screen, and LiveCourseManager finishes
 * it when the join succeeds or fails; every other course opens its own screen at once, so this one
 * finishes right away.
 */
public class LiveRoomSdkActivity extends Activity {

    public static final String JSON_DATA = "JSON_DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextProvider.init(getApplicationContext());
        String jsonData = getIntent().getStringExtra(JSON_DATA);
        LiveLog.d(getClass().getSimpleName() + " onCreate");
        // Stays null both when the extra is absent and when parsing throws, so the single check
        // below covers both cases.
        JSONObject jsonObject = null;
        try {
            if (jsonData != null) {
                jsonObject = new JSONObject(jsonData);
            }
        } catch (Exception e) {
            Log.e("LiveRoomSdkActivity", "JSON_DATA err", e);
        }
        if (jsonObject == null) {
            finish();
            return;
        }
        // Worked out before the hand-off. Only a course the manager will join first is left open
        // here, so a screen the manager finishes is not also finished below.
        boolean waitForJoin = isRoomJoinedFirst(jsonObject);
        LiveCourseManager.getInstance().startH5LiveStream(this, jsonObject, null);
        if (!waitForJoin) {
            finish();
        }
    }

    /**
     * True for a live course of type 2, the only one LiveCourseManager joins before opening its
     * screen. The type is read as the manager reads it: the keys of "data" win over the outer
     * ones, course_type before courseType.
     */
    private static boolean isRoomJoinedFirst(JSONObject jsonObject) {
        // optInt gives 0 when play_mode is absent or not a number, so such JSON counts as not live
        // and the screen closes at once.
        if (jsonObject.optInt("play_mode") != LiveCourseManager.LIVE_MODE) {
            return false;
        }
        JSONObject data = jsonObject.optJSONObject("data");
        int courseType = 0;
        // A course_type key in "data" wins even when it is 0. For example,
        // {"course_type":2,"data":{"course_type":0}} yields 0 here, and then only the courseType
        // keys are tried.
        if (data != null && data.has("course_type")) {
            courseType = data.optInt("course_type");
        } else {
            courseType = jsonObject.optInt("course_type");
        }
        if (courseType <= 0) {
            if (data != null && data.has("courseType")) {
                courseType = data.optInt("courseType");
            } else {
                courseType = jsonObject.optInt("courseType");
            }
        }
        // Any other value, including 0 when no key matched, lets onCreate finish the screen right
        // away.
        return courseType == 2;
    }
}
