/*
 * Receives drag previews as a pixel offset and a time, and a hide call on release.
 */
package com.sybelio.library.live.widget.state;

public interface OpenClassPlaybackListener {
	public void onShowPreview(long sliderX, long showTime);

	public void onHidePreview();
}
