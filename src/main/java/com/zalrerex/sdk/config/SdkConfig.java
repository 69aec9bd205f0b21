/*
 * Holds SDK settings in two layers. Static fields are shared process-wide: debug and cache
 * switches, chat page sizes, the user agent and a server override. Instance fields of one lazily
 * created singleton hold the room, user and counters. It also builds room and playback page
 * addresses from an access token, and resolveUrl can redirect any address to serverOverride.
 */
package com.zalrerex.sdk.config;

import java.util.HashMap;

public class SdkConfig {
    public static final int MAX_CHAT_LENGTH = 140;
    public static final int MAX_QUESTION_LENGTH = 105;
    public static final int MODE_LIVE = 1;
    public static final int MODE_PLAYBACK = 2;
    public static boolean debugMode; //是否为debug模式，默认是关闭的
    public static boolean cacheEnabled;//是否使用下载缓存，默认为不使用
    public static boolean autoRetry = true;//是否自动重试
    public static int chatPageSize = 40;
    public static int chatPageSizeLimit = 40;
    /**
     * Built once at class initialization from getVersion, giving MT-ANDROID-SDK-V1.8.0.
     */
    public static String USER_AGENT = "MT-ANDROID-SDK-V" + SdkConfig.getVersion();
    /**
     * Address ("http://host:port") that takes the place of every server the SDK names, so a test
     * reaches a local stand-in; null (the default) keeps the named servers.
     */
    public static String serverOverride = null;
    public final String platform = "android-sdk";
    public int mode = MODE_LIVE;//模式：MODE_LIVE-直播，MODE_PLAYBACK-回放
    /**
     * Starts at ConfigAccess.TYPE_LIVE (1) and is read back through ConfigAccess.getIndex.
     */
    public int index = ConfigAccess.TYPE_LIVE;
    public boolean running = false;
    public String accessToken;
    public int retryCount = 0;//重试次数
    public int errorCount = 0;//错误次数
    public HashMap<Integer, Long> timestamps = new HashMap<>();
    public int bufferCount = 0;//缓冲次数
    public int reconnectCount = 0;//重连次数
    public int timeoutMillis = 60000;//超时时间
    public int userType = 0;
    public int roleType = 0;
    public int clientType = 0;
    public int platformType = 0;
    public int deviceType = 0;
    public int sourceType = 0;
    public String extraParams = "";
    public String userId;
    public String userName;
    public String userAvatar;
    public String userRole;
    public String roomId;
    public boolean pollingEnabled = false;
    public boolean autoSave = false;

    /**
     * Private, so instances come only from getInstance.
     */
    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static final String getVersion() {
        return "1.8.0";
    }

    public boolean sendLog = false;

    /**
     * 获取直播地址
     */
    public String getLiveUrl(String accessToken) {
        // The token is inserted as given, with no URL encoding, and sdkmode becomes 1 (MODE_LIVE);
        // getLiveUrlAlt differs only in using sdkmode 2.
        return String.format("https://open.classroom.example/room.php?access_token=%s&v=mobile&encode=true&sdkmode=%d&sdkVersion=2.9",
                accessToken, SdkConfig.MODE_LIVE);
    }

    /**
     * 设置聊天每页大小
     */
    public void setChatPageSize(int chatPageSize) {
        // Writes both static limits, so the change applies process-wide rather than to this
        // instance alone.
        SdkConfig.chatPageSizeLimit = chatPageSize;
        SdkConfig.chatPageSize = chatPageSize;
    }

    /**
     * Copies every argument unchanged; timeout goes into timeoutMillis, replacing the 60000
     * default.
     */
    public void setRoomInfo(int userType, int roleType, int clientType, int platformType, int deviceType, int sourceType, String extraParams, String userId, String userName, String userAvatar, String userRole, String roomId, int timeout) {
        this.userType = userType;
        this.roleType = roleType;
        this.clientType = clientType;
        this.platformType = platformType;
        this.deviceType = deviceType;
        this.sourceType = sourceType;
        this.extraParams = extraParams;
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userRole = userRole;
        this.roomId = roomId;
        this.timeoutMillis = timeout;
    }

    public String getLiveUrlAlt(String accessToken) {
        return String.format("https://open.classroom.example/room.php?access_token=%s&v=mobile&encode=true&sdkmode=%d&sdkVersion=2.9",
                accessToken, SdkConfig.MODE_PLAYBACK);
    }

    public String getPlaybackUrl(String accessToken) {
        // Same pattern for the playback page: sdkmode is 1 here and 2 in getPlaybackUrlAlt.
        return String.format("https://open.classroom.example/playback.html?access_token=%s&encode=true&sdkmode=%d&sdkVersion=2.92",
                accessToken, SdkConfig.MODE_LIVE);
    }

    public String getPlaybackUrlAlt(String accessToken) {
        return String.format("https://open.classroom.example/playback.html?access_token=%s&encode=true&sdkmode=%d&sdkVersion=2.92",
                accessToken, SdkConfig.MODE_PLAYBACK);
    }

    /**
     * The address to request for url: with serverOverride set, its scheme and host are replaced by
     * the override (addresses already on 127.0.0.1 are left alone).
     */
    public static String resolveUrl(String url) {
        if (serverOverride == null || url == null || url.contains("://127.0.0.1")) {
            return url;
        }
        return url.replaceFirst("^[a-zA-Z]+://[^/?#]+", serverOverride);
    }

    /**
     * Lazy holder: the JVM initializes this class, and so creates INSTANCE, on the first
     * getInstance call, and class initialization makes that creation happen once.
     */
    static final class InstanceHolder {
        private static SdkConfig INSTANCE = new SdkConfig();
    }
}
