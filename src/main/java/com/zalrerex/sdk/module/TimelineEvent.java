/*
 * Timed marker on the playback timeline. PlaybackController compares its type with TYPE_PRIMARY
 * and TYPE_SECONDARY, and its time, in milliseconds, with the current position to decide whether
 * the camera is shown.
 */
package com.zalrerex.sdk.module;

public class TimelineEvent {
    public static final String TYPE_PRIMARY = "101";
    public static final String TYPE_SECONDARY = "102";

    private int time;
    private String type;

    public String getType() {
        return type;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTime() {
        return time;
    }
}
