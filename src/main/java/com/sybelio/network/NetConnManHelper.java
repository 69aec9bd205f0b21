/*
 * Builds the line-based "Key=value" configuration text for a native local proxy library, which the
 * static initializer loads, and points WebView traffic at that proxy. getDnsConfig and
 * getDomainConfig merge caller-supplied address lists with built-in defaults. Their output matches
 * the fragments that activateProxy and restartProxy fall back to when the matching AppBuildConfig
 * field is empty; those two methods then add log, UID and KCP settings and pass the text to native
 * code. Every native call sits behind isInitLibrarySuccess, and proxyLocalPort returns -1 until
 * the native side reports a positive port, which the other getters and setProxy treat as "no proxy
 * running". setProxy picks a reflection path by SDK level, and setXWalkProxy reuses the
 * receiver-broadcast path for the whole application context.
 */
package com.sybelio.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.ArrayMap;
import android.util.Log;
import android.webkit.WebView;

import com.sybelio.network.proxy.ProxyPolicyManager;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.Utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NetConnManHelper {

    /**
     * Semicolon-separated "domainSuffix#host:port" entries; getKcpIps uses the whole list outside
     * production and KCP_IPS_DEFAULT_PROD, which is the first entry alone, in production.
     */
    private static final String KCP_IPS_DEFAULT_ALL =
            ".homework.example#203.0.113.11:9990;.test.homework-dev.example#192.168.100.15:9990;.staging.homework-dev.example#10.0.1.204:9990";
    private static final String KCP_IPS_DEFAULT_PROD =
            ".homework.example#203.0.113.11:9990";

    /**
     * DNS服务器配置
     */
    private static final String[] DEFAULT_DNS_TCP_LIST = {
            "114.114.114.114",
            "114.114.115.115",
            "223.5.5.5",
            "223.6.6.6",
            "119.29.29.29",
            "182.254.116.116"};
    /**
     * Same entries as the TCP list; getDnsConfig appends each one whose text does not already
     * occur in the caller's UDP list.
     */
    private static final String[] DEFAULT_DNS_UDP_LIST = {
            "114.114.114.114",
            "114.114.115.115",
            "223.5.5.5",
            "223.6.6.6",
            "119.29.29.29",
            "182.254.116.116"};
    /**
     * host:port entries used for the DnsHttp line unless NetConnSwitchManager reports the test
     * environment, in which case DEFAULT_DNS_HTTP_LIST_TEST is used instead.
     */
    private static final String[] DEFAULT_DNS_HTTP_LIST = {"203.0.113.41:36666", "203.0.113.42:3553"};
    private static final String[] DEFAULT_DNS_HTTP_LIST_TEST = {"10.200.3.20:36666"};

    /**
     * Maps a domain to its built-in IP list; it is declared before the static block so it exists
     * when that block fills it. getDomainConfig appends these IPs to the caller's lists and adds
     * any domain the caller omitted.
     */
    private static final Map<String, String[]> DEFAULT_DOMAIN_IPS_MAP = new HashMap<>();
    private static final String LOG_TAG = "NetConnManHelper";

    static {
        // One try covers both the map setup and the library load, so any Throwable, such as an
        // UnsatisfiedLinkError, leaves isInitLibrarySuccess false. Every native wrapper below then
        // becomes a no-op or returns -1 or "".
        try {
            DEFAULT_DOMAIN_IPS_MAP.put("www.homework.example", new String[]{"203.0.113.21", "203.0.113.22", "203.0.113.23"}
            );
            DEFAULT_DOMAIN_IPS_MAP.put("api.homework.example",
                    new String[]{"203.0.113.21", "203.0.113.22", "203.0.113.23"});
            DEFAULT_DOMAIN_IPS_MAP.put("api.test.homework-dev.example",
                    new String[]{"203.0.113.31", "192.168.100.12"});
            DEFAULT_DOMAIN_IPS_MAP.put("www.test.homework-dev.example",
                    new String[]{"203.0.113.31", "192.168.100.12"});
            System.loadLibrary("ncmcore");
            isInitLibrarySuccess = true;
        } catch (Throwable e) {
            Log.e(LOG_TAG, e.getMessage(), e);
            isInitLibrarySuccess = false;
        }
    }

    /**
     * Plain holder read by activateProxy and restartProxy. DNS_IPS and DOMAIN_IPS are appended
     * verbatim, so they must already end in a newline, as getDnsConfig and getDomainConfig output
     * does. KCP_IPS gets a newline added, and APPLICATION_ID is not read in this class.
     */
    public static class AppBuildConfig {
        public String APPLICATION_ID;
        public boolean DEBUG;
        public String DNS_IPS;
        public String DOMAIN_IPS;
        public String UID;
        public String KCP_IPS;
    }

    /**
     * This field has no initializer, so the value the static block above assigns is kept; adding
     * "= false" here would run after that block and overwrite it.
     */
    private static boolean isInitLibrarySuccess;

    public static String getDomainConfig(Map<String, String> domainNameIpsMap) {
        Map<String, String> finalDomainIps = new LinkedHashMap<>();
        if (domainNameIpsMap != null && domainNameIpsMap.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = domainNameIpsMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String domain = entry.getKey().trim();
                // Values are trimmed before the empty check, so a whitespace-only list counts as
                // empty and is replaced by the built-in IPs.
                String ips = entry.getValue().trim();
                // The merged list is written back through the entry, so the caller's map is not
                // structurally changed while it is being iterated.
                if (DEFAULT_DOMAIN_IPS_MAP.containsKey(domain)) {
                    StringBuilder builder = new StringBuilder();
                    String[] trustIps = DEFAULT_DOMAIN_IPS_MAP.get(domain);
                    if (ips != null && !ips.equals("")) {
                        // Drops one trailing comma so the ",ip" appends below do not produce an
                        // empty element such as "a,,b".
                        if (ips.endsWith(",")) {
                            ips = ips.substring(0, ips.length() - 1);
                        }
                        builder.append(ips);
                        //增加可信IP
                        for (String trustIp : trustIps) {
                            if (!ips.contains(trustIp)) {
                                builder.append(",");
                                builder.append(trustIp);
                            }
                        }
                    } else {
                        // 没有动态下发ip,直接使用客户端预置的ip列表
                        for (String trustIp : trustIps) {
                            builder.append(trustIp);
                            builder.append(",");
                        }
                        // Removes the comma left after the last built-in IP; every built-in array
                        // is non-empty, so the builder always has one.
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    entry.setValue(builder.toString());
                }
            }
            // Copies entries with trimmed keys in the caller's map order first. The built-in
            // domains that are not already present are then added after them.
            for (Map.Entry<String, String> entry : domainNameIpsMap.entrySet()) {
                finalDomainIps.put(entry.getKey().trim(), entry.getValue());
            }
        }
        // 补充客户端必备域名
        Iterator<Map.Entry<String, String[]>> entryDefaultIterator = DEFAULT_DOMAIN_IPS_MAP.entrySet().iterator();
        while (entryDefaultIterator.hasNext()) {
            Map.Entry<String, String[]> entry = entryDefaultIterator.next();
            String domain = entry.getKey();
            String[] ips = entry.getValue();
            // The lookup uses the trimmed caller keys copied above.
            if (!finalDomainIps.containsKey(domain) && ips != null) {
                StringBuilder builder = new StringBuilder();
                for (String trustIp : ips) {
                    builder.append(trustIp);
                    builder.append(",");
                }
                // Guards against an empty built-in array, where there would be no comma to remove.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                finalDomainIps.put(domain, builder.toString());
            }
        }
        // 拼装参数
        StringBuilder builder = new StringBuilder();
        // Every built-in domain is either already present or added above, so finalDomainIps holds
        // at least those four entries and the trailing ";" removed below always exists.
        builder.append("DomainIps=");
        Iterator<Map.Entry<String, String>> iterator = finalDomainIps.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            builder.append(entry.getKey().trim());
            builder.append(":");
            builder.append(entry.getValue().trim());
            builder.append(";");
        }
        builder.deleteCharAt(builder.length() - 1);
        // The newline ends this fragment so the next key starts on its own line when activateProxy
        // or restartProxy concatenates the sections.
        builder.append("\n");
        return builder.toString();
    }

    /**
     * Returns "KcpHostMapping=" plus the given mapping, or plus a default chosen by
     * ProxyPolicyManager.isProd() when the input is null or empty. No newline is added; the config
     * builders append one after KCP_IPS.
     */
    public static String getKcpIps(String kcpIps) {
        if (Utils.isStringEmpty(kcpIps)) {
            if (ProxyPolicyManager.isProd()) {
                kcpIps = KCP_IPS_DEFAULT_PROD;
            } else {
                kcpIps = KCP_IPS_DEFAULT_ALL;
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append("KcpHostMapping=");
        builder.append(kcpIps);
        return builder.toString();
    }

    /**
     * Returns "" whenever no proxy port is available, including when the native library failed to
     * load, so callers get no IP instead of an exception.
     */
    public static String proxyGetUsableIp(String host) {
        if (proxyLocalPort() <= 0) {
            return "";
        }
        return getUsableIp(host);
    }

    public static String proxyGetErrorLog() {
        if (proxyLocalPort() <= 0) {
            return "";
        }
        return getErrorLog();
    }

    public static String getDnsConfig(String tcpIps, String udpIps, String httpIps) {
        // 拼装DNS配置
        StringBuilder builderDNS = new StringBuilder();
        String[] httpDnsList;
        // isTestEnv stays false until NetConnSwitchManager.updateProxyConfig has run, so early
        // calls get the production HTTP list.
        if (NetConnSwitchManager.getInstance().isTestEnv()) {
            httpDnsList = DEFAULT_DNS_HTTP_LIST_TEST;
        } else {
            httpDnsList = DEFAULT_DNS_HTTP_LIST;
        }
        builderDNS.append("DnsTcp=");
        if (tcpIps != null && !tcpIps.equals("")) {
            if (tcpIps.endsWith(",")) {
                tcpIps = tcpIps.substring(0, tcpIps.length() - 1);
            }
            builderDNS.append(tcpIps);
            for (String defaultTcp : DEFAULT_DNS_TCP_LIST) {
                if (!tcpIps.contains(defaultTcp)) {
                    builderDNS.append(",");
                    builderDNS.append(defaultTcp);
                }
            }
        } else {
            for (String defaultTcp : DEFAULT_DNS_TCP_LIST) {
                builderDNS.append(defaultTcp);
                builderDNS.append(",");
            }
            // Strips the comma after the last default; the default arrays are non-empty, so one is
            // always there.
            builderDNS.deleteCharAt(builderDNS.length() - 1);
        }
        builderDNS.append("\n");
        builderDNS.append("DnsUdp=");
        if (udpIps != null && !udpIps.equals("")) {
            if (udpIps.endsWith(",")) {
                udpIps = udpIps.substring(0, udpIps.length() - 1);
            }
            builderDNS.append(udpIps);
            for (String defaultUdp : DEFAULT_DNS_UDP_LIST) {
                if (!udpIps.contains(defaultUdp)) {
                    builderDNS.append(",");
                    builderDNS.append(defaultUdp);
                }
            }
        } else {
            for (String defaultUdp : DEFAULT_DNS_UDP_LIST) {
                builderDNS.append(defaultUdp);
                builderDNS.append(",");
            }
            builderDNS.deleteCharAt(builderDNS.length() - 1);
        }
        builderDNS.append("\n");
        builderDNS.append("DnsHttp=");
        if (httpIps != null && !httpIps.equals("")) {
            if (httpIps.endsWith(",")) {
                httpIps = httpIps.substring(0, httpIps.length() - 1);
            }
            builderDNS.append(httpIps);
            for (String defaultHttp : httpDnsList) {
                if (!httpIps.contains(defaultHttp)) {
                    builderDNS.append(",");
                    builderDNS.append(defaultHttp);
                }
            }
        } else {
            for (String defaultRemoteDns : httpDnsList) {
                builderDNS.append(defaultRemoteDns);
                builderDNS.append(",");
            }
            builderDNS.deleteCharAt(builderDNS.length() - 1);
        }
        builderDNS.append("\n");
        return builderDNS.toString();
    }

    /**
     * Assembles the config in a fixed order (DNS, domain map, log and debug flags, optional UID,
     * KcpEnabled, optional KCP mapping) and passes it to restartLocalProxy. The assembly
     * duplicates activateProxy line for line, so a key added to one must be added to the other. It
     * returns silently when the library did not load.
     */
    public static void restartProxy(AppBuildConfig appBuildConfig) {
        if (!isInitLibrarySuccess) {
            return;
        }
        String config = "";
        if (appBuildConfig.DNS_IPS == null || "".equals(appBuildConfig.DNS_IPS)) {
            config += getDnsConfig(null, null, null);
        } else {
            config += appBuildConfig.DNS_IPS;
        }
        if (appBuildConfig.DOMAIN_IPS == null || "".equals(appBuildConfig.DOMAIN_IPS)) {
            config += getDomainConfig(null);
        } else {
            config += appBuildConfig.DOMAIN_IPS;
        }
        // Release builds get LogLevel=W and UseSystemDns only. Debug builds add stats, a random
        // port, an idle reactivation timeout and LogLevel=D.
        if (!appBuildConfig.DEBUG) {
            config += "LogLevel=W\n";
            config += "UseSystemDns=1\n";
        } else {
            config += "LogLevel=D\n";
            config += "ShowStatsOnAccept=1\n";
            config += "DebugUseRandomPort=1\n";
            config += "UseSystemDns=1\n";
            config += "BackgroundIdleTimeoutToReactivate=60\n";
        }
        if (appBuildConfig.UID != null && !appBuildConfig.UID.equals("")) {
            config += "UID=" + appBuildConfig.UID + "\n";
        }
        // Read from NetConnSwitchManager's in-memory flag at build time; setUseKcp there changes
        // it later through setKcpStatus.
        boolean isKcpEnabled = NetConnSwitchManager.getInstance().isUseKcp();
        config += (isKcpEnabled ? "KcpEnabled=1\n" : "KcpEnabled=0\n");
        // Appended verbatim plus a newline, so KCP_IPS must carry its own key, as the
        // "KcpHostMapping=" text from getKcpIps does.
        if (!Utils.isStringEmpty(appBuildConfig.KCP_IPS)) {
            config += appBuildConfig.KCP_IPS + "\n";
        }
        restartLocalProxy(config);
    }

    /**
     * Builds exactly the same text as restartProxy; only the native entry point it calls differs.
     */
    public static void activateProxy(AppBuildConfig appBuildConfig) {
        if (!isInitLibrarySuccess) {
            return;
        }
        String config = "";
        if (appBuildConfig.DNS_IPS == null || "".equals(appBuildConfig.DNS_IPS)) {
            config += getDnsConfig(null, null, null);
        } else {
            config += appBuildConfig.DNS_IPS;
        }
        if (appBuildConfig.DOMAIN_IPS == null || "".equals(appBuildConfig.DOMAIN_IPS)) {
            config += getDomainConfig(null);
        } else {
            config += appBuildConfig.DOMAIN_IPS;
        }
        if (!appBuildConfig.DEBUG) {
            config += "LogLevel=W\n";
            config += "UseSystemDns=1\n";
        } else {
            config += "LogLevel=D\n";
            config += "ShowStatsOnAccept=1\n";
            config += "DebugUseRandomPort=1\n";
            config += "UseSystemDns=1\n";
            config += "BackgroundIdleTimeoutToReactivate=60\n";
        }
        if (appBuildConfig.UID != null && !appBuildConfig.UID.equals("")) {
            config += "UID=" + appBuildConfig.UID + "\n";
        }
        boolean isKcpEnabled = NetConnSwitchManager.getInstance().isUseKcp();
        config += (isKcpEnabled ? "KcpEnabled=1\n" : "KcpEnabled=0\n");
        if (!Utils.isStringEmpty(appBuildConfig.KCP_IPS)) {
            config += appBuildConfig.KCP_IPS + "\n";
        }
        activateLocalProxy(config);
    }

    /**
     * The proxy host is always loopback when a port is available and "" otherwise, so host and
     * port are empty or valid together.
     */
    public static String proxyLocalHost() {
        if (proxyLocalPort() <= 0) {
            return "";
        }
        return "127.0.0.1";
    }

    /**
     * Normalizes any non-positive native port to -1 and returns -1 when the library failed to
     * load; callers across both classes use "<= 0" as the "proxy not running" test.
     */
    public static int proxyLocalPort() {
        if (!isInitLibrarySuccess) {
            return -1;
        }
        int port = localProxyPort();
        return port > 0 ? port : -1;
    }

    /**
     * This and the following wrappers do nothing when the library did not load, so they can be
     * called before or without a working proxy.
     */
    public static void clearProxyCachedIpList() {
        if (!isInitLibrarySuccess) {
            return;
        }
        clearCachedHostIpListMap();
    }

    public static void updateProxyIPStack() {
        if (!isInitLibrarySuccess) {
            return;
        }
        updateIPStack();
    }

    public static void changeUID(String uid) {
        if (!isInitLibrarySuccess) {
            return;
        }
        setUID(uid);
    }

    public static void setKcpStatus(boolean enabled) {
        if (!isInitLibrarySuccess) {
            return;
        }
        enabledKcp(enabled);
    }

    /**
     * With no running proxy the port is -1, so enabling returns false; disabling still proceeds
     * because it ignores host and port.
     */
    public static boolean setProxy(WebView webView, boolean enable) {
        String host = proxyLocalHost();
        int port = proxyLocalPort();
        return setProxy(webView, host, port, enable);
    }

    public static boolean setProxy(WebView webView, String host, int port, boolean enable) {
        // Only enabling needs a usable port; disabling restores system defaults or clears the
        // proxy regardless of host and port.
        if (enable && port <= 0) {
            return false;
        }
        // API 15 and lower use the ICS path, 16 to 18 the JB path, and 19 and up the receiver path
        // in setProxyKK.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return setProxyICS(webView, host, port, enable);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return setProxyJB(webView, host, port, enable);
        } else {
            return setProxyKK(webView, host, port, enable);
        }
    }

    /**
     * Walks WebView.mWebViewCore, then WebViewCore.mBrowserFrame, then BrowserFrame.sJavaBridge,
     * and calls updateProxy on that bridge with ProxyProperties(host, port, null). Disabling
     * restores the JVM http.proxyHost and http.proxyPort properties when both are valid, and
     * passes null otherwise. Any reflection failure is logged and returns false.
     */
    private static boolean setProxyICS(WebView webView, String host, int port, boolean enable) {
        try {
            Log.d(LOG_TAG, "Setting proxy with 4.0 API.");

            Class jwcjbClass = Class.forName("android.webkit.JWebCoreJavaBridge");
            Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
            Class wvcClass = Class.forName("android.webkit.WebViewCore");
            Class wvClass = Class.forName("android.webkit.WebView");

            Method updateProxyInstanceMethod = jwcjbClass.getDeclaredMethod("updateProxy", proxyPropertiesClass);
            Field wvFIeld = wvClass.getDeclaredField("mWebViewCore");

            Object webViewCoreInstance = getFieldValueSafely(wvFIeld, webView);

            Field bfField = wvcClass.getDeclaredField("mBrowserFrame");
            Object browserFrame = getFieldValueSafely(bfField, webViewCoreInstance);

            Field jwcField = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sJavaBridge");
            Object jwcInstance = getFieldValueSafely(jwcField, browserFrame);

            Constructor proxyPropertiesConstructor = proxyPropertiesClass.getConstructor(String.class, int.class,
                    String.class);

            if (enable) {
                updateProxyInstanceMethod.invoke(jwcInstance, proxyPropertiesConstructor.newInstance(host, port, null));
            } else {
                String defaultHost = System.getProperty("http.proxyHost", "");
                String defaultPortStr = System.getProperty("http.proxyPort", "");
                int defaultPort = 0;
                try {
                    // An unparsable port is swallowed and leaves 0, which routes to the null proxy
                    // below.
                    defaultPort = Utils.isStringEmpty(defaultPortStr) ? 0 : Integer.valueOf(defaultPortStr);
                } catch (Exception e) {

                }
                if (Utils.isStringEmpty(defaultHost) || defaultPort <= 0) {
                    // Wrapping null in an Object[] makes invoke pass one null argument; a bare
                    // null would be read as an empty argument array and the call would fail on
                    // argument count.
                    updateProxyInstanceMethod.invoke(jwcInstance, new Object[]{null});
                } else {
                    updateProxyInstanceMethod.invoke(jwcInstance,
                            proxyPropertiesConstructor.newInstance(defaultHost, defaultPort, null));
                }
            }

            Log.d(LOG_TAG, "Setting proxy with 4.0 API successful!");
            return true;
        } catch (Exception e) {
            Log.e(LOG_TAG, "failed to set HTTP proxy: " + e);
            return false;
        }
    }

    /**
     * Same bridge chain and disable rule as setProxyICS, but it reaches WebViewCore through the
     * object returned by the static WebViewClassic.fromWebView instead of a WebView field. It
     * returns true only when no exception was thrown.
     */
    private static boolean setProxyJB(WebView webView, String host, int port, boolean enable) {

        Log.d(LOG_TAG, "Setting proxy with 4.1 - 4.3 API.");

        try {
            Class wvcClass = Class.forName("android.webkit.WebViewClassic");
            Class wvClass = Class.forName("android.webkit.WebView");
            Method fromWebViewMethod = wvcClass.getDeclaredMethod("fromWebView", wvClass);

            Class wvClassicClass = Class.forName("android.webkit.WebViewClassic");
            Field wvClassicFIeld = wvClassicClass.getDeclaredField("mWebViewCore");

            Object webViewClassic = fromWebViewMethod.invoke(null, webView);
            Object webViewCoreInstance = getFieldValueSafely(wvClassicFIeld, webViewClassic);

            Class wvcClassic = Class.forName("android.webkit.WebViewCore");
            Field bfField = wvcClassic.getDeclaredField("mBrowserFrame");
            Object browserFrame = getFieldValueSafely(bfField, webViewCoreInstance);

            Class bfClass = Class.forName("android.webkit.BrowserFrame");
            Field sjbField = bfClass.getDeclaredField("sJavaBridge");
            Object sJavaBridge = getFieldValueSafely(sjbField, browserFrame);

            Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
            Constructor proxyPropertiesConstructor = proxyPropertiesClass.getConstructor(String.class, int.class,
                    String.class);

            Class jwcjbClass = Class.forName("android.webkit.JWebCoreJavaBridge");
            Method updateProxyInstanceMethod = jwcjbClass.getDeclaredMethod("updateProxy", proxyPropertiesClass);

            if (enable) {
                updateProxyInstanceMethod.invoke(sJavaBridge, proxyPropertiesConstructor.newInstance(host, port, null));
            } else {
                String defaultHost = System.getProperty("http.proxyHost", "");
                String defaultPortStr = System.getProperty("http.proxyPort", "");
                int defaultPort = 0;
                try {
                    defaultPort = Utils.isStringEmpty(defaultPortStr) ? 0 : Integer.valueOf(defaultPortStr);
                } catch (Exception e) {

                }
                if (Utils.isStringEmpty(defaultHost) || defaultPort <= 0) {
                    updateProxyInstanceMethod.invoke(sJavaBridge, new Object[]{null});
                } else {
                    updateProxyInstanceMethod.invoke(sJavaBridge,
                            proxyPropertiesConstructor.newInstance(defaultHost, defaultPort, null));
                }
            }

        } catch (Exception e) {
            Log.e(LOG_TAG, "Setting proxy with >= 4.1 API failed with error: " + e.getMessage());
            return false;
        }

        Log.d(LOG_TAG, "Setting proxy with 4.1 - 4.3 API successful!");
        return true;
    }

    /**
     * Reads the Application's mLoadedApk and its mReceivers map, whose values are per-context maps
     * keyed by receiver. It calls onReceive directly on every registered receiver whose class name
     * contains "ProxyChangeListener", passing a PROXY_CHANGE_ACTION intent. The webView is used
     * only for its application context. It returns true once the walk finishes, even if no
     * listener matched.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean setProxyKK(WebView webView, String host, int port, boolean enable) {
        Log.d(LOG_TAG, "Setting proxy with >= 4.4 API.");
        Context applicationContext = webView.getContext().getApplicationContext();

        boolean result = false;
        try {
            Class appClass = Class.forName("android.app.Application");
            Field mLoadedApkField = appClass.getField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mloadedApk = mLoadedApkField.get(applicationContext);
            Class loadedApkClass = Class.forName("android.app.LoadedApk");
            Field mReceiversField = loadedApkClass.getDeclaredField("mReceivers");
            mReceiversField.setAccessible(true);
            ArrayMap receivers = (ArrayMap) mReceiversField.get(mloadedApk);
            for (Object receiverMap : receivers.values()) {
                for (Object rec : ((ArrayMap) receiverMap).keySet()) {
                    Class clazz = rec.getClass();
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        Intent intent = new Intent(Proxy.PROXY_CHANGE_ACTION);

                        // When enabling, both a legacy "proxy" ProxyProperties extra and a
                        // ProxyInfo extra are attempted, each in its own try that ignores failure,
                        // so a platform lacking one class still gets the other.
                        if (enable) {
                            try {
                                Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
                                Constructor proxyPropertiesConstructor = proxyPropertiesClass.getConstructor(String.class, int.class, String.class);
                                proxyPropertiesConstructor.setAccessible(true);
                                Object t = proxyPropertiesConstructor.newInstance(host, port, null);
                                intent.putExtra("proxy", (Parcelable) t);
                            } catch (Exception e) {

                            }

                            try {
                                // Newer platforms carry the proxy as ProxyInfo
                                Class proxyInfoClass = Class.forName("android.net.ProxyInfo");
                                Method buildDirectProxyMethod = proxyInfoClass.getDeclaredMethod("buildDirectProxy", String.class, int.class, List.class);
                                buildDirectProxyMethod.setAccessible(true);
                                // Builds a direct proxy with an empty exclusion list.
                                Object proxyInfo = buildDirectProxyMethod.invoke(null, host, port, new ArrayList<Uri>(0));
                                Bundle extras = new Bundle();
                                extras.putParcelable("android.intent.extra.PROXY_INFO", (Parcelable) proxyInfo);
                                intent.putExtras(extras);
                            } catch (Throwable e) {

                            }
                        }

                        // When disabling, the intent carries no proxy extras.
                        onReceiveMethod.invoke(rec, applicationContext, intent);
                    }
                }
            }
            result = true;
            Log.d(LOG_TAG, "Setting proxy with >= 4.4 API successful!");
        } catch (Exception e) {
            Log.v(LOG_TAG, e.getMessage(), e);
            result = false;
        }
        return result;
    }

    /**
     * Uses the same receiver walk as setProxyKK, but on ContextProvider's application context and
     * always with the local proxy's host and port. It attaches exactly one extra by SDK level:
     * ProxyProperties with an empty exclusion string up to KITKAT, ProxyInfo above. Failures
     * return false without logging.
     */
    public static boolean setXWalkProxy(boolean enable) {
        boolean result = false;
        final String host = proxyLocalHost();
        final int port = proxyLocalPort();
        // Enabling needs a running local proxy; disabling sends the intent without extras.
        if (enable && port <= 0) {
            return false;
        }

        Context applicationContext = ContextProvider.getApplicationContext();
        try {
            Class appClass = Class.forName("android.app.Application");
            Field mLoadedApkField = appClass.getField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mloadedApk = mLoadedApkField.get(applicationContext);
            Class loadedApkClass = Class.forName("android.app.LoadedApk");
            Field mReceiversField = loadedApkClass.getDeclaredField("mReceivers");
            mReceiversField.setAccessible(true);
            Map receivers = (Map) mReceiversField.get(mloadedApk);
            for (Object receiverMap : receivers.values()) {
                for (Object rec : ((Map) receiverMap).keySet()) {
                    Class clazz = rec.getClass();
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        Intent intent = new Intent(Proxy.PROXY_CHANGE_ACTION);

                        if (enable) {
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                                try {
                                    Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
                                    Constructor proxyPropertiesConstructor = proxyPropertiesClass.getConstructor(
                                            String.class, int.class, String.class);
                                    proxyPropertiesConstructor.setAccessible(true);
                                    Object t = proxyPropertiesConstructor.newInstance(host, port, "");

                                    intent.putExtra("proxy", (Parcelable) t);
                                } catch (Exception e) {

                                }
                            } else {
                                try {
                                    // Newer platforms carry the proxy as ProxyInfo
                                    Class proxyInfoClass = Class.forName("android.net.ProxyInfo");
                                    Method buildDirectProxyMethod = proxyInfoClass.getDeclaredMethod("buildDirectProxy", String.class, int.class, List.class);
                                    buildDirectProxyMethod.setAccessible(true);
                                    Object proxyInfo = buildDirectProxyMethod.invoke(null, host, port, new ArrayList<Uri>(0));
                                    Bundle extras = new Bundle();
                                    extras.putParcelable("android.intent.extra.PROXY_INFO", (Parcelable) proxyInfo);
                                    intent.putExtras(extras);
                                } catch (Throwable e) {

                                }
                            }
                        }

                        onReceiveMethod.invoke(rec, applicationContext, intent);
                    }
                }
            }
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Reads a possibly private field by making it accessible for the read and then restoring its
     * previous accessible flag.
     */
    private static Object getFieldValueSafely(Field field, Object classInstance) throws IllegalArgumentException,
            IllegalAccessException {
        boolean oldAccessibleValue = field.isAccessible();
        field.setAccessible(true);
        Object result = field.get(classInstance);
        field.setAccessible(oldAccessibleValue);
        return result;
    }

    /**
     * Implemented in the ncmcore library. This class calls each of these only from a wrapper that
     * first checks isInitLibrarySuccess or proxyLocalPort, since a direct call after a failed load
     * would throw UnsatisfiedLinkError.
     */
    private static native void activateLocalProxy(String config);

    private static native void restartLocalProxy(String config);

    private static native int localProxyPort();

    private static native String getUsableIp(String hostName);

    private static native String getErrorLog();

    private static native void clearCachedHostIpListMap();

    private static native void updateIPStack();

    private static native void setUID(String uid);

    private static native void enabledKcp(boolean enabled);

}
