/*
 * Gets a resource by file path and delivers it as an unpacked directory, so that concurrent
 * requests for the same path share one DownloadAndUnzipTask. getCacheResource reports completion
 * at once only when the cache entry for the path exists and is a directory. Otherwise the observer
 * joins the pending entry in sDownloading, or a new task starts. The singleton receives the task's
 * callbacks and passes each one to all joined observers. On error or completion it removes the
 * entry, so the next request starts over.
 */
package com.sybelio.download;

import android.os.Build;

import com.sybelio.statuscode.StatusMessage;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 缓存下载和解压缩类
 */
public class CacheDownAndUnzipResource implements GetResourcesObserver {

	private static CacheManager sCacheManager;

	/**
	 * Maps each path being processed to its progress and waiting observers; the request and
	 * callback methods lock on it.
	 */
	private static Map<String, TaskState> sDownloading = new HashMap<String, TaskState>();

	private static final ExecutorService sExecutor = Executors.newFixedThreadPool(5);

	private final static CacheDownAndUnzipResource INSTANCE = new CacheDownAndUnzipResource();

	private CacheDownAndUnzipResource() {
	}

	public static CacheDownAndUnzipResource getInstance() {
		// sCacheManager is assigned here, so getInstance must be called before any instance
		// method.
		sCacheManager = CacheManager.getInstance();
		return INSTANCE;
	}

	/**
	 * 根据url地址从磁盘缓存或网络获取缓存文件
	 * 
	 * @param observer
	 * @param filePath
	 */
	public void getCacheResource(GetResourcesObserver observer, String filePath) {
		File cacheFile = sCacheManager.getCacheFile(filePath);
		// Only an existing directory counts as done. A plain file under the same key does not, so
		// in that case a new task is started or joined.
		if (cacheFile != null && cacheFile.exists() && cacheFile.isDirectory()) {
			observer.onResourcesCompleted(filePath, new CompletedResource(
					cacheFile));
		} else {
			synchronized (sDownloading) {
				if (sDownloading.get(filePath) != null) {
					// A late joiner is added to the existing task and immediately receives the
					// progress recorded so far.
					sDownloading.get(filePath).getObservers().add(observer);
					observer.onProgress(sDownloading.get(filePath)
							.getProgress(), filePath);
				} else {
					downloadResources(observer, filePath);
				}
			}
		}
	}

	/**
	 * 从所有下载任务中移除该资源下载监听器
	 * 
	 * @param observer
	 *            资源下载监听器
	 * @return 是否有监听器被移除
	 */
	public boolean clearResourcesObserver(GetResourcesObserver observer) {
		boolean result = false;
		// Removes the observer from every task it joined; the result is true if at least one task
		// held it.
		if (null != observer) {
			if (sDownloading.size() != 0) {
				Set<String> keys = sDownloading.keySet();
				Set<GetResourcesObserver> observers;
				for (String key : keys) {
					observers = sDownloading.get(key).getObservers();
					if (observers.contains(observer)) {
						observers.remove(observer);
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * 获取以指定字符串作为key的已存在缓存文件，不存在时返回null
	 * 
	 * @param url
	 */
	public File getCacheFile(String url) {
		File cacheFile = sCacheManager.getCacheFile(url);
		// This returns any existing entry, file or directory, whereas getCacheResource accepts
		// only a directory.
		if (cacheFile != null && cacheFile.exists()) {
			return cacheFile;
		}
		return null;
	}

	/**
	 * 
	 * 下载远程资源
	 * 
	 * @param observer
	 * @param filePath
	 */
	private void downloadResources(GetResourcesObserver observer,
			String filePath) {
		Set<GetResourcesObserver> set = new HashSet<GetResourcesObserver>();
		set.add(observer);
		synchronized (sDownloading) {
			TaskState state = new TaskState();
			state.setProgress(0);
			state.setObservers(set);
			// Registered before the task starts, so the task's callbacks find the entry; callbacks
			// for paths with no entry return without doing anything.
			sDownloading.put(filePath, state);
		}
		DownloadAndUnzipTask task = new DownloadAndUnzipTask(this);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			// All tasks share one pool of five threads.
			task.executeOnExecutor(sExecutor,
					new String[] { filePath });
		} else {
			task.execute(new String[] { filePath });
		}
	}

	@Override
	public void onResourcesError(String url, StatusMessage message) {
		synchronized (sDownloading) {
			if (sDownloading.get(url) == null) {
				return;
			}
			Set<GetResourcesObserver> observers = sDownloading.get(url)
					.getObservers();
			for (GetResourcesObserver listener : observers) {
				listener.onResourcesError(url, message);
			}
			// Every listener is notified before the entry is removed; after that, a new request
			// for this path starts fresh.
			sDownloading.remove(url);
		}
	}

	@Override
	public void onResourcesCompleted(String url, CompletedResource resource) {
		synchronized (sDownloading) {
			if (sDownloading.get(url) == null) {
				return;
			}
			Set<GetResourcesObserver> observers = sDownloading.get(url)
					.getObservers();
			for (GetResourcesObserver listener : observers) {
				listener.onResourcesCompleted(url, resource);
			}
			sDownloading.remove(url);
		}
	}

	@Override
	public void onProgress(int progress, String url) {
		synchronized (sDownloading) {
			if (sDownloading.get(url) == null) {
				return;
			}
			// The stored progress is what getCacheResource passes to observers that join later.
			sDownloading.get(url).setProgress(progress);

			Set<GetResourcesObserver> observers = sDownloading.get(url)
					.getObservers();
			for (GetResourcesObserver listener : observers) {
				listener.onProgress(progress, url);
			}
		}
	}
}
