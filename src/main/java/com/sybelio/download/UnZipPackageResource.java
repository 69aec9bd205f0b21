/*
 * Ensures each cached archive URL is unpacked by at most one UnZipPackageTask at a time, and fans
 * that task's results out to every caller waiting on the URL. getCacheResource looks the file up
 * in CacheManager. A missing file fails with code 3004, and a directory counts as already
 * unpacked. An archive either joins the running task's observer set or starts a new task. This
 * singleton is the task's observer, so its callbacks find the URL's TaskState in sUnPacking, relay
 * to all observers while holding the lock, and remove the entry on completion or error.
 */
package com.sybelio.download;

import com.sybelio.statuscode.StatusMessage;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 解压类，此类是解压类的入口类，希望通过这个入口来实现解压同一个url的task的唯一性
 * 
 */
public class UnZipPackageResource implements GetResourcesObserver {

	private static final UnZipPackageResource INSTANCE = new UnZipPackageResource();
	
	/**
	 * 缓存管理
	 */
	private static CacheManager sCacheManager;
	
	/**
	 * 解压列表
	 */
	private static Map<String, TaskState> sUnPacking = new HashMap<String, TaskState>();


	/**
	 * 获取解压类唯一示例
	 */
	public static UnZipPackageResource getInstance() {
		// Set here rather than in the constructor; since the instance is only reachable through
		// this method, the field is assigned before getCacheResource reads it.
		sCacheManager = CacheManager.getInstance();
		return INSTANCE;
	}
	
	private UnZipPackageResource() {
		
	}
	
	/**
	 * 通过url获取资源，没有缓存资源则开始解压
	 * @param observer
	 * @param url
	 */
	public void getCacheResource(GetResourcesObserver observer, String url) {
		File packageCompletedFile = sCacheManager.getCacheFile(url);
		if (packageCompletedFile == null || !packageCompletedFile.exists()) {
			observer.onResourcesError(url,
					new StatusMessage(3004));
			return;
		}

		// A directory at the cached path is the result of an earlier unpack, because
		// UnZipPackageTask renames its output folder onto the archive's path.
		if(packageCompletedFile.isDirectory()){
			//已经是解压后的文件夹
			observer.onResourcesCompleted(url, new CompletedResource(packageCompletedFile));
			return;
		}
		
		synchronized (sUnPacking) {
			if (sUnPacking.get(url) != null) {
				// 正在解压的文件添加观察者
				sUnPacking.get(url).getObservers().add(observer);
				// A late joiner immediately gets the last recorded progress instead of waiting for
				// the next update.
				observer.onProgress(sUnPacking.get(url).getProgress(),url);
			} else {
				// 未做解压处理，开始解压缩包
				unPackResources(observer, url, packageCompletedFile.getAbsolutePath());
			}
		}
	}
	
	/**
	 * 通过url获取本地解压文件
	 * @param url
	 */
	public File getCacheFile(String url) {
		File packageCompletedFile = sCacheManager.getCacheFile(url);
		if (packageCompletedFile == null || !packageCompletedFile.exists()) {
			return null;
		}
		return packageCompletedFile;
	}

	/**
	 * 开始解压缩包
	 * @param observer
	 * @param url
	 * @param filePath
	 */
	private void unPackResources(GetResourcesObserver observer, String url,
			String filePath) {
		java.util.Set<GetResourcesObserver> observers = new HashSet<GetResourcesObserver>();
		observers.add(observer);
		synchronized (sUnPacking) {
			TaskState taskState = new TaskState();
			taskState.setProgress(0);
			taskState.setObservers(observers);
			// Registered before the task starts so that the task's callbacks, which look the URL
			// up here, find the entry.
			sUnPacking.put(url, taskState);
		}
		UnZipPackageTask task = new UnZipPackageTask(this);
		task.execute(new String[] { url, filePath });
		
	}

	@Override
	public void onResourcesCompleted(String url, CompletedResource completedResource) {
		synchronized (sUnPacking) {
			if(sUnPacking.get(url) == null){
				return;
			}
			java.util.Set<GetResourcesObserver> observers = sUnPacking.get(url)
					.getObservers();
			for (GetResourcesObserver observer : observers) {
				observer.onResourcesCompleted(url, completedResource);
			}
			// Removing the entry makes a later request for the same URL check the cache again
			// instead of joining a finished task.
			sUnPacking.remove(url);
		}
	}
	
	@Override
	public void onProgress(int countPercent, String url) {
		synchronized (sUnPacking) {
			if(sUnPacking.get(url) == null){
				return;
			}
			sUnPacking.get(url).setProgress(countPercent);
			java.util.Set<GetResourcesObserver> observers = sUnPacking.get(url)
					.getObservers();
			for (GetResourcesObserver observer : observers) {
				observer.onProgress(countPercent, url);
			}
		}
	}

	@Override
	public void onResourcesError(String url, StatusMessage statusMessage) {
		synchronized (sUnPacking) {
			if(sUnPacking.get(url) == null){
				return;
			}
			java.util.Set<GetResourcesObserver> observers = sUnPacking.get(url)
					.getObservers();
			for (GetResourcesObserver observer : observers) {
				observer.onResourcesError(url, statusMessage);
			}
			sUnPacking.remove(url);
		}
	}

}
