package com.sybelio.download;

import com.sybelio.statuscode.StatusMessage;

/**
 * 资源获取（下载、解压、上传）结果观察者
 */
public interface GetResourcesObserver {

	/**
	 * 资源获取完成
	 * 
	 * @param url
	 *            资源的url
	 * @param resource
	 *            完成的资源（文件或返回数据）
	 */
	void onResourcesCompleted(String url, CompletedResource resource);

	/**
	 * 资源获取失败
	 * 
	 * @param url
	 *            资源的url
	 * @param message
	 *            错误码和错误信息
	 */
	void onResourcesError(String url, StatusMessage message);

	/**
	 * 进度，0-100
	 */
	void onProgress(int progress, String url);
}
