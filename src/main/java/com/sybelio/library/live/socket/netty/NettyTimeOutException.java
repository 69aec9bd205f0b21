/*
 * Checked Throwable that NettyTcpClient reports, with message ETIMEDOUT, when the channel goes
 * inactive without a user disconnect.
 */
package com.sybelio.library.live.socket.netty;

public class NettyTimeOutException extends Throwable {

	public NettyTimeOutException() {
		super();
	}

	public NettyTimeOutException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public NettyTimeOutException(String detailMessage) {
		super(detailMessage);
	}

	public NettyTimeOutException(Throwable throwable) {
		super(throwable);
	}
}
