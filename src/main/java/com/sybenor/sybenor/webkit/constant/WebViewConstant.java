/*
 * Names the object native code injects into the page's JavaScript and its script file.
 */
package com.sybenor.sybenor.webkit.constant;

public class WebViewConstant {

    //原生注入js对象的名字
    public static final String JS_CALL_KEY = "ykt";
    //原生注入js代码的文件名
    public static final String JS_CALL_TXT_PATH = "ykt.js";
}
