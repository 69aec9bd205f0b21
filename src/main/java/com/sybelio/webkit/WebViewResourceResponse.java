/*
 * Wraps a system WebResourceResponse as the kernel-neutral IWebResourceResponse, holding the
 * reference passed to the constructor.
 */
package com.sybelio.webkit;

import android.webkit.WebResourceResponse;

import com.sybelio.webkit.hydra.IWebResourceResponse;

/**
 * 系统 WebView 的 WebResourceResponse 包装为 IWebResourceResponse
 */
public class WebViewResourceResponse implements IWebResourceResponse {

    private WebResourceResponse webResourceResponse;

    public WebViewResourceResponse(WebResourceResponse webResourceResponse) {
        this.webResourceResponse = webResourceResponse;
    }
}
