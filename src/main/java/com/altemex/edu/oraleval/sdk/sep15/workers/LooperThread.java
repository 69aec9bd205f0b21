/*
 * Constructing the object also starts its thread, so callers must not call start() again; a second
 * start throws IllegalThreadStateException.
 */
package com.altemex.edu.oraleval.sdk.sep15.workers;

import android.os.HandlerThread;

/**
 * A HandlerThread that is already started when constructed, so a ThreadHandler can take its
 * looper at once.
 */
public class LooperThread extends HandlerThread {

	public LooperThread(String name) {
		super(name);
		start();
	}
}
