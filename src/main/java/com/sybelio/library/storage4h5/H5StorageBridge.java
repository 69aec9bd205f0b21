/*
 * Serves the page-storage calls of IH5BridgeInterface. Each method parses its JSON argument into
 * H5Data, builds a row id from category and key, and forwards the call to the shared
 * H5WebViewDataHelper for CACHE_DB_MODE. buildReturnJsValue wraps each outcome in a JSON string
 * with success, errCode, errMsg and value fields. Every failure carries errCode 30400.
 */
package com.sybelio.library.storage4h5;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;

import org.json.JSONObject;

@NBSInstrumented
public class H5StorageBridge implements IH5BridgeInterface {

	@Override
	public String localStorageSet(String paramJSON) {
		Gson gson = GsonUtils.getGson();
		H5Data h5Data = (!(gson instanceof Gson) ? gson.fromJson(paramJSON, H5Data.class)
				: NBSGsonInstrumentation.fromJson(gson, paramJSON, H5Data.class));
		boolean result = false;
		String errCode = "";
		String errMsg = "";
		if (h5Data != null) {
			// For category "user" and key "token" the id is "user_token". A missing category or
			// key is concatenated as the text "null".
			String strId = h5Data.getCategory() + "_" + h5Data.getKey();
			String strData = h5Data.getValue();
			result = H5WebViewDataHelper.getInstance(
					H5MyOpenHelper.CACHE_DB_MODE).insertOrReplace(strId,
							strData);
		}
		// insertOrReplace returns false when no row was written, which includes a null value that
		// the NOT NULL data_json column rejects.
		if (!result) {
			errCode = "30400";
			errMsg = "保存数据失败";
		}
		return buildReturnJsValue("", result, errCode, errMsg, "");
	}

	@Override
	public String localStorageGet(String paramJSON) {
		Gson gson = GsonUtils.getGson();
		H5Data h5Data = (!(gson instanceof Gson) ? gson.fromJson(paramJSON, H5Data.class)
				: NBSGsonInstrumentation.fromJson(gson, paramJSON, H5Data.class));
		boolean result = false;
		String errCode = "";
		String errMsg = "";
		String valueData = "";
		if (h5Data != null) {
			String strId = h5Data.getCategory() + "_" + h5Data.getKey();
			valueData = H5WebViewDataHelper.getInstance(
					H5MyOpenHelper.CACHE_DB_MODE).queryH5Data(strId);
		}

		// queryH5Data returns "null" only when the query threw. A missing row comes back as "" and
		// is reported as success with an empty value, as is a null or empty argument.
		if (Utils.isStringEquals(valueData, H5WebViewDataHelper.NULL_STR)) {
			valueData = "";
			errCode = "30400";
			errMsg = "读取数据失败";
		} else {
			result = true;
		}
		return buildReturnJsValue("", result, errCode, errMsg, valueData);
	}

	@Override
	public String localStorageRemove(String paramJSON) {
		Gson gson = GsonUtils.getGson();
		H5Data h5Data = (!(gson instanceof Gson) ? gson.fromJson(paramJSON, H5Data.class)
				: NBSGsonInstrumentation.fromJson(gson, paramJSON, H5Data.class));
		
		boolean result = false;
		String errCode = "";
		String errMsg = "";
		if (h5Data != null) {
			String strId = h5Data.getCategory() + "_" + h5Data.getKey();
			result = H5WebViewDataHelper.getInstance(
					H5MyOpenHelper.CACHE_DB_MODE).removeDatabyId(strId);
		}

		// removeDatabyId counts only an exception as failure, so removing an id that has no row
		// still reports success.
		if (!result) {
			errCode = "30400";
			errMsg = "删除数据失败";
		}
		return buildReturnJsValue("", result, errCode, errMsg, "");
	}

	@Override
	public String localStorageClear(String paramJSON) {
		Gson gson = GsonUtils.getGson();
		H5Data h5Data = (!(gson instanceof Gson) ? gson.fromJson(paramJSON, H5Data.class)
				: NBSGsonInstrumentation.fromJson(gson, paramJSON, H5Data.class));
		
		boolean result = false;
		String errCode = "";
		String errMsg = "";
		if (h5Data != null) {
			// Only the category is used. The key is ignored, and every id that begins with the
			// category and "_" is deleted.
			String strType = h5Data.getCategory();
			result = H5WebViewDataHelper.getInstance(
					H5MyOpenHelper.CACHE_DB_MODE).clearDatabyCatagory(strType);
		}

		if (!result) {
			errCode = "30400";
			errMsg = "清除数据失败";
		}
		return buildReturnJsValue("", result, errCode, errMsg, "");
	}
	
	private String buildReturnJsValue(String strIndex, boolean success, String errCode, String errMsg, String returnValue) {
		JSONObject json = new JSONObject();
		// Any exception from put is swallowed, and the fields already set are still returned.
		try {
			json.put("success", success);
			json.put("errCode", errCode);
			json.put("errMsg", errMsg);
			json.put("value", returnValue);
			// Every caller here passes an empty index, so the id field is never written.
			if (!Utils.isStringEmpty(strIndex)) {
				json.put("id", strIndex);
			}
		} catch (Exception e) {

		}
		return !(json instanceof JSONObject) ? json.toString()
				: NBSJSONObjectInstrumentation.toString(json);
	}
}
