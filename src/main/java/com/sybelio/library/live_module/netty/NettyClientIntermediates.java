/*
 * Relays client events to up to two listeners: one called directly on the reporting thread and one
 * reached through a main-thread Handler. Each setClient method calls the direct listener first,
 * then posts a message. The message's what code from NettyClientStatus picks the callback in
 * handleMessage, and its obj carries the payload. NettyTcpClient registers itself as the direct
 * listener when it is built. The instance is a singleton created on the first getInstance call.
 */
package com.sybelio.library.live_module.netty;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sybelio.library.live_module.kodec.ResponsePackage;

import io.netty.handler.timeout.IdleStateEvent;

public class NettyClientIntermediates {
	private static NettyClientIntermediates sInsance;

	private Handler mHandler;
	private OnNettyClientStateListener mListener;

	private NettyClientIntermediates() {

	}

	public static NettyClientIntermediates getInstance() {
		if (sInsance == null) {
			sInsance = new NettyClientIntermediates();
		}
		return sInsance;
	}

	/**
	 * Replaces any earlier direct listener; NettyTcpClient.init calls this, so the most recently
	 * created client gets the direct events.
	 */
	public void setOnStateLisntenerForThread(
			OnNettyClientStateListener mStateListener) {
		mListener = mStateListener;
	}

	public void setOnStateListenerForUIThread(
			final OnNettyClientStateListener listener) throws Exception {

		// A Handler built with no arguments binds to the current thread's Looper, so this check
		// makes the callbacks run on the main thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new Exception(" must set on ui Thread");
		}

		// The Handler is created only once, so later calls keep the listener captured by the first
		// one and ignore the new argument.
		if (mHandler == null) {
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					// msg.obj is cast by code, so senders must pair them correctly: IdleStateEvent
					// for HEADBEAT, Throwable for EXCEPTION, ResponsePackage for RESPONSE, byte[]
					// for RAWDATA. Unknown codes are ignored.
					switch (msg.what) {
					case NettyClientStatus.ACTIVIE:
						listener.onActive();
						break;
					case NettyClientStatus.INACTIVE:
						listener.onInActive();
						break;

					case NettyClientStatus.HEADBEAT:

						listener.onHeadBeat((IdleStateEvent) msg.obj);
						break;

					case NettyClientStatus.EXCEPTION:

						listener.onException((Throwable) msg.obj);

						break;

					case NettyClientStatus.RESPONSE:
						listener.onResponse((ResponsePackage) msg.obj);

						break;

					case NettyClientStatus.RAWDATA:

						listener.onResponseByte((byte[]) msg.obj);
						break;
					}
				}
			};
		}

	}

	public void setClientChannelActive() {
		if (mListener != null) {
			mListener.onActive();
		}

		// The main-thread callback runs after the direct one, once the message is taken from the
		// queue.
		if (mHandler != null) {
			mHandler.sendEmptyMessage(NettyClientStatus.ACTIVIE);
		}
	}

	public void setClientChannelInActive() {
		if (mListener != null) {
			mListener.onInActive();
		}

		if (mHandler != null) {
			mHandler.sendEmptyMessage(NettyClientStatus.INACTIVE);
		}
	}

	public void setClientChannelResponse(ResponsePackage rp) {
		if (mListener != null) {
			mListener.onResponse(rp);
		}

		if (mHandler != null) {
			mHandler.sendMessage(mHandler.obtainMessage(
					NettyClientStatus.RESPONSE, rp));
		}
	}

	public void setClientException(Throwable e) {

		if (mListener != null) {
			mListener.onException(e);
		}

		if (mHandler != null) {
			mHandler.sendMessage(mHandler.obtainMessage(
					NettyClientStatus.EXCEPTION, e));
		}
	}

	public void setClientHeadBeat(IdleStateEvent event) {
		if (mListener != null) {
			mListener.onHeadBeat(event);
		}

		if (mHandler != null) {
			mHandler.sendMessage(mHandler.obtainMessage(
					NettyClientStatus.HEADBEAT, event));
		}
	}

	/**
	 * The same array object goes to both listeners; neither gets a copy.
	 */
	public void setClientResponseBuffer(byte[] bs) {
		if (mListener != null) {
			mListener.onResponseByte(bs);
		}
		if (mHandler != null) {
			mHandler.sendMessage(mHandler.obtainMessage(
					NettyClientStatus.RAWDATA, bs));
		}
	}

}
