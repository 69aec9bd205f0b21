package com.sybelio.webkit.hydra;

/**
 * 与内核无关的资源响应，随 onReceivedHttpError 交给 IHydraWebView
 */
public interface IWebResourceResponse {
}
