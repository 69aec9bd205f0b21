/*
 * A single callback carrying a numeric state and an untyped payload.
 */
package com.sybelio.download.update.request;

/**
 * 后台服务发现新版本时通知当前界面（在主线程回调），由界面决定是否弹出升级框
 */
public interface UpdateStateConfigureListener {

    void onDataReceived(int state, Object data);
}
