/*
 * Callbacks for logout display and for starting or stopping voice recording.
 */
package com.sybelio.library.live_module.view;

public interface LiveVoiceOptionCallBack {

    public void showLogoutView();

    public void startRecord();

    public void stopRecord(boolean result);
}
