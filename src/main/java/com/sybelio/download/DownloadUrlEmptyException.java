/*
 * Checked exception that DownloadTask throws for an empty url; it carries only a message.
 */
package com.sybelio.download;

/**
 * Thrown by a download whose url is empty.
 */
public class DownloadUrlEmptyException extends Exception {

	public DownloadUrlEmptyException(String detailMessage) {
		super(detailMessage);
	}
}
