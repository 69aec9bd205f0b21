/*
 * Serves a file for a url from the disk cache, or downloads it once and hands the result to every
 * observer that asked while the download ran. getCacheResource checks the cache. On a miss it
 * either joins an entry in sDownloading, or registers a new TaskState and starts a DownloadTask
 * that reports back to this object. Progress, completion and error arrive here and are forwarded
 * to the observers stored in that state. Completion and error remove the entry, so the url can be
 * fetched again.
 */
package com.sybelio.download;

import android.os.AsyncTask;
import android.os.Build;

import com.sybelio.statuscode.StatusMessage;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 缓存资源管理类：先查磁盘缓存，没有则下载，同一个url同时只下载一次
 */
public class CacheResource implements GetResourcesObserver {

	/**
	 * Set on every getInstance() call, so call getInstance() before any instance method.
	 */
	private static CacheManager sCacheManager;

	/**
	 * In-flight downloads keyed by url; every access is synchronized on this map.
	 */
	private static Map<String, TaskState> sDownloading = new HashMap<String, TaskState>();

	private final static CacheResource INSTANCE = new CacheResource();

	private CacheResource() {
	}

	public static CacheResource getInstance() {
		sCacheManager = CacheManager.getInstance();
		return INSTANCE;
	}

	/**
	 * 根据url地址从磁盘缓存或网络获取缓存文件
	 * 
	 * @param observer
	 *            结果观察者；为null时只下载到缓存（预加载），不回调
	 * @param url
	 */
	public void getCacheResource(GetResourcesObserver observer, String url) {
		// A cache hit answers on the caller's thread and starts nothing.
		File cacheFile = sCacheManager.getCacheFile(url);
		if (cacheFile != null && cacheFile.exists()) {
			if (observer != null) {
				observer.onResourcesCompleted(url, new CompletedResource(cacheFile));
			}
			return;
		}
		synchronized (sDownloading) {
			// A second request for a url already downloading joins the existing task and gets its
			// last progress instead of starting another download.
			if (sDownloading.get(url) != null) {
				if (observer != null) {
					// This adds to the task's own set, so the observer gets the final result. A
					// HashSet ignores an observer that has already joined.
					sDownloading.get(url).getObservers().add(observer);
					// Runs while the lock is held, so this observer's onProgress executes inside
					// it.
					observer.onProgress(sDownloading.get(url).getProgress(), url);
				}
			} else {
				// downloadResources locks sDownloading again; Java monitors are reentrant, so the
				// nested lock does not deadlock.
				downloadResources(observer, url);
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
		synchronized (sDownloading) {
			if (null != observer) {
				for (TaskState state : sDownloading.values()) {
					// The loop does not stop at the first match, so the observer leaves every task
					// it had joined.
					if (state.getObservers().remove(observer)) {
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
		// Unlike getCacheResource, this never starts a download.
		File cacheFile = sCacheManager.getCacheFile(url);
		if (cacheFile != null && cacheFile.exists()) {
			return cacheFile;
		}
		return null;
	}

	/**
	 * 下载远程资源
	 * 
	 * @param observer
	 * @param url
	 */
	private void downloadResources(GetResourcesObserver observer, String url) {
		// A null observer still registers an entry, with an empty set, so a preload of the same
		// url is not started twice.
		Set<GetResourcesObserver> set = new HashSet<GetResourcesObserver>();
		if (observer != null) {
			set.add(observer);
		}
		// The entry is registered before the task starts so progress and result callbacks for this
		// url find it.
		synchronized (sDownloading) {
			TaskState state = new TaskState();
			state.setProgress(0);
			state.setObservers(set);
			sDownloading.put(url, state);
		}
		// The task reports to this object, not to the caller, so every callback passes through the
		// sDownloading entry.
		DownloadTask task = new DownloadTask(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// The shared pool lets several downloads run at once instead of queueing behind each
			// other.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url });
		} else {
			task.execute(new String[] { url });
		}
	}

	@Override
	public void onResourcesError(String url, StatusMessage message) {
		Set<GetResourcesObserver> observers;
		synchronized (sDownloading) {
			TaskState state = sDownloading.remove(url);
			// Unknown url means the task was already finished or never registered.
			if (state == null) {
				return;
			}
			// Copied under the lock and notified after it is released, so an observer may ask for
			// the same url again from inside its callback.
			observers = new HashSet<GetResourcesObserver>(state.getObservers());
		}
		// Removed before notifying, so a later request for the same url starts a fresh download.
		for (GetResourcesObserver listener : observers) {
			listener.onResourcesError(url, message);
		}
	}

	@Override
	public void onResourcesCompleted(String url, CompletedResource resource) {
		Set<GetResourcesObserver> observers;
		synchronized (sDownloading) {
			TaskState state = sDownloading.remove(url);
			if (state == null) {
				return;
			}
			observers = new HashSet<GetResourcesObserver>(state.getObservers());
		}
		for (GetResourcesObserver listener : observers) {
			// Every observer receives the same CompletedResource instance.
			listener.onResourcesCompleted(url, resource);
		}
	}

	@Override
	public void onProgress(int progress, String url) {
		Set<GetResourcesObserver> observers;
		synchronized (sDownloading) {
			// get rather than remove: the entry stays until completion or error.
			TaskState state = sDownloading.get(url);
			if (state == null) {
				return;
			}
			// Stored so observers that join later start from the current progress.
			state.setProgress(progress);
			observers = new HashSet<GetResourcesObserver>(state.getObservers());
		}
		for (GetResourcesObserver listener : observers) {
			listener.onProgress(progress, url);
		}
	}
}
