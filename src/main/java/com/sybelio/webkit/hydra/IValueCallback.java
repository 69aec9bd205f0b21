/*
 * Generic one-method callback that delivers a value of type T back to its caller.
 */
package com.sybelio.webkit.hydra;

/**
 * 与内核无关的值回调（对应 WebView 的 ValueCallback），选择文件后把结果交回网页
 */
public interface IValueCallback<T> {

    void onReceiveValue(T value);
}
