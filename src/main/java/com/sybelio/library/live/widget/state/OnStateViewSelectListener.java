/*
 * Callbacks for the back action and for turning eye-protection mode on or off.
 */
package com.sybelio.library.live.widget.state;

public interface OnStateViewSelectListener {
	public void backAction();

	public void openEyeProtectionMode();

	public void closeEyeProtectionMode();
}
