/*
 * Fills in shared request data before starting UploadTask, keeping one task per URL like
 * UploadResource. getUploadResource builds the parameters, joins the base host with the given
 * path, sets the cookies and validates. A new upload is then signed and tagged by
 * requestParameters and registered in sUploading, while a repeat request for the same URL only
 * joins the existing observer set. Task callbacks arrive at this singleton and are relayed to
 * every observer under the sUploading lock.
 */
package com.sybelio.download;

import android.os.Build;

import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.logger.upload.LogHandlerManager;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.network.FileBody;
import com.sybelio.network.api.UploadApiParameter;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 上传类，此类是上传类的入口类，希望通过这个入口来实现上传同一个url的task的唯一性
 * 
 */
public class UploadResourceRequest implements GetResourcesObserver {
	private static final UploadResourceRequest INSTANCE = new UploadResourceRequest();
	private static final Executor sUploadExecutor = Executors.newFixedThreadPool(5);

	/**
	 * Supplies the host, the cookies and the trailing-ampersand choice that each request is built
	 * from.
	 */
	public interface BaseInfoRequest {
		public String getBaseHost();

		public String getCookies();

		public String getSecretKey();

		/**
		 * When true, the trailing '&' is kept in the string that is hashed for the signature.
		 */
		public boolean ifNeedAnd();
	}

	/**
	 * 上传列表
	 */
	private static Map<String, TaskState> sUploading = new HashMap<String, TaskState>();

	@Override
	public void onResourcesError(String url, StatusMessage statusMessage) {
		synchronized (sUploading) {
			if (sUploading.get(url) == null) {
				return;
			}
			java.util.Set<GetResourcesObserver> observers = sUploading.get(url).getObservers();
			for (GetResourcesObserver observer : observers) {
				observer.onResourcesError(url, statusMessage);
			}
			sUploading.remove(url);
		}
	}

	@Override
	public void onResourcesCompleted(String url, CompletedResource completedResource) {
		synchronized (sUploading) {
			if (sUploading.get(url) == null) {
				return;
			}
			java.util.Set<GetResourcesObserver> observers = sUploading.get(url).getObservers();
			for (GetResourcesObserver observer : observers) {
				observer.onResourcesCompleted(url, completedResource);
			}
			sUploading.remove(url);
		}
	}

	@Override
	public void onProgress(int countPercent, String url) {
		synchronized (sUploading) {
			if (sUploading.get(url) == null) {
				return;
			}
			sUploading.get(url).setProgress(countPercent);
			java.util.Set<GetResourcesObserver> observers = sUploading.get(url).getObservers();
			for (GetResourcesObserver observer : observers) {
				observer.onProgress(countPercent, url);
			}
		}

	}

	/**
	 * 获取上传类唯一示例
	 */
	public static UploadResourceRequest getInstance() {
		return INSTANCE;
	}

	/**
	 * 添加公共参数后上传资源，同一url正在上传时只添加观察者
	 * 
	 * @param baseInfoRequest
	 * @param url
	 * @param observer
	 * @param uploadApiParameter
	 */
	public void getUploadResource(BaseInfoRequest baseInfoRequest, String url, GetResourcesObserver observer,
			UploadApiParameter uploadApiParameter) {
		// 添加公共参数 start
		UploadResourceParams params = uploadApiParameter.buildParameter();
		// The joined full URL becomes both the key in sUploading and the address the task uploads
		// to.
		url = BaseAppInfoConfig.joinUrl(baseInfoRequest.getBaseHost(), url);
		if (params != null) {
			params.setmUrl(url);
			params.setmCookies(baseInfoRequest.getCookies());
		}
		// 添加公共参数 end
		if (params == null || params.isParamsInValid()) {
			// Logged before the observer is told, which then gets code 5001 and an empty URL.
			uploadErrorInfo(params);
			observer.onResourcesError("", new StatusMessage(5001));
			return;
		}
		synchronized (sUploading) {
			if (sUploading.get(url) != null) {
				// 正在上传的任务添加观察者
				sUploading.get(url).getObservers().add(observer);
				observer.onProgress(sUploading.get(url).getProgress(), params.getUrl());
			} else {
				// 添加公共参数 start
				requestParameters(baseInfoRequest, params);
				// 添加公共参数 end
				// 未做上传处理，开始上传
				uploadResources(observer, params);
			}
		}
	}

