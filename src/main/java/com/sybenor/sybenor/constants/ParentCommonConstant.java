/*
 * String keys and integer codes for parent-side screens. A sender stores a value under one of the
 * string keys and the receiver reads it back with the same constant, so both sides must use the
 * same constant. The int and numeric-string constants are compared as values: modes, action codes,
 * remind types and source codes. Several string values match keys in StudentCommonConstant, so a
 * value written with one class can be read with the other.
 */
package com.sybenor.sybenor.constants;

/**
 * 家长端Intent用这个，和学生端分隔开
 */
public class ParentCommonConstant {
    /**
     * Keys for opening a web page: the URL, its parameters, and flags for full screen, the newer
     * core, the close button, the title, orientation and referrer.
     */
    public static final String KEY_LOAD_URL = "load_url";
    public static final String KEY_LOAD_PARAMS = "load_params";
    public static final String KEY_FULL_SCREEN = "full_screen";
    public static final String KEY_NEW_CORE = "new_core";
    public static final String KEY_SHOW_CLOSE = "show_close_bt";
    public static final String KEY_LOAD_TITLE = "load_title";
    public static final String KEY_PARSE_ORIENTATION = "orientation";
    public static final String KEY_WEBVIEW_REFER = "key_webview_refer";

    /**
     * Same strings as StudentCommonConstant.AUDIO_SIZE_MAX and AUDIO_SIZE_MIN, so parent and
     * student screens read the same audio bounds.
     */
    public static final String AUDIO_SIZE_MAX = "audio_size_max";
    public static final String AUDIO_SIZE_MIN = "audio_size_min";

    /**
     * Keys for an image upload: the request URL, its parameters, and the name under which the
     * image data is sent.
     */
    public static final String IMAGE_UPLOAD_REQUEST_URL = "image_upload_request_url";
    public static final String IMAGE_UPLOAD_REQUEST_PARAMS = "image_upload_request_params";
    public static final String IMAGE_UPLOAD_REQUEST_DATA_KEY = "image_data_key";

    public static final String NEWS_TAG_ID = "news_tag_id";

    /**
     * Same value, "record_id", as StudentCommonConstant.RRCORD_ID, so either constant reads the
     * same entry.
     */
    public static final String AUDIO_RECORD_ID = "record_id";

    public static final String AUDIO_ACTIVITY = "audio_activity";


    public static final String CHANNEL_APP_ID = "channel_app_id";
    public static final String CHANNEL_APP_NAME = "channel_app_name";
    public static final String AUTHORITY_SETTING_DATA = "authority_setting_data";

    public static final String PARENT_SHARE_TITLE = "parent_share_title";
    public static final String PARENT_SHARE_CONTENT = "parent_share_content";
    public static final String PARENT_SHARE_ICON = "parent_share_icon";
    public static final String PARENT_SHARE_URL = "parent_share_url";
    public static final String PARENT_SHARE_SOURCE_TYPE = "parent_share_source_type";

    /**
     * Same value as StudentCommonConstant.IMAGE_SIZE.
     */
    public static final String IMAGE_SIZE = "image_size";

    /**
     * A numeric limit rather than a key; any code comparing against it uses 20.
     */
    public static final int UPLOAD_EXPERIENCE_LIMIT_MAX = 20;


    /**
     * The two search source types are distinct ints, 1 and 2, so a receiver can switch on them.
     */
    public static final int NEWS_REQUEST_SEARCH_SOURCE_TYPE_TAB = 1;
    public static final int NEWS_REQUEST_SEARCH_SOURCE_TYPE_HOMEWORK_REPORT = 2;
    public static final String PARENT_NEWS_REQUEST_SEARCH_SOURCE_TYPE = "parent_news_request_search_source_type";
    public static final String PARENT_NEWS_REQUEST_SEARCH_SOURCE_JSON = "parent_news_request_search_source_json";

    public static final String PARENT_NEED_REFRESH_REQ = "parent_need_refresh_req";

