/*
 * Callback through which the bridge invokes a named JavaScript function with an argument array.
 */
package com.sybelio.library.ajax.bridge;

/**
 * js ajax桥的回调：调用js函数functionName，参数params
 */
public interface IJsAjaxBridgeCallBack {
    public void ajaxCallBack(String functionName, Object[] params);
}
