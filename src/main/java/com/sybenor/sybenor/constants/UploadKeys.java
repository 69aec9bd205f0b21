/*
 * Names Intent extras and two int codes. LOAD_URL, AUDIO_SIZE_MAX, AUDIO_SIZE_MIN, RECORD_ID and
 * AUDIO_ACTIVITY hold the same strings as the IntentKeys constants of those names, so a value put
 * under one is found under the other.
 */
package com.sybenor.sybenor.constants;

public class UploadKeys {
    /**
     * 上传模块加载的路径
     */
    public static final String LOAD_URL = "load_url";
    /**
     * 上传语音限制
     */
    public static final String AUDIO_SIZE_MAX = "audio_size_max";
    public static final String AUDIO_SIZE_MIN = "audio_size_min";
    public static final String RECORD_ID = "record_id";

    public static final String AUDIO_ACTIVITY = "audio_activity";
    public static final String UPLOAD_REQUEST_URL = "upload_request_url";
    public static final String UPLOAD_REQUEST_PARAMETER = "upload_request_parameter";

    public static final String IMAGE_URL_LIST = "image_url_list";
    public static final String IMAGE_MAX_COUNT = "image_max_count";
    public static final String PHOTO_ID = "photo_id";

    public static final int VALUE_910 = 910;
    public static final int VALUE_911 = 911;
}
