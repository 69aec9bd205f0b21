/*
 * Checked Throwable wrapping failures in encoding a request or delivering raw response bytes;
 * NettyTcpClient passes it to onException, which schedules a reconnect.
 */
package com.sybelio.library.live_module.netty;

public class NettyProtobufException extends Throwable {

	public NettyProtobufException() {
		super();
	}

	public NettyProtobufException(String message, Throwable cause) {
		super(message, cause);
	}

	public NettyProtobufException(String message) {
		super(message);
	}

	public NettyProtobufException(Throwable cause) {
		super(cause);
	}

}