    //短信登录参数
    public static final String LOGIN_SOURECE_DEFAULT = "0";
    //最后播放的离线数据位置
    public static final String PARENT_PLAY_LOCAL_URL = "parent_play_local_url";
    public static final String USER_ID = "user_id";
    /**
     * LIVE_MODE and PLAYBACK_MODE are distinct ints, 1 and 2, so one mode value picks exactly one
     * of them.
     */
    public static final int LIVE_MODE = 1;
    public static final int PLAYBACK_MODE = 2;
    public static final String LIVE_ZALREREX_COURSE_ID = "live_zalrerex_course_id";
    public static final String LIVE_ZALREREX_CLASS_NAME = "live_zalrerex_class_name";
    public static final String LIVE_ZALREREX_ACCESS_KEY = "live_zalrerex_access_key";
    public static final String LIVE_ZALREREX_CLASS_PAY_URL = "live_zalrerex_class_pay_url";

    //home个人中心入参
    public static final String PERSONAL_CENTER = "1";
    /**
     * The personal-center codes are the strings "1", "2" and "3", so they must be compared with
     * equals rather than ==.
     */
    public static final String PERSONAL_CENTER_ADD_CHILD = "2";
    public static final String PERSONAL_CENTER_ORDER = "3";

    //点读记录排序异常错误码
    public static final int ERROR_LOCATION_NO_PERMISSION = 1;//没有定位权限错误码
    /**
     * Location error codes 1 and 2 are distinct, so an error handler can tell a missing permission
     * from a failed fix.
     */
    public static final int ERROR_LOCATION_FAILED = 2;//定位失败

    //增加子账号
    public static final int CHANGE_MOBILE_PARENT = 2;
    /**
     * CHANGE_MOBILE_PARENT is 2 and this is 3, so the two targets never compare equal.
     */
    public static final int CHANGE_MOBILE_CHILD = 3;

    //推荐点读阅读第三方下载链接
    public static final String PARENT_THIRD_DOWNLOAD_URL = "parent_third_download_url";
    public static final String PARENT_THIRD_PACKAGE_NAME = "parent_third_package_name";

    //监控数据来源日志
    public static final String PARENT_ADD_CHILD_RESOUCE_HOME_ADDCHILD = "home_addchild";
    /**
     * Source tags logged when a child is added; each value is a distinct string.
     */
    public static final String PARENT_ADD_CHILD_RESOUCE_HOME_PARENTREWARD = "home_parentreward";
    public static final String PARENT_ADD_CHILD_RESOUCE_POINT_READ_RECORD = "point_read_record";

    /**
     * This value is the same string as PARENT_ADD_CHILD_RESOUCE_HOME_ADDCHILD, and PARENTREWARD
     * below matches PARENT_ADD_CHILD_RESOUCE_HOME_PARENTREWARD, so a log value alone cannot show
     * which constant produced it.
     */
    public static final String PARENT_LOGIN_RESOUCE_HOME = "home_addchild";
    public static final String PARENT_LOGIN_RESOUCE_HOME_NO = "15";
    public static final String PARENT_LOGIN_RESOUCE_HOME_FUN_GRIDVIEW = "home_";
    public static final String PARENT_LOGIN_RESOUCE_HOME_FUN_GRIDVIEW_NO = "17";
    public static final String PARENT_LOGIN_RESOUCE_HOME_PARENTREWARD = "home_parentreward";
    public static final String PARENT_LOGIN_RESOUCE_HOME_PARENTREWARD_NO = "16";
    public static final String PARENT_LOGIN_RESOUCE_USER_PERSONAL = "personal";
    public static final String PARENT_LOGIN_RESOUCE_EXTENDMENU_HELP = "extendmenu_help";
    public static final String PARENT_LOGIN_RESOUCE_EXTENDMENU_COLLECT = "extendmenu_collect";
    public static final String PARENT_LOGIN_RESOUCE_EXTENDMENU_GROUP = "extendmenu_group";
    public static final String PARENT_LOGIN_RESOUCE_LOGINOUT = "logout";
    public static final String PARENT_LOGIN_RESOUCE_LOGINOUT_NO = "23";
    public static final String PARENT_LOGIN_RESOUCE_SHELF_HISTORY = "news_history";
    public static final String PARENT_LOGIN_RESOUCE_SHELF_HISTORY_NO = "20";
    /**
     * These _NO codes, together with SHARE_MENU_* ("10" to "14") and LOGIN_SOURECE_DEFAULT ("0"),
     * are all different strings, so each identifies one source.
     */
    public static final String FUNC_MODEL_TYPE_PRI_MY_FAQ_NO = "22";
    public static final String FUNC_MODEL_TYPE_PRI_MY_SAVE_NO = "21";

