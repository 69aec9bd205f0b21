package com.sybelio.library.xwalk.constant;

/**
 * Hybrid专属常量类
 * 
 */
public class XWalkConstant {
	
    // 上报日志 global模块
	public static final String MODULE_GLOBAL = "global";
	
	// 设备上的Cookie不可用
	public static final String OPERATION_COOKIE_UNAVAILABLE = "operation_cookie_unavailable";
	
	// 上报日志 xwalk 模块
	public static final String MODULE_XWALK = "xwalk";

	// xwalk加载失败
	public static final String OPERATION_LOAD_XWALK_ERROR = "xwalk_load_error";
}
