/*
 * Deprecated holder of a total volume and a list of per-uid volume entries.
 */
package com.sybelio.library.live.beans;

import java.util.List;

@Deprecated
public class AudioVolumeInfoList {

	public int totalVolume;
	public List<AudioVolumeInfo> volumeInfoList;
}
