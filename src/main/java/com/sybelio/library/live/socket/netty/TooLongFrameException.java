/*
 * Unchecked exception for frames that are too long. DecoderException is a RuntimeException, so
 * throwing it needs no throws clause.
 */
package com.sybelio.library.live.socket.netty;

import io.netty.handler.codec.DecoderException;

public class TooLongFrameException extends DecoderException {

	private static final long serialVersionUID = -1995801950698951640L;

	public TooLongFrameException() {
	}

	public TooLongFrameException(String message, Throwable cause) {
		super(message, cause);
	}

	public TooLongFrameException(String message) {
		super(message);
	}

	public TooLongFrameException(Throwable cause) {
		super(cause);
	}

}
