/*
 * Fixed settings shared by the IM module: sync count limits, test and production server lists, the
 * domain looked up over HTTP-DNS, DNS endpoints, port, timeout and a config key. IMInfoManager
 * picks one entry from HOST or HOST_TEST at random, and IMHttpDnsRequest defaults to DNS_HOST1.
 */
package com.sybelio.library.im_module.constant;

public class IMConstatnt {

    public final static int SYNC_MESSAGE_MAX_COUNT = 100;

    public final static int SYNC_MEESAGE_MAX_TOTAL_COUNT = 50000;

    public final static String VERSION = "1.0.0";

    /**
     * 测试服务器
     */
    public final static String[] HOST_TEST = {
            "10.200.3.194"
    };

    /**
     * 正式环境服务器
     */
    public final static String[] HOST = {
            "203.0.113.34",
            "203.0.113.33"
    };

    public final static String DOMAIN_TEST = "im.example";

    public final static String DOMAIN = "im.example";


    public static final String IMGAEG_PREFIX = "https://media.example/";

    public static final String DNS_HOST_TEST = "http://10.200.3.20:36666";

    public static final String DNS_HOST1 = "http://203.0.113.10:36666";

    public static final String DNS_HOST2 = "http://203.0.113.11:36666";

    public static final int TIMEOUT = 9001;

    public final static int PORT = 8117;

    public static final String CONFIG_TOKEN_KEY = "token_key";
}
