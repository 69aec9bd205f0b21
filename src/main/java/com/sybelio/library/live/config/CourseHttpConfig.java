/*
 * Holds the live room's HTTP service addresses, app credentials and the handler that brings
 * callbacks back. loadConfig picks the production or test address for each service and rewrites
 * its scheme and host when serverOverride is set. It then creates the handler once, on the calling
 * thread, and starts HttpService. onDestroy stops the service and drops the handler. Until
 * loadConfig runs, the public URL fields hold the production defaults with no override applied.
 */
package com.sybelio.library.live.config;

import android.os.Handler;

import com.sybelio.library.live.http.HttpService;
import com.sybelio.library.live.http.net.call.HttpDefaultCall;

/**
 * 直播间HTTP接口的配置：接口地址、应用编号与签名密钥，以及把回调切回主线程的Handler
 */
public class CourseHttpConfig {

    // 直播服务接口（升级检查、设备上报、声网日志上传）
    private static final String ZYLIVE_URL = "https://api.live.example";
    private static final String ZYLIVE_URL_TEST = "https://api.test.live.example";
    // 行为日志上报
    private static final String REPORT_DATA_URL = "https://log.live.example/log";
    private static final String REPORT_DATA_URL_TEST = "https://log.test.live.example/log";
    // 回放信息（线路、投票、图片、聊天）
    private static final String GET_EXTEND_INFO_URL = "https://api.live.example/playback/extend-info";
    private static final String GET_EXTEND_INFO_URL_TEST = "https://api.test.live.example/playback/extend-info";
    // 回放流
    private static final String GET_M3U8_URL = "https://api.live.example/playback/m3u8";
    private static final String GET_M3U8_URL_TEST = "https://api.test.live.example/playback/m3u8";
    // 文件上传
    private static final String HOST_UPLOAD_URL = "https://upload.live.example";
    private static final String HOST_UPLOAD_URL_TEST = "http://10.200.3.190:8101";
    private static final String DOMAIN_UPLOAD_URL = "/i/logical/common-file/upload";
    // RTMP地址前缀
    private static final String ALI_URL = "rtmp://play.live.example/live/";

    /**
     * Setting for a local stand-in: an address ("http://host:port") that takes the place of the
     * scheme and host of every HTTP server above. Null (the default) keeps them.
     */
    public static String serverOverride = null;

    public String sZyliveUrl = ZYLIVE_URL;
    public String sReportDataUrl = REPORT_DATA_URL;
    public String sGetExtendInfoUrl = GET_EXTEND_INFO_URL;
    public String sGetM3u8Url = GET_M3U8_URL;
    public String sUploadFileUrl = HOST_UPLOAD_URL + DOMAIN_UPLOAD_URL;
    public String ALI_URL_PRIFIX = ALI_URL;
    /**
     * 接入应用在直播服务的编号与签名密钥，由接入方提供
     */
    public String sZyliveAppid = "";
    public String sZyliveScretekey = "";

    /**
     * 把HTTP回调切回主线程，loadConfig时在调用线程上创建
     */
    public Handler HTTP_HANDLER;

    /**
     * 按当前环境加载接口地址，并初始化HTTP服务
     */
    public void loadConfig() {
        // Test servers are used in test mode or when the dev-config switch is on. Calling
        // supportDevConfig only matters if it happens before this load.
        boolean test = LiveCourseGlobalConfig.isTest() || LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportDevConfig();
        sZyliveUrl = resolve(test ? ZYLIVE_URL_TEST : ZYLIVE_URL);
        sReportDataUrl = resolve(test ? REPORT_DATA_URL_TEST : REPORT_DATA_URL);
        sGetExtendInfoUrl = resolve(test ? GET_EXTEND_INFO_URL_TEST : GET_EXTEND_INFO_URL);
        sGetM3u8Url = resolve(test ? GET_M3U8_URL_TEST : GET_M3U8_URL);
        // The path is appended before resolve runs, so an override replaces only the scheme and
        // host and keeps the upload path.
        sUploadFileUrl = resolve((test ? HOST_UPLOAD_URL_TEST : HOST_UPLOAD_URL) + DOMAIN_UPLOAD_URL);
        // The RTMP prefix has no test variant, and serverOverride never rewrites it.
        ALI_URL_PRIFIX = ALI_URL;

        // Created only on the first load and kept across reloads, so messages already queued keep
        // their handler until onDestroy.
        if (HTTP_HANDLER == null) {
            HTTP_HANDLER = new HttpDefaultCall.HttpDefaultCallHandler(this);
        }
        HttpService.initHttpService();
    }

    private static String resolve(String url) {
        if (serverOverride == null) {
            return url;
        }
        // The pattern matches the scheme plus everything up to the first slash, query mark or
        // fragment mark. For a URL ending in /playback/m3u8, only the part before that path is
        // replaced.
        return url.replaceFirst("^[a-zA-Z]+://[^/?#]+", serverOverride);
    }

    public void onDestroy() {
        HttpService.onDestory();
        if (HTTP_HANDLER != null) {
            // Removing all pending messages keeps queued HTTP callbacks from running after the
            // room has closed.
            HTTP_HANDLER.removeCallbacksAndMessages(null);
            HTTP_HANDLER = null;
        }
    }
}
