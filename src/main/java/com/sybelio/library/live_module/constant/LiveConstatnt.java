/*
 * Holds fixed configuration for the live module: server and HTTP DNS endpoints for production and
 * test, upload paths, permission request codes, preference keys, drawing tool codes, chat-ban
 * flags and PPT player event names. LiveInfoManager reads the host, domain and upload values in
 * its static initializer to choose between the production and test sets.
 */
package com.sybelio.library.live_module.constant;

public class LiveConstatnt {

    /**
     * LiveInfoManager picks one entry from this array at random, or from HOST_TEST in test mode,
     * so any listed entry may be the one used.
     */
    public static final String[] HOST = new String[]{"203.0.113.34","203.0.113.33"};
    public static final String[] HOST_TEST = new String[]{"10.200.3.145"};
    /**
     * Same value as the literal default of LiveInfoManager.sPort, but the two are separate
     * literals, so changing one leaves the other as it was.
     */
    public static final int PORT = 8114;
    public static final String VERSION = "01.01.001";
    public static final int USER_TYPE_STUDENT = 1;
    public static final int USER_TYPE_TEACHER = 3;
    public static final int USER_TYPE_ASSISTANT = 2;

    //httpdns域名
    public static final String DOMAIN = "dns.live.example";
    public static final String DNS_HOST1 = "http://203.0.113.10:36666";
    public static final String DNS_HOST2 = "http://203.0.113.11:3553";
    public static final String DOMAIN_TEST = "dns.test.live.example";
    public static final String DNS_HOST_TEST = "http://10.200.3.20:36666";
    //RTMP地址前缀
    public static final String ALI_URL_PRIFIX = "rtmp://play.live.example/live/";
    public static final String WANGSU_URL_PRIFIX = "rtmp://play.live.example/live/";
    /**
     * The upload URL is built by appending DOMAIN_UPLOAD_URL to this host, or to
     * HOST_UPLOAD_URL_TEST in test mode.
     */
    public static final String HOST_UPLOAD_URL = "https://upload.live.example";
    public static final String DOMAIN_UPLOAD_URL = "/i/logical/common-file/upload";
    public static final String HOST_UPLOAD_URL_TEST = "http://10.200.3.190:8101";

    public static final float PPT_RATE = 0.75f;

    public static final int BASE_VALUE_PERMISSION = 0x0001;
    /**
     * The request codes derive from the base: 1 + 1 = 2 for audio and 1 + 2 = 3 for camera, which
     * keeps the two distinct.
     */
    public static final int PERMISSION_REQ_ID_RECORD_AUDIO = BASE_VALUE_PERMISSION + 1;
    public static final int PERMISSION_REQ_ID_CAMERA = BASE_VALUE_PERMISSION + 2;

    public static final String SHARED_PREFERENCES_File = "17live";
    public static final String SHARED_PREFERENCES_KEY_IS_FIRST_LAUNCH = "is_first_launch";
    public static final String SHARED_PREFERENCES_KEY_IS_FIRST_LAUNCH_VOICE = "is_first_launch_voice";


    /**
     * Tool codes do not follow declaration order: arrow is 8, rectangle 6, ellipse 7, text 9 and
     * clear 10, so compare against these constants rather than assume a sequence.
     */
    public static final int PENCIL_LASERPEN=1;
    public static final int PENCIL_ERASER=2;
    public static final int PENCIL_PEN=3;
    public static final int PENCIL_LINE=4;
    public static final int PENCIL_ARROW=8;
    public static final int PENCIL_RECTANGLE=6;
    public static final int PENCIL_ELLIPSE=7;
    public static final int PENCIL_CLEAR=10;
    public static final int PENCIL_TEXT = 9;

    public static final int CHAT_ALL_FORBID = 1;
    public static final int CHAT_CANCEL_ALL_FORBID = 0;
    public static final int CHAT_FORBID = 1;
    public static final int CHAT_CANCEL_FORBID = 0;
    public static final String PPT_LOADING_START = "pptLoadingStart";          //Loading 状态开始状态
    public static final String PPT_LOADING_END = "pptLoadingEnd";            //Loading 状态结束
    public static final String PPT_INITAL_FINISH = "pptInitalFinish";          //Player 初始化完成
    public static final String PPT_PLAYING_START = "pptPlayingStart";          //播放开始
    public static final String PPT_PLAYING_END = "pptPlayingEnd";            //播放完毕
    public static final String PPT_SLIDE_CHANGE = "pptSlideChange";          //播放 Slide 变化
    public static final String PPT_STEP_CHANGE = "pptStepChange";           //播放 Step 变化
    public static final String PPT_SLIDE_END = "pptSlideEnd";              //播放 Slide 结束

}
