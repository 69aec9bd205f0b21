/*
 * Carries the settings of one evaluation session from the factory to the voice source and the
 * evaluators. Only text, type, engine type, core type, mode and connect timeout can be set; every
 * other field keeps its initial value, which the readers treat as "derive it" or "not given". The
 * text is also returned under the names the TCP and HTTP requests use for it.
 */
package com.altemex.edu.oraleval.sdk.sep15.session;

import com.altemex.edu.oraleval.sdk.sep15.utils.OralEvalEnum;

/**
 * Settings of one evaluation session, read by the voice source and the evaluators. The factory
 * fills it from the start configuration.
 */
public class OfflineSession {
	/**
	 * Recognition type sent to the server (the language code of the engine type).
	 */
	private String type;
	/**
	 * The factory sets engineType and coreType to the same value.
	 */
	private OralEvalEnum engineType;
	private OralEvalEnum coreType;
	/**
	 * Evaluation mode of the offline engine.
	 */
	private String mode;
	private String text;
	/**
	 * HTTP connect and read timeout in ms; 0 derives it from the text length.
	 */
	private int timeout = 0;
	/**
	 * Time in ms the TCP or HTTP connection may take. Same value as OnlinePriv.DEFAULT_TIMEOUT_MS.
	 */
	private int connectTimeout = 1000;
	/**
	 * Time in ms the TCP result may take after the stop frame; 0 derives it from the text length.
	 */
	private int socketTimeout = 0;
	/**
	 * These have no setters, so they stay 0 and false for every session made through the factory.
	 */
	private int beforeSpeechTimeoutMs = 0;
	private int afterSpeechTimeoutMs = 0;
	private boolean vadEnabled = false;
	private boolean asyncRecog = false;
	/**
	 * Empty rather than null, so the engine's getUserId always returns a non-null string.
	 */
	private String userId = "";
	/**
	 * Starts as null and has no setter, so getDeviceId always returns null here.
	 */
	private String deviceId;
	private String sessionId = "";
	private String dsCode = "";

	public OfflineSession(String text) {
		this.text = text;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public OralEvalEnum getEngineType() {
		return engineType;
	}

	public void setEngineType(OralEvalEnum engineType) {
		this.engineType = engineType;
	}

	public OralEvalEnum getCoreType() {
		return coreType;
	}

	public void setCoreType(OralEvalEnum coreType) {
		this.coreType = coreType;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getText() {
		return text;
	}

	/**
	 * The text to evaluate, as the TCP protocol names it (tag 24).
	 */
	public String getProductId() {
		// Returns the same string as getText, under another name.
		return text;
	}

	/**
	 * The text to evaluate, as the HTTP request names it.
	 */
	public String getTokenUrl() {
		return text;
	}

	public int getTimeout() {
		return timeout;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public int getSocketTimeout() {
		return socketTimeout;
	}

	public int getBeforeSpeechTimeoutMs() {
		return beforeSpeechTimeoutMs;
	}

	public int getAfterSpeechTimeoutMs() {
		return afterSpeechTimeoutMs;
	}

	public boolean isVadEnabled() {
		return vadEnabled;
	}

	public boolean getAsyncRecog() {
		return asyncRecog;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Null when unknown; the TCP start frame then sends the production id in its place.
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Empty when the application gave none; the HTTP request then uses the server address.
	 */
	public String getSessionId() {
		return sessionId;
	}

	public String getDsCode() {
		return dsCode;
	}
}
