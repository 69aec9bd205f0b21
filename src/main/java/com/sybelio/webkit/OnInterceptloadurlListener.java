/*
 * Single-method callback that is handed an intercepted URL string.
 */
package com.sybelio.webkit;

/**
 * 拦截需要新开页面打开的链接（链接中带 new_page）
 */
public interface OnInterceptloadurlListener {

    void onInterceptUrl(String url);
}
