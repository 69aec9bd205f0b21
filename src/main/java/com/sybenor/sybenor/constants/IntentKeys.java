/*
 * Holds string names for Intent extras and stored values, plus int and string codes that callers
 * compare against. Each constant is a compile-time literal, so javac copies its value into every
 * class that uses it, and a changed value reaches a caller only when that caller is recompiled.
 * The sender and receiver of an extra match only on the string itself, never on the constant name,
 * so a value should change together with every reader and writer of it.
 */
package com.sybenor.sybenor.constants;

public class IntentKeys {
    /**
     * 检查url是否白名单或者域名是否在白名单
     */
    public static final String FILTER_URLS_FLAG = "filter_urls_flag";

    /**
     * These four are only extra names. The value type each one carries is set by the code that
     * puts and reads it, and reading with a mismatched Bundle getter returns that getter's default
     * instead of the value.
     */
    public static final String CUSTOM_TITLE = "custom_title";
    public static final String LOAD_TITLE = "load_title";
    public static final String NEW_CORE = "new_core";
    public static final String KEY_WEBVIEW_REFER = "key_webview_refer";

    //引导页
    public static final String GUIDE_PREFS = "guide_prefs";
    public static final String KEY_HAS_SHOW_GUIDE = "key_has_show_guide";

    /**
     * TYPE_ONE to TYPE_FOUR hold 1 to 4, the same values as OPTION_ONE to OPTION_FOUR and MODE_ONE
     * to MODE_FOUR. Putting two of these families into one switch therefore fails to compile with
     * duplicate case labels.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    public static final String COURSE_ID = "course_id";
    /**
     * 主界面选择的tab课程ID，即主界面点击“选课”进入页面后的课程ID，主要区别IntentKeys.COURSE_ID,是展示tab跳转到正常课程节点的id
     */
    public static final String MAIN_TAB_COURSE_ID = "main_tab_course_id";
    public static final String PERSONAL_HEAD_IMAGE = "personal_head_image";
    public static final String PARENT_COURSE_NAME = "parent_course_name";
    public static final String COURSE_CONTENT = "course_content";
    /**
     * The value here is camelCase, like IS_ORDER's "isOrder", while most keys are snake_case.
     * Lookups are case-sensitive, so "couponcode" or "coupon_code" would not find this extra.
     */
    public static final String COUPON_CODE = "couponCode";
    public static final String COURSE_CURRENT_TAB = "course_currentTab";
    public static final String SUBJECT = "subject";
    public static final String COURSE_SUBJECT = "course_subject";
    public static final String APPLY_FROM = "apply_from";
    //联报活动id
    public static final String UNION_COURSE_RELATED_ID = "union_course_releated_id";
    //联报活动状态
    public static final String UNION_COURSE_RELATED_STATUS = "union_course_releated_statu";

    //上传语音限制
    public static final String AUDIO_SIZE_MAX = "audio_size_max";
    /**
     * AUDIO_SIZE_MAX above, AUDIO_SIZE_MIN, RECORD_ID and AUDIO_ACTIVITY hold the same strings as
     * the UploadKeys constants of the same names, so an extra written with one class is read with
     * the other.
     */
    public static final String AUDIO_SIZE_MIN = "audio_size_min";
    public static final String RECORD_ID = "record_id";

    /**
     * 第三方包名
     */
    public static final String PARENT_THIRD_PACKAGE_NAME = "parent_third_package_name";

    /**
     * 是否显示组maintabs相应的任务数字
     */
    public static final String ORGAN_GROUP_LIST_IS_ADMIN = "organ_group_list_is_admin";
    /**
     * 点击组弹出框的项
     */
    public static final String ORGAN_GROUP_LIST_CLICK = "organ_group_list_click";
    public static final String ORGAN_GROUP_DESC = "organ_group_desc";

    /**
     * OPTION_ONE to OPTION_FIVE run from 1 to 5, and OPTION_FIVE is the only one without a
     * same-valued TYPE_ constant.
     */
    public static final int OPTION_ONE = 1;
    public static final int OPTION_TWO = 2;
    public static final int OPTION_THREE = 3;
    public static final int OPTION_FOUR = 4;
    public static final int OPTION_FIVE = 5;

