/*
 * Callback contract that JsCallNativeInterface invokes with the msgType and data strings taken
 * from each page message.
 */
package com.sybelio.library.live_module.webkit;

public interface LiveJsCallNativeInterface {
	void sendMessage( String msgType, String data);
}
