/*
 * Live-page web view: a BaseWebView with the two-argument constructor and a constant naming the
 * native bridge object.
 */
package com.sybelio.library.live.widget.webkit;

import android.content.Context;
import android.util.AttributeSet;

import com.sybelio.webkit.BaseWebView;

/**
 * 直播专用webview
 */
public class LiveWebView extends BaseWebView {

	public final static String JAVASCRIP_EXTERNAL = "__zyLiveNative";

	public LiveWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
