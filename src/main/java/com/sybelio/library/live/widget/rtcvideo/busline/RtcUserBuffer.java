/*
 * Holds one channel user's publish flags and whether their video is rendering. The publish states
 * are bit flags: audio is 1, video 2, both 3, and mute-all 4.
 */
package com.sybelio.library.live.widget.rtcvideo.busline;

@Deprecated
public class RtcUserBuffer {

	public String channelUserId;

	public static int PUBLISH_STATE_NONE = 0;

	public static int PUBLISH_STATE_AUDIOONLY = 1;

	public static int PUBLISH_STATE_VIDEOONLY = 1 << 1;

	public static int PUBLISH_STATE_BOTH = PUBLISH_STATE_AUDIOONLY | PUBLISH_STATE_VIDEOONLY;

	public static int PUBLISH_STATE_MUTE_ALL = 1 << 2;

	public int publishState;

	public boolean videoRender;

	/**
	 * Copies all three fields. The id string is shared, since strings are immutable.
	 */
	public RtcUserBuffer deepCopySelf() {
		RtcUserBuffer newBuffer = new RtcUserBuffer();
		newBuffer.channelUserId = channelUserId;
		newBuffer.publishState = publishState;
		newBuffer.videoRender = videoRender;
		return newBuffer;
	}

	public boolean isPushVideo() {
		// Tests for an exact match with 3, so video-only (2) and both with mute-all (7) return
		// false.
		return publishState == PUBLISH_STATE_BOTH;
	}
}
