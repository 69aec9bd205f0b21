/*
 * Installs the inbound pipeline once on each new client socket channel. Incoming bytes are first
 * cut into length-prefixed frames, then pass an idle detector driven by the configured heartbeat
 * seconds, and finally reach SimpleNettyClientHandler. The order of addLast calls is the order of
 * processing, so the handler only ever receives complete frame bodies.
 */
package com.sybelio.library.im_module.netty;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * netty client pipeline: length-framed decoder, idle heartbeat and the response handler
 */
public class SimpleNettyClientInitializer extends ChannelInitializer<SocketChannel> {

	@Override
	protected void initChannel(SocketChannel ch) throws Exception {
		// The heartbeat interval is read every time a channel is set up, so a changed setting
		// applies to the next connection only.
		int headBeat = NettyClientConfig.getHeadBeatSeconds();
		// With length offset 0, 4 length bytes, adjustment 0 and 4 bytes stripped, the bytes 00 00
		// 00 05 followed by five payload bytes reach the handler as just those five bytes.
		ChannelPipeline pipeline = ch.pipeline();
		// 添加接收数据的解码器：4字节长度头，去掉长度头后交给handler
		pipeline.addLast("frameDecoder", new LengthFieldBasedFrameDecoder(
				Integer.MAX_VALUE, 0, 4, 0, 4));

		// 空闲时间的超时处理
		pipeline.addLast(new IdleStateHandler(0, headBeat, headBeat));

		// Placed after IdleStateHandler so that writer-idle and all-idle events (reader idle is
		// disabled by passing 0) reach this handler through userEventTriggered.
		pipeline.addLast("handler", new SimpleNettyClientHandler());
	}

}
