/*
 * Holds process-wide static state for the live classroom SDK. This includes an app type chosen
 * from the host app key when the class initializes, three config objects for DNS, HTTP and support
 * flags, and session data for login, live and playback courses plus the current video type.
 * initConfig calls loadConfig on the three configs, the support and disable methods forward to
 * SUPPORT_CONFIG, and onStop forwards to LIVE_INFO. onDestroy calls onDestroy on the session
 * objects and on the DNS and HTTP configs, then sets the video type back to NONE. The deprecated
 * entry points do nothing.
 */
package com.sybelio.library.live.config;

import android.content.Context;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.library.live.beans.LoginCourseData;
import com.sybelio.library.live.beans.course.LiveCourseInfo;
import com.sybelio.library.live.beans.course.PaybackCourseInfo;
import com.sybelio.library.live.beans.meta.CourseVideoType;
import com.sybelio.utils.Utils;

/**
 * 直播课堂各项设置配置类
 */
public class LiveCourseGlobalConfig {
    public static final String STAGE_ID = "stageId";
    
    /**
     * Fixed DNS login id that getDnsUserId returns when the public test network is supported.
     */
    private static final String TEST = "test";
    public static final String LIVE_SDK_PATH = "live_room";
    public static final String JZT_APP_KEY = "17Parent";
    public static final String YUNKETANG_APP_KEY = "17Yunketang";
    public static final String XIAOXUE_APP_KEY = "17Student";
    /**
     * This 0 initializer runs before the static block below, which always overwrites it with a
     * value from 1 to 4.
     */
    public static   int appType = 0;
    public static final CourseSocketDnsConfig DNS_CONFIG = new CourseSocketDnsConfig();
    public static final CourseHttpConfig HTTP_CONFIG = new CourseHttpConfig();
    public static final CourseSupportConfig SUPPORT_CONFIG = new CourseSupportConfig();

    public static final LoginCourseData COURSE_DATA = new LoginCourseData();
    public static CourseVideoType courseVideoType = CourseVideoType.NONE;
    public static final PaybackCourseInfo PAYBACK_INFO = new PaybackCourseInfo();
    public static final LiveCourseInfo LIVE_INFO = new LiveCourseInfo();
    /**
     * The deprecated init accepts a deviceType argument but does not assign this field.
     */
    public static int deviceType = 2;
    public static int version = 1;
    
    // 是否是测试环境
    public static boolean isTest() {
        return BaseAppInfoConfig.isTestEnv();
    }

    // 是否是线上环境
    public static boolean isProd() {
        return Utils.isStringEquals(BaseAppInfoConfig.getAppServerType(), "prod");
    }

    static {
        // Maps the host app key once, at class initialization: 17Parent gives 1, 17Yunketang gives
        // 2, 17Student gives 3, and any other key gives 4.
        if(Utils.isStringEquals(BaseAppInfoConfig.getAppKey(),JZT_APP_KEY)){
            appType = 1;
        }else if(Utils.isStringEquals(BaseAppInfoConfig.getAppKey(),YUNKETANG_APP_KEY)){
            appType = 2;
        }else if(Utils.isStringEquals(BaseAppInfoConfig.getAppKey(),XIAOXUE_APP_KEY)){
            appType = 3;
        }else {
            appType = 4;
        }
    }



    /**
     * 接入方初始化方法
     */
    @Deprecated
    public static void init(Context context, int deviceType){

    }

    /**
     * 直播课堂sdk配置初始化
     */
    public static void initConfig() {
        // SDK配置初始化
        DNS_CONFIG.loadConfig();
        HTTP_CONFIG.loadConfig();
        SUPPORT_CONFIG.loadConfig();

    }

    /**
     * 在登录dns网络服务端这取userId参数，允许使用公共的登录账号
     */
    public static String getDnsUserId() {
        // With public test support on, every user logs into the DNS service under the shared test
        // id; otherwise the logged-in user's id from COURSE_DATA is used.
        if (SUPPORT_CONFIG.isSupportPublicTestNetwork()) {
            return TEST;

        } else {
            return COURSE_DATA.userId;
        }
    }

    /**
     * 允许对外内部测试dns账号
     */
    public static void supportPublicTestNetwork() {
        SUPPORT_CONFIG.supportPublicTestNetwork();
    }

    /**
     * 支持测试环境配置
     */
    public static void supportDevConfig() {
        SUPPORT_CONFIG.supportDevConfig();
    }

    /**
     * 关闭Http请求日志
     */
    public static void disableSupportHttpLog() {
        SUPPORT_CONFIG.disableSupportHttpLog();
    }

    /**
     * 关闭socket日志
     */
    public static void disableSupportSocketLog() {
        SUPPORT_CONFIG.disableSupportSocketLog();
    }

    /**
     * 关闭注入日志
     */
    public static void disableSupportInjectLog() {
        SUPPORT_CONFIG.disableSupportInjectLog();
    }

    /**
     * 关闭事件监听日志
     */
    public static void disableSupportEventListenerLog() {
        SUPPORT_CONFIG.disableSupportEventListenerLog();
    }

    /**
     * 关闭播放器日志
     */
    public static void disableSupportPlayerLog(){
        SUPPORT_CONFIG.disableSupportPlayerLog();
    }

    /**
     * sdk退出时直播课堂配置信息销毁
     */
    public static void onDestroy() {
        // SUPPORT_CONFIG is not in this list, so the support and log flags set earlier are not
        // handed to any onDestroy call here.
        COURSE_DATA.onDestroy();
        PAYBACK_INFO.onDestroy();
        LIVE_INFO.onDestroy();
        DNS_CONFIG.onDestroy();
        HTTP_CONFIG.onDestroy();
        courseVideoType = CourseVideoType.NONE;
    }

    /**
     * 已废弃，不再生效
     */
    @Deprecated
    public static void disableLivePendant() {
    }


    /**
     * 已废弃，固定返回-1
     */
    @Deprecated
    public static int getAllSdkSupportCourseType() {
        return -1;
    }

    /**
     * 停止时通知直播课程信息
     */
    public static void onStop() {
        LIVE_INFO.onStop();
    }

    /**
     * 注入直播课堂回调，已废弃，不再生效
     */
    @Deprecated
    public static void injectCallback(LiveCourseRoomCallBack callback) {
    }
}
