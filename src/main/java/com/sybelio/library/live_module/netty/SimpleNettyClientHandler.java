/*
 * Passes incoming data and connection events from a Netty client pipeline to the
 * NettyClientIntermediates singleton. Each read copies the ByteBuf into a new byte array.
 * Activation, deactivation and exceptions are reported to the singleton, then passed down the
 * pipeline through the superclass. Idle-state events are reported the same way. The handler keeps
 * no state of its own, so all the shared client state lives in that singleton.
 */
package com.sybelio.library.live_module.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * Description: 客户端处理器<br>
 */
public class SimpleNettyClientHandler extends SimpleChannelInboundHandler<ByteBuf> {
	
	/**
	 * Reads arrive already framed as ByteBuf; each call produces exactly one byte array for the
	 * singleton.
	 */
	@Override
	protected void channelRead0(ChannelHandlerContext ctx, ByteBuf bufMsg) throws Exception {
		// The copy covers only readerIndex to writerIndex. readBytes advances the reader index.
		// The copy is needed because SimpleChannelInboundHandler releases the buffer after this
		// method returns. An empty buffer still sends a zero-length array.
		int length = bufMsg.readableBytes();
		byte[] buffer = new byte[length];
		bufMsg.readBytes(buffer);
		NettyClientIntermediates.getInstance().setClientResponseBuffer(buffer);
	}
	
	/**
	 * <p>Description: 链接已建立 </p>
	 * <p>@param ctx
	 * <p>@throws Exception
	 */
	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		// The singleton is flagged before super fires the event onward, so later handlers and
		// callers see the channel as active.
		NettyClientIntermediates.getInstance().setClientChannelActive();
		super.channelActive(ctx);
	}
	
	/**
	 * <p>Description: 链接断开 </p>
	 * <p>@param ctx
	 * <p>@throws Exception
	 */
	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		// The singleton is marked inactive before the event propagates, matching the order used in
		// channelActive.
		NettyClientIntermediates.getInstance().setClientChannelInActive();
		super.channelInactive(ctx);
	}
	
	/**
	 * These three overrides only delegate to the superclass, so writability and registration
	 * events pass through unchanged.
	 */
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
	
	/**
	 * <p>Description: 异常捕获 </p>
	 * <p>@param ctx
	 * <p>@param cause
	 * <p>@throws Exception
	 */
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		// The singleton gets the cause first; super then forwards it to the next handler in the
		// pipeline.
		NettyClientIntermediates.getInstance().setClientException(cause);
		super.exceptionCaught(ctx, cause);
	}
	
	/**
	 * <p>Description: 空闲事件，转交心跳处理 </p>
	 * <p>@param ctx
	 * <p>@param evt
	 * <p>@throws Exception
	 */
	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
		// Only IdleStateEvent is reported to the singleton. Super is never called here, so neither
		// idle events nor any other user events reach later handlers.
		if (evt instanceof IdleStateEvent) {
			IdleStateEvent idleStateEvent = (IdleStateEvent) evt;
			NettyClientIntermediates.getInstance().setClientHeadBeat(idleStateEvent);
		}
	}
	
	private int byteBE2Int(byte[] ary) {
		int sum = 0;
		if (ary.length == 1) {
			sum = (ary[0] & 0xff);
		} else {
			sum = ((ary[0] & 0xff) << 8 | (ary[1] & 0xff));
			sum = (sum << 8 | (ary[2] & 0xff));
			sum = (sum << 8 | (ary[3] & 0xff));
		}
		return sum;
	}
	
}
