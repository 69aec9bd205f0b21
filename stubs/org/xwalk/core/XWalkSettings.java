// Stand-in for Crosswalk 23 (not served by any registry): XWalkSettings applied to the wrapped WebView's WebSettings.
package org.xwalk.core;

import android.webkit.WebSettings;

public class XWalkSettings {
    private final WebSettings mWebSettings;

    XWalkSettings(WebSettings webSettings) {
        mWebSettings = webSettings;
    }

    public void setSupportZoom(boolean support) {
        mWebSettings.setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        mWebSettings.setBuiltInZoomControls(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        mWebSettings.setUseWideViewPort(use);
    }

    public void setTextZoom(int textZoom) {
        mWebSettings.setTextZoom(textZoom);
    }

    public String getUserAgentString() {
        return mWebSettings.getUserAgentString();
    }

    public void setUserAgentString(String userAgent) {
        mWebSettings.setUserAgentString(userAgent);
    }
}