    public static final String CHAT_IS_SEND_AVAILABLE = "chat_is_send_available";

    public static final String LIVE_ZALREREX_ACCESS_KEY = "live_zalrerex_access_key";
    /**班级课程名*/
    public static final String LIVE_ZALREREX_CLASS_NAME = "live_zalrerex_class_name";
    public static final String LIVE_ZALREREX_CLASS_PAY_URL = "live_zalrerex_class_pay_url";
    public static final String LIVE_ZALREREX_COURSE_ID = "live_zalrerex_course_id";

    public static final String CHANNEL_APP_ID = "channel_app_id";
    public static final String CHANNEL_APP_NAME = "channel_app_name";
    public static final String NEWS_TAG_ID = "news_tag_id";

    /**
     * 正式版标签,分别是课程列表和学习中心
     */
    public static final String COURSE_LIST_TAB = "COURSE_LIST";
    /**
     * These two are upper-case values to compare rather than extra names. String.equals is
     * case-sensitive, so "course_list" does not match COURSE_LIST_TAB.
     */
    public static final String STUDY_CENTER_TAB = "STUDY_CENTER";


    public static final String AUTHORITY_SETTING_DATA = "authority_setting_data";

    /**
     * 获取用户手机权限工具类是，传递的模块的mode
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    /**
     * 大班课类型
     */
    public static final String PRODUCT_NAME = "yqyunketang";
    /**
     * LIVE_TYPE and STUDY_TYPE are values to compare, not extra names, and they match only the
     * exact lower-case strings.
     */
    public static final String LIVE_TYPE = "live";
    public static final String STUDY_TYPE = "study";
    /**
     * MODE_FOUR continues MODE_ONE to MODE_THREE with the value 4, even though it is declared
     * apart from them.
     */
    public static final int MODE_FOUR = 4;

    public static final String AUDIO_ACTIVITY = "audio_activity";
    public static final String IMAGE_SIZE = "image_size";
    public static final String USER_ID = "user_id";
    /**
     * 图片上传接口地址
     */
    public static final String IMAGE_UPLOAD_REQUEST_URL = "image_upload_request_url";
    /**
     * 图片上传返回数据中的分组信息
     */
    public static final String IMAGE_DATA_KEY = "image_data_key";
    /**
     * 图片上传请求时业务参数
     */
    public static final String IMAGE_UPLOAD_REQUEST_PARAMS = "image_upload_request_params";

    /**
     * Each VALUE_ constant is named after its number, with a letter suffix telling apart constants
     * of equal value. VALUE_2, VALUE_2_B and VALUE_2_C through VALUE_2_G all equal 2, so a test
     * against one of them is true for all of them.
     */
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_20 = 20;
    public static final int VALUE_2_B = 2;
    public static final int VALUE_3_B = 3;
    public static final int VALUE_0 = 0;
    public static final int VALUE_1_B = 1;
    public static final int VALUE_2_C = 2;
    public static final int VALUE_3_C = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_1_C = 1;
    public static final int VALUE_2_D = 2;
    public static final String BOOK_LISTEN = "book_listen";
    public static final String POINT_READ = "point_read";
    public static final String TEXT_READ = "text_read";
    public static final String H5 = "H5";
    public static final String ALBUM_LIST = "album_list";
    public static final int VALUE_1_D = 1;
    public static final int VALUE_2_E = 2;
    /**
     * maintabs是否显示答管任务的text
     */
    public static final String ORGAN_GROUP_LIST_IS_OWNER = "organ_group_list_is_owner";
    public static final String PARENT_THIRD_DOWNLOAD_URL = "parent_third_download_url";
    public static final int VALUE_5 = 5;
    public static final int VALUE_99 = 99;
    public static final int VALUE_2_F = 2;
    public static final int VALUE_3_D = 3;
    public static final int VALUE_1_E = 1;
    public static final int VALUE_4_B = 4;
    public static final int VALUE_5_B = 5;
    public static final int VALUE_6 = 6;
    /**
     * VALUE_0 and VALUE_0_B to VALUE_0_D are all 0. If any of them is passed as the default to
     * getIntExtra, a missing extra cannot be told apart from one set to 0.
     */
    public static final int VALUE_0_B = 0;
    public static final int VALUE_0_C = 0;
    public static final int VALUE_0_D = 0;

