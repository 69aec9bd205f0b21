/*
 * Relays Netty channel events from SimpleNettyClientHandler to listeners through one shared
 * instance. Each event goes first to the thread listener, directly on the calling thread. When a
 * UI handler exists, the event is then also posted to the main thread as a Message whose what is a
 * NettyClientStatus code. NettyTcpClient registers itself as the thread listener when it is
 * constructed, so the client created last receives the events.
 */
package com.sybelio.library.im_module.netty;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sybelio.library.im_module.kodec.ResponsePackage;

import io.netty.handler.timeout.IdleStateEvent;

/**
 * handler netty client listener on work thread and ui thread
 */
public class NettyClientIntermediates {
	private static NettyClientIntermediates sInsance;

	private OnNettyClientStateListener mListener;
	private Handler mHandler;

	private NettyClientIntermediates() {
	}

	public static NettyClientIntermediates getInstance() {
		if (null == sInsance) {
			sInsance = new NettyClientIntermediates();
		}
		return sInsance;
	}

	/**
	 * This replaces any earlier thread listener, so only the last caller receives the direct
	 * callbacks.
	 */
	public void setOnStateLisntenerForThread(OnNettyClientStateListener listener) {
		this.mListener = listener;
	}

	/**
	 * This must run on the main thread because new Handler() binds to the calling thread's Looper;
	 * the check makes that Looper the main one.
	 */
	public void setOnStateListenerForUIThread(final OnNettyClientStateListener listener) throws Exception {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new Exception(" must set on ui Thread");
		}
		// The handler is created once, so the listener given on the first call stays bound and
		// later calls leave it unchanged.
		if (null == mHandler) {
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case NettyClientStatus.ACTIVIE:
						listener.onActive();
						break;
					case NettyClientStatus.INACTIVE:
						listener.onInActive();
						break;
					case NettyClientStatus.RESPONSE:
						listener.onResponse((ResponsePackage) msg.obj);
						break;
					case NettyClientStatus.HEADBEAT:
						listener.onHeadBeat((IdleStateEvent) msg.obj);
						break;
					case NettyClientStatus.EXCEPTION:
						listener.onException((Throwable) msg.obj);
						break;
					case NettyClientStatus.RAWDATA:
						listener.onResponseByte((byte[]) msg.obj);
						break;
					default:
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
			// obtainMessage carries the payload in msg.obj, and handleMessage casts it back
			// according to the what code, so the code and the payload type must match.
			mHandler.sendMessage(mHandler.obtainMessage(NettyClientStatus.RESPONSE, rp));
		}
	}

	public void setClientException(Throwable e) {
		if (mListener != null) {
			mListener.onException(e);
		}
		if (mHandler != null) {
			mHandler.sendMessage(mHandler.obtainMessage(NettyClientStatus.EXCEPTION, e));
		}
	}

	public void setClientHeadBeat(IdleStateEvent status) {
		if (mListener != null) {
			mListener.onHeadBeat(status);
		}
		if (mHandler != null) {
			mHandler.sendMessage(mHandler.obtainMessage(NettyClientStatus.HEADBEAT, status));
		}
	}

	public void setClientResponseBuffer(byte[] data) {
		if (mListener != null) {
			mListener.onResponseByte(data);
		}
		if (mHandler != null) {
			mHandler.sendMessage(mHandler.obtainMessage(NettyClientStatus.RAWDATA, data));
		}
	}
}
