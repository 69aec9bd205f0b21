/*
 * Central string and integer constants for the SDK: API hosts, page and endpoint URL templates,
 * the local playback cache path, event names of the form "group:action", stream path pieces and
 * version tags. The URL templates are filled with String.format, and the HTTP clients derive a
 * fallback URL by replacing API_HOST with BACKUP_API_HOST in the same template. That gives each
 * request a primary and a backup address to try in turn.
 */
package com.zalrerex.sdk.constants;

import android.os.Environment;

/**
 * API常量配置
 *
 *
 */
public class ApiConstants {
    public static final String EMPTY = "";

    //服务器名称
    public static final String BACKUP_API_HOST              =   "open-1.live-cloud.example"; //api请求服务器备份
    public static final String API_HOST                     =   "open.live-cloud.example"; //api请求服务器
    public static final String ROOM_PAGE_URL                =   "http://" + API_HOST + "/room.php";
    public static final String PLAYBACK_PAGE_URL            =   "http://" + API_HOST + "/playback.html";
    /**
     * Evaluated once when the class is first loaded, by concatenating the external storage root
     * with a fixed relative path.
     */
    public static final String PLAYBACK_CACHE_DIR           = Environment.getExternalStorageDirectory()+"/zalrerex/cache/playback";


    public static final String CHAT_DISABLE = "chat:disable";
    public static final String CHAT_DISABLE_ALL = "chat:disable:all";
    public static final String CHAT_SEND                    =   "chat:send";
    public static final String QUESTION_ASK                 =   "question:ask";
    public static final String QUESTION_REPLY               =   "question:reply";
    public static final String LOTTERY_START = "lottery:start";
    public static final String LOTTERY_STOP = "lottery:stop";
    public static final String VOTE_NEW = "vote:new";
    public static final String VOTE_PUBLISH = "vote:pub";
    public static final String ANNOUNCE_ROLL = "announce:roll";
    public static final String ANNOUNCE_NOTICE = "announce:notice";
    public static final String MEMBER_FORCEOUT = "member:forceout";
    public static final String MEMBER_KICK = "member:kick";
    public static final String MEMBER_JOIN_SELF             =   "member:join:me";//自己加入
    public static final String BROADCAST_EVENT              =   "broadcast";

    /**
     * Holds the same string as CHAT_DISABLE, so either constant matches the same event;
     * MEMBER_KICK_ALT likewise equals MEMBER_KICK, and BROADCAST_TYPE equals BROADCAST_EVENT.
     */
    public static final String CHAT_DISABLE_ALT             =   "chat:disable";
    public static final String MEMBER_KICK_ALT              =   "member:kick";
    public static final String LIVE_START                   =   "live:start";
    public static final String LIVE_STOP                    =   "live:stop";
    public static final String MEMBER_TOTAL                 =   "member:total";
    public static final String BROADCAST_TYPE               =   "broadcast";
    public static final String LIVE_MESSAGE_APPEND          =   "live:message:append";//聊天记录
    public static final String LIVE_QUESTIONS_APPEND        =   "live:questions:append";//问答记录
    public static final String LIVE_CHAPTER_LIST            =   "live:chapter:list";//章节
    public static final String CHAPTER_TYPE                 =   "chapter";//章节
    public static final String QUESTION_TYPE                =   "question";
    public static final String CHAT_TYPE                    =   "chat";
    public static final String VOTE_TYPE                    =   "vote";
    public static final String ROOM_EVENT_TYPE              =   "roomevent";
    public static final String QUESTION_LIST                =   "question:list";
    public static final String LIVE_INFO                    =   "live:info";
    /**
     * Upper-case prefix for names built by appending a suffix, kept as a separate constant from
     * the lower-case event names above.
     */
    public static final String BROADCAST_PREFIX             =   "COM.ZALREREX.BROADCAST.";
    public static final String VERSION_2_9 = "2.9";
    public static final String VERSION_2_92 = "2.92";

    public static final int SDK_MODE_1 = 1;
    public static final int SDK_MODE_2 = 2;

    /**
     * Takes a token (%s) and an integer mode (%d), normally SDK_MODE_1 or SDK_MODE_2; the
     * sdkVersion value is fixed at compile time from VERSION_2_9.
     */
    public static final String ROOM_URL_FORMAT = "https://" + API_HOST + "/room.php?access_token=%s&v=mobile&encode=true&sdkmode=%d&sdkVersion="+ VERSION_2_9; //房间地址
    public static final String PLAYBACK_URL_FORMAT = "https://" + API_HOST + "/playback.html?access_token=%s&encode=true&sdkmode=%d&sdkVersion="+ VERSION_2_92; //回放地址
    /**
     * String.format(ACCESS_TOKEN_URL_FORMAT, "abc") yields a URL whose query ends in
     * accessAuth=abc; the argument is inserted without URL encoding.
     */
    public static final String ACCESS_TOKEN_URL_FORMAT = "https://" + API_HOST + "/apps/access.php?act=getAccessToken&accessAuth=%s"; //获取accessToken地址
    /**
     * Arguments in order: access token, pull URL, integer version; PlaylistFetcher always passes 2
     * for the version.
     */
    public static final String NETWORK_LIST_URL_FORMAT = "https://" + API_HOST + "/live/network.php?access_token=%s&act=list&pullUrl=%s&version=%d";
    /**
     * Arguments in order: access token, line type, source name, matching
     * PlaylistFetcher.fetchSource.
     */
    public static final String NETWORK_GET_URL_FORMAT = "https://" + API_HOST + "/live/network.php?access_token=%s&act=get&type=%s&sourceName=%s"; //获取播放地址
    public static final String SIGN_URL_FORMAT = "https://" +API_HOST+"/live/sign.php?access_token=%s&action=sign&signId=%s";//签到参数
    public static final String LIVE_PULL = "live-pull";
    public static final String LIVE_PULL_2 = "live-pull-2";
    public static final String PLAYLIST_PATH = "/playlist.m3u8";
    public static final String INDEX_PATH = "/index.m3u8";
    public static final String ONLY_AUDIO_QUERY = "?only-audio=1";
    public static final String FLV_SUFFIX = ".flv";
    /**
     * Unlike the other templates, the type comes first and the access token second, so argument
     * order must follow this template.
     */
    public static final String LIVE_EVENT_URL_FORMAT = "https://" + API_HOST + "/live/liveEvent.php?type=%s&access_token=%s&st=%s";
    public static final String VERSION_1_8_0 = "1.8.0";
    public static final String SIGN_NEW = "sign:new";        //发起签到

    public static final String SIGN_END  = "sign:end";        //结束签到
    public static final String SIGN_IN   = "sign:in";
    public static final String SIGN_ID_KEY = "sign_id";

}
