/*
 * Picks the server environment once, when the class loads, and publishes that environment's base
 * URLs, signing key, product fields and help links as public static fields. The static block gets
 * an environment code from EnvSwitcher through getEnvType, which turns 0 into release. switchEnv
 * then overwrites the test-valued defaults and rebuilds the links derived from the chosen hosts.
 * ServerConfig.reload runs only after that. debug and getEnv query EnvSwitcher again on each call
 * rather than reading the stored fields.
 */
package com.sybenor.sybenor.constants;

import com.sybenor.sybenor.env.EnvSwitcher;
import com.sybenor.sybenor.utils.NdkUtil;

public class ApiConstant {

    /**
     * 获取学生信息接口路径
     */
    public static final String YQX_GET_STUDENT_INFO_APT_PATH = "m/profile/loadzyuid.vpage";

    /**
     * 海星详情url相对URL
     */
    public static final String SEA_STAR_DETAIL = "/m/room/seastar/description.vpage";

    /**
     * 网络检测域名
     */
    public static final String CHECK_NET_USTALK_DOMAIN = "cdn-ali.platform.example";

    /**
     * AppKey
     */
    public static final String APP_KEY = "17Yunketang";

    /**
     * 测试服务器
     */
    private static final String BASE_URL_TEST = "http://appserver.test.platform.example";

    /**
     * 服务端接口地址
     */
    public static String BASE_URL = BASE_URL_TEST;

    /**
     * 学生端H5
     */
    private static final String H5_URL_TEST = "http://static.test.platform.example/";

    /**
     * H5 页面域名
     */
    public static String H5_URL = H5_URL_TEST;

    /**
     * 学生端站点
     */
    private static final String STUDENT_URL_TEST = "http://student.test.platform.example";

    public static String STUDENT_URL = STUDENT_URL_TEST;

    private static final String CUSTOM_SERVICE_TEST = "http://www.test.platform.example";
    
    public static String CUSTOM_API_PRE = CUSTOM_SERVICE_TEST;

    /**
     * SharedPreferences 服务器地址 key
     */
    public static final String SHARED_PREFERENCES_NETWORK_ADDRESS = "xue_network_address";

    /**
     * SharedPreferences 端口号 key
     */
    public static final String SHARED_PREFERENCES_NETWORK_PORT = "xue_network_port";

    /**
     * Both signing keys are fetched from NdkUtil while the class initializes, before switchEnv
     * picks which one SIG_SECRET_KEY holds.
     */
    private static final String SECRET_KEY_TEST = NdkUtil.getSignKey4Test();

    private static final String SECRET_KEY_RELEASE = NdkUtil.getSignKey();

    /**
     * 安全签名秘钥
     */
    public static String SIG_SECRET_KEY = SECRET_KEY_TEST;

    /**
     * 首页在线客服前缀
     */
    public static String CUSTOM_SERVICE = CUSTOM_API_PRE + "/redirector/onlinecs_new.vpage?question_type=question_yiqixue&origin=一起学App-首页&userId=";

    /**   设置页在线客服前缀 */
    public static String SETTING_URL = CUSTOM_API_PRE + "/redirector/onlinecs_new.vpage?question_type=question_yiqixue&origin=一起学App-设置&userId=";

    /**   订单详情页在线客服前缀 */
    public static String PURCHASE_URL = CUSTOM_API_PRE + "/redirector/onlinecs_new.vpage?question_type=question_yiqixue&origin=一起学App-购买详情&userId=";

    /**   用户服务协议跳转前缀 */
    public static String USER_SERVICE_USE_URL = H5_URL + "#/protocol-use";

    /**   隐私协议跳转前缀 */
    public static String USER_SERVICE_PRIV_URL = H5_URL + "#/protocol-privacy";

    /**
     *   订单详情页路径
     */
    @Deprecated
    public static final String ORDER_URL_PATH = "/order/detail/";

    /**   课程详情前缀 */
    public static String COURSE_DETAIL = H5_URL + "/m/course/center/index.vpage#/detail/";


    /**
     * Staging uses the same NdkUtil getter as release, not the test getter.
     */
    private static final String SECRET_KEY_STAGING = NdkUtil.getSignKey();
    private static final String BASE_URL_STAGING = "https://appserver.staging.platform.example";
    private static final String STUDENT_URL_STAGING = "https://student.staging.platform.example";
    private static final String H5_URL_STAGING = "https://static.staging.platform.example/";
    private static final String CUSTOM_SERVICE_STAGE = "https://www.staging.platform.example";
    private static final String UPGRADE_HOST_STAGING = "https://api.staging.platform.example";

