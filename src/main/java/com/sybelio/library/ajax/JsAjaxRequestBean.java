/*
 * Public fields filled from JavaScript's JSON, describing one proxied ajax request and its
 * callback names.
 */
package com.sybelio.library.ajax;

/**
 * js ajax请求对象，由js传入的json解析
 */
public class JsAjaxRequestBean {
    public String url;
    public String data;
    public String method;
    public String contentType;
    public String successHandler;
    public String errorHandler;
    public String callbackId;
}
