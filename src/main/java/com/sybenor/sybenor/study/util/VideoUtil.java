/*
 * Opens a live room from a JSON string. It reads an "enterParams" string and parses it again as
 * JSON. Only when type is "live_yqzy", play_mode is 1 and a "data" object is present does it hand
 * that object to YQZYLiveManager. Any parsing error is swallowed.
 */
package com.sybenor.sybenor.study.util;

import android.app.Activity;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.helper.YQZYLiveManager;

import org.json.JSONObject;

/**
 * 直播课工具类
 */

@NBSInstrumented
public class VideoUtil {
    /**
     * 去往首页直播间
     * @param activity 直播间对应室外课所在的Activity
     * @param liveData 直播间课程参数
     */
    public static void openLiveStream(Activity activity, String liveData){
        try {
            // enterParams holds JSON text, not an object, so it is parsed a second time. If the
            // key is missing, getString throws and the catch below ends the call.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(NBSJSONObjectInstrumentation.init(liveData).getString("enterParams"));
            String type = jsonObject.optString("type");
            // optInt returns 0 when the key is absent, so a room is joined only for an explicit 1.
            int playMode = jsonObject.optInt("play_mode");
            if (Utils.isStringEquals(type, "live_yqzy")) {
                JSONObject json = jsonObject.optJSONObject("data");
                if (json == null) {
                    return;
                }
                if (playMode == 1) {
                    YQZYLiveManager.getInstance().joinRoom(activity, json);
                }
            }
        } catch (Exception e){
            //do nothing
        }
    }
}
