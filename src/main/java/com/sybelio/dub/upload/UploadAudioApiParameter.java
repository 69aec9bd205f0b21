/*
 * Holds the identifiers and local file path of one recorded dubbing audio and turns them into a
 * multipart upload request. The constructor stores the values, and buildParameter reads the app
 * key and the saved login session key at call time, so a session saved after construction is still
 * sent.
 */
package com.sybelio.dub.upload;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.download.UploadResourceParams;
import com.sybelio.network.api.UploadApiParameter;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

/**
 * 上传音频请求参数类
 */
public class UploadAudioApiParameter implements UploadApiParameter {
    private String mHomeworkId;
    private String mDubbingId;
    private String mLocalPath;

    /**
     * @param localPath  本地文件的路径
     * @param dubbingId  配音Id
     * @param homeworkId 作业Id
     */
    public UploadAudioApiParameter(String localPath, String dubbingId, String homeworkId) {
        this.mHomeworkId = homeworkId;
        this.mDubbingId = dubbingId;
        this.mLocalPath = localPath;
    }

    @Override
    public UploadResourceParams buildParameter() {
        UploadResourceParams params = new UploadResourceParams();
        params.addStringPair("app_key", BaseAppInfoConfig.getAppKey());
        params.addStringPair("homework_id", mHomeworkId);
        params.addStringPair("dubbing_id", mDubbingId);
        String sessionKey = SharedPreferencesManager.getString(
                "shared_preferences_set", "login_session_key", "");
        // The session pair is left out when nothing is stored, because an empty default is read
        // back.
        if (!Utils.isStringEmpty(sessionKey)) {
            params.addStringPair("session_key", sessionKey);
        }
        // The single audio file is attached under the key "file", after all string pairs.
        params.addFilePair("file", mLocalPath);
        return params;
    }
}
