/*
 * Wraps a single XWalkCookieManager in an eagerly created singleton so every web view shares one
 * cookie store, and each method passes straight through to it. initXWalkCookie calls it in order:
 * clear everything, enable cookies, set each cookie, then flush.
 */
package com.sybelio.library.xwalk;

import org.xwalk.core.XWalkCookieManager;

public class XWalkCordovaCookieManager {
    private static XWalkCordovaCookieManager sCookieManager = new XWalkCordovaCookieManager();
    private XWalkCookieManager cookieManager = null;

    private XWalkCordovaCookieManager() {
        this.cookieManager = new XWalkCookieManager();
    }

    public static XWalkCordovaCookieManager getInstance() {
        return sCookieManager;
    }

    public void setCookiesEnabled(boolean accept) {
        this.cookieManager.setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        this.cookieManager.setCookie(url, value);
    }

    public String getCookie(String url) {
        return this.cookieManager.getCookie(url);
    }

    public void clearCookies() {
        this.cookieManager.removeAllCookie();
    }

    public void flush() {
        this.cookieManager.flushCookieStore();
    }
}
