/*
 * Carries an error code and message, plus the error-code constants that the live socket layer adds
 * to the server's own codes.
 */
package com.sybelio.library.live.socket.manager;

/**
 * 错误对象<br/>
 */
public class LiveErrorMessage {

	/**
	 * 没有网络异常补充
	 */
	public static final int LIVE_NO_NETWORK = 31000;

	/**
	 * 网络超时异常补充
	 */
	public static final int LIVE_NETWORK_TIMEOUT = 31001;
	
	/**
	 * 数据解析异常补充
	 */
	public static final int LIVE_PROTOBUF_PARSE_EXCEPTION = 31002;
	
	
	/**
	 * 未知异常
	 */
	public static final int LIVE_OTHER_EXCEPTION = 31003;

	/**
	 * token过期异常
	 */
	public static final int LIVE_TOKEN_TIMEOUT_EXCEPTION = 3004;

	/**
	 * 错误码
	 */
	public int errorCode = 0;

	/**
	 * 错误消息
	 */
	public String errorMsg = "";

	/**
	 * Both fields are set exactly as given; a null errorMsg replaces the empty-string default.
	 */
	public LiveErrorMessage(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

}
