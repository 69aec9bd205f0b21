/*
 * Declares the callback that reports whether joining a room succeeded or failed.
 */
package com.sybelio.library.live.socket.manager;

/**
 * 入房回调接口<br/>
 */
public interface ILiveJoinRoomCallBack {

	void onSuccess();

	void onError(LiveErrorMessage errorMessage);

}
