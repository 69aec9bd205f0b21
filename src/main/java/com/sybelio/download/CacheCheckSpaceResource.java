/*
 * Fetches a resource by URL so that callers asking for the same URL at the same time share one
 * download. getCacheResource returns an existing cached file at once; otherwise it adds the
 * observer to the pending entry for that URL, or starts a new DownAndCheckSpaceTask. The singleton
 * acts as that task's observer, and its three callbacks pass each event to every joined observer
 * while holding the lock on sDownloading. Error and completion also remove the entry, so a later
 * request checks the cache again or starts a new task.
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
 * 缓存检查空间管理类
 */
public class CacheCheckSpaceResource implements GetResourcesObserver {

	private static CacheManager sCacheManager;

	/**
	 * Maps each URL being fetched to its last progress and the set of observers waiting on it;
	 * every method that touches it locks on this map.
	 */
	private static Map<String, TaskState> sDownloading = new HashMap<String, TaskState>();

	private final static CacheCheckSpaceResource INSTANCE = new CacheCheckSpaceResource();

	private final static ExecutorService DOWNLOAD_EXECUTOR = Executors.newFixedThreadPool(5);

	private CacheCheckSpaceResource() {
	}

	public static CacheCheckSpaceResource getInstance() {
		// The cache manager is looked up here and not in the constructor, so getInstance must run
		// before any instance method uses sCacheManager.
		sCacheManager = CacheManager.getInstance();
		return INSTANCE;
	}

	/**
	 * 根据url地址从磁盘缓存或网络获取缓存文件
	 * 
	 * @param observer
	 * @param url
	 */
	public void getCacheResource(GetResourcesObserver observer, String url) {
		File cacheFile = sCacheManager.getCacheFile(url);
		if (cacheFile != null && cacheFile.exists() && observer != null) {
			observer.onResourcesCompleted(url, new CompletedResource(cacheFile));
		} else {
			synchronized (sDownloading) {
				if (sDownloading.get(url) != null) {
					// A caller that joins late gets the last recorded progress right away instead
					// of waiting for the next update.
					sDownloading.get(url).getObservers().add(observer);
					observer.onProgress(sDownloading.get(url).getProgress(),
							url);
				} else {
					downloadResources(observer, url);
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
		// Removes the observer from every task it joined, not only the first, and returns true if
		// at least one removal happened.
		synchronized (sDownloading) {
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
		// Unlike getCacheResource, this only looks up the file and never starts a download; it
		// returns null when the file is missing.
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
	 * @param url
	 */
	private void downloadResources(GetResourcesObserver observer, String url) {
		Set<GetResourcesObserver> set = new HashSet<GetResourcesObserver>();
		set.add(observer);
		synchronized (sDownloading) {
			TaskState state = new TaskState();
			state.setProgress(0);
			state.setObservers(set);
			// The entry is registered before the task starts, so the task's first callback finds
			// it; a callback for a URL with no entry is ignored.
			sDownloading.put(url, state);
		}
		DownAndCheckSpaceTask task = new DownAndCheckSpaceTask(this);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			// All downloads share one five-thread pool.
			task.executeOnExecutor(DOWNLOAD_EXECUTOR,
					new String[] { url });
		} else {
			task.execute(new String[] { url });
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
			// The entry is removed only after every listener has been notified. The next request
			// for this URL then checks the cache again instead of joining a task that has
			// finished.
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
			// Progress is stored so that observers joining later get the current value.
			sDownloading.get(url).setProgress(progress);

			Set<GetResourcesObserver> observers = sDownloading.get(url)
					.getObservers();
			for (GetResourcesObserver listener : observers) {
				listener.onProgress(progress, url);
			}
		}
	}
}
