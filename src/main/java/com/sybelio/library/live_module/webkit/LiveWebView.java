/*
 * A BaseWebView subclass that adds only the inflation constructor and a public string constant,
 * __zyLiveNative, for callers to use.
 */
package com.sybelio.library.live_module.webkit;

import android.content.Context;
import android.util.AttributeSet;

import com.sybelio.webkit.BaseWebView;

public class LiveWebView extends BaseWebView {

	public static final String JAVASCRIP_EXTERNAL = "__zyLiveNative";

	public LiveWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
}
