/*
 * Describes the thumbnail image set of a replay, read from a JSON object. fromJSONObject
 * overwrites every field except indexLocalPath, which only onDestory clears.
 */
package com.sybelio.library.live.beans.course.playback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaybackImageInfo {
    public String host;
    public List<String> path = new ArrayList<>();
    public Map<String, String> indexLocalPath = new HashMap<>();
    public int interval;
    public int begin_time;
    public int width; //缓存图宽度
    public int height;//缓存图高度

    public PlaybackImageInfo() {

    }

    /**
     * Missing keys fall back to org.json defaults, with 0 for the numbers, and begin_time is read
     * from the "start_time" key. path is cleared first, so repeated calls replace the list instead
     * of appending to it.
     */
    public void fromJSONObject(JSONObject jObject) {
        host = jObject.optString("host");
        path.clear();
        JSONArray pathArray = jObject.optJSONArray("path");
        if (null != pathArray) {
            for (int i = 0; i < pathArray.length(); i++) {
                String pathStr = pathArray.optString(i);
                path.add(pathStr);
            }
        }
        interval = jObject.optInt("interval");
        begin_time = jObject.optInt("start_time");
        width = jObject.optInt("cell_width");
        height = jObject.optInt("cell_height");
    }

    public void onDestory() {
        host = null;
        path.clear();
        indexLocalPath.clear();
        interval = 0;
        begin_time = 0;
        width = 0;
        height = 0;
    }

}
