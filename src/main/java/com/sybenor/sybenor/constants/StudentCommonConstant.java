/*
 * String keys for values passed to student-side screens: upload targets, layout and button ids,
 * image limits, record and photo ids, help and load URLs, and error fields. Several values are the
 * same strings as keys in ParentCommonConstant ("load_url", "image_size", "record_id",
 * "audio_size_max", "audio_size_min"), so a value written with one class's constant is read by the
 * other's.
 */
package com.sybenor.sybenor.constants;

public class StudentCommonConstant {

    //跳转到学生端
    public static final String UPLOAD_REQUEST_PARAMETER = "upload_request_parameter";
    public static final String UPLOAD_REQUEST_URL = "upload_request_url";
    //是否为拍摄页面
    public static final String TAKE_IMAGE_LAYOUT_ID = "take_image_layout_id";
    //true代表点读结果页
    public static final String CANCEL_DIALOG_LAYOUT_ID = "cancel_dialog_layout_id";
    //区分检查网络按钮返回
    public static final String CHECK_NETWORK_BACK_BTN_ID = "check_network_back_btn_id";
    //检查网络界面布局转发使用
    public static final String CHECK_NETWORK_LAYOUT_ID = "check_network_layout_id";
    //图像最大长度
    public static final String IMAGE_MAX_COUNT = "image_max_count";
    //如果是照相类型的话，分辨率的设置的key
    public static final String IMAGE_SIZE = "image_size";
    //是否是从book跳转过去的（个人中心的book）
    public static final String SKIP_FROM = "skip_from";
    //传给拍分享列表的的家长课程ids
    public static final String IMAGE_URL_LIST = "image_url_list";
    //阅读发表页面传递recordId
    public static final String RRCORD_ID = "record_id";
    //阅读历史书架传递photoId
    public static final String PHOTO_ID = "photo_id";
    public static final String HELP_LOAD_URL = "help_load_url";
    public static final String HELP_INTENT_URI = "help_intent_uri";
    public static final String KEY_LOAD_URL = "load_url";
    /**
     * KEY_URI is "requesturl", and the error fields use the short names "code" and "msg"; readers
     * must use these constants rather than similar literals.
     */
    public static final String KEY_URI = "requesturl";
    public static final String KEY_ERROR_CODE = "code";
    public static final String KEY_ERROR_MESSAGE = "msg";
    public static final String KEY_COLLECT_RULE = "collect_rule";

    public static final String LAYOUT_ID_BEAN = "layout_id_bean";
    public static final String AUDIO_SIZE_MAX = "audio_size_max";
    public static final String AUDIO_SIZE_MIN = "audio_size_min";
}