    //设置机构主页的内容是否由分享出去由家长按钮传递过来
    public static final String ORGAN_GROUP_DESC = "organ_group_desc";
    //判断机构家长群是否是管理员
    public static final String ORGAN_GROUP_LIST_IS_ADMIN = "organ_group_list_is_admin";
    public static final String ORGAN_GROUP_LIST_IS_OWNER = "organ_group_list_is_owner";
    /**
     * Settings actions for the organisation group list, numbered 1 to 5 with no repeats.
     */
    public static final int ORGAN_GROUP_LIST_MANAGER = 1;
    public static final int ORGAN_GROUP_LIST_CREATE_DESC = 2;
    public static final int ORGAN_GROUP_LIST_BANNED = 3;
    public static final int ORGAN_GROUP_LIST_QUIT = 4;
    public static final int ORGAN_GROUP_LIST_DEL_MESSAGE = 5;
    public static final String ORGAN_GROUP_LIST_SETTING_CLICK = "organ_group_list_click";

    /**
     * Keys that carry a remind's type, its payload and its creation time together.
     */
    public static final String PARENT_REMIND_TYPE = "parent_remind_type";
    public static final String PARENT_REMIND_DATA = "parent_remind_data";
    public static final String PARENT_REMIND_CREATE_TIME = "parent_remind_create_time";

    //渠道
    public static final String SHARE_MENU_EASE_MOB = "10";
    /**
     * SHARE_MENU_EASE_MOB above and these codes run from "10" to "14" as strings.
     */
    public static final String SHARE_MENU_OFFICIAL_ACCOUNT = "11";
    public static final String SHARE_MENU_COLLECT = "12";
    public static final String SHARE_MENU_HELP = "13";
    public static final String NEWS_RECOMMEND_SYNC_APP = "14";

    public static final String PARENT_FRAGMENT_OPEN_TYPE = "parent_fragment_open_type";
    /**
     * Values for the fragment open type: an H5 page or an album list.
     */
    public static final String JUMP_TYPE_H5 = "H5";
    public static final String JUMP_TYPE_ALBUM_LIST = "album_list";
    //作业提醒类型
    public static final int REMIND_TYPE_ALL = 0;
    /**
     * REMIND_TYPE_ALL (0) is separate from the specific types 1 to 4, so filters can treat 0 as
     * "no filter".
     */
    public static final int REMIND_TYPE_GROUP_TASK = 1;
    public static final int REMIND_TYPE_WALK_MAN = 2;
    public static final int REMIND_TYPE_POINT_READ = 3;
    public static final int REMIND_TYPE_RECITE = 4;

    //作业会话列表
    public static final String PARENT_MESSAGE_TYPE = "parent_message_type";
    public static final String PARENT_MESSAGE_TITLE = "parent_message_title";

    /**
     * Share source type values; each string is distinct, so a receiver can match on them.
     */
    public static final String SHARE_SOURCE_TYPE_BOOK_LISTEN = "book_listen";
    public static final String SHARE_SOURCE_TYPE_POINTREAD = "point_read";
    public static final String SHARE_SOURCE_TYPE_RECITE = "text_read";

    /**
     * Key for a flag that says whether sending is available in chat.
     */
    public static final String EXTRA_CHAT_IS_SEND_AVAILABLE = "chat_is_send_available";


}