	/**
	 * 添加公共参数
	 * 
	 * @param baseInfoRequest
	 * @param uploadParams
	 */
	private void requestParameters(BaseInfoRequest baseInfoRequest, UploadResourceParams uploadParams) {
		List<ContentBodyPair> postData = uploadParams.getPostData();
		StringBuffer filedString = new StringBuffer();
		if (postData != null) {
			// Sorting in place fixes the order of fields in the signed string, and it also
			// reorders the caller's list.
			Collections.sort(postData);
			for (ContentBodyPair buffer : postData) {
				// File bodies are left out of the signature; only text pairs are hashed.
				if (buffer.getContentBody() instanceof FileBody) {
					continue;
				}
				try {
					filedString.append(buffer.getName());
					filedString.append("=");
					filedString.append(buffer.getContentBody().toString());
					filedString.append("&");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Example: pairs a=1 and b=2 build 'a=1&b=2&'; with ifNeedAnd false the last '&' is
			// removed and 'a=1&b=2' is hashed.
			if (!baseInfoRequest.ifNeedAnd() && filedString.length() > 0) {
				filedString.deleteCharAt(filedString.length() - 1);
			}
			// sig is computed before sys, ver, channel and uuid are appended, so those fields are
			// not covered by it.
			uploadParams.addStringPair("sig", NativeUtil.md5(filedString.toString()));
			uploadParams.addStringPair("sys", "android");
			uploadParams.addStringPair("ver",
					Utils.getVersionName(ContextProvider.getApplicationContext()));
			uploadParams.addStringPair("channel",
					Utils.getMetaData(ContextProvider.getApplicationContext(), "UMENG_CHANNEL"));
			uploadParams.addStringPair("uuid", DeviceInfoManager.getDeviceInfo().getDeviceId());
		}
	}

	/**
	 * 开始上传
	 * 
	 * @param observer
	 * @param params
	 */
	private void uploadResources(GetResourcesObserver observer, UploadResourceParams params) {
		Set<GetResourcesObserver> observers = new HashSet<GetResourcesObserver>();
		observers.add(observer);
		synchronized (sUploading) {
			TaskState taskState = new TaskState();
			taskState.setProgress(0);
			taskState.setObservers(observers);
			sUploading.put(params.getUrl(), taskState);
		}
		UploadTask task = new UploadTask(this);
		// Same size as the pool in UploadResource but a separate one, so each entry point can run
		// five uploads at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(sUploadExecutor, params);
		} else {
			task.execute(params);
		}
	}

	private UploadResourceRequest() {

	}

	/**
	 * 上传错误信息
	 * 
	 * @param uploadResourceParams
	 */
	private void uploadErrorInfo(UploadResourceParams uploadResourceParams) {
		// Any exception while logging is swallowed, so a failed log does not keep the caller from
		// notifying the observer.
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			String etc = "";
			if (null == uploadResourceParams) {
				etc = "uploadResourceParams=null";
			} else {
				// Builds a text such as 'url=..._postData.size=0_hasCookies=true' from the URL,
				// the pair count and whether cookies are set.
				etc = "url=" + uploadResourceParams.getUrl();
				if (null != uploadResourceParams.getPostData()) {
					etc += "_postData.size=" + uploadResourceParams.getPostData().size();
				}
				etc += "_hasCookies=" + (null != uploadResourceParams.getCookies());
			}
			map.put("etc", etc);
			LogHandlerManager.onEvent("upload_files", "upload_files_error", map);
		} catch (Exception e) {
		}
	}

}
