/*
 * Callback contract for Crosswalk page events: a received title, a file chooser request with
 * accept type and capture, and fullscreen toggling.
 */
package com.sybelio.library.xwalk;

import android.net.Uri;
import android.webkit.ValueCallback;

import org.xwalk.core.XWalkView;

public interface XWalkOnLocalJsCallBack {

	void onReceivedTitle(XWalkView view, String title);

	void openFileChooser(XWalkView view, ValueCallback<Uri> uploadFile,
			String acceptType, String capture);

	void onFullscreenToggled(XWalkView view, boolean enterFullscreen);
}
