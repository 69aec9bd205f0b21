/*
 * Value pair naming a JavaScript function that native code calls and the JS object that holds it.
 * The constructor stores whatever it is given, null included, replacing the empty-string defaults;
 * afterwards the values are only read.
 */
package com.sybelio.webkit;

/**
 * 本地调用的JS函数：函数名和它所在的JS对象名（为空时调用全局函数）
 */
public class NativeCallJsFunctionName {

    private String mFunctionName = "";

    private String mJsVarName = "";

    public NativeCallJsFunctionName(String functionName, String jsVarName) {
        mFunctionName = functionName;
        mJsVarName = jsVarName;
    }

    public String getFunctionName() {
        return mFunctionName;
    }

    public String getJsVarName() {
        return mJsVarName;
    }
}
