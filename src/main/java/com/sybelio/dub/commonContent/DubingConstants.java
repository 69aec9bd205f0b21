/*
 * Gathers string constants for the dubbing feature: key names for passed data, names of
 * shared-preference entries for the selected child, homework and new-content counts, share-data
 * keys, two publish-state codes and one page path. The values are plain literals, so a key must
 * match exactly wherever it is written and read.
 */
package com.sybelio.dub.commonContent;

public class DubingConstants {
    public final static String KEY_IS_PUBLISH = "key_is_publish";

    public final static String KEY_DUB_ID = "key_dub_id";

    public final static String KEY_LEVEL_DATA = "key_level_data";

    public final static String KEY_CATEGORY_DATA = "key_category_data";

    public final static String KEY_CATEGORY_ID = "key_category_id";

    public final static String KEY_CATEGORY_NAME = "key_category_name";

    public final static String KEY_ALBUM_ID = "key_album_id";

    public final static String KEY_ALBUM_NAME = "key_album_name";

    public final static String KEY_VIDEO_INFO = "key_video_info";

    public final static String KEY_VIDEO_PATH = "key_video_path";

    /**
     * Unlike the KEY_ names around it, this holds a relative page path starting with a slash, not
     * a key name.
     */
    public final static String KEY_STRATEGY_URL = "/view/mobile/parent/dubbing/strategy.vpage";

    /**
     * Publish states are the strings "0" and "1", so compare them with equals, not as numbers.
     */
    public final static String DUBING_HISTORY_UN_PUBLISH = "0";// 配音历史未发布

    public final static String DUBING_HISTORY_PUBLISH = "1";// 配音历史已发布

    /**
     * Paired with the next key: together they name the stored id and display name of the selected
     * child.
     */
    public final static String SHARED_PREFERENCES_SELECT_CHILD_USER_ID = "shared_preferences_select_child_user_id";

    public final static String SHARED_PREFERENCES_SELECT_CHILD_USER_SHOW_NAME = "shared_preferences_select_child_user_show_name";
    
    /**
     * Name of the stored flag for choosing software decoding.
     */
    public final static String SHARED_PREFERENCES_IS_SOFT_DECODE = "shared_preferences_is_soft_decode";
    
    /**
     * 专辑最大学习等级
     */
    public final static String SHARED_PREFERENCES_CURRENT_LEVEL = "shared_preferences_current_level_";
    
    /**
     * 专辑新内容提示数字
     */
    public final static String SHARED_PREFERENCES_ALBUM_NEW_COUNT = "shared_preferences_album_new_count_";
    
    /**
     * 频道新内容提示数字
     */
    public final static String SHARED_PREFERENCES_CHANNEL_NEW_COUNT = "shared_preferences_channel_new_count_";

    /**
     * 作业id
     */
    public final static String SHARED_PREFERENCES_HOMEWORK_ID = "shared_preferences_homework_id";
    /**
     * 作业类型
     */
    public final static String SHARED_PREFERENCES_HOMEWORK_TYPE = "shared_preferences_homework_type";
    /**
     * 布置作业模板类型
     */
    public final static String SHARED_PREFERENCES_HOMEWORK_CONFIGTYPE = "shared_preferences_homework_configtype";
    /**
     * 作业学习类型
     */
    public final static String SHARED_PREFERENCES_HOMEWORK_LEARNTYPE = "shared_preferences_homework_learntype";

    /**
     * 原始视频的下载地址
     */
    public final static String KEY_HOMEWORK_ORIGIN_VIDEO_URL = "key_homework_origin_video_url";
    
    /**
     * 视频信息对象
     */
    public final static String KEY_HOMEWORK_VIDEO_INFO_OBJ  = "key_homework_video_info_obj";

    /**
     * 本地配音结果回调的id
     */
    public final static String KEY_HOMEWORK_CALLBACK_RESULT  = "key_homework_callback_result";


    /**
     * 本地加载配音文件是异步还是同步
     */
    public final static String KEY_HOMEWORK_ASYN_SYN  = "key_homework_asyn_syn";


    /**
     * dubbing voice pcm file path
     */
    public final static String KEY_HOMEWORK_PCM_PATH  = "key_homework_pcm_path";


    /**
     * Name for saved homework info, under the same key_homework_ prefix as the keys above it.
     */
    public final static String KEY_HOMEWORK_SAVE_INFO  = "key_homework_save_info";
    
    /**
     * The value reads key_album_log_resource without the DETAIL in the constant's name, so search
     * by the literal when tracing its use.
     */
    public final static String KEY_ALBUM_DETAIL_LOG_RESOURCE   = "key_album_log_resource";
    
    public final static String KEY_CHANNEL_LOG_RESOURCE   = "key_channel_log_resource";

    /**
     * share intent constants
     */
    public final static String DUBING_PUBLISH_SHARE_TITLE  = "dubing_publish_share_title";


    /**
     * Like the title key above, this key and the image and URL keys below name share data under
     * the dubing_publish_share_ prefix.
     */
    public final static String DUBING_PUBLISH_SHARE_CONTENT  = "dubing_publish_share_content";


    public final static String DUBING_PUBLISH_SHARE_IMG  = "dubing_publish_share_img";


    public final static String DUBING_PUBLISH_SHARE_URL  = "dubing_publish_share_url";
}
