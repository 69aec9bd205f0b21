/*
 * Holds the HTTP-DNS servers, the domain to resolve, the socket servers and the port for the
 * room's long connection, plus the user's public IP. loadConfig rebuilds the server lists for the
 * current environment, applies the override settings and empties SOCKET_HOST so a fresh resolve
 * can fill it. If nothing is resolved, checkSocketHost picks a random server from the list
 * instead. onDestroy clears only the resolved values, so the lists and port stay until the next
 * loadConfig.
 */
package com.sybelio.library.live.config;

import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.system.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 直播间长连接与HttpDns的配置：HttpDns服务器、解析的域名、socket服务器和端口，以及解析得到的用户IP
 */
public class CourseSocketDnsConfig {

    // 正式环境socket服务器
    private static final String[] HOST = new String[]{"203.0.113.34", "203.0.113.33"};
    // 测试环境socket服务器
    private static final String[] HOST_TEST = new String[]{"10.200.3.145"};
    private static final int DEFAULT_PORT = 8114;

    // httpdns域名
    private static final String DOMAIN = "dns.live.example";
    private static final String DOMAIN_TEST = "dns.test.live.example";
    // httpdns服务器
    private static final String DNS_HOST1 = "http://203.0.113.10:36666";
    private static final String DNS_HOST2 = "http://203.0.113.11:3553";
    private static final String DNS_HOST_TEST = "http://10.200.3.20:36666";

    /**
     * Setting for a local stand-in: an address ("http://host:port") that takes the place of the
     * named HTTP-DNS servers. Null (the default) keeps them.
     */
    public static String dnsServerOverride = null;

    /**
     * Setting for a local stand-in: "host:port" of a live-room server that takes the place of the
     * named socket servers and port. Null (the default) keeps them.
     */
    public static String socketServerOverride = null;

    /**
     * HttpDns服务器列表，DnsLoading逐个请求
     */
    public final List<String> DNS_HOST = new ArrayList<String>();
    /**
     * 向HttpDns解析的域名
     */
    public String HTTPDNS_DOMAIN = DOMAIN;
    /**
     * socket服务器，由HttpDns解析得到；解析失败时从服务器列表中随机选取
     */
    public String SOCKET_HOST = "";
    /**
     * Reset to the default on each loadConfig, unless socketServerOverride supplies another port.
     */
    public int PORT = DEFAULT_PORT;
    /**
     * HttpDns返回的用户外网IP，及其整数形式（加入房间时上报）
     */
    public String USER_IP = "";
    /**
     * Boxed, and set to 0 while no IP is known.
     */
    public Integer USER_INT_IP = 0;

    private final List<String> socketHosts = new ArrayList<String>();
    private final Random random = new Random();

    /**
     * 按当前环境加载服务器配置
     */
    public void loadConfig() {
        boolean test = LiveCourseGlobalConfig.isTest() || LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportDevConfig();
        // Both lists are emptied first so that repeated loads don't add the same servers again.
        DNS_HOST.clear();
        socketHosts.clear();
        if (test) {
            HTTPDNS_DOMAIN = DOMAIN_TEST;
            DNS_HOST.add(DNS_HOST_TEST);
            socketHosts.addAll(Arrays.asList(HOST_TEST));
        } else {
            HTTPDNS_DOMAIN = DOMAIN;
            DNS_HOST.add(DNS_HOST1);
            DNS_HOST.add(DNS_HOST2);
            socketHosts.addAll(Arrays.asList(HOST));
        }
        PORT = DEFAULT_PORT;

        // The DNS override replaces the whole server list with a single entry.
        if (dnsServerOverride != null) {
            DNS_HOST.clear();
            DNS_HOST.add(dnsServerOverride);
        }
        if (socketServerOverride != null) {
            // The value is split at the last colon, so it must be host:port with a numeric port;
            // host:8200 gives host and 8200. Without a colon, substring throws. A port that is not
            // a number makes parseInt throw NumberFormatException.
            int index = socketServerOverride.lastIndexOf(':');
            socketHosts.clear();
            socketHosts.add(socketServerOverride.substring(0, index));
            PORT = Integer.parseInt(socketServerOverride.substring(index + 1));
        }
        // 新的一次加载，等待HttpDns重新解析
        SOCKET_HOST = "";
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(CourseSocketDnsConfig.class.getSimpleName(), "loadConfig dns:" + DNS_HOST + " port:" + PORT);
        }
    }

    /**
     * 从socket服务器列表中随机选取一个
     */
    public String getRandomHOST() {
        // With no servers loaded, the current SOCKET_HOST comes back unchanged, which is empty
        // right after loadConfig.
        if (socketHosts.isEmpty()) {
            return SOCKET_HOST;
        }
        // Each call may pick a different server. With two hosts, nextInt(2) returns index 0 or 1.
        return socketHosts.get(random.nextInt(socketHosts.size()));
    }

    /**
     * HttpDns未解析出socket服务器时，随机选用一个
     */
    public void checkSocketHost() {
        // Only an empty host is filled, so a host set by DNS resolution is never replaced here.
        if (StringUtil.isEmpty(SOCKET_HOST)) {
            SOCKET_HOST = getRandomHOST();
        }
    }

    public void onDestroy() {
        SOCKET_HOST = "";
        USER_IP = "";
        USER_INT_IP = 0;
    }
}
