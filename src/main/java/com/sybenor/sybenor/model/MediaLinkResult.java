/*
 * A Gson-mapped result for a media link, holding an id, a url and a duration plus the same error
 * code, error message and success fields as LinkResult. The constructor fills the first three. The
 * success flag starts true and the error strings start empty.
 */
package com.sybenor.sybenor.model;

import com.google.gson.annotations.SerializedName;

public class MediaLinkResult {
    @SerializedName("id")
    private String id;
    @SerializedName("url")
    private String url;
    @SerializedName("duration")
    private long duration = 0;
    @SerializedName("errCode")
    private String errCode = "";
    @SerializedName("errMsg")
    private String errMsg = "";
    @SerializedName("success")
    private boolean success = true;

    public MediaLinkResult(String id, String url, long duration) {
        this.id = id;
        this.url = url;
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
