/*
 * Groups user entries into two lists, one named for stage members and one for those out. Both
 * lists are kept by reference as given.
 */
package com.sybelio.library.live.widget.rtcvideo.busline;

import java.util.List;

@Deprecated
public class RtcLiveGroupData {
	private List<RtcLiveData> stageListInfos;

	private List<RtcLiveData> stageOutInfos;

	public RtcLiveGroupData(List<RtcLiveData> stageListInfos, List<RtcLiveData> stageOutInfos) {
		this.stageListInfos = stageListInfos;
		this.stageOutInfos = stageOutInfos;
	}

	public List<RtcLiveData> getStageListInfos() {
		return stageListInfos;
	}

	public void setStageListInfos(List<RtcLiveData> stageListInfos) {
		this.stageListInfos = stageListInfos;
	}

	public List<RtcLiveData> getStageOutInfos() {
		return stageOutInfos;
	}

	public void setStageOutInfos(List<RtcLiveData> stageOutInfos) {
		this.stageOutInfos = stageOutInfos;
	}
}