    public static final int VALUE_1_F = 1;
    public static final int VALUE_2_G = 2;
    public static final int VALUE_3_E = 3;
    /**
     * The 300xx constants are declared out of numeric order. That order has no effect, since each
     * one is used only through its value.
     */
    public static final int VALUE_30030 = 30030;
    public static final int VALUE_30034 = 30034;
    public static final int VALUE_30035 = 30035;
    public static final int VALUE_30031 = 30031;
    public static final int VALUE_30021 = 30021;
    public static final int VALUE_30020 = 30020;
    /**
     * VALUE_STRING_99 and VALUE_STRING_82 are Strings, so VALUE_STRING_99.equals(VALUE_99) is
     * false because it compares a String with a boxed Integer, while String.valueOf(VALUE_99)
     * gives "99" and does match.
     */
    public static final String VALUE_STRING_99 = "99";
    public static final String VALUE_STRING_82 = "82";






    public static final String PARENT_ACCOUNT_ID = "parent_account_id";
    public static final String PARENT_NEED_REFRESH_REQ = "parent_need_refresh_req";
    /**
     * 特殊消息的处理的类型
     */
    public static final String PARENT_MESSAGE_TYPE = "parent_message_type";
    /**
     * 特殊消息的标题
     */
    public static final String PARENT_MESSAGE_TITLE = "parent_message_title";
    /**
     * 内容打开不统一时，跳转内容播放
     */
    public static final String PARENT_PLAY_LOCAL_URL = "parent_play_local_url";
    /**
     * 推送或者分享的传递的分享参数
     */
    public static final String PARENT_SHARE_TITLE = "parent_share_title";
    public static final String PARENT_SHARE_CONTENT = "parent_share_content";
    public static final String PARENT_SHARE_ICON = "parent_share_icon";
    public static final String PARENT_SHARE_URL = "parent_share_url";
    public static final String PARENT_SHARE_SOURCE_TYPE = "parent_share_source_type";
    /**
     * 打开特殊文章Fragment的类型
     */
    public static final String PARENT_FRAGMENT_OPEN_TYPE = "parent_fragment_open_type";
    /**
     * 提醒跳转传递的提醒类型
     */
    public static final String PARENT_REMIND_TYPE = "parent_remind_type";
    /**
     * 提醒跳转传递的提醒数据，解析成json
     */
    public static final String PARENT_REMIND_DATA = "parent_remind_data";
    /**
     * 提醒跳转传递的提醒创建时间
     */
    public static final String PARENT_REMIND_CREATE_TIME = "parent_remind_create_time";

    /**
     * 资讯码，指明搜索类型
     */
    public static final String PARENT_NEWS_REQUEST_SEARCH_SOURCE_TYPE = "parent_news_request_search_source_type";

    /**
     * 新闻请求参数
     */
    public static final String PARENT_NEWS_REQUEST_SEARCH_SOURCE_JSON = "parent_news_request_search_source_json";
    /**
     * webview关闭按钮开关
     */
    public static final String SHOW_CLOSE_BT = "show_close_bt";

    /**
     * 跳转中转页面的参数
     */
    public static final String KEY_PARAMS = "key_params";

    public static final String WEBVIEW_OUTSIDE_TITLE = "webview_outside_title";

    /**
     * 课程是否以展示订购
     */
    public static final String IS_ORDER = "isOrder";
    //直播方向
    public static final String ORIENTATION = "orientation";
    //是否处于全屏播放状态
    public static final String FULL_SCREEN = "full_screen";

    /**
     * LOAD_URL holds the same "load_url" string as UploadKeys.LOAD_URL, but not
     * WebKeys.KEY_LOAD_URL, which is "key_load_url".
     */
    public static final String LOAD_URL = "load_url";
    public static final String MIDDLE_TITLE = "middle_title";
}
