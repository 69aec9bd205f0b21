// Stand-in for Crosswalk 23 (not served by any registry): XWalkResourceClient with Crosswalk's default behaviour.
package org.xwalk.core;

import android.net.http.SslError;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

public class XWalkResourceClient {

    public XWalkResourceClient(XWalkView view) {
    }

    public boolean shouldOverrideUrlLoading(XWalkView view, String url) {
        return false;
    }

    public WebResourceResponse shouldInterceptLoadRequest(XWalkView view, String url) {
        return null;
    }

    /** By default asks the URL form and wraps its answer. */
    public XWalkWebResourceResponse shouldInterceptLoadRequest(XWalkView view, XWalkWebResourceRequest request) {
        WebResourceResponse response = shouldInterceptLoadRequest(view, request.getUrl().toString());
        if (response == null) {
            return null;
        }
        return createXWalkWebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
    }

    public void onLoadStarted(XWalkView view, String url) {
    }

    public void onLoadFinished(XWalkView view, String url) {
    }

    /**
     * Crosswalk's default shows the description in a toast, but this stub only writes it to the
     * log.
     */
    public void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
        XWalkView.log("load error " + errorCode + " " + description + " " + failingUrl);
    }

    /** By default the page with a certificate error is not loaded. */
    public void onReceivedSslError(XWalkView view, ValueCallback<Boolean> callback, SslError error) {
        callback.onReceiveValue(false);
    }

    public XWalkWebResourceResponse createXWalkWebResourceResponse(String mimeType, String encoding,
            InputStream data) {
        return new XWalkWebResourceResponse(mimeType, encoding, data, 200, "OK", null);
    }

    public XWalkWebResourceResponse createXWalkWebResourceResponse(String mimeType, String encoding,
            InputStream data, int statusCode, String reasonPhrase, Map<String, String> responseHeaders) {
        return new XWalkWebResourceResponse(mimeType, encoding, data, statusCode, reasonPhrase, responseHeaders);
    }
}
