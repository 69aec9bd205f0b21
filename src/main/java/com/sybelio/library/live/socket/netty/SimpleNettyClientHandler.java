/*
 * Last handler in the pipeline. It gets whole frames with the length prefix already removed. It
 * passes reads, activation, deactivation, errors and idle events to a weakly held listener, and
 * drops them once that listener is gone.
 */
package com.sybelio.library.live.socket.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;

import java.lang.ref.WeakReference;

public class SimpleNettyClientHandler extends SimpleChannelInboundHandler<ByteBuf> {

    private WeakReference<OnNettyClientStateListener> mListener;

    public SimpleNettyClientHandler(WeakReference<OnNettyClientStateListener> mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf buf) throws Exception {
        // The bytes are copied out because SimpleChannelInboundHandler releases the buffer after
        // channelRead0 returns.
        byte[] response = new byte[buf.readableBytes()];
        buf.readBytes(response);
        OnNettyClientStateListener l = mListener.get();
        if (l != null) {
            l.onResponseByte(response);
        }
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        OnNettyClientStateListener l = mListener.get();
        // This runs on the event loop thread, and the listener is told before the event goes
        // further down the pipeline.
        if (l != null) {
            l.onActive();
        }
        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        OnNettyClientStateListener l = mListener.get();
        if (l != null) {
            l.onInActive();
        }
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
        OnNettyClientStateListener l = mListener.get();
        // super passes the cause on to the pipeline tail, where Netty logs it.
        if (l != null) {
            l.onException(cause);
        }
        super.exceptionCaught(ctx, cause);
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object obj) throws Exception {
        // Only idle events are passed on; other events are not handed to super, so they stop here.
        if (obj instanceof IdleStateEvent) {
            IdleStateEvent evt = (IdleStateEvent) obj;
            OnNettyClientStateListener l = mListener.get();
            if (l != null) {
                l.onHeadBeat(evt);
            }
        }
    }

    /**
     * 字节转换成int（大字节序(big-endian)）
     */
    private int byteBE2Int(byte[] bb) {
        // Needs a 1-byte array or one of at least four bytes; 2 or 3 bytes index past the end.
        // Example: bytes 00 00 01 02 give 258.
        int values = 0;

        if (bb.length == 1) {// 只有低8位有值
            values = bb[0] & 0x000000FF;
        } else {
            // 取前4个字节，下标低的表示高8位
            values = (((bb[0] & 0x000000FF) << 8 | bb[1] & 0x000000FF) << 8 | bb[2] & 0x000000FF) << 8;
            values = bb[3] & 0x000000FF | values;
        }
        return values;
    }
}
