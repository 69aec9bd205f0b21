/*
 * A single callback carrying the numeric check result and a message.
 */
package com.sybelio.download.update.request;

/**
 * 升级检查结果回调：state 3 有新版本，4 没有新版本，2 请求失败
 */
public interface UpdateStateListener {

    void onUpdateStateListener(int state, String message);
}
