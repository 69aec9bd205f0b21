/*
 * Holds a record-mode reply: the record mode, the "yzs" service switch, and business error fields
 * filled in by GetRecordDataParse on failure. parseRawData builds an instance from a successful
 * raw JSON body and always sets errorCode to 0.
 */
package com.sybelio.library.recordengine.request;

import com.sybelio.network.api.ApiResponseData;
import com.sybelio.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRecordResponseData extends ApiResponseData {

    private String mErrorMsg = "";
    /**
     * -1 means no business error code was set; it changes only on the failure path of
     * GetRecordDataParse.
     */
    private int mBusinessErrorCode = -1;
    private String recordMode;
    public static final String CLOSE_SERVICE = "close";
    public static final String OPEN_SERVICE = "open";
    /**
     * Starts as OPEN_SERVICE and changes only when a reply carries a "yzs" key.
     */
    private String yzsService = OPEN_SERVICE;

    public GetRecordResponseData() {
        super();
    }

    public static GetRecordResponseData parseRawData(String rawData) {
        // A body rejected by Utils.isStrValid gives null and no instance.
        if (!Utils.isStrValid(rawData)) {
            return null;
        }

        GetRecordResponseData response = new GetRecordResponseData();
        try {
            JSONObject getRecordJson = new JSONObject(rawData);
            String recordMode = getRecordJson.optString("record_mode");
            // The has() check keeps the "open" default when the key is absent; a present value is
            // taken as-is, even when it is empty.
            if (getRecordJson.has("yzs")) {
                response.setYzsService(getRecordJson.optString("yzs"));
            }
            response.setRecordMode(recordMode);
        } catch (JSONException e) {
            // On malformed JSON a default instance is still returned, with record mode null and
            // service "open".
            e.printStackTrace();
        }
        response.setErrorCode(0);

        return response;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String mErrorMsg) {
        this.mErrorMsg = mErrorMsg;
    }

    public int getBusinessErrorCode() {
        return mBusinessErrorCode;
    }

    public void setBusinessErrorCode(int businessErrorCode) {
        this.mBusinessErrorCode = businessErrorCode;
    }

    /**
     * 获取录制模式
     */
    public String getRecordMode() {
        return recordMode;
    }

    /**
     * 设置录制模式
     */
    public void setRecordMode(String recordMode) {
        this.recordMode = recordMode;
    }

    /**
     * 设置语音测评服务
     */
    public void setYzsService(String yzsService) {
        this.yzsService = yzsService;
    }

    /**
     * 获取语音测评服务
     */
    public String getYzsService() {
        return yzsService;
    }
}
