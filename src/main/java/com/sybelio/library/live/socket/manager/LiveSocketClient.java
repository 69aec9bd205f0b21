/*
 * Keeps one live-room socket connection open and logged in, running its connect, disconnect,
 * reconnect and timeout steps as messages on its own HandlerThread. connect stores the address and
 * posts MSG_CONNECT, and tryConnect then builds a fresh NettyTcpClient and arms a 3-second timeout
 * that tears it down and retries. When the channel reports onActive, the client sends a join
 * request, or a rejoin request if it still holds a token, and arms a 5-second room timeout.
 * notifyJoinRoomSuccess or notifyRejoinRoomSuccess cancels that timeout. token and isLogin gate
 * heartbeats and are attached to outgoing requests, and Netty events are forwarded to the
 * OnNettyClientListener.
 */
package com.sybelio.library.live.socket.manager;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.UploadResource;
import com.sybelio.download.UploadResourceParams;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.socket.kodec.ClientInfo;
import com.sybelio.library.live.socket.kodec.Cmd;
import com.sybelio.library.live.socket.kodec.CommunicationFrame;
import com.sybelio.library.live.socket.kodec.MsgType;
import com.sybelio.library.live.socket.kodec.RequestMessage;
import com.sybelio.library.live.socket.kodec.RequestPackage;
import com.sybelio.library.live.socket.netty.INettyClientInterface;
import com.sybelio.library.live.socket.netty.NettyClientConfig;
import com.sybelio.library.live.socket.netty.NettyTcpClient;
import com.sybelio.library.live.socket.netty.OnNettyClientListener;
import com.sybelio.library.live.socket.netty.OnNettyClientStateListener;
import com.sybelio.library.live.utils.AbstractWeakReferenceHandler;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.library.live.utils.system.StringUtil;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.Utils;

import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okio.ByteString;

public class LiveSocketClient implements OnNettyClientStateListener {

	private static final String NETTY_CLIENT_FACTORY = "NettyClientFactory";

	private static final int MSG_CONNECT = 1000;
	private static final int MSG_DISCONNECT = 1001;
	private static final int MSG_RECONNECT = 1002;
	private static final int MSG_CONNECT_TIMEOUT = 3000;
	/**
	 * Shares the value 5000 with MSG_JOIN_ROOM, so a scheduled room timeout is dispatched to the
	 * MSG_JOIN_ROOM case, which calls joinRoomTimeout.
	 */
	private static final int MSG_ROOM_TIMEOUT = 5000;
	private static final int MSG_JOIN_ROOM = 5000;
	private static final int MSG_REJOIN_ROOM = 5001;
	private static final int MSG_SEND_REQUEST = 4001;
	private static final int MSG_SEND_REQUEST_BYTE = 4002;

	private OnNettyClientListener mListener;
	private INettyClientInterface tcpClient;

	private HandlerThread handlerThread;
	private NettyClientFactoryHandler handler;

	private String host;
	private int port;

	/**
	 * Set by disconect and cleared by connect; while it is true, tryConnect and tryReconnect
	 * return without doing anything.
	 */
	private boolean isDisContentFromUser = false;

	/**
	 * Counts tryConnect attempts since the last connect or onDestory call; once it passes
	 * INIT_CONNECT_MAX_COUNT, every further attempt takes a random host.
	 */
	public int initConnectCount = 0;
	public static final int INIT_CONNECT_MAX_COUNT = 3;

	/**
	 * An empty token means the next onActive sends a fresh join; a non-empty one means it sends a
	 * rejoin.
	 */
	private String token = "";
	/**
	 * Only true between a join or rejoin success and the next disconnect, reconnect or leave;
	 * sendHeartbeat does nothing while it is false.
	 */
	private boolean isLogin = false;

	public LiveSocketClient() {
		// Every Handler message below runs on this thread's looper, so the connect, disconnect and
		// timeout steps never overlap one another.
		handlerThread = new HandlerThread("NettyClientFactoryHandlerThread");
		handlerThread.start();
		handler = new NettyClientFactoryHandler(handlerThread.getLooper(),
				this);
	}

	public static LiveSocketClient createClientFactory() {
		return new LiveSocketClient();
	}

