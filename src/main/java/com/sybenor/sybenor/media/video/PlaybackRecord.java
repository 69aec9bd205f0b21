/*
 * Plain record of a playback URL, state, position and duration, whose Gson names match the keys
 * that toJson writes by hand. The constructor sets state, position and duration, and url keeps its
 * empty default unless assigned directly.
 */
package com.sybenor.sybenor.media.video;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * 播放记录
 */
public class PlaybackRecord {

    /**
     * 播放的 URL
     */
    @SerializedName("url")
    public String url = "";

    /**
     * 播放状态
     */
    @SerializedName("state")
    public String state = "";

    /**
     * 当前播放进度
     */
    @SerializedName("currentTime")
    public long currentTime = 0;

    /**
     * 播放视频时长
     */
    @SerializedName("duration")
    public long duration = 0;


    public PlaybackRecord (String state, long currentTime, long duration) {
        this.state = state;
        this.currentTime = currentTime;
        this.duration = duration;
    }

    /**
     * 转 json 对象, 手动拼装成 json
     *
     * @return json 对象
     */
    public JSONObject toJson () {
        // If a put throws, the stack trace is printed and the object is returned holding only the
        // keys added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
            jsonObject.put("state", state);
            jsonObject.put("currentTime", currentTime);
            jsonObject.put("duration", duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
