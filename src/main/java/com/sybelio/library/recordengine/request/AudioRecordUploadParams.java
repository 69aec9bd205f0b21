/*
 * Holds what an upload of a recording needs: the target URL, the form parts and the cookies.
 * Header parameters are set separately after construction.
 */
package com.sybelio.library.recordengine.request;

import com.sybelio.download.ContentBodyPair;

import java.util.List;
import java.util.Map;

/**
 * 录音文件上传任务的参数：上传地址、表单数据和请求头
 */
public class AudioRecordUploadParams {

    private String mUrl;

    private List<ContentBodyPair> mPostData;

    private String mCookies;

    /**
     * Null until setHeaderParams is called.
     */
    private Map<String, String> mHeaderParams;

    public AudioRecordUploadParams(String url, List<ContentBodyPair> postData, String cookies) {
        mUrl = url;
        mPostData = postData;
        mCookies = cookies;
    }

    public String getUrl() {
        return mUrl;
    }

    public List<ContentBodyPair> getPostData() {
        return mPostData;
    }

    public Map<String, String> getHeaderParams() {
        return mHeaderParams;
    }

    public void setHeaderParams(Map<String, String> headerParams) {
        mHeaderParams = headerParams;
    }

    /**
     * Prints the URL and cookies only, not the form parts or headers.
     */
    @Override
    public String toString() {
        return "AudioRecordUploadParams{url=" + mUrl + ", cookies=" + mCookies + "}";
    }
}
