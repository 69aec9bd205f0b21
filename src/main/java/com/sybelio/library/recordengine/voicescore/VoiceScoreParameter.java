/*
 * Builds the multipart body for the voice score upload: the file_info string and the app key as
 * text fields, then the recording at fileUrl as the file part.
 */
package com.sybelio.library.recordengine.voicescore;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.download.UploadResourceParams;
import com.sybelio.network.api.UploadApiParameter;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

public class VoiceScoreParameter implements UploadApiParameter {

    private String file_info;
    private String fileUrl;

    public VoiceScoreParameter(String file_info, String fileUrl) {
        this.file_info = file_info;
        this.fileUrl = fileUrl;
    }

    @Override
    public UploadResourceParams buildParameter() {
        UploadResourceParams params = new UploadResourceParams();
        params.addStringPair("file_info", file_info);
        params.addStringPair("app_key", BaseAppInfoConfig.getAppKey());
        String session = SharedPreferencesManager.getString("shared_preferences_set", "login_session_key", "");
        // session_key is added only when a login session is stored; with none, the request carries
        // no session field at all.
        if (!Utils.isStringEmpty(session)) {
            params.addStringPair("session_key", session);
        }
        params.addFilePair("file", fileUrl);
        return params;
    }
}
