/*
 * Requests a main file and a child file from CacheResource together and reports them to one outer
 * observer as a single task. startDown registers this object as the observer for both URLs, and
 * each callback updates the per-URL progress map or the completion count. The outer observer only
 * ever hears about the child URL: progress is the average of both percentages, completion fires
 * once both results arrived without error, and only the first error is passed on.
 */
package com.sybelio.download;

import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 多文件下载拆分，下载，组装
 * <br/>
 * 该类中封装了多文件下载的实现以及进度的显示
 * 
 */
public class MultiDownEntity implements GetResourcesObserver{

	/**
	 * 并发下载文件数量
	 */
	private final static int LOAD_SIZE_CNT = 2;
	
	/**
	 * 主文件下载地址
	 */
	private String mMianUrl = "";
	
	/**
	 * 分部文件下载地址
	 */
	private String mChildUrl = "";
	/**
	 * 下载进度
	 */
	private Map<String,Integer> mProgressMap = new HashMap<String, Integer>();
	/**
	 * 下载完成的个数
	 */
	private Integer mCountCompleted = 0;
	/**
	 * 是否已返回错误
	 */
	private boolean mIsError = false;
	
	/**
	 * 下载监听接口对象
	 */
	private GetResourcesObserver mObserver;
	
	/**
	 * 分部文件下载结果
	 */
	private CompletedResource mChildResource;
	
	/**
	 * 实例化
	 * 
	 * @param mainUrl 主文件
	 * @param childUrl 分部文件
	 */
	public MultiDownEntity(String mainUrl, String childUrl){
		this.mMianUrl = mainUrl;
		this.mChildUrl = childUrl;
		// Both URLs are seeded at 0 so the average in onProgress never reads a missing entry.
		mProgressMap.put(mainUrl, 0);
		mProgressMap.put(childUrl, 0);
	}

	public void startDown(GetResourcesObserver observer){
		mObserver = observer;
		CacheResource.getInstance().getCacheResource(this, mMianUrl);
		CacheResource.getInstance().getCacheResource(this, mChildUrl);
	}
	
	@Override
	public void onResourcesCompleted(String url, CompletedResource completedResource) {
		synchronized (mCountCompleted) {
			mCountCompleted++;
			mProgressMap.put(url, 100);
			if(Utils.isStringEquals(url, mChildUrl)){
				mChildResource = completedResource;
			}
			//只有当下载总数等于LOAD_SIZE_CNT时，那就证明全部完成
			if(mCountCompleted == LOAD_SIZE_CNT && !mIsError){
				// Reached only when both completions have arrived and no error was reported; the
				// outer observer gets the child URL and resource, and the main file's result is
				// not forwarded.
				mObserver.onResourcesCompleted(mChildUrl, mChildResource);
			}
		}
	}

	@Override
	public void onResourcesError(String url, StatusMessage statusMessage) {
		if(Utils.isStringEquals(url, mMianUrl)){
			// A main-file failure is rewritten to code 2009 before it is passed on.
			statusMessage.setStatusCode(2009);
			statusMessage.setStatusMessage("依赖包下载失败！");
		}
		
		if(!mIsError){
			//只返回第一个错误消息，来自哪个资源url的不重要，重要的是要让用户看到错误信息
			mIsError = true;
			mObserver.onResourcesError(mChildUrl, statusMessage);
		}
	}

	@Override
	public void onProgress(int countPercent, String url) {
		synchronized (mProgressMap) {
			mProgressMap.put(url, countPercent);
			if(!mIsError){
				// Example: child at 40 and main at 100 gives (40 + 100) / 2 = 70, reported under
				// the child URL.
				mObserver.onProgress((mProgressMap.get(mChildUrl) + mProgressMap.get(mMianUrl))/LOAD_SIZE_CNT,mChildUrl);
			}
		}
	}

	/**
	 * 获取主文件地址
	 */
	public String getMainUrl() {
		return mMianUrl;
	}
}
