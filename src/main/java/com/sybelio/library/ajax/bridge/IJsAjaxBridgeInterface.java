package com.sybelio.library.ajax.bridge;

/**
 * js ajax桥提供给js的接口
 */
public interface IJsAjaxBridgeInterface {
    /**
     * 代理js的网络请求，参数为js传入的请求json
     */
    public void requestProxy(String data);
}
