/*
 * Builds each new channel's pipeline in order: a decoder that reads a 4-byte length, waits for
 * that many bytes and strips the prefix; an idle timer that fires heartbeat events; and the
 * handler that passes events to the client.
 */
package com.sybelio.library.live.socket.netty;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.timeout.IdleStateHandler;

import java.lang.ref.WeakReference;

public class SimpleNettyClientInitializer extends ChannelInitializer<SocketChannel> {

	private WeakReference<OnNettyClientStateListener> mListener;

	public SimpleNettyClientInitializer( OnNettyClientStateListener listener) {
		
		// Held weakly, so the pipeline does not keep the client alive.
		this.mListener=new WeakReference<OnNettyClientStateListener>(listener);
		
	}

	@Override
	protected void initChannel(SocketChannel ch) throws Exception {
		int headBeat = NettyClientConfig.getHeadBeatSeconds();
		ChannelPipeline pipeline = ch.pipeline();
		// 添加接收数据的解码器
		pipeline.addLast("frameDecoder", new LengthFieldBasedFrameDecoder(
				Integer.MAX_VALUE, 0, 4, 0, 4));

		// 空闲时间的超时处理
		pipeline.addLast(new IdleStateHandler(0, headBeat, headBeat));

		pipeline.addLast("handler", new SimpleNettyClientHandler(mListener));
	}

}
