/*
 * Callback that receives a page message's type and data, both as strings.
 */
package com.sybelio.library.live.widget.webkit;

/**
 * js调用native的消息回调
 */

public interface LiveJsCallNativeInterface {
	void sendMessage(String msgType, String data);

}
