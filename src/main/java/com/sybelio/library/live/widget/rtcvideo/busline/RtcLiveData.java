/*
 * Pairs one user's RTC publish buffer with their live item info, as a plain mutable holder with no
 * logic.
 */
package com.sybelio.library.live.widget.rtcvideo.busline;

import com.sybelio.library.live.beans.LiveItemInfo;

@Deprecated
public class RtcLiveData {

	private RtcUserBuffer rtcUserBuffer;

	private LiveItemInfo liveItemInfo;

	public RtcLiveData(RtcUserBuffer rtcUserBuffer, LiveItemInfo liveItemInfo) {
		this.rtcUserBuffer = rtcUserBuffer;
		this.liveItemInfo = liveItemInfo;
	}

	public RtcUserBuffer getRtcUserBuffer() {
		return rtcUserBuffer;
	}

	public void setRtcUserBuffer(RtcUserBuffer rtcUserBuffer) {
		this.rtcUserBuffer = rtcUserBuffer;
	}

	public LiveItemInfo getLiveItemInfo() {
		return liveItemInfo;
	}

	public void setLiveItemInfo(LiveItemInfo liveItemInfo) {
		this.liveItemInfo = liveItemInfo;
	}
}