    private static final String BASE_URL_RELEASE = "https://appserver.learning.example";
    private static final String STUDENT_URL_PROD = "https://student.learning.example";
    private static final String H5_URL_PROD = "https://static.learning.example";
    private static final String CUSTOM_SERVICE_RELEASE = "https://www.platform.example";
    private static final String UPGRADE_HOST_RELEASE = "https://api.platform.example";
    private static final String UPDATE_APP_REQUEST_URL_RELEASE = "/client/app3/upgrade.api";

    /**
     * These path suffixes are appended by switchEnv to the host prefixes chosen for the
     * environment. The inline copies in the field initializers above only matter until switchEnv
     * runs, so changes should be made in both places.
     */
    private static final String SETTING_CUSTOM_URL = "/redirector/onlinecs_new.vpage?question_type=question_yiqixue"
            + "&origin=一起学App-设置&userId=";

    private static final String CUSTOM_URL = "/redirector/onlinecs_new.vpage?question_type=question_yiqixue"
            + "&origin=一起学App-首页&userId=";

    private static final String PURCHASE_PRE = "/redirector/onlinecs_new.vpage?question_type=question_yiqixue"
            + "&origin=一起学App-购买详情&userId=";

    private static final String USER_SERVICE_USER = "#/protocol-use";

    private static final String USER_SERVICE_PRIV = "#/protocol-privacy";

    private static final String COURSE_FR = "/m/course/center/index.vpage#/detail/";

    private static final String BRAND = "#/brandpub";

    /**   品牌发布页面链接 */
    public static String BRAND_URL = H5_URL + BRAND;


    private static final String UPDATE_APP_REQUEST_URL_TEST = "/client/app3/upgrade.api";

    private static final String UPGRADE_HOST_TEST = "https://api.test.platform.example";

    /**
     * 检测更新host地址
     */
    public static String UPGRADE_HOST = UPGRADE_HOST_TEST;

    /**
     * 检测更新请求地址
     */
    public static String UPDATE_APP_REQUEST_URL = UPDATE_APP_REQUEST_URL_TEST;

    /**
     * 产品名称
     */
    public static String APP_PRODUCT_NAME = "17Yunketang";

    /**
     * 产品 ID
     */
    public static int APP_PRODUCT_ID = 701;

    /**
     * 英文应用名
     */
    public static String APP_NAME_ENGLISH = "17YunketangAndroid";

    /**
     * 中文应用名
     */
    public static String APP_NAME_CHINESE = "一起学云课堂";

    private static final String APP_PRODUCT_NAME_RELEASE = "17Yunketang";

    private static final String APP_PRODUCT_NAME_TEST = "17Yunketang";

    private static final int APP_PRODUCT_ID_RELEASE = 701;

    private static final int APP_PRODUCT_ID_TEST = 701;

    private static final String APP_NAME_ENGLISH_RELEASE = "17YunketangAndroid";

    private static final String APP_NAME_ENGLISH_TEST = "17YunketangAndroid";

    /**
     * 友盟channel 包参数
     */
    public static final String UMENG_CHANNEL = "UMENG_CHANNEL";

    private static final String YR_UP_LOAD_LOG_PATH = "https://log.platform.example/log?_l=alert&_type=2";

    /**
     * 日志上传服务器地址
     */
    public static String YR_UP_LOAD_LOG_URL = YR_UP_LOAD_LOG_PATH;

    /**
     * 日志数据库名
     */
    public static final String LOG_DB_NAME = "17xue_liveapp";

    /**
     * 日志数据库表名
     */
    public static final String LOG_DB_Table_NAME = "applog";

    /**
     * Codes compared with EnvSwitcher.getEnvType(). A value of 0 there means no environment was
     * chosen: getEnvType and getEnv treat it as RELEASE, while debug returns false.
     */
    private static final int TEST = 1;
    private static final int STAGING = 2;
    private static final int RELEASE = 3;

    /**
     * Label set by switchEnv to test, staging or prod. getEnv computes a label directly from
     * EnvSwitcher instead of reading this field.
     */
    public static String MORO_EVENT = "test";
    private static final String MORO_STAGING = "staging";
    private static final String MORO_PROD = "prod";
    private static final String MORO_TEST = "test";

    static {
        // Static initializers run in source order, so this block has to stay after every field
        // declaration. If it were placed earlier, the field initializers below it would overwrite
        // what switchEnv assigns.
        switchEnv(getEnvType());
        // Called after switchEnv, so any of these fields that ServerConfig reads already hold the
        // chosen environment's values.
        ServerConfig.reload();
    }

    /**
     * 测试或预发环境时返回 true，未选择环境（0）时返回 false
     */
    public static boolean debug() {
        // Returns true only for codes 1 and 2. Codes 0, 3 and any other value give false.
        if (EnvSwitcher.getEnvType() == 0) {
            return false;
        }
        return EnvSwitcher.getEnvType() == TEST
                || EnvSwitcher.getEnvType() == STAGING;
    }

