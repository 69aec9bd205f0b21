/*
 * Wraps the WebView CookieManager and CookieSyncManager as static singletons to read, set and
 * clear cookies, either at a tracked root URL held in COOKIE_DOMAIN_URL or at a given URL.
 * Response headers arrive as a JSON array of name and value pairs and go through
 * processHttpHeader. That method first points COOKIE_DOMAIN_URL at the response host's root, then
 * hands off to getCookieFromHeader, which stores each Set-Cookie value and saves the URL's cookie
 * string to shared preferences when no copy is saved yet. getYrCookieManager calls init lazily
 * when the manager is missing, but synchCookies uses sCookieSyncManager directly and so needs init
 * to have run first. Helper parsers split cookie strings on ";" and "=".
 */
package com.sybelio.network;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;

@NBSInstrumented
public final class YrCookieManager {

    // Cookie分割字符串
    private static final String   COOKIE_SEPARATOR  = ";";
    private static final String[] REQUIRED_COOKIES  = { "voxauth", "va_sess", "uid" };
    private static final String   YR_COOKIE_VOXAUTH = "voxauth";
    private static final String   YR_COOKIE_VA_SESS = "va_sess";
    private static final String   YR_COOKIE_UID     = "uid";
    /**
     * Suffix searched for in a response host to find the root cookie domain.
     */
    private static final String   BASE_DOMAIN       = ".sampleedu";
    /**
     * Set by init. While null, it makes getYrCookieManager initialise on demand.
     */
    private static CookieManager sCookieManager = null;
    // Cookie同步工具
    private static CookieSyncManager sCookieSyncManager = null;
    // log
    static private YrLogger sLogger = new YrLogger("YrCookieManager");
    // cookies 根域名
    private static String COOKIE_DOMAIN_URL = getCurrentDomain();

