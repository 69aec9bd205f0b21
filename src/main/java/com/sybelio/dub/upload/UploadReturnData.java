/*
 * Gson maps the JSON result of a file upload onto this class. It has no setters, so Gson fills the
 * fields by reflection, using their serialized names.
 */
package com.sybelio.dub.upload;

import com.google.gson.annotations.SerializedName;

/**
 * 文件上传
 */
public class UploadReturnData {

    /**
     * result : SUCCESS
     * message : null
     * error_code : null
     */

    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    @SerializedName("error_code")
    private String error_code;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getError_code() {
        return error_code;
    }
}
