/*
 * Handler bound to the looper of a given HandlerThread, which it keeps so that subclasses can quit
 * or join that thread.
 */
package com.altemex.edu.oraleval.sdk.sep15.workers;

import android.os.Handler;
import android.os.HandlerThread;

public class ThreadHandler extends Handler {
	private HandlerThread thread;

	public ThreadHandler(HandlerThread thr) {
		super(thr.getLooper());
		this.thread = thr;
	}

	public HandlerThread getThread() {
		return thread;
	}

}
