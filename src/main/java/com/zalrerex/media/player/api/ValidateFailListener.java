/*
 * Receives validation failures as a code plus message; the constants name the token, room-closed
 * and network codes.
 */
package com.zalrerex.media.player.api;

public interface ValidateFailListener {
    /**
     * token无效
     **/
    int CODE_TOKEN_INVALID = 10001;
    /**
     * token过期
     **/
    int CODE_TOKEN_EXPIRED = 10002;
    /**
     * 房间已关闭
     **/
    int CODE_ROOM_CLOSED = 10003;
    /**
     * 网络错误
     **/
    int CODE_NETWORK_ERROR = 1004;

    /**
     * 校验失败时回调
     */
    void onValidateFail(int code, String msg);
}
