/*
 * Collects voice bytes in memory until finish is called; after that, writes are dropped. The
 * content then goes out in one call through writeTo.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Holds the voice written before an HTTP request is sent; once finished, nothing more is accepted
 * and the whole content is uploaded.
 */
public class VoiceBuffer {
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	/**
	 * Volatile, so finish and isFinished work without the lock, while write reads the flag under
	 * it.
	 */
	private volatile boolean finished = false;

	/**
	 * Ignored once the buffer is finished.
	 */
	public synchronized void write(byte[] data, int offset, int length) {
		// The check runs under the lock, but finish does not take it, so a write already inside
		// this method can still complete.
		if (finished) {
			return;
		}
		buffer.write(data, offset, length);
	}

	public void finish() {
		finished = true;
	}

	public boolean isFinished() {
		return finished;
	}

	public synchronized int size() {
		return buffer.size();
	}

	public synchronized void writeTo(OutputStream out) throws IOException {
		buffer.writeTo(out);
	}
}
