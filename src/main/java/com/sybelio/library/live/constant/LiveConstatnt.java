/*
 * Constants for the live room: a shared-preferences file name and keys, PPT event name strings,
 * user type codes, permission request codes, drawing tool codes and chat forbid flags.
 */
package com.sybelio.library.live.constant;

public class LiveConstatnt {
    public static final String SHARED_PREFERENCES_File = "17live";

    public static final String SHARED_PREFERENCES_KEY_IS_FIRST_LAUNCH = "is_first_launch";
    public static final String SHARED_PREFERENCES_KEY_IS_FIRST_LAUNCH_VOICE = "is_first_launch_voice";

    public static final float PPT_RATE = 0.75f;


    // ppt 加载开始
    public static final String PPT_LOADING_START = "pptLoadingStart";
    // ppt 加载结束
    public static final String PPT_LOADING_END = "pptLoadingEnd";
    // ppt 初始化结束
    public static final String PPT_INITAL_FINISH = "pptInitalFinish";
    // ppt 播放开始
    public static final String PPT_PLAYING_START = "pptPlayingStart";
    // ppt 播放结束
    public static final String PPT_PLAYING_END = "pptPlayingEnd";
    // ppt 页面切换
    public static final String PPT_SLIDE_CHANGE = "pptSlideChange";
    // ppt 步骤切换
    public static final String PPT_STEP_CHANGE = "pptStepChange";
    // ppt 页面结束
    public static final String PPT_SLIDE_END = "pptSlideEnd";

    // 问卷提交
    public static final String SURVEY_COMMIT = "surveyCommit";

    /**
     * User type codes are consecutive integers starting at 1.
     */
    public static final int USER_TYPE_STUDENT = 1;

    public static final int USER_TYPE_ASSISTANT = 2;

    public static final int USER_TYPE_TEACHER = 3;

    /**
     * Request codes are offsets from this base: 1 + 1 = 2 for audio, 3 for camera and 4 for
     * storage, so none of them equals the base itself.
     */
    public static final int BASE_VALUE_PERMISSION = 0X0001;

    public static final int PERMISSION_REQ_ID_RECORD_AUDIO = BASE_VALUE_PERMISSION + 1;
    public static final int PERMISSION_REQ_ID_CAMERA = BASE_VALUE_PERMISSION + 2;
    public static final int PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE = BASE_VALUE_PERMISSION + 3;

    /**
     * Drawing tool codes are distinct small integers between 0x01 and 0x0B, that is 1 to 11.
     */
    public static final int PENCIL_LASERPEN = 0X01;// 激光笔
    public static final int PENCIL_ERASER = 0X02; // 橡皮擦
    public static final int PENCIL_PEN = 0X03; // 画笔
    public static final int PENCIL_LINE = 0X04; // 画直线
    public static final int PENCIL_RECTANGLE = 0X06; // 画矩形
    public static final int PENCIL_ELLIPSE = 0X07; // 画圆
    public static final int PENCIL_ARROW = 0X08; // 箭头
    public static final int PENCIL_TEXT = 0X09; // 文本
    public static final int PENCIL_CLEAR = 0X0A; // 清除
    public static final int PENCIL_DOTTED = 0X0B; // 虚线

    //禁止聊天
    public static final int CHAT_FORBID = 1;
    //全员禁止聊天
    public static final int CHAT_ALL_FORBID = 1;
    //取消全员禁止聊天
    public static final int CHAT_CANCEL_ALL_FORBID = 0;
    //取消个人禁止聊天
    public static final int CHAT_CANCEL_FORBID = 0;

}
