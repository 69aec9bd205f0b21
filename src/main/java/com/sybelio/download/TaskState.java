/*
 * Mutable record of one running download in CacheResource's map. It has no lock of its own, so
 * every caller synchronizes on that map.
 */
package com.sybelio.download;

import java.util.Set;

/**
 * 进行中任务的状态：最近的进度和等待结果的观察者
 */
public class TaskState {

	private int mProgress;

	private Set<GetResourcesObserver> mObservers;

	public int getProgress() {
		return mProgress;
	}

	public void setProgress(int progress) {
		mProgress = progress;
	}

	/**
	 * The set itself is returned, so observers added to it join the task.
	 */
	public Set<GetResourcesObserver> getObservers() {
		return mObservers;
	}

	public void setObservers(Set<GetResourcesObserver> observers) {
		mObservers = observers;
	}
}
