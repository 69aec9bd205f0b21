/*
 * Process-wide IM settings fixed when the class first loads: the static block asks isTest whether
 * the server type is "test", then sets the DNS domain, a randomly picked server host, upload URLs
 * and the stored user id. Other code reads and writes these public static fields directly, so the
 * server type must be set before this class is first touched; changing it later has no effect.
 */
package com.sybelio.library.im_module.constant;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

public class IMInfoManager {

    public static int deviceType = 1;

    public static String sHost;

    /**
     * Setting for a local stand-in: an address ("http://host:port") that takes the place of the
     * named HTTP-DNS servers. Null (the default) keeps them.
     */
    public static String dnsServerOverride = null;

    public static String httpDns_Domain = IMConstatnt.DOMAIN;


    public final static String PRO_PIC = "https://client.example/";

    public final static String TEST_PIC = "http://10.200.3.164:8108/";

    public final static String DEV_PIC = "http://10.200.42.20:8108/";

    public static Integer ip;

    public static int sPort = IMConstatnt.PORT;

    public static long sTimestamp;

    public static String sSign = "";

    public static String sUpLoadUrl = PRO_PIC + "i/media/img/upload";

    public static String sUploadFileUrl = PRO_PIC + "i/media/file/upload";

    public static String sUserId = "";

    public static int version = 1;

    public static boolean isTest() {
        boolean flag = false;
        if (Utils.isStringEquals(BaseAppInfoConfig.getAppServerType(), "test")) {
            flag = true;
        }
        return flag;
    }

    static {
        // Must stay below the field declarations: static initializers run in source order, so
        // above them the field initializers would reset these values.
        if (isTest()) {
            httpDns_Domain = IMConstatnt.DOMAIN_TEST;
            sHost = IMConstatnt.HOST_TEST[(int) (Math.random() * (IMConstatnt.HOST_TEST.length))];
            sUpLoadUrl = TEST_PIC + "i/media/img/upload";
            sUploadFileUrl = TEST_PIC + "i/media/file/upload";
        } else {
            httpDns_Domain = IMConstatnt.DOMAIN;
            // The index stays in range because Math.random() is below 1: with two hosts, 0.7 gives
            // (int) 1.4 = 1.
            sHost = IMConstatnt.HOST[(int) (Math.random() * (IMConstatnt.HOST.length))];
        }
        sUserId = SharedPreferencesManager.getString("shared_preferences_set", "last_im_identifier", "");
    }
}
