/*
 * Keeps the live session's shared state in public static fields: ids, server address and port,
 * signature data, user profile and role, chat flags, and the latest vote, reward, read and status
 * objects. The static initializer runs once, on first use of the class. It takes the server host,
 * HTTP DNS domain and upload URL from either the test or the production constants, as isTest()
 * decides, and sets appType from the app key. Any code may overwrite these fields after that.
 */
package com.sybelio.library.live_module.constant;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.library.live_module.kodec.LiveStatus;
import com.sybelio.library.live_module.kodec.PptBoardStatus;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.kodec.VoiceRead;
import com.sybelio.utils.Utils;

public class LiveInfoManager {

    /*
     * 应用ID
     */
    public static String sAppId = "";
    public static String sLiveId = "";
    public static int _ip;//本地ip地址
    /*
     * 用户ID
     */
    public static String sUserId = "";
    public static String sMsgFrom = "";
    /*
     * 服务器端地址
     */
    public static String sHost;
    /*
     * 服务器端端口
     */
    public static int sPort = 8114;
    /*
     * 时间戳
     */
    public static long sTimestamp;
    /*
     * 签名
     */
    public static String sSign = "";
    /*
     * 房间序号
     */
    public static int sRoomIndex = 1;
    public static String httpDns_Domain = LiveConstatnt.DOMAIN;

    public static String sUploadFileUrl;
    public static String sNickName = "";
    public static String sAvatarUrl = "";
    /**
     * The default of 1 matches LiveConstatnt.USER_TYPE_STUDENT.
     */
    public static int sUserType = 1;
    public static boolean sIsForBidden = false;
    public static boolean sChatDisabled = false;
    public static String liveDuration;
    public static int deviceType = 2; //终端类型
    public static int appType = 1;//17Parent 为 1，其余为 2
    public static int courseType;
    public static PptBoardStatus pptBoardStatus;
    public static VoiceRead voiceRead;
    public static LiveStatus liveStatus;

    public static String sRecommendText = "";
    public static String sRecommendUrl = "";

    public static ResponseMessage.VoteStartBroadcast voteStartBroadcast;

    public static int version = 1;

    public static ResponseMessage.Come2ClassReward come2ClassReward;
    public static long waitTime;

    public static ResponseMessage.ReadSentenceStartBroadcast readSentenceNoFinishP2p;

    static {
        // This runs during class initialization, so BaseAppInfoConfig must already report the
        // server type and app key when LiveInfoManager is first touched; later changes to that
        // config do not redo the choice.
        if (LiveInfoManager.isTest()) {
            httpDns_Domain = LiveConstatnt.DOMAIN_TEST;
            // Math.random() is in [0, 1); multiplied by a length of 1 it stays below 1, so the
            // cast always gives index 0.
            sHost = LiveConstatnt.HOST_TEST[(int) (Math.random() * LiveConstatnt.HOST_TEST.length)];
            sUploadFileUrl = LiveConstatnt.HOST_UPLOAD_URL_TEST + LiveConstatnt.DOMAIN_UPLOAD_URL;
        } else {
            httpDns_Domain = LiveConstatnt.DOMAIN;
            // With two hosts the product lies in [0, 2), and the cast truncates it to 0 or 1, so
            // one host is picked per class load.
            sHost = LiveConstatnt.HOST[(int) (Math.random() * LiveConstatnt.HOST.length)];
            sUploadFileUrl = LiveConstatnt.HOST_UPLOAD_URL + LiveConstatnt.DOMAIN_UPLOAD_URL;
        }
        // Overwrites the initial value of 1: an app key equal to 17Parent gives 1, and any other
        // key gives 2.
        appType = Utils.isStringEquals(BaseAppInfoConfig.getAppKey(), "17Parent") ? 1 : 2;
    }

    public static boolean isTest() {
        return Utils.isStringEquals(BaseAppInfoConfig.getAppServerType(), "test");
    }
}
