package com.sybelio.library.recordengine.constant;

/**
 * 录音引擎constants类
 */

public class Constant {
    /**
     * 录音方式 普通录音（引擎录音，服务器转码）
     */
    public static final String RECORD_MODE_NORMAL = "normal";
    /**
     * 录音方式 混合录音( 录音时及录音后本地转码)
     */
    public static final String RRECORD_MODE_MIX = "mix";
    /**
     * 当前语音引擎 语音云
     */
    public static final String AUDIO_TYPE_YZS = "Altemex";
    /**语音云语音引擎应用appKey*/
    public static final String VOICE_APP_KEY="VOICE_APP_KEY_PLACEHOLDER";
    /**语音云语音引擎应用SECRETKEY(对应appkey)*/
    public static final String VOICE_SECRETKEY="VOICE_SECRET_KEY_PLACEHOLDER";
    /**语音云类型对应语音云内部格式 英语*/
    public static final String VOICE_TYPE_ENGLISH="english";
    /**语音云类型对应语音云内部格式 语文*/
    public static final String VOICE_TYPE_CHINESE="chinese";
    /**云知声(语音引擎厂商)朗读识别*/
    public static final String AUDIO_TYPE_YZS_MIX="Altemex_Mix";
    /**当前语音引擎 自己服务器语音引擎(混合录音)*/
    public static final String AUDIO_TYPE_SELF_MIX="Self_Mix";
    /**当前语音引擎 自己服务器语音引擎*/
    public static final String AUDIO_TYPE_SELF="Self";
    /**AudioShare共享文件名*/
    public static final String SHARED_AUDIO_SHARE_SETTING = "share_audio_setting";
    /**当前语音引擎类型共享数据key*/
    public static final String SHARE_AUDIO_ENGINE_TYPE="share_audio_engine_type";
    /**是否使用服务器代理*/
    public static final String SHARE_AUDIO_YZS_PROXY_SWITCH = "share_audio_yzs_proxy_switch";
    /**录音失败回调 播放录音失败*/
    public static final String ERROR_PLAY_RECORD = "";
    /**自己服务器引擎没有存储录音权限(有可能设备设备解析录音文件需要)*/
    public static final int ERROR_CODE_SELF_NO_RECORD_PERMISSION = 30403;
    /**自己服务器引擎录音转码失败或上传失败*/
    public static final int ERROR_CODE_SELF_UPLOAD = 30402;
    /**自己服务器引擎录音引擎失败*/
    public static final int ERROR_CODE_SELF_RECORD = 30401;
    /**云知声上传录音文件失败*/
    public static final int ERROR_CODE_UPLOAD_YZS_ERROR = 30404;
    /**语音评测设备异常，请稍后重试*/
    public static final int ERROR_CODE_TRY_AGAIN = -105;
    /**录音其他异常(例如长时间计时等)*/
    public static final int ERROR_CODE_OTHER = -201;
    /**录音设备异常 -1001*/
    public static final int ERROR_CODE_DEVICE_ERROR_1001 = -1001;
    /**录音设备异常 -1003*/
    public static final int ERROR_CODE_DEVICE_ERROR_1003 = -1003;
    /**录音网络连接失败*/
    public static final int ERROR_CODE_NET_ERROR = -101;
    /**录音时间太短*/
    public static final int ERROR_CODE_RECORD_TIME_LITTLE = -104;
    /**文件写入错误*/
    public static final int ERROR_CODE_NO_SDCARD = -103;
    /**录音文本为空*/
    public static final int ERROR_CODE_ORAL_TEXT_IS_EMPTY = -3004;
}
