/*
 * TCP client on Netty. connect builds a fresh event loop and channel and blocks until the socket
 * connects. Outbound requests are encoded, gzipped when large and framed with a length prefix.
 * Channel events pass through this class as OnNettyClientStateListener on their way to the outer
 * listener. isDisContentFromUser marks an explicit disconnect; until connect runs again it stops
 * reconnects, sends and inactive errors.
 */
package com.sybelio.library.live.socket.netty;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.socket.kodec.RequestPackage;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.logger.YrLogger;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateEvent;

import java.net.InetSocketAddress;

public class NettyTcpClient implements INettyClientInterface, OnNettyClientStateListener {

    private static final int MSG_CONNECT = 10001;

    private static final int DEFAULT_SECONDS = 1000;

    private static final String TIME_OUT = "ETIMEDOUT";//超时

    private static final String NETUNREACH = "NETUNREACH";//网络不可达
    public Channel mChannel;
    private OnNettyClientStateListener mListener;
    private NioEventLoopGroup mLoopGroup;
    private String mHost;
    private int mPort;
    private boolean isDisContentFromUser = false;
    private int mTryCount = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (msg.what == MSG_CONNECT) {
                try {
                    if (isDisContentFromUser) return;
                    connect(mHost, mPort);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public NettyTcpClient() {
        init();
    }

    public NettyTcpClient(OnNettyClientStateListener listener) {
        mListener = listener;
        init();
    }

    private void init() {
    }

    @Override
    public void onDestory() {
        // Only the listener is cleared; the channel and event loop stay up, and later events are
        // dropped.
        mListener = null;
    }

    @Override
    public void connect(String url, int port) {
        isDisContentFromUser = false;
        // Only this early return keeps the current setup; a channel that exists but is inactive is
        // replaced.
        if (mChannel != null && mChannel.isActive()) return;

        this.mHost = url;
        this.mPort = port;
        try {
            if (mLoopGroup != null) {
                mLoopGroup.shutdownGracefully();
            }
            mLoopGroup = new NioEventLoopGroup();
            Bootstrap mBootstrap = new Bootstrap();
            mBootstrap = mBootstrap.group(mLoopGroup);
            mBootstrap = mBootstrap.channel(NioSocketChannel.class);
            mBootstrap = mBootstrap.handler(new SimpleNettyClientInitializer(this));
            // The channel is kept before it connects: channelActive sends the join at once from
            // another thread, and that send goes to mChannel.
            mChannel = mBootstrap.register().sync().channel();
            // sync blocks the caller until the connect succeeds or fails; a failure is rethrown
            // here and lands in the catch.
            mChannel.connect(new InetSocketAddress(mHost, mPort)).sync();
        } catch (Exception e) {
            if (mLoopGroup != null) {
                mLoopGroup.shutdownGracefully();
            }
            onException(e);
        }
    }

    @Override
    public void disconect() {
        // Set first, so callbacks fired by the shutdown, such as channelInactive, see a user
        // disconnect and stay quiet.
        isDisContentFromUser = true;
        if (mLoopGroup != null) {
            mLoopGroup.shutdownGracefully();
        }
        // Resets the shared static config, dropping any heartbeat, delay or count set before.
        NettyClientConfig.reset();
        mTryCount = 0;
        handler.removeMessages(MSG_CONNECT);
    }

    @Override
    public void sendRequest(RequestPackage request) {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("Netty", request.toString());
        }
        YrLogger.d("Netty", "request+" + isDisContentFromUser);
        // Requests are dropped without notice when there is no active channel or after a user
        // disconnect.
        if (mChannel == null || !mChannel.isActive() || isDisContentFromUser) return;
        try {
            byte[] encoded = RequestPackage.ADAPTER.encode(request);
            // 超过65字节时压缩
            byte[] data = encoded.length > 65 ? LiveToolUtils.gzip(encoded) : encoded;

            // Two header bytes come before the payload: a flag, then a byte left at its default 0.
            final byte[] bodyBytes = new byte[data.length + 2];

            if (encoded.length > 65) {
                bodyBytes[0] = -128;
            } else {
                bodyBytes[0] = 0;
            }
            System.arraycopy(data, 0, bodyBytes, 2, data.length);

            // The prefix counts the header bytes and payload but not itself. Example: a 40-byte
            // encoding stays plain, so the body is 42 bytes, the prefix holds 42 and the frame is
            // 46 bytes.
            final byte[] lenghData = LiveToolUtils.intToBytesBig(bodyBytes.length);

            final byte[] finalBytes = new byte[bodyBytes.length + 4];
            System.arraycopy(lenghData, 0, finalBytes, 0, 4);
            System.arraycopy(bodyBytes, 0, finalBytes, 4, bodyBytes.length);
            sendRequest(finalBytes);
        } catch (Exception e) {
            onException(new NettyProtobufException(e));
        }
    }

    @Override
    public void sendRequest(byte[] request) {
        // Bytes are written as given, so callers must pass a complete frame. writeAndFlush
        // releases the buffer once it is written.
        if (mChannel == null || !mChannel.isActive() || isDisContentFromUser) return;
        try {
            ByteBuf buf = ByteBufAllocator.DEFAULT.buffer(request.length);
            buf.writeBytes(request);
            mChannel.writeAndFlush(buf);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onException(Throwable cause) {
        if (mListener != null) {
            mListener.onException(cause);
        }
    }

    @Override
    public void onInActive() {
        if(isDisContentFromUser){
            return;
        }
        // Any loss of the channel other than a user disconnect is reported as a timeout with the
        // message TIME_OUT.
        onException(new NettyTimeOutException(TIME_OUT));
    }

    @Override
    public void onActive() {
        //连接正常清空尝试次数
        mTryCount = 0;
        if (mListener != null) {
            mListener.onActive();
        }
    }

    @Override
    public void onHeadBeat(IdleStateEvent evt) {
        if (mListener != null) {
            mListener.onHeadBeat(evt);
        }
    }

    @Override
    public void onResponseByte(byte[] response) {
        // Exceptions thrown by the outer listener while it handles a frame come back here, wrapped
        // as NettyProtobufException.
        try {
            if (mListener != null) {
                mListener.onResponseByte(response);
            }
        } catch (Exception e) {
            onException(new NettyProtobufException(e));
        }
    }

    @Override
    public void tryConnect() {
        // The count rises before the disconnect check, so calls made after a user disconnect still
        // raise it.
        mTryCount ++;
        if(isDisContentFromUser){
            return;
        }
        connect(mHost, mPort);
    }

    @Override
    public int getTryCount() {
        return mTryCount;
    }

    @Override
    public long getTryDelayMillis() {
        // Config seconds times 1000; the default 3 gives 3000.
        return NettyClientConfig.getTimeOutTryConnentFirst() * 1000;
    }
}
