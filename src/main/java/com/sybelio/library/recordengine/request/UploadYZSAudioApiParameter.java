/*
 * Describes one audio upload. buildParameter yields the form pairs "mode" and "text" plus a
 * "voice" file pair for the local path. getHeaderParams yields headers with the app key, a random
 * session id, the logged-in user id as "device-id" and the score coefficient.
 */
package com.sybelio.library.recordengine.request;

import com.sybelio.download.UploadResourceParams;
import com.sybelio.network.api.UploadApiParameter;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UploadYZSAudioApiParameter implements UploadApiParameter {

    private static final String AUDIO_APP_KEY = "YOUR_AUDIO_APP_KEY";

    private String mMode;

    private String mText;

    private String mLocalPaths;

    private Map<String, String> headerParams;

    private String mCoefficient;

    public UploadYZSAudioApiParameter(String mode, String text, String localPath, String coefficient) {
        mMode = mode;
        mLocalPaths = localPath;
        mText = text;
        mCoefficient = coefficient;
    }

    @Override
    public UploadResourceParams buildParameter() {
        UploadResourceParams request = new UploadResourceParams();
        if (Utils.isStringEmpty(mMode)) {
            // 未指定模式时使用默认模式
            mMode = "E";
        }
        // The default mode is written back into mMode, so it also applies on later calls.
        request.addStringPair("mode", mMode);
        request.addStringPair("text", mText);
        // The voice is added as a file pair from the local path given to the constructor.
        request.addFilePair("voice", mLocalPaths);
        return request;
    }

    public Map<String, String> getHeaderParams() {
        // A new UUID is made on every call, and headerParams is replaced each time, so two calls
        // return different session ids.
        String sessionId = UUID.randomUUID().toString();
        String loginUserId = SharedPreferencesManager.getString("shared_preferences_set", "login_user_id", "");
        headerParams = new HashMap<String, String>();
        headerParams.put("appkey", AUDIO_APP_KEY);
        headerParams.put("session-id", sessionId);
        // Carries the login user id from preferences, which is empty when none is stored.
        headerParams.put("device-id", loginUserId);
        headerParams.put("score-coefficient", mCoefficient);
        return headerParams;
    }
}
