/*
 * Keeps one TCP connection to a host and port, frames protobuf requests onto it and reconnects
 * after unexpected drops. connect builds a fresh event loop and channel under mLock. Channel
 * events come back through NettyClientIntermediates into this class's listener methods, which
 * forward them to mListener. onInActive schedules retries on a Timer with growing delays up to
 * NettyClientConfig's limit, and disconect sets a flag that stops sends and retries.
 * handleException maps connection errors to timeout or no-network types before they reach the
 * listener.
 */
package com.sybelio.library.im_module.netty;

import android.util.Log;

import com.sybelio.library.im_module.kodec.RequestPackage;
import com.sybelio.library.im_module.kodec.ResponsePackage;
import com.sybelio.library.im_module.utils.IMToolUtils;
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

import java.net.InetSocketAddress;
import java.util.Timer;
import java.util.TimerTask;

/**
 * use socket to send netty message
 */
public class NettyTcpClient implements INettyClientInterface, OnNettyClientStateListener {
	/**
	 * time_out exception header
	 */
	private static final String TIME_OUT = "ETIMEDOUT";

	/**
	 * unreach exception header
	 */
	private static final String NETUNREACH = "UNREACH";
	/**
	 * Milliseconds per second, used to turn the configured delay into a Timer delay.
	 */
	private static final int DEFAULT_SECONDS = 1000;

	public Channel mChannel;

	private NioEventLoopGroup mLoopGroup;
	/**
	 * disconect sets this and connect clears it; while it is true, sends are dropped and inactive
	 * events trigger no reconnect.
	 */
	private boolean isDisContentFromUser = false;

	private OnNettyClientStateListener mListener;

	private int mPort;
	private String mHost;
	private Timer timer = null;

	private int mTryCount = 0;
	/**
	 * Serializes connect, which both the user and the retry Timer thread can call.
	 */
	private Object mLock = new Object();

	public NettyTcpClient() {
		init();
	}

