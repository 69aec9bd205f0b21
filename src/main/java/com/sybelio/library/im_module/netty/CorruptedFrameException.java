/*
 * Signals a malformed frame during decoding; as a Netty DecoderException it is unchecked and can
 * be thrown from a channel handler without being declared.
 */
package com.sybelio.library.im_module.netty;

import io.netty.handler.codec.DecoderException;

/**
 * Thrown when a frame is corrupted.
 */
public class CorruptedFrameException extends DecoderException {
	private static final long serialVersionUID = 3918052232492988408L;

	public CorruptedFrameException() {
	}

	public CorruptedFrameException(String message, Throwable cause) {
		super(message, cause);
	}

	public CorruptedFrameException(String message) {
		super(message);
	}

	public CorruptedFrameException(Throwable cause) {
		super(cause);
	}
}
