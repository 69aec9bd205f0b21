/*
 * Wraps failures while encoding a request or handling received bytes; it extends Throwable
 * directly and is passed to onException rather than thrown.
 */
package com.sybelio.library.im_module.netty;

/**
 * protobuf 解析错误时候抛出异常
 */
public class NettyProtobufException extends Throwable {
	public NettyProtobufException() {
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
