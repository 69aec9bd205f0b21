/*
 * Checked exception that DownloadTask throws when the network check fails, before any request is
 * sent.
 */
package com.sybelio.download;

/**
 * Thrown by a download when no network is available.
 */
public class NoNetworkException extends Exception {

	public NoNetworkException(String detailMessage) {
		super(detailMessage);
	}
}
