/*
 * Collects the integer codes that the network layer attaches to results and failures; of these,
 * the shown HttpUtils.httpReq passes only API_REQUEST_ERROR_HAS_RESPONSE,
 * HTTP_ERROR_ILLEGAL_ARGUMENT, HTTP_ERROR_IO_EXCEPTION and HTTP_ERROR_OTHER to NetworkError.
 * Values are grouped by range: 1000s for network state, 2000s for request and parsing, 3000s for
 * HTTP client failures, 30000s for request outcomes and local storage, and small numbers for
 * cookie and user results.
 */
package com.sybelio.network;

/**
 * Holds only static constants; API_ERR_NO_NETWORK and API_ERR_REST_ERROR_NO_NETWORK share 30000,
 * so a received code cannot tell them apart, while 0 and 1 mark successful network and local-data
 * results rather than errors.
 */
public final class ErrorCode {

	/** 无网络更新 */
	public static final int API_ERR_NETWORK_NO_UPDATE = 1000;
	/** 网络错误 */
	public static final int API_ERR_NETWORK_ERR = 1001;
	/** 解析Http返回头出错 */
	public static final int API_ERR_PARSE_HEADER_ERR = 1002;

	/** 请求参数错误 */
	public static final int API_ERR_REQ_PARAM_ERR = 2001;
	/** 数据解析出错 */
	public static final int API_ERR_PARSE_ERR = 2002;
	/** 未知的数据格式 */
	public static final int API_ERR_UNKNOWN_DATA = 2003;
	/** 请求数据为空 */
	public static final int API_ERR_EMPTY_DATA = 2004;
	/** 需要升级 */
	public static final int API_ERR_UPDATE_REQUIRED = 2005;
	/** 用户取消分享 */
	public static final int API_ERR_SHARE_CANCEL = 2006;

	/** 解析返回头和body的json出错 */
	public static final int API_ERR_PARSE_HEAD_BODY_JSON_ERR = 2007;

	/** 无网络 */
	public static final int API_ERR_NO_NETWORK = 30000;
	/** 无网络 */
	public static final int API_ERR_REST_ERROR_NO_NETWORK = 30000;
	
	/** 请求出错，有服务器返回的响应 */
	public static final int API_REQUEST_ERROR_HAS_RESPONSE = 30001;
	/** 请求出错，有异常 */
	public static final int API_REQUEST_ERROR_HAS_EXCEPTION=30002;
	
	
	/** 登录cookie失效，需要重新登录 */
	public static final int API_ERR_OUTDATED_COOKIE = 3;
	/** cookie无效 */
	public static final int API_ERR_INVALID_COOKIE = 8;

	/** http异常 */
	public static final int HTTP_ERROR_OTHER = 3001;
	/** 传入参数错误 */
	public static final int HTTP_ERROR_ILLEGAL_ARGUMENT = 3002;
	/** 协议错误 */
	public static final int HTTP_ERROR_CLIENT_PROTOCOL = 3003;
	/** 联接服务器失败 */
	public static final int HTTP_ERROR_IO_EXCEPTION = 3004;
	/** socket错误 */
	public static final int HTTP_ERROR_SOCKET_ERROR = 3005;

	/** 网络数据正常 */
	public static final int API_NETWORK_OK = 0;
	/** 本地数据 */
	public static final int API_LOCAL_DATA = 1;

	/** 将JS传来的数据保存到本地数据库 */
	public static final int LOCAL_SAVE_DATABASE_FORM_JS = 30400;

	/** 用户不存在 */
	public static final int API_ERROR_NO_SUCH_USER = 102;
	/** 用户密码不匹配 */
	public static final int API_ERROR_USER_PASSWORD_MISMATCH = 103;
	/** 无效用户 */
	public static final int API_ERROR_INVALID_USER = 104;
	/** 用户密码错误 */
	public static final int API_ERROR_INVALID_PASSWORD = 106;

	/** 错误码未知 */
	public static final int API_ERROR_UNKNOWN = 500;
	

}
