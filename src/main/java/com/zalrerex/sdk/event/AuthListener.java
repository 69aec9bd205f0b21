/*
 * Gets an authentication outcome: the access token, or a failure message.
 */
package com.zalrerex.sdk.event;

/**
 * 鉴权结果：成功时给出 access token，失败时给出原因
 */
public interface AuthListener {
    void onSuccess(String accessToken);

    void onFailure(String msg);
}