	public void initOnNettyClientListener(OnNettyClientListener listener) {
		mListener = listener;
		// A new listener starts with no token, so the first connection always sends a full join
		// rather than a rejoin.
		token = "";
		isLogin = false;
	}

	/**
	 * 销毁操作
	 */
	public void onDestory() {

		isLogin = false;

		token = "";

		// Cancels the pending connect, room and rejoin timers and the reconnect timer; the thread
		// and any open tcpClient are left as they are.
		handler.removeMessages(MSG_CONNECT);
		handler.removeMessages(MSG_CONNECT_TIMEOUT);
		handler.removeMessages(MSG_RECONNECT);
		handler.removeMessages(MSG_ROOM_TIMEOUT);
		handler.removeMessages(MSG_REJOIN_ROOM);

		initConnectCount = 0;

		if (mListener != null) {
			if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
				LiveLog.d(NETTY_CLIENT_FACTORY,
						"onDestory~~~::tcpClient==>::tcpClient==>"
								+ getTcpClientHashcode());
			}
			mListener = null;
		}
	}

	/**
	 * 连接操作
	 */
	public void connect(String host, int port) {
		this.host = host;
		this.port = port;

		// Clearing this flag first lets tryConnect run again after an earlier disconect.
		isDisContentFromUser = false;

		// tryDisconect clears every queued message, so it has to run before MSG_CONNECT is posted,
		// or the new connect would be removed.
		tryDisconect();

		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d(NETTY_CLIENT_FACTORY, "send connect:" + host + ":"
					+ port + "::tcpClient==>" + getTcpClientHashcode());
		}

		initConnectCount =0;

		handler.sendEmptyMessage(MSG_CONNECT);
	}

	private void tryConnect() {

		if (isDisContentFromUser) {
			return;
		}

		isLogin = false;

		handler.removeMessages(MSG_CONNECT_TIMEOUT);
		// If onActive does not cancel this within 3 seconds, connectTimeout destroys the client
		// and posts a new connect.
		handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 3000L);

		// Attempt counts 0 to 3 use the given host; from count 4, which is the fifth attempt, host
		// is overwritten with a random one, and each later attempt picks again.
		if(initConnectCount > INIT_CONNECT_MAX_COUNT ){
			host = LiveCourseGlobalConfig.DNS_CONFIG.getRandomHOST();//随机切换一个IP去连接
		}

		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d(NETTY_CLIENT_FACTORY, "tryConnect：" + host + ":" + port+" initConnectCount:"+ initConnectCount);
		}

		// Each attempt gets a new client instance that reports back to this object's onActive,
		// onException and the other callbacks.
		tcpClient = new NettyTcpClient(this);
		tcpClient.connect(host, port);

		initConnectCount++;
	}

	private void connectTimeout() {

		// Drops the stalled client and clears all queued messages before the retry is posted.
		tryDisconect();

		if (handler != null) {
			if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
				LiveLog.d(NETTY_CLIENT_FACTORY,
						"connectTimeout~~~::tcpClient==>"
								+ getTcpClientHashcode());
			}
			handler.sendEmptyMessage(MSG_CONNECT);
		}
	}

	private void tryReconnect() {

		if (isDisContentFromUser) {
			return;
		}

		// Retries on the existing client rather than creating a new one, so it only applies after
		// onException, when a client is still held.
		if (tcpClient == null) {
			return;
		}

		if (handler != null) {
			handler.removeMessages(MSG_CONNECT_TIMEOUT);
			handler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 3000L);
		}

		isLogin = false;

		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d(NETTY_CLIENT_FACTORY, "tryReconnect~~~::tcpClient==>"
					+ getTcpClientHashcode());
		}

		// The existing client's tryConnect does the retry; the new 3-second timer falls back to a
		// full connect if it also stalls.
		tcpClient.tryConnect();
	}

	private void tryDisconect() {

		if (tcpClient != null) {
			if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
				LiveLog.d(NETTY_CLIENT_FACTORY,
						"tryDisconect~~~::tcpClient==>"
								+ getTcpClientHashcode());
			}

			isLogin = false;
			// onDestory is called before disconect, and the field is nulled so the send methods
			// and getTcpClientHashcode see no client.
			tcpClient.onDestory();
			tcpClient.disconect();
			tcpClient = null;
		}

		// A null token removes every pending message and callback, including timeouts, reconnects
		// and queued sends.
		handler.removeCallbacksAndMessages(null);

	}

	/**
	 * 断开连接的操作
	 */
	public void disconect() {

		isDisContentFromUser = true;

		if (handler != null) {

			if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
				LiveLog.d(NETTY_CLIENT_FACTORY,
						"send disconect~~~::tcpClient==>"
								+ getTcpClientHashcode());
			}

			// The teardown itself runs on the handler thread through MSG_DISCONNECT.
			handler.sendEmptyMessage(MSG_DISCONNECT);
		}
	}
	
	/**
	 * Used only for log lines to tell client instances apart; 0 means there is no client.
	 */
	private int getTcpClientHashcode() {
        if (tcpClient != null) {
            return tcpClient.hashCode();
        }
        return 0;
    }

	/**
	 * 发送消息到服务器上<br/>
	 * 
	 * @param request
	 */
	public void trySendRequest(RequestPackage request) {
		// Called on the handler thread for queued sends, but it is public and sends directly on
		// whatever thread calls it; the request is dropped when there is no client.
		if (tcpClient != null) {
			tcpClient.sendRequest(request);
		}
	}

	public void trySendRequest(byte[] request) {
		if (tcpClient != null) {
			tcpClient.sendRequest(request);
		}
	}

	/**
	 * Queues the package so the actual write happens on the handler thread, in order with the
	 * connect and disconnect steps.
	 */
	private void sendRequest(RequestPackage request) {
		if (handler != null) {
			Message message = handler.obtainMessage();
			message.what = MSG_SEND_REQUEST;
			message.obj = request;
			handler.sendMessage(message);
		}
	}

	private void sendRequest(byte[] request) {
		if (handler != null) {
			Message message = handler.obtainMessage();
			message.what = MSG_SEND_REQUEST_BYTE;
			message.obj = request;
			handler.sendMessage(message);
		}
	}

	/**
	 * Maps each message code to the matching private step of the client given to handleMessage.
	 */
	public static class NettyClientFactoryHandler extends
			AbstractWeakReferenceHandler<LiveSocketClient> {
		public NettyClientFactoryHandler(Looper looper,
				LiveSocketClient refrenceObject) {
			super(looper, refrenceObject);
		}

		@Override
		public void handleMessage(Message msg, LiveSocketClient client) {
			switch (msg.what) {
			case MSG_CONNECT:

				client.tryConnect();

				break;
			case MSG_DISCONNECT:

				client.tryDisconect();

				break;
			case MSG_RECONNECT:

				client.tryReconnect();

				break;

			case MSG_CONNECT_TIMEOUT:

				client.connectTimeout();

				break;
			case MSG_JOIN_ROOM:

				client.joinRoomTimeout();

				break;
			case MSG_REJOIN_ROOM:

				client.rejoinRoomTimeout();

				break;
			case MSG_SEND_REQUEST:

				// msg.obj is set by the private sendRequest overloads, which match the type used
				// for each code.
				client.trySendRequest((RequestPackage) msg.obj);

				break;
			case MSG_SEND_REQUEST_BYTE:

				client.trySendRequest((byte[]) msg.obj);

				break;
			}
		}
	}

	/**
	 * 当channel连接上时，执行的方法
	 */
	@Override
	public void onActive() {

		// A live channel ends the 3-second connect timeout started by tryConnect or tryReconnect.
		if (handler != null) {
			handler.removeMessages(MSG_CONNECT_TIMEOUT);
		}

		// 连接回调上来了，连接成功
		LiveLog.d("Netty", "onActive+--->" + token);
		
		// 告诉上层已经连接上
		if (mListener != null) {
			mListener.onActive();
		}

		// A token kept from an earlier join, for example after a dropped channel, leads to a
		// rejoin. notifyLeaveRoom and onDestory clear it and force a full join.
		if (!Utils.isStringEmpty(token)) {
			reJoinRoom();
		} else {
			joinRoom();
		}

	}

	/**
	 * channel断开连接的方法
	 */
	@Override
	public void onInActive() {
		if (mListener != null) {// 告诉上层自己已经断开连接
			mListener.onInActive();
		}
	}

	/**
	 * Channel连接发生异常
	 * 
	 * @param exception
	 */
	@Override
	public void onException(final Throwable exception) {
		final INettyClientInterface client = tcpClient;
		if (client == null) {
			return;
		}

		// onInActive is reported upward only when the try count exactly equals the configured
		// maximum, but the reconnect below is still scheduled.
		if (client.getTryCount() == NettyClientConfig.getTryConnectMaxCount()) {
			// 多次重试失败后，告诉调用者已经断开
			if (mListener != null) {
				mListener.onInActive();
			}
		}

		if (handler != null) {
			// The retry waits for the delay the client reports, then runs tryReconnect on the
			// handler thread.
			handler.sendEmptyMessageDelayed(MSG_RECONNECT,
					client.getTryDelayMillis());
		}
	}

	/**
	 * 业务空闲处理
	 */
	@Override
	public void onHeadBeat(IdleStateEvent e) {
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d("Netty", "onHeadBeat::IdleStateEvent");
		}
		if (e != null) {
			IdleState idleState = e.state();
			// Write or all idleness sends a heartbeat; reader idleness is ignored.
			switch (idleState) {
			case ALL_IDLE:
			case WRITER_IDLE:
				sendHeartbeat(LiveCourseGlobalConfig.COURSE_DATA.roomIndex + "");
				break;
			default:
				break;
			}
		}
	}


	@Override
	public void onResponseByte(byte[] bytes) {
		if (mListener != null) {
			mListener.onResponseByte(bytes);
		}
	}

	public int getTryCount() {
		if (tcpClient != null) {
			return tcpClient.getTryCount();
		}
		// -1 means no client exists, as distinct from a client with zero tries.
		return -1;
	}

	/**
	 * 通知离开房间<br/>
	 */
	public void notifyLeaveRoom() {
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d(NETTY_CLIENT_FACTORY,
					"notifyLeaveRoom~~~::tcpClient==>"
							+ getTcpClientHashcode());
		}
		// Clearing the token makes the next onActive send a full join instead of a rejoin.
		this.token = "";
		isLogin = false;

	}

	/**
	 * 通知去登录是否成功<br/>
	 */
	public void notifyJoinRoom() {
		isLogin = false;
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d(NETTY_CLIENT_FACTORY,
					"notifyJoinRoom~~~::tcpClient==>"
							+ getTcpClientHashcode());
		}

		if (handler != null) {
			handler.removeMessages(MSG_ROOM_TIMEOUT);

			// If notifyJoinRoomSuccess does not arrive within 5 seconds, the message runs
			// joinRoomTimeout through the MSG_JOIN_ROOM case.
			handler.sendEmptyMessageDelayed(MSG_ROOM_TIMEOUT, 5000L);
		}
	}
	
	private void joinRoomTimeout() {
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d(NETTY_CLIENT_FACTORY,
					"joinRoomTimeout~~~::tcpClient==>"
							+ getTcpClientHashcode());
		}

		// leaveRoom clears the token, so after this reconnect onActive sends a fresh join rather
		// than a rejoin.
		leaveRoom();
		tryDisconect();

		if (handler != null) {
			handler.sendEmptyMessage(MSG_CONNECT);
		}
	}

	/**
	 * 通知登录是否成功<br/>
	 * 
	 * @param token
	 */
	public void notifyJoinRoomSuccess(String token) {
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d(NETTY_CLIENT_FACTORY,
					"notifyJoinRoomSuccess~~~::tcpClient==>"
							+ getTcpClientHashcode());
		}
		// isLogin must be true before the heartbeat call, since sendHeartbeat returns early when
		// it is false.
		this.token = token;
		isLogin = true;
		sendHeartbeat(LiveCourseGlobalConfig.COURSE_DATA.roomIndex + "");

		if (handler != null) {
			handler.removeMessages(MSG_ROOM_TIMEOUT);
		}
	}

	/***
	 * 通知去重新登录，登录是否成功
	 */
	public void notifyRejoinRoom() {
		isLogin = false;
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
			LiveLog.d(NETTY_CLIENT_FACTORY,
					"notifyRejoinRoom~~~::tcpClient==>"
							+ getTcpClientHashcode());
		}

		if (handler != null) {
			handler.removeMessages(MSG_REJOIN_ROOM);
			// If notifyRejoinRoomSuccess does not arrive within 5 seconds, rejoinRoomTimeout drops
			// the connection and reconnects.
			handler.sendEmptyMessageDelayed(MSG_REJOIN_ROOM, 5000L);
		}
	}

	private void rejoinRoomTimeout() {

		// The token is kept here, so the reconnect tries a rejoin again rather than a fresh join.
		tryDisconect();

		if (handler != null) {
			if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
				LiveLog.d(NETTY_CLIENT_FACTORY,
						"rejoinRoomTimeout~~~::tcpClient==>"
								+ getTcpClientHashcode());
			}
			handler.sendEmptyMessage(MSG_CONNECT);
		}

	}

	/***
	 * 通知重新登录成功
	 * 
	 * @param token
	 */
	public void notifyRejoinRoomSuccess(String token) {
		this.token = token;
		isLogin = true;
		sendHeartbeat(LiveCourseGlobalConfig.COURSE_DATA.roomIndex + "");

		if (handler != null) {
			handler.removeMessages(MSG_REJOIN_ROOM);
		}

	}

	/***
	 * 构造基础结合
	 */
	private CommunicationFrame generateCommunicationFrame(MsgType msgType) {
		CommunicationFrame.Builder builder = new CommunicationFrame.Builder();
		ClientInfo.Builder clientBuild = new ClientInfo.Builder();
		clientBuild.brand_name(DeviceInfoManager.getDeviceInfo().getDeviceName());
		clientBuild.os_version(DeviceInfoManager.getDeviceInfo().getAndroidVersion());
		clientBuild.client_version(Utils.getVersionName(ContextProvider
				.getApplicationContext()));
		clientBuild.os_name("android");
		builder.client_info(clientBuild.build());
		builder.msg_type(msgType);
		// A random UUID gives each frame its own message number, even for repeated requests of the
		// same type.
		builder.msg_no(UUID.randomUUID().toString());
		builder.msg_from_user_id(LiveCourseGlobalConfig.COURSE_DATA.userId);
		builder.msg_to_user_id("");
		builder.device_type(LiveCourseGlobalConfig.deviceType);
		builder.version(LiveCourseGlobalConfig.version);

		// The user IP is attached only to join and rejoin frames.
		if (msgType == MsgType.JOIN_ROOM_REQ
				|| msgType == MsgType.RE_JOIN_REQ) {
			builder.ip(LiveCourseGlobalConfig.DNS_CONFIG.USER_INT_IP);
		}

		return builder.build();
	}

	public void sendRequest(MsgType msgType, RequestMessage.Builder bb) {
		// Every request except the join carries the current token, which is empty before the first
		// successful join.
		if (!MsgType.JOIN_ROOM_REQ.equals(msgType)) {
			bb.token(token);
		}

		RequestPackage mPackage = new RequestPackage(
				generateCommunicationFrame(msgType),
				ByteString.of(bb.build().encode()));
		sendRequest(mPackage);
	}

	private void sendHeartbeat(String roomId) {

		try {

			// Heartbeats are sent only while logged in with a non-empty token, so none go out
			// during a join or rejoin.
			if (Utils.isStringEmpty(token) || !isLogin) {
				return;
			}

			Cmd.Ping heartbeatPacket = new Cmd.Ping.Builder().groupId(roomId)
					.build();

			Cmd cmd = new Cmd.Builder().tp(Cmd.Type.PING)
					.d(ByteString.of(Cmd.Ping.ADAPTER.encode(heartbeatPacket)))
					.build();

			byte[] cmdByte = Cmd.ADAPTER.encode(cmd);

			// 是否启用GZIP压缩
			byte[] bodyByte = cmdByte.length > 65 ? LiveToolUtils.gzip(cmdByte) : cmdByte;

			byte[] msgByte = new byte[bodyByte.length + 2];
			if (cmdByte.length > 65) {
				msgByte[0] = (byte) 0x90;
			} else {
				msgByte[0] = (byte) 0x10;
			}
			System.arraycopy(bodyByte, 0, msgByte, 2, bodyByte.length);

			// 获取四个字节的Body长度
			byte[] msgHeader = LiveToolUtils.intToBytesBig(msgByte.length);

			// 生成数据包
			byte[] dataPackage = new byte[4 + msgByte.length];

			// 组装Header至数据包
			System.arraycopy(msgHeader, 0, dataPackage, 0, 4);

			// 组装Body至数据包
			System.arraycopy(msgByte, 0, dataPackage, 4,
					msgByte.length);

			// 发送数据包

			tcpClient.sendRequest(dataPackage);

			if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
				LiveLog.d("Netty", "cmd=======>" + cmd);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void leaveRoom() {
		try {
			// 构建离开房间数据包
			Cmd cmd = new Cmd.Builder().tp(Cmd.Type.LEAVEROOM).d(null)
					.build();
			byte[] cmdByte = Cmd.ADAPTER.encode(cmd);

			// 是否启用GZIP压缩
			byte[] bodyByte = cmdByte.length > 65 ? LiveToolUtils.gzip(cmdByte) : cmdByte;

			byte[] msgByte = new byte[bodyByte.length + 2];
			if (cmdByte.length > 65) {
				msgByte[0] = (byte) 0x90;
			} else {
				msgByte[0] = (byte) 0x10;
			}
			System.arraycopy(bodyByte, 0, msgByte, 2, bodyByte.length);

			// 获取四个字节的Body长度
			byte[] msgHeader = LiveToolUtils.intToBytesBig(msgByte.length);

			// 生成数据包
			byte[] dataPackage = new byte[4 + msgByte.length];

			// 组装Header至数据包
			System.arraycopy(msgHeader, 0, dataPackage, 0, 4);

			// 组装Body至数据包
			System.arraycopy(msgByte, 0, dataPackage, 4,
					msgByte.length);

			// 发送数据包
			sendRequest(dataPackage);

			notifyLeaveRoom();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void joinRoom() {
		// Resets isLogin and starts the 5-second join timeout before the request is queued.
		notifyJoinRoom();
		RequestMessage.JoinRoom joinReq = new RequestMessage.JoinRoom(
				LiveCourseGlobalConfig.COURSE_DATA.nickname,
				LiveCourseGlobalConfig.COURSE_DATA.userId,
				LiveCourseGlobalConfig.COURSE_DATA.avatarUrl,
				LiveCourseGlobalConfig.COURSE_DATA.liveId,
				Integer.valueOf(LiveCourseGlobalConfig.COURSE_DATA.userType),
				Integer.valueOf(LiveCourseGlobalConfig.COURSE_DATA.roomIndex),
				Long.valueOf(LiveCourseGlobalConfig.COURSE_DATA.timestamp),
				LiveCourseGlobalConfig.COURSE_DATA.appId,
				LiveCourseGlobalConfig.COURSE_DATA.sign,
				null);
		RequestMessage.Builder bb = new RequestMessage.Builder();
		bb.join_room(joinReq);
		sendRequest(MsgType.JOIN_ROOM_REQ, bb);
	}

	public void reJoinRoom() {

		// A rejoin needs a token from an earlier join; without one nothing is sent and no timeout
		// is armed.
		if (StringUtil.isEmpty(token)) {
			return;
		}
		notifyRejoinRoom();

		RequestMessage.Builder bb = new RequestMessage.Builder();
		// The rejoin body is empty; sendRequest adds the token and the frame adds the user IP.
		sendRequest(MsgType.RE_JOIN_REQ, bb);
	}
	
	/**
	 * 上传语音<br/>
	 * 
	 * @param url
	 */
	public void uploadAudio(String url, GetResourcesObserver observer) {
		UploadResourceParams params = new UploadResourceParams();
		params.setmUrl(LiveCourseGlobalConfig.HTTP_CONFIG.sUploadFileUrl);
		// url is the local file sent as the common_file part to the configured upload address.
		params.addFilePair("common_file", url);
		Map<String, String> header = new HashMap<String, String>();
		// The current room token authenticates the upload; it is empty when no join has succeeded.
		header.put("message-token", token);
		params.setHeaders(header);
		UploadResource.getInstance().getUploadResource(observer, params);
	}
}
