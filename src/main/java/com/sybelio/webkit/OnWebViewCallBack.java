/*
 * Two-method callback that reports whether a page URL loaded or failed.
 */
package com.sybelio.webkit;

/**
 * 网页加载结果回调
 */
public interface OnWebViewCallBack {

    void onPageLoadSuccess(String url);

    void onPageLoadError(String url);
}
