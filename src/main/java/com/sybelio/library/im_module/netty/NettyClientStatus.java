/*
 * Lists the event codes used as Message.what when events are posted to the main thread.
 */
package com.sybelio.library.im_module.netty;

/**
 * active status
 */
public interface NettyClientStatus {
	int ACTIVIE = 0x01;

	int INACTIVE = 0x02;

	int RESPONSE = 0x03;

	int EXCEPTION = 0x04;

	int HEADBEAT = 0x05;

	int RAWDATA = 0x06;
}
