/*
 * Turns a JSON object of header names and values into a user-agent string plus a map of the other
 * headers, and hands both to JCMediaManager.updateHeadInfo. Keys are read in one pass: a key equal
 * to "user-agent" in any letter case fills userAgent, and every other pair goes into the map. A
 * flag records whether a "host" key was seen, so the fallback host is added only after the pass.
 * If Utils.isStringEmpty reports the input empty, nothing is sent, and a JSONException is logged
 * with no update made.
 */
package com.sybenor.sybenor.media.audio;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.exoplayer.JCMediaManager;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class AudioHeadInfoManager {
    private static final String TAG = "AudioHeadInfoManager";

    public static void setHeadInfo(String headInfo) {

        HashMap<String, String> headInfoMap = new HashMap<String, String>();
        //此处根据业务需求自行解析
        if (!Utils.isStringEmpty(headInfo)) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(headInfo);
                Iterator<String> iter = jsonObject.keys();
                // Stays empty if no user-agent key appears.
                String userAgent = "";
                boolean hasShowUrlHost = false;
                while (iter.hasNext()) {
                    String key = iter.next();
                    String value = jsonObject.getString(key);
                    // Keys are lower-cased before comparing, so "User-Agent" matches; if several
                    // keys match, the last one read wins.
                    if (!Utils.isStringEmpty(key) && key.toLowerCase().equals("user-agent")) {
                        // Stores the header value, and the pair is kept out of the map.
                        userAgent = value;
                    } else {
                        headInfoMap.put(key, value);
                    }

                    if (!Utils.isStringEmpty(key) && !Utils.isStringEmpty(key) && key.toLowerCase().equals("host") && !hasShowUrlHost) {
                        hasShowUrlHost = true;
                    }
                }
                if (!hasShowUrlHost) {
                    // Without a host header, a fallback host value is put under the host key.
                    headInfoMap.put("Host", "v.media.example");
                }
                // Runs only after every key is read, so the map holds all non-user-agent pairs
                // plus the fallback host when needed.
                JCMediaManager.updateHeadInfo(userAgent, headInfoMap);

            } catch (JSONException e) {
                // A parse or read failure skips updateHeadInfo entirely.
                YrLogger.e(TAG, e.getLocalizedMessage());
            }
        }
    }
}
