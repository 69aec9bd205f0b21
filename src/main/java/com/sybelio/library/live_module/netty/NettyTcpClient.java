/*
 * Keeps one TCP connection alive and frames outgoing requests. connect builds a fresh Netty event
 * loop and channel and blocks until the channel is open. Events come back through
 * NettyClientIntermediates to this class, which forwards them to its own listener. A failure, or a
 * channel going inactive without disconect, schedules a reconnect on a Timer after the configured
 * delay and counts the attempt; onActive resets the count. disconect sets a flag that every send
 * and reconnect path checks, then stops the loop and the timer and resets NettyClientConfig.
 */
package com.sybelio.library.live_module.netty;

import com.sybelio.library.live_module.kodec.RequestPackage;
import com.sybelio.library.live_module.kodec.ResponsePackage;
import com.sybelio.library.live_module.utils.LiveToolUtils;
import com.sybelio.logger.YrLogger;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.Utils;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.Timer;
import java.util.TimerTask;

public class NettyTcpClient implements INettyClientInterface,
		OnNettyClientStateListener {
	public Channel mChannel;
	/**
	 * Set by disconect and cleared by connect; volatile because Timer and Netty threads read it.
	 */
	private volatile boolean isDisContentFromUser = false;
	private static final String TIME_OUT = "ETIMEDOUT";
	private static final String NETUNREACH = "NETUNREACH";
	private NioEventLoopGroup mLoopGroup;
	/**
	 * Created by connect, cancelled and cleared by disconect; tryConnect does nothing while it is
	 * null, so reconnects require an earlier connect.
	 */
	private volatile Timer timer = null;
	private static final int DEFAULT_SECONDS = 1000;
	private String mHost;
	private int mPort;
	private OnNettyClientStateListener mListener;
	private int mTryCount = 0;

	public NettyTcpClient() {
		init();
	}

	public NettyTcpClient(OnNettyClientStateListener listener) {
		mListener = listener;
		init();
	}

	private void init() {
		try {
			NettyClientIntermediates.getInstance().setOnStateLisntenerForThread(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(ResponsePackage rp) {
		if (mListener != null) {
			mListener.onResponse(rp);
		}
	}

	@Override
	public void onException(Throwable e) {
		// The listener gets onInActive only on the call where the count equals the maximum (3 by
		// default); tryConnect still runs afterwards in every case.
		if (mTryCount == NettyClientConfig.getTryConnectMaxCount()) {
			if (mListener != null) {
				mListener.onInActive();
			}
		} 
		tryConnect();
	}

	@Override
	public void onInActive() {
		// A close started by disconect stops here and triggers no reconnect.
		if (isDisContentFromUser) {
			return;
		}
		// An unexpected close is treated as a timeout so it follows the same reconnect path as
		// other errors.
		onException(new NettyTimeOutException(TIME_OUT));
	}

	@Override
	public void onActive() {
		// A successful connection resets the attempt count so the next outage starts again from
		// zero.
		mTryCount = 0;
		if (mListener != null) {
			mListener.onActive();
		}
	}

	@Override
	public void onHeadBeat(IdleStateEvent event) {
		if (mListener != null) {
			mListener.onHeadBeat(event);
		}
	}

	@Override
	public void onResponseByte(byte[] bs) {
		try {

			if (mListener != null) {
				mListener.onResponseByte(bs);
			}

		} catch (Exception e) {
			onException(new NettyProtobufException(e));
		}
	}

	@Override
	public void connect(String host, int port) {
		isDisContentFromUser = false;
		// An already active channel is kept; the call only clears the disconnect flag.
		if (mChannel != null && mChannel.isActive()) {
			return;
		}
		if (timer == null) {
			timer = new Timer();
		}
		mHost = host;
		mPort = port;
		// Every connect uses a new event loop group, and the old group is shut down so its threads
		// end.
		if (mLoopGroup != null) {
			mLoopGroup.shutdownGracefully();
		}
		mLoopGroup = new NioEventLoopGroup();
		try {
			Bootstrap b = new Bootstrap();
			b.group(mLoopGroup).channel(NioSocketChannel.class)
					.handler(new SimpleNettyClientInitializer());

			// sync blocks the calling thread (the Timer thread during reconnects) until the
			// connect succeeds or fails; a failure goes to onException, which schedules the next
			// try.
			mChannel = b.connect(host, port).sync().channel();

		} catch (Exception e) {
			mLoopGroup.shutdownGracefully();
			onException(e);
		}
	}

	@Override
	public void disconect() {
		isDisContentFromUser = true;
		if (mLoopGroup != null) {
			mLoopGroup.shutdownGracefully();
		}
		// Settings return to their defaults, so a custom heartbeat, delay or maximum must be set
		// again before the next connect.
		NettyClientConfig.reset();
		mTryCount = 0;
		if (timer != null) {
			// Cancelling drops pending reconnects; a tryConnect racing with this gets
			// IllegalStateException from schedule, which is caught there.
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void sendRequest(RequestPackage rp) {

		YrLogger.d("Netty", "request+" + isDisContentFromUser);
		// Requests are dropped without notice when the channel is missing or inactive, or after
		// disconect.
		if (mChannel != null && mChannel.isActive() && !isDisContentFromUser) {
			try {
				int formatSize = 2;
				byte[] protobuffBytes = RequestPackage.ADAPTER.encode(rp);
				// Payloads longer than 0x41 (65) bytes are gzipped: 100 encoded bytes are
				// compressed, while 65 are sent as they are.
				boolean compressed = protobuffBytes.length > 0x41;

				if (compressed) {
					// gzip
					protobuffBytes = LiveToolUtils.gzip(protobuffBytes);
				}

				// The frame is a 4-byte big-endian length, a byte that is 0x80 when compressed and
				// 0 otherwise, a zero byte, then the payload. The length counts the two header
				// bytes but not itself, so a 30-byte payload gives length 32 and 36 bytes in
				// total.
				int frameSize = protobuffBytes.length + formatSize;
				byte[] frameBuffer = new byte[frameSize];
				// compress
				if (compressed) {
					frameBuffer[0] = (byte) 0x80;
				} else {
					frameBuffer[0] = 0;
				}
				// flag
				frameBuffer[1] = 0;

				System.arraycopy(protobuffBytes, 0, frameBuffer, 2,
						protobuffBytes.length);

				// frame
				byte[] result = new byte[4 + frameSize];

				byte[] sizeBuffer = LiveToolUtils.intToBytesBig(frameSize);

				System.arraycopy(sizeBuffer, 0, result, 0, 4);
				System.arraycopy(frameBuffer, 0, result, 4, frameSize);

				sendRequest(result);

			} catch (Exception e) {
				// An encoding or gzip failure is reported like a connection error, so it also
				// leads to a reconnect attempt.
				onException(new NettyProtobufException(e));
			}
		}

	}

	@Override
	public void sendRequest(byte[] bs) {

		if (mChannel != null && mChannel.isActive() && !isDisContentFromUser) {
			try {

				// Netty's writeAndFlush takes ownership of the buffer and releases it after the
				// write.
				ByteBuf buf = ByteBufAllocator.DEFAULT.buffer(bs.length);

				buf.writeBytes(bs);
				mChannel.writeAndFlush(buf);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void tryConnect() {
		Timer t = timer;
		if (isDisContentFromUser || t == null) {
			return;
		}
		// The attempt is counted when the retry is scheduled, not when it runs.
		mTryCount++;
		try {
			// The delay is getTimeOutTryConnentFirst seconds times 1000, 3000 ms by default; the
			// task checks the flag again because disconect may run during the wait.
			t.schedule(new TimerTask() {
				public void run() {
					if (isDisContentFromUser) {
						return;
					}
					connect(mHost, mPort);
				}
			}, DEFAULT_SECONDS * NettyClientConfig.getTimeOutTryConnentFirst());
		} catch (IllegalStateException e) {
			// timer was cancelled by disconect()
		}
	}

	public int getTryCount() {
		return mTryCount;
	}

	/**
	 * Maps an error whose message contains NETUNREACH or ETIMEDOUT to a timeout exception when the
	 * network is available, or to a no-network exception otherwise. Errors with other messages, or
	 * with no message, come back unchanged.
	 */
	private Throwable handleException(Throwable e) {
		String message = e.getMessage();
		if (Utils.isStringEmpty(message)) {
			return e;
		} else if (message.contains(NETUNREACH) || message.contains(TIME_OUT)) {
			if (NetworkUtils.isNetworkAvailable()) {
				return new NettyTimeOutException(e);
			} else {
				return new NettyNoNetWorkException(e);
			}
		} else {
			return e;
		}
	}

}
