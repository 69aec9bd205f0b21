/*
 * A Gson-mapped result holding an id, a url and a thumbnail url together with an error code, an
 * error message and a success flag. The constructor sets only the first three fields. A newly
 * built instance therefore reports success with empty error fields until the setters say
 * otherwise.
 */
package com.sybenor.sybenor.model;

import com.google.gson.annotations.SerializedName;

public class LinkResult {
    @SerializedName("id")
    private String id;
    @SerializedName("url")
    private String url;
    @SerializedName("thumb_url")
    private String thumbUrl;
    /**
     * The empty error strings and the true success flag are field initializers, so they hold for
     * every instance made through the constructor.
     */
    @SerializedName("errCode")
    private String errCode = "";
    @SerializedName("errMsg")
    private String errMsg = "";
    @SerializedName("success")
    private boolean success = true;

    /**
     * Leaves errCode, errMsg and success at their initial values; a failure is recorded afterwards
     * with setSuccess(false) and the two error setters.
     */
    public LinkResult(String id, String url, String thumbUrl) {
        this.id = id;
        this.url = url;
        this.thumbUrl = thumbUrl;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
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
