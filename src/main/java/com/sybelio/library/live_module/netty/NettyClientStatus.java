/*
 * Message codes that NettyClientIntermediates uses to tag events posted to its main-thread
 * Handler; each value selects one listener callback.
 */
package com.sybelio.library.live_module.netty;

public interface NettyClientStatus {
	public int ACTIVIE = 0x01 ;
	public int INACTIVE = 0x02 ;
	public int RESPONSE = 0x03;
	public int EXCEPTION = 0x04 ;
	public int HEADBEAT = 0x05 ;
	public int RAWDATA =	0X06; 
}
