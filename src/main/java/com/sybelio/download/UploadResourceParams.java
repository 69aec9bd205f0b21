/*
 * Holds what one upload needs: target URL, cookies, extra headers and a list of name/body pairs.
 * Callers fill it through the constructors or the add methods, which create the pair list on first
 * use. The upload entry points reject it through isParamsInValid before starting a task.
 */
package com.sybelio.download;

import com.sybelio.network.FileBody;
import com.sybelio.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传组件参数
 * 
 * 
 */
public class UploadResourceParams {

	private String mUrl;

	private String mCookies;

	private List<ContentBodyPair> mPostData;

	private Map<String, String> mHeaders = new HashMap<String, String>();

	public UploadResourceParams() {

	}

	public UploadResourceParams(String url, String cookies) {
		mUrl = url;
		mCookies = cookies;
	}

	public UploadResourceParams(String url, List<ContentBodyPair> postData, String cookies) {
		mUrl = url;
		mPostData = postData;
		mCookies = cookies;
	}

	/**
	 * Returns true once the pair was added, and false if building or adding it threw.
	 */
	public boolean addStringPair(final String key, final String value) {
		if (mPostData == null) {
			mPostData = new ArrayList<ContentBodyPair>();
		}
		try {
			mPostData.add(new ContentBodyPair(key, value));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void addFilePair(final String key, String filePath) {
		if (mPostData == null) {
			mPostData = new ArrayList<ContentBodyPair>();
		}
		try {
			// A failure while wrapping the file is only printed; the pair is then left out and the
			// caller is not told.
			mPostData.add(new ContentBodyPair(key, new FileBody(new File(filePath))));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addFilePair(final String key, byte[] bt) {
		if (mPostData == null) {
			mPostData = new ArrayList<ContentBodyPair>();
		}
		try {
			mPostData.add(new ContentBodyPair(key, new FileBody(bt)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setmUrl(String url) {
		mUrl = url;
	}

	public void setmCookies(String cookies) {
		mCookies = cookies;
	}

	public final String getUrl() {
		return mUrl;
	}

	public final List<ContentBodyPair> getPostData() {
		return mPostData;
	}

	public final String getCookies() {
		return mCookies;
	}

	public final boolean isParamsInValid() {
		// True for an empty URL or when no pair was added, so a request that carries only headers
		// counts as invalid.
		return Utils.isStringEmpty(mUrl) || mPostData == null || mPostData.size() == 0;
	}

	/**
	 * 设置头
	 * 
	 * @param headers
	 */
	public void setHeaders(Map<String, String> headers) {
		this.mHeaders = headers;
	}

	/**
	 * 获取头
	 * 
	 * @return Map<String, String> headers
	 */
	public Map<String, String> getHeaders() {
		return mHeaders;
	}

}
