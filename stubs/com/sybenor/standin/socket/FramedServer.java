// The netty set-up the socket stand-ins in stubs/ (IM server, live room) share: a server on 127.0.0.1
// that cuts the stream into length-prefixed frames and hands each to its owner.
package com.sybenor.standin.socket;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.zip.GZIPInputStream;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

/**
 * A netty server on 127.0.0.1 whose frames start with a 4-byte big-endian length; it keeps the open
 * connections and hands each frame (without its length) and each closed connection to its owner's handlers.
 */
public class FramedServer {

    /** What the owner does with a frame. */
    public interface FrameHandler {
        void onFrame(Channel channel, byte[] frame) throws Exception;
    }

    /** The open client connections. */
    public final List<Channel> open = new CopyOnWriteArrayList<>();

    private NioEventLoopGroup group;
    private Channel serverChannel;

    /** Starts the server on a free port and returns the port. */
    public int start(final FrameHandler onFrame, final Consumer<Channel> onClosed) throws InterruptedException {
        group = new NioEventLoopGroup(2);
        ServerBootstrap bootstrap = new ServerBootstrap()
                .group(group)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4));
                        ch.pipeline().addLast(new SimpleChannelInboundHandler<ByteBuf>() {
                            @Override
                            public void channelActive(ChannelHandlerContext ctx) {
                                open.add(ctx.channel());
                            }

                            @Override
                            public void channelInactive(ChannelHandlerContext ctx) {
                                open.remove(ctx.channel());
                                onClosed.accept(ctx.channel());
                            }

                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, ByteBuf buf) throws Exception {
                                byte[] frame = new byte[buf.readableBytes()];
                                buf.readBytes(frame);
                                onFrame.onFrame(ctx.channel(), frame);
                            }
                        });
                    }
                });
        serverChannel = bootstrap.bind(new InetSocketAddress("127.0.0.1", 0)).sync().channel();
        return port();
    }

    public int port() {
        return ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    /** Closes every client connection, as a network drop would. */
    public void dropConnections() {
        for (Channel channel : open) {
            channel.close().awaitUninterruptibly();
        }
    }

    public void stop() {
        dropConnections();
        if (serverChannel != null) {
            serverChannel.close().awaitUninterruptibly();
        }
        if (group != null) {
            group.shutdownGracefully(0, 1, TimeUnit.SECONDS).awaitUninterruptibly();
        }
    }

    public static byte[] ungzip(byte[] data) throws IOException {
        return new GZIPInputStream(new ByteArrayInputStream(data)).readAllBytes();
    }
}
