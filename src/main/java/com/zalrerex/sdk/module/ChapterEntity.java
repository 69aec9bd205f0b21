/*
 * Parses one playback chapter from JSON into a title and start time that have only getters.
 */
package com.zalrerex.sdk.module;

import org.json.JSONObject;

/**
 * 回放章节: a title and where it starts on the lesson timeline (ms).
 */
public class ChapterEntity {
    private String title;
    private int startTime;

    /**
     * Reads title and starttime (seconds).
     */
    public static ChapterEntity parse(JSONObject object) {
        ChapterEntity chapter = new ChapterEntity();
        chapter.title = object.optString("title");
        // Seconds become ms, truncated: 12.5 gives 12500; a missing starttime gives 0.
        chapter.startTime = (int) (object.optDouble("starttime", 0) * 1000);
        return chapter;
    }

    public String getTitle() {
        return title;
    }

    public int getStartTime() {
        return startTime;
    }
}
