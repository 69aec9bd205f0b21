/*
 * Turns Netty inbound events into calls on the shared NettyClientIntermediates: received bytes,
 * activation, deactivation, errors and idle-state events. Each ByteBuf it receives is forwarded as
 * one byte array, without any parsing here.
 */
package com.sybelio.library.im_module.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * receive netty client request and response(protobuf)
 */
public class SimpleNettyClientHandler extends SimpleChannelInboundHandler<ByteBuf> {
	@Override
	protected void channelRead0(ChannelHandlerContext ctx, ByteBuf buf) throws Exception {
		// The bytes are copied out because SimpleChannelInboundHandler releases buf after
		// channelRead0 returns.
		byte[] buffer = new byte[buf.readableBytes()];
		buf.readBytes(buffer);
		NettyClientIntermediates.getInstance().setClientResponseBuffer(buffer);
	}

	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		// Listeners are notified before the event continues down the pipeline.
		NettyClientIntermediates.getInstance().setClientChannelActive();
		super.channelActive(ctx);
	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		NettyClientIntermediates.getInstance().setClientChannelInActive();
		super.channelInactive(ctx);
	}

	@Override
	public void channelWritabilityChanged(ChannelHandlerContext ctx) throws Exception {
		super.channelWritabilityChanged(ctx);
	}

	@Override
	public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
		super.channelRegistered(ctx);
	}

	@Override
	public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
		super.channelUnregistered(ctx);

	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		NettyClientIntermediates.getInstance().setClientException(cause);
		super.exceptionCaught(ctx, cause);
	}

	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
		// Other user events stop here, since super is not called.
		if (evt instanceof IdleStateEvent) {
			IdleStateEvent event = (IdleStateEvent) evt;
			NettyClientIntermediates.getInstance().setClientHeadBeat(event);
		}

	}

	// reads a single byte, or otherwise the first four bytes as a big-endian int
	private int byteBE2Int(byte[] b) {
		int value;
		if (b.length == 1) {
			value = (b[0] & 0xFF);

		} else {
			// Shifts bytes 0 to 2 into the top three bytes; for {0x00, 0x00, 0x01, 0x02} the
			// result is 0x102, that is 258.
			int tempValue = (((b[0] & 0xFF) << 8 | b[1] & 0xFF) << 8 | b[2] & 0xFF) << 8;
			value = (b[3] & 0xFF) | tempValue;
		}
		return value;
	}
}
