package com.sybelio.webkit.hydra;

/**
 * 与内核无关的全屏View回调（对应 WebChromeClient.CustomViewCallback）
 */
public interface ICustomViewCallback {

    /**
     * 宿主移除全屏View后通知内核
     */
    void onCustomViewHidden();
}