	public NettyTcpClient(OnNettyClientStateListener listener) {
		this.mListener = listener;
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
	public void connect(final String host, int port) {
		isDisContentFromUser = false;
		synchronized (mLock) {
			// An already active channel is kept, so a second connect to another host is ignored
			// while connected.
			if (mChannel != null && mChannel.isActive()) {
				return;
			}
			if (null == timer) {
				timer = new Timer();
			}
			this.mHost = host;
			this.mPort = port;
			if (mLoopGroup != null) {
				// The previous loop group is shut down so each connect works with a group of its
				// own.
				mLoopGroup.shutdownGracefully();
			}
			mLoopGroup = new NioEventLoopGroup();
			try {
				Bootstrap bootstrap = new Bootstrap();
				bootstrap = bootstrap.group(mLoopGroup);
				// sync blocks the calling thread until the TCP connect succeeds or fails.
				// The channel is kept before it connects: channelActive sends the join at once from
				// another thread, and that send goes to mChannel.
				mChannel = bootstrap.channel(NioSocketChannel.class).handler(new SimpleNettyClientInitializer())
						.register().sync().channel();
				mChannel.connect(new InetSocketAddress(host, port)).sync();
			} catch (Exception e) {
				e.printStackTrace();
				onException(e);
				mLoopGroup.shutdownGracefully();
			}
		}
	}

	@Override
	public void disconect() {
		isDisContentFromUser = true;
		if (mLoopGroup != null) {
			mLoopGroup.shutdownGracefully();

		}
		// Config is restored to its defaults here, and the timer is nulled, so pending retries are
		// cancelled and tryConnect schedules nothing until connect creates a new one.
		NettyClientConfig.reset();
		mTryCount = 0;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void sendRequest(RequestPackage rp) {
		Log.e("<ding>", "request------------->" + rp);
		YrLogger.d("Netty", "request+" + isDisContentFromUser);
		if (mChannel != null && mChannel.isActive() && !isDisContentFromUser) {
			byte[] requestBuffer;
			try {
				requestBuffer = RequestPackage.ADAPTER.encode(rp);
				// if zip
				byte[] requestZipBuffer = requestBuffer;
				byte shouldZip = 0x00;
				// Encodings over 65 bytes are compressed and flagged with 0x80 in the first
				// payload byte; the second payload byte stays 0.
				if (requestBuffer.length > 65) {
					shouldZip = (byte) 0x80;
					requestZipBuffer = IMToolUtils.gzip(requestBuffer);
				}
				// realSize counts the two flag bytes plus the payload: a 40-byte encoding gives
				// realSize 42 and a 46-byte frame.
				int realSize = 2 + requestZipBuffer.length;
				byte[] restemBuffer = new byte[realSize];
				restemBuffer[0] = shouldZip;
				System.arraycopy(requestZipBuffer, 0, restemBuffer, 2, requestZipBuffer.length);
				// 4-byte big-endian length header followed by the flagged payload
				byte[] lenBuffer = IMToolUtils.intToBytesBig(realSize);
				byte[] lastBuffer = new byte[realSize + 4];
				System.arraycopy(lenBuffer, 0, lastBuffer, 0, 4);
				System.arraycopy(restemBuffer, 0, lastBuffer, 4, restemBuffer.length);
				sendRequest(lastBuffer);
			} catch (Exception e) {
				onException(new NettyProtobufException(e));
			}
		}
	}

	@Override
	public void sendRequest(byte[] requestBuffer) {
		if (mChannel != null && mChannel.isActive() && !isDisContentFromUser) {
			try {
				ByteBuf byteBuf = ByteBufAllocator.DEFAULT.buffer(requestBuffer.length);
				byteBuf.writeBytes(requestBuffer);
				mChannel.writeAndFlush(byteBuf);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResponse(ResponsePackage rp) {
		Log.e("<ding>", "responsellllllll:" + rp.toString());
		if (null != mListener) {
			mListener.onResponse(rp);
		}
	}

	@Override
	public void onException(Throwable e) {
		if (null != mListener) {
			mListener.onException(handleException(e));
		}
	}

	@Override
	public void onInActive() {
		if (isDisContentFromUser) {
			return;
		}
		// With the default limit of 5, five drops each schedule a retry and notify the listener;
		// once the count reaches 5, the next drop resets the count and reports
		// NettyTimeOutException instead of onInActive.
		if (mTryCount < NettyClientConfig.getTryConnectMaxCount()) {
			tryConnect();
			if (mListener != null) {
				mListener.onInActive();
			}
		} else {
			mTryCount = 0;
			onException(new NettyTimeOutException(TIME_OUT));
		}

	}

	@Override
	public void onActive() {
		// A successful connection restarts the backoff from the first delay.
		mTryCount = 0;
		if (null != mListener) {
			mListener.onActive();
		}
	}

	@Override
	public void onHeadBeat(IdleStateEvent status) {

		if (null != mListener) {
			mListener.onHeadBeat(status);
		}
	}

	@Override
	public void onResponseByte(byte[] buffer) {
		try {
			if (null != mListener) {
				Log.e("<ding>", "onResponseByte:" + buffer.toString());
				mListener.onResponseByte(buffer);
			}
		} catch (Exception e) {
			onException(new NettyProtobufException(e));
		}
	}

	private void tryConnect() {
		mTryCount++;
		if (null != timer) {
			// The delay grows linearly with the attempt number: with the default 2 seconds,
			// retries wait 2000, 4000, 6000, 8000 and 10000 ms.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// The flag is checked again when the task runs, since disconect may be called
					// during the wait.
					if (isDisContentFromUser) {
						return;
					}
					connect(mHost, mPort);
				}
			}, NettyClientConfig.getTimeOutTryConnentFirst() * DEFAULT_SECONDS * mTryCount);
		}
	}

	@Override
	public int getTryCount() {
		return mTryCount;
	}

	private Throwable handleException(Throwable exception) {
		String message = exception.getMessage();
		// Only a message containing UNREACH or ETIMEDOUT, compared in upper case, is remapped;
		// other errors pass through unchanged.
		if (!Utils.isStringEmpty(message)
				&& (message.toUpperCase().contains(NETUNREACH) || message.toUpperCase().contains(TIME_OUT))) {
			if (NetworkUtils.isNetworkAvailable()) {
				return new NettyTimeOutException(exception);
			} else {
				return new NettyNoNetWorkException(exception);

			}
		}
		return exception;
	}
}