    /**
     * 获得当前环境，未选择环境（0）时按正式环境处理
     */
    public static int getEnvType() {
        // Maps 0 to RELEASE and returns every other code unchanged. An unknown code such as 5
        // therefore reaches switchEnv, matches no case, and keeps the declared test values, while
        // the derived links are still rebuilt from them.
        if(EnvSwitcher.getEnvType()==0){
            return RELEASE;
        }
        return EnvSwitcher.getEnvType();
    }

    public static String getEnv() {
        // Uses the same 0-to-RELEASE rule as getEnvType. Any code other than 1 or 2 falls to the
        // prod label, so 5 yields prod here.
        int type = EnvSwitcher.getEnvType();
        if(type==0){
            type=RELEASE;
        }
        if(type == TEST){
            return MORO_TEST;
        }else if(type == STAGING){
            return MORO_STAGING;
        }else{
            return MORO_PROD;
        }
    }

    private static void switchEnv(int envType) {
        // Every case assigns the same eleven fields: hosts, prefix, key, product id, product name,
        // upgrade path, English name and label. Only the source constants differ, and
        // APP_NAME_CHINESE is never touched.
        switch (envType) {
            case TEST:
                BASE_URL = BASE_URL_TEST;
                H5_URL = H5_URL_TEST;
                UPGRADE_HOST = UPGRADE_HOST_TEST;
                STUDENT_URL = STUDENT_URL_TEST;
                CUSTOM_API_PRE = CUSTOM_SERVICE_TEST;
                SIG_SECRET_KEY = SECRET_KEY_TEST;
                APP_PRODUCT_ID = APP_PRODUCT_ID_TEST;
                APP_PRODUCT_NAME = APP_PRODUCT_NAME_TEST;
                UPDATE_APP_REQUEST_URL = UPDATE_APP_REQUEST_URL_TEST;
                APP_NAME_ENGLISH = APP_NAME_ENGLISH_TEST;
                MORO_EVENT = MORO_TEST;
                break;
            // Staging takes the staging hosts and staging key constant, but the release product
            // name, id, upgrade path and English name.
            case STAGING:
                BASE_URL = BASE_URL_STAGING;
                UPGRADE_HOST = UPGRADE_HOST_STAGING;
                STUDENT_URL = STUDENT_URL_STAGING;
                H5_URL = H5_URL_STAGING;
                CUSTOM_API_PRE = CUSTOM_SERVICE_STAGE;
                SIG_SECRET_KEY = SECRET_KEY_STAGING;
                APP_PRODUCT_NAME = APP_PRODUCT_NAME_RELEASE;
                APP_PRODUCT_ID = APP_PRODUCT_ID_RELEASE;
                UPDATE_APP_REQUEST_URL = UPDATE_APP_REQUEST_URL_RELEASE;
                APP_NAME_ENGLISH = APP_NAME_ENGLISH_RELEASE;
                MORO_EVENT = MORO_STAGING;
                break;
            case RELEASE:
                BASE_URL = BASE_URL_RELEASE;
                H5_URL = H5_URL_PROD;
                UPGRADE_HOST = UPGRADE_HOST_RELEASE;
                STUDENT_URL = STUDENT_URL_PROD;
                CUSTOM_API_PRE = CUSTOM_SERVICE_RELEASE;
                SIG_SECRET_KEY = SECRET_KEY_RELEASE;
                APP_PRODUCT_NAME = APP_PRODUCT_NAME_RELEASE;
                APP_PRODUCT_ID = APP_PRODUCT_ID_RELEASE;
                UPDATE_APP_REQUEST_URL = UPDATE_APP_REQUEST_URL_RELEASE;
                APP_NAME_ENGLISH = APP_NAME_ENGLISH_RELEASE;
                MORO_EVENT = MORO_PROD;
                break;
        }
        // Runs after the switch for every code, so the links follow the hosts just chosen. With
        // RELEASE, CUSTOM_SERVICE becomes CUSTOM_SERVICE_RELEASE followed by the CUSTOM_URL path
        // ending in userId=.
        CUSTOM_SERVICE = CUSTOM_API_PRE + CUSTOM_URL;
        SETTING_URL = CUSTOM_API_PRE + SETTING_CUSTOM_URL;
        COURSE_DETAIL = STUDENT_URL + COURSE_FR;
        BRAND_URL = H5_URL + BRAND;
        PURCHASE_URL = CUSTOM_API_PRE + PURCHASE_PRE;
        // H5_URL_PROD has no trailing slash while H5_URL_TEST has one. Release therefore gives the
        // host followed directly by #/protocol-use, and test gives host, slash, then the fragment.
        USER_SERVICE_USE_URL = H5_URL + USER_SERVICE_USER;
        USER_SERVICE_PRIV_URL = H5_URL + USER_SERVICE_PRIV;
    }

}
