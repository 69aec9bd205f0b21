// Stand-in for Crosswalk 23 (not served by any registry): cookies kept in the system CookieManager that the wrapped WebView uses.
package org.xwalk.core;

import android.webkit.CookieManager;

public class XWalkCookieManager {

    public XWalkCookieManager() {
    }

    public void setAcceptCookie(boolean accept) {
        CookieManager.getInstance().setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        CookieManager.getInstance().setCookie(url, value);
    }

    public String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    public void removeAllCookie() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    public void flushCookieStore() {
        CookieManager.getInstance().flush();
    }
}
