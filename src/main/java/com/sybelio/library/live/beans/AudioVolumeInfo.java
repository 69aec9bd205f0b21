/*
 * Deprecated holder pairing a uid with a volume level.
 */
package com.sybelio.library.live.beans;

@Deprecated
public class AudioVolumeInfo {

	public int uid;

	public int volume;
}
