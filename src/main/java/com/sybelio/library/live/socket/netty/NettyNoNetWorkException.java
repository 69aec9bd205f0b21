/*
 * Extends Throwable directly, so it is checked and is not caught by catch (Exception) blocks.
 */
package com.sybelio.library.live.socket.netty;

public class NettyNoNetWorkException extends Throwable {

	public NettyNoNetWorkException() {
		super();
	}

	public NettyNoNetWorkException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public NettyNoNetWorkException(String detailMessage) {
		super(detailMessage);
	}

	public NettyNoNetWorkException(Throwable throwable) {
		super(throwable);
	}
}
