/*
 * A mutable result holder. Each constructor leaves the fields it does not take at 0 or null, and
 * each setter replaces one field, so a task can fill it in step by step.
 */
package com.sybelio.statuscode;

/**
 * Result or error of a download, upload, unzip or compress task: a status code, a message, and
 * the Exception or Error that caused a failure. The code stays 0 unless set.
 */
public class StatusMessage {

	private int mStatusCode;

	private String mStatusMessage;

	/**
	 * Kept apart from mError because Error and Exception are separate Throwable branches, so
	 * either kind of failure can be recorded.
	 */
	private Exception mException;

	private Error mError;

	public StatusMessage() {
	}

	public StatusMessage(int statusCode) {
		mStatusCode = statusCode;
	}

	public StatusMessage(String statusMessage) {
		mStatusMessage = statusMessage;
	}

	public StatusMessage(int statusCode, String statusMessage, Exception exception, Error error) {
		mStatusCode = statusCode;
		mStatusMessage = statusMessage;
		mException = exception;
		mError = error;
	}

	public int getStatusCode() {
		return mStatusCode;
	}

	public void setStatusCode(int statusCode) {
		mStatusCode = statusCode;
	}

	public String getStatusMessage() {
		return mStatusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		mStatusMessage = statusMessage;
	}

	public Exception getException() {
		return mException;
	}

	public void setException(Exception exception) {
		mException = exception;
	}

	public Error getError() {
		return mError;
	}

	public void setError(Error error) {
		mError = error;
	}
}
