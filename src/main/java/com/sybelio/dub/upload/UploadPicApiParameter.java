/*
 * Builds a multipart upload request for one or more local files, such as pictures. Caller-supplied
 * extra fields arrive as a JSON object, which buildParameter expands into string pairs before
 * adding the fixed fields (app key, file info, activity and the optional session key). The files
 * are attached last. The values come from the constructor, apart from the app key and session key,
 * which are read on each build.
 */
package com.sybelio.dub.upload;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.download.UploadResourceParams;
import com.sybelio.network.api.UploadApiParameter;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class UploadPicApiParameter implements UploadApiParameter {
    private List<String> mLocalPaths = new ArrayList<String>();
    private String file_info;
    private String mType = UploadSuccessMessageData.AUDIO_TYPE;
    private String mActivity;
    private String paramJson;

    /**
     * @param paramJson  附加参数的json
     * @param localPaths 本地文件路径列表
     * @param file_info  文件信息
     * @param type       类型
     * @param activity   业务类型
     */
    public UploadPicApiParameter(String paramJson, List<String> localPaths, String file_info, String type, String activity) {
        this.paramJson = paramJson;
        this.mLocalPaths = localPaths;
        this.file_info = file_info;
        this.mType = type;
        this.mActivity = activity;
    }

    @Override
    public UploadResourceParams buildParameter() {
        UploadResourceParams params = new UploadResourceParams();
        // The extra JSON is optional; a null or empty string skips parsing and adds only the fixed
        // fields.
        if (!Utils.isStringEmpty(paramJson)) {
            Gson gson = GsonUtils.getGson();
            // The JSON is parsed into an untyped Map, so it must be an object at the top level;
            // each key and value is turned into text with String.valueOf.
            Map<?, ?> paramMap = (Map<?, ?>) NBSGsonInstrumentation.fromJson(gson, paramJson, Map.class);
            for (Map.Entry<?, ?> entry : paramMap.entrySet()) {
                params.addStringPair(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        // These fixed pairs are added after the JSON pairs, so they follow any extra field with
        // the same name in the request.
        params.addStringPair("app_key", BaseAppInfoConfig.getAppKey());
        params.addStringPair("file_info", file_info);
        params.addStringPair("activity", mActivity);
        String sessionKey = SharedPreferencesManager.getString(
                "shared_preferences_set", "login_session_key", "");
        if (!Utils.isStringEmpty(sessionKey)) {
            params.addStringPair("session_key", sessionKey);
        }
        // Every path is attached under the same key "files" in list order, giving the server a
        // repeated multipart field.
        for (int i = 0; i < mLocalPaths.size(); i++) {
            params.addFilePair("files", mLocalPaths.get(i));
        }
        return params;
    }
}
