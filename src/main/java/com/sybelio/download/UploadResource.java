/*
 * Starts uploads through UploadTask and keeps one task per URL. A caller asking for a URL that is
 * already uploading joins its observer set instead of starting a second upload. The singleton is
 * the task's observer: its callbacks find the URL's TaskState in sUploading, relay to every
 * registered observer while holding the lock, and drop the entry once the upload completes or
 * fails.
 */
package com.sybelio.download;

import android.os.Build;

import com.sybelio.statuscode.StatusMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上传类，此类是上传类的入口类，希望通过这个入口来实现上传同一个url的task的唯一性
 * 
 */
public class UploadResource implements GetResourcesObserver {
	private static final UploadResource INSTANCE = new UploadResource();

	/**
	 * 上传列表
	 */
	private static Map<String, TaskState> sUploading = new HashMap<String, TaskState>();

	/**
	 * Up to five uploads run at once on this pool instead of on AsyncTask's default executor.
	 */
	private static final ExecutorService sUploadExecutor = Executors.newFixedThreadPool(5);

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
			// Progress is stored so that observers joining later start from this value.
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
	public static UploadResource getInstance() {
		return INSTANCE;
	}

	/**
	 * 按参数上传资源，同一url正在上传时只添加观察者
	 * 
	 * @param observer
	 * @param params
	 */
	public void getUploadResource(GetResourcesObserver observer, UploadResourceParams params) {
		if (params == null || params.isParamsInValid()) {
			// Invalid input is reported with an empty URL and code 5001, and nothing is registered
			// in sUploading.
			observer.onResourcesError("", new StatusMessage(5001));
			return;
		}
		synchronized (sUploading) {
			if (sUploading.get(params.getUrl()) != null) {
				// 正在上传的任务添加观察者
				sUploading.get(params.getUrl()).getObservers().add(observer);
				// The joining observer gets the running task's current progress right away.
				observer.onProgress(sUploading.get(params.getUrl()).getProgress(), params.getUrl());
			} else {
				// 未做上传处理，开始上传
				uploadResources(observer, params);
			}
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
		// executeOnExecutor exists only from HONEYCOMB on; older platforms fall back to execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(sUploadExecutor, params);
		} else {
			task.execute(params);
		}
	}

	private UploadResource() {

	}
}
