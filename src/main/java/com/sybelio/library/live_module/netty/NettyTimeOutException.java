/*
 * Checked Throwable for a timed-out or dropped connection; NettyTcpClient raises it when the
 * channel closes unexpectedly.
 */
package com.sybelio.library.live_module.netty;

public class NettyTimeOutException extends Throwable {

	public NettyTimeOutException() {
		super();
	}

	public NettyTimeOutException(String message, Throwable cause) {
		super(message, cause);
	}

	public NettyTimeOutException(String message) {
		super(message);
	}

	public NettyTimeOutException(Throwable cause) {
		super(cause);
	}

}