    /**
     * Above API 13 (HONEYCOMB_MR2) the host part starts with a dot; on 13 and below it does not.
     */
    public static String getCurrentDomain() {
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.HONEYCOMB_MR2) {
            return "http://.sampleedu.example";
        }
        return "http://sampleedu.example";
    }

    /**
     * createInstance must come before CookieSyncManager.getInstance, which throws
     * IllegalStateException when no instance has been created.
     */
    public static void init(Context context) {
        CookieSyncManager.createInstance(context);
        sCookieManager = CookieManager.getInstance();
        sCookieSyncManager = CookieSyncManager.getInstance();
    }

    /**
     * Splits a cookie header on ";", trims each part, and keeps the text before the first "=" of
     * the parts that contain one. For example, "a=1; b=2; junk" gives [a, b]. Returns null for
     * empty input or when no part has a name, so callers must test for null.
     */
    private static Vector<String> getCookieNamesByUrl(String originCookies) {
        if (Utils.isStringEmpty(originCookies)) {
            return null;
        }

        String[] cookies = originCookies.split(COOKIE_SEPARATOR);
        int cookieCount = cookies.length;
        for (int i = 0; i < cookieCount; i++) {
            cookies[i] = cookies[i].trim();
        }

        Vector<String> cookieNameList = new Vector<String>();
        for (int i = 0; i < cookieCount; i++) {
            if (!Utils.isStringEmpty(cookies[i]) && cookies[i].contains("=")) {
                cookieNameList.add(cookies[i].split("=")[0]);
            }
        }
        return cookieNameList.isEmpty() ? null : cookieNameList;
    }

    /**
     * Overwrites each cookie visible at url with name=-1 rather than removing it, then syncs. The
     * getYrCookieManager call above runs init if needed, which also sets sCookieSyncManager before
     * the sync.
     */
    private static void clearCookieByUrlInternal(String url) {
        YrLogger.v("clearCookieByUrlInternal", "url = " + url);
        if (Utils.isStringEmpty(url)) {
            return;
        }

        String cookies = getYrCookieManager().getCookie(url);
        Vector<String> cookieNameList = getCookieNamesByUrl(cookies);
        if (cookieNameList == null || cookieNameList.isEmpty()) {
            YrLogger.v("clearCookieByUrlInternal", "cookie is null");
            return;
        }

        // 将该url下所有cookie的值置为-1
        int nameCount = cookieNameList.size();
        for (int i = 0; i < nameCount; i++) {
            getYrCookieManager().setCookie(url, cookieNameList.get(i) + "=-1");
        }
        sCookieSyncManager.sync();
    }

    /**
     * 清除指定url及其主机域下的cookie
     */
    public static void clearCookieByUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();

        clearCookieByUrlInternal(url);
        clearCookieByUrlInternal("http://." + host);
    }

    public static void synchCookies() {
        sCookieSyncManager.sync();
    }

    /**
     * 取得cookies值
     */
    public static String getCookies() {
        // Reads at COOKIE_DOMAIN_URL, which processHttpHeader may have replaced after startup.
        return getYrCookieManager().getCookie(COOKIE_DOMAIN_URL);
    }

    /**
     * 取得指定url的cookie值
     * 
     * @param url
     */
    public static String getCookiesByUrl(String url) {
        return getYrCookieManager().getCookie(url);
    }

    /**
     * 允许cookie
     * 
     * @param flag
     */
    public static void setAcceptCookie(boolean flag) {
        getYrCookieManager().setAcceptCookie(flag);
    }

    /**
     * 如果cookie存在返回true
     */
    public static boolean isCookieExist() {
        String cookieVaule = getYrCookieManager().getCookie(COOKIE_DOMAIN_URL);
        return cookieVaule != null;
    }

    /**
     * 清除cookie
     */
    public static void clearCookie() {
        sLogger.i("clear cookie");
        sLogger.i("Cookie: " + getCookies());
        // Removes every cookie in the WebView store, not only this domain's. It also blanks the
        // saved copy, so getCookieFromHeader saves again after the next Set-Cookie it stores.
        getYrCookieManager().removeAllCookie();
        SharedPreferencesManager.putString("shared_preferences_set", "shared_user_cookies", "");
    }

    /**
     * 从cookie字符串中获取指定key的值
     * 
     * @param key
     * @param cookie
     */
    public static String getCookieVauleFromCookieStringByKey(String key, String cookie) {
        if (Utils.isStringEmpty(key)) {
            return null;
        }

        if (Utils.isStringEmpty(cookie)) {
            return null;
        }

        // Null when the key is absent. The value is returned untrimmed, so "uid= 42" gives " 42".
        String value = findCookieValue(cookie, key);
        YrLogger.i("getCookieValueByKey() cookie = ", cookie);
        YrLogger.i("getCookieValueByKey() " + key + " = ", value);

        return value;
    }

    /**
     * 获取指定key的cookie值
     * 
     * @param key
     */
    public static String getCookieValueByKey(String key) {
        // Returns early when no cookie string exists, so findCookieValue is never given null.
        if (!isCookieExist()) {
            return null;
        }

        String cookie = getCookies();
        String value = findCookieValue(cookie, key);
        YrLogger.i("getCookieValueByKey() cookie = ", cookie);
        YrLogger.i("getCookieValueByKey() " + key + " = ", value);

        return value;
    }

    /**
     * 设置指定Key的值
     * 
     * @param key
     * @param value
     */
    public static void setCookieValueByKey(String key, String value) {
        // Writes a single name=value pair at the root URL and syncs at once.
        getYrCookieManager().setCookie(COOKIE_DOMAIN_URL, key + "=" + value);
        YrLogger.i("setCookieValueByKey() " + key + " = ", value);
        synchCookies();
    }

    /**
     * 设置cookie的值（直接使用cookie值）
     * 
     * @param cookie
     */
    public static void setCookieValue(String cookie) {
        getYrCookieManager().setCookie(COOKIE_DOMAIN_URL, cookie);
        YrLogger.i("setCookieValue() cookie = ", cookie);
        synchCookies();
    }
    
    /**
     * Like setCookieValue, but at the caller's URL instead of COOKIE_DOMAIN_URL.
     */
    public static void setCookieValueToUrl(String url, String cookie){
    	getYrCookieManager().setCookie(url, cookie);
        YrLogger.i("setCookieValue() cookie = ", cookie);
        synchCookies();
    }

    /**
     * Never returns null, and empty input gives an empty map. Parts that split into anything but
     * exactly two pieces are skipped, so "a=1; b=x=y; c=" gives only {a=1}. A repeated name keeps
     * its last value.
     */
    public static Map<String, String> getCookieList(String originCookies) {

        Map<String, String> cookieMap = new HashMap<String, String>();
        if (Utils.isStringEmpty(originCookies)) {
            return cookieMap;
        }

        String[] cookies = originCookies.split(COOKIE_SEPARATOR);
        if (Utils.isArrayEmpty(cookies)) {
            return cookieMap;
        }

        String[] perCookie = null;
        int cookieCount = cookies.length;
        for (int i = 0; i < cookieCount; i++) {
            perCookie = cookies[i].split("=");
            if(Utils.isArrayEmpty(perCookie) || perCookie.length != 2){
            	continue;
            }
            if(Utils.isStringEmpty(perCookie[0]) || Utils.isStringEmpty(perCookie[1])){
            	continue;
            }
            cookieMap.put(perCookie[0].trim(), perCookie[1].trim());
        }
        return cookieMap;
    }

    /**
     * 从JSON格式的响应头中取出指定key的cookie并写入CookieManager
     * 
     * @param responseKey
     * @param responseHeaders
     * @param url
     */
    public static void getCookieFromHeader(String responseKey, String responseHeaders, String url) {
        // Each header entry is a two-element JSON array [name, value], and the name is matched
        // with responseKey case-insensitively.
        if (Utils.isStringEmpty(responseKey) || Utils.isStringEmpty(responseHeaders)) {
            return;
        }

        boolean mark = false;
        JSONArray jsonArray = null;
        JSONArray jsonArr = null;
        try {
            if (responseHeaders != null) {
                jsonArray = NBSJSONArrayInstrumentation.init(responseHeaders);
                for (int a = 0; a < jsonArray.length(); a++) {
                    jsonArr = jsonArray.getJSONArray(a);
                    if (jsonArr.getString(0).equalsIgnoreCase(responseKey)) {
                        String[] string = jsonArr.getString(1).split(COOKIE_SEPARATOR);
                        String cookie = null;
                        String domain = COOKIE_DOMAIN_URL;
                        if (string != null && string.length > 0) {
                            cookie = string[0];
                            if (string.length > 1) {
                                String[] subStr = string[1].trim().split("=");
                                if (subStr.length == 2 && subStr[0].contains("domain")
                                        && isDomainOfUrl(subStr[1], url)) {
                                    domain = subStr[1];
                                }
                            }
                            getYrCookieManager().setCookie(domain, cookie);
                            synchCookies();
                            mark = true;
                        }
                    }
                }

                // The URL's full cookie string is saved only when a matching header was stored and
                // no copy exists yet, so later responses keep the first saved copy until
                // clearCookie blanks it.
                String existCookies = SharedPreferencesManager.getString("shared_preferences_set",
                        "shared_user_cookies", "");
                String cookies = getYrCookieManager().getCookie(url);
                if (mark && Utils.isStringEmpty(existCookies) && !Utils.isStringEmpty(cookies)) {
                    SharedPreferencesManager.putString("shared_preferences_set", "shared_user_cookies", cookies);
                }
            }

        } catch (JSONException e) {
            // Malformed JSON, a null entry or a short inner array stops the loop over the
            // remaining headers, but cookies already stored stay set.
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares case-insensitively after stripping leading dots from domain. For example, ".X.y"
     * matches hosts x.y and a.x.y but not ax.y, and a domain made only of dots gives false.
     */
    private static boolean isDomainOfUrl(String domain, String url) {
        if (Utils.isStringEmpty(domain) || Utils.isStringEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (Utils.isStringEmpty(host)) {
            return false;
        }
        host = host.toLowerCase();
        String d = domain.trim().toLowerCase();
        while (d.startsWith(".")) {
            d = d.substring(1);
        }
        return d.length() > 0 && (host.equals(d) || host.endsWith("." + d));
    }

    /**
     * The value of the cookie whose name is key, or null. For example, key "uid" in
     * "uid=42; a=1" gives "42".
     */
    private static String findCookieValue(String cookie, String key) {
        // Walks the ";" parts by index. The loop also runs when pos equals the length, so an empty
        // trailing part is checked before pos passes the end. Names are trimmed and values are
        // not, and the first match wins.
        int pos = 0;
        while (pos <= cookie.length()) {
            int end = cookie.indexOf(COOKIE_SEPARATOR, pos);
            if (end == -1) {
                end = cookie.length();
            }
            String part = cookie.substring(pos, end);
            int eq = part.indexOf('=');
            if (eq != -1 && part.substring(0, eq).trim().equals(key)) {
                return part.substring(eq + 1);
            }
            pos = end + 1;
        }
        return null;
    }

    /**
     * COOKIE_DOMAIN_URL becomes the part of the host from the BASE_DOMAIN match onward when the
     * match starts after index 0, and the whole host otherwise. Either way the new value has no
     * scheme, unlike the value from getCurrentDomain. This shared root is used by every later root
     * read and write.
     */
    public static void processHttpHeader(String responseHeaders, String url) {
        if (!Utils.isStringEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                int index = uri.getHost().toLowerCase().indexOf(BASE_DOMAIN);
                if (index > 0) {
                    COOKIE_DOMAIN_URL = uri.getHost().substring(index);
                } else {
                    COOKIE_DOMAIN_URL = uri.getHost();
                }
            }
        }
        YrCookieManager.getCookieFromHeader("Set-Cookie", responseHeaders, url);
    }

    /**
     * 获取CookieManager实例，未初始化时先初始化.
     * 
     * @return CookieManager
     */
    private static CookieManager getYrCookieManager() {
        // Initialises with the application context when init has not run, and can still return
        // null if that leaves the manager unset.
        if (sCookieManager == null) {
        	sLogger.e("getYrCookieManager init YrCookieManager error");
            YrCookieManager.init(ContextProvider.getApplicationContext());
        }
        if (sCookieManager == null) {
            sLogger.e("getYrCookieManager init YrCookieManager error again");
        }
        return sCookieManager;
    }
}
