package com.sybelio.webkit.hydra;

/**
 * 与内核无关的资源请求，随 onReceivedHttpError 交给 IHydraWebView
 */
public interface IWebResourceRequest {
}
