/*
 * Unchecked exception for a received frame that cannot be decoded; as a DecoderException it fits
 * Netty's decoder error path. Its four constructors pass the message and cause straight through.
 */
package com.sybelio.library.live_module.netty;

import io.netty.handler.codec.DecoderException;

public class CorruptedFrameException extends DecoderException{

	private static final long serialVersionUID = 3918052232492988408L;

	public CorruptedFrameException() {
		super();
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
