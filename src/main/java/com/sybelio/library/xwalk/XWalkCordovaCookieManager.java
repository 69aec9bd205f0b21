package com.sybelio.library.xwalk;

import org.xwalk.core.l;

public class XWalkCordovaCookieManager {
    private static XWalkCordovaCookieManager sCookieManager = new XWalkCordovaCookieManager();
    private l cookieManager = null;

    private XWalkCordovaCookieManager() {
        this.cookieManager = new l();
    }

    public static XWalkCordovaCookieManager getInstance() {
        return sCookieManager;
    }

    public void setCookiesEnabled(boolean accept) {
        this.cookieManager.a(accept);
    }

    public void setCookie(String url, String value) {
        this.cookieManager.a(url, value);
    }

    public String getCookie(String url) {
        return this.cookieManager.a(url);
    }

    public void clearCookies() {
        this.cookieManager.d();
    }

    public void flush() {
        this.cookieManager.g();
    }
}
