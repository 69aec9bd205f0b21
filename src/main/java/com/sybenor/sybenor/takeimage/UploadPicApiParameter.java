/*
 * Builds the multipart form for an upload request. The caller's JSON string is flattened into text
 * fields, and fixed and conditional fields are added after it. The login session key is read from
 * shared preferences at build time, and each local path becomes a file part. Nothing is sent here:
 * the upload library calls buildParameter() when it performs the request.
 */
package com.sybenor.sybenor.takeimage;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.download.UploadResourceParams;
import com.sybelio.network.api.UploadApiParameter;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
public class UploadPicApiParameter implements UploadApiParameter {
	private List<String> mLocalPaths = new ArrayList<String>();
	private String file_info;
	/**
	 * Both constructors overwrite this default with the type they are given.
	 */
	private String mType = UploadSuccessMessageData.IMAGE_TYPE;
	private String paramJson;
	private	String mActivity;
	public UploadPicApiParameter(String json, List<String> imageUrl,String file_info,String type) {
		this.paramJson=json;
		// The caller's list is kept by reference, so changes made to it before buildParameter()
		// runs are included, and a null list fails at size() below.
		mLocalPaths = imageUrl;
		this.file_info=file_info;
		this.mType=type;
	}
	
	public UploadPicApiParameter(String json, List<String> imageUrl,String file_info,String type,String activity) {
		this.paramJson=json;
		mLocalPaths = imageUrl;
		this.file_info=file_info;
		this.mType=type;
		this.mActivity=activity;
	}
	
	@Override
	public UploadResourceParams buildParameter() {
		UploadResourceParams params = new UploadResourceParams();
		// Each top-level JSON entry becomes one string pair through String.valueOf, so a nested
		// object or array is sent as its toString text, not as JSON.
		if (!Utils.isStringEmpty(paramJson)) {
			Gson gson = GsonUtils.getGson();
			Map<String, Object> map = null;
			map = NBSGsonInstrumentation.fromJson(gson, paramJson, Map.class);
			Set<Map.Entry<String, Object>> entrySet = map.entrySet();
			for (Map.Entry<String, Object> entry : entrySet) {
				params.addStringPair(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
			}
		}
		params.addStringPair("app_key", "YOUR_APP_KEY");
		params.addStringPair("file_info", file_info);
		// The activity field is sent only for the audio type, so for image uploads the value from
		// the five-argument constructor is ignored.
		if(Utils.isStringEquals(UploadSuccessMessageData.AUDIO_TYPE, mType)){
			params.addStringPair("activity", mActivity);
		}
		String sessionKey = SharedPreferencesManager.getString(
				"shared_preferences_set",
				"login_session_key", "");
		// The session key is read at build time and is left out when it is empty, which is the
		// default when no login was saved.
		if (!Utils.isStringEmpty(sessionKey)) {
			params.addStringPair("session_key", sessionKey);
		}
		// Every path goes under the same "files" name, in list order, and an empty list adds no
		// file parts.
		for (int i = 0; i < mLocalPaths.size(); i++) {
			params.addFilePair("files", mLocalPaths.get(i));
		}
		return params;
	}
}
