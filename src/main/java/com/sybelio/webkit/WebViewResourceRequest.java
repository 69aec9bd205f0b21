/*
 * Wraps a system WebResourceRequest as the kernel-neutral IWebResourceRequest, holding the
 * reference passed to the constructor.
 */
package com.sybelio.webkit;

import android.webkit.WebResourceRequest;

import com.sybelio.webkit.hydra.IWebResourceRequest;

/**
 * 系统 WebView 的 WebResourceRequest 包装为 IWebResourceRequest
 */
public class WebViewResourceRequest implements IWebResourceRequest {

    private WebResourceRequest webResourceRequest;

    public WebViewResourceRequest(WebResourceRequest webResourceRequest) {
        this.webResourceRequest = webResourceRequest;
    }
}
