/*
 * Holds one video's playback snapshot (url, state, current time, duration) and turns it into a
 * JSONObject using the same key names as its Gson annotations.
 */
package com.sybenor.sybenor.media.video.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class VedioPlayState {
	/**
	 * 视频链接
	 */
	@SerializedName("url")
	public String url = "";

	/**
	 * 视频播放状态
	 */
	@SerializedName("state")
	public String state = "";
	
	/**
	 * 当前播放进度时间
	 */
	@SerializedName("currentTime")
	public long currentTime = 0;
	
	/**
	 * 视频的时长
	 */
	@SerializedName("duration")
	public long duration = 0;
	
	/**
	 * The url is not set here, so it keeps its empty-string default unless it is assigned
	 * afterwards.
	 */
	public VedioPlayState(String state, long currentTime, long duration) {
		super();
		this.state = state;
		this.currentTime = currentTime;
		this.duration = duration;
	}

	/**
	 * Each put can throw JSONException; any failure is only printed, and the partly filled object
	 * is still returned.
	 */
	public JSONObject toJSONObject() {
		JSONObject json = new JSONObject();
		try {
			json.put("url", url);
			json.put("state", state);
			json.put("currentTime", currentTime);
			json.put("duration", duration);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		return json;
	}
}
