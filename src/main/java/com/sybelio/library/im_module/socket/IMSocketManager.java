/*
 * Keeps one instant-messaging connection per process, from finding the server through login,
 * requests, heartbeats and kick-out. login stores the credentials and calls reconnect. reconnect
 * starts an HTTP DNS lookup that sets the host and then connects the Netty TCP client. onActive
 * then sends join or reJoin. Every request gets a sequential msgNo and is registered in requestMap
 * with a timeout controller that resends it on the scheduled pool. The entry is dropped when a
 * response with the same msgNo arrives. Responses, commands and errors are posted to a main-thread
 * Handler, which updates token and isLogin and calls the IMResListener. isBySelfOut, set by
 * disconnect, stops reconnects and retries until the next login.
 */
package com.sybelio.library.im_module.socket;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.UploadResource;
import com.sybelio.download.UploadResourceParams;
import com.sybelio.library.im_module.constant.IMInfoManager;
import com.sybelio.library.im_module.httpdns.IMHttpDnsApiParameter;
import com.sybelio.library.im_module.httpdns.IMHttpDnsApiResponseData;
import com.sybelio.library.im_module.httpdns.IMHttpDnsRequest;
import com.sybelio.library.im_module.kodec.Ack;
import com.sybelio.library.im_module.kodec.Chat;
import com.sybelio.library.im_module.kodec.ChatControl;
import com.sybelio.library.im_module.kodec.ChatControlType;
import com.sybelio.library.im_module.kodec.Cmd;
import com.sybelio.library.im_module.kodec.CommunicationFrame;
import com.sybelio.library.im_module.kodec.ForbidChat;
import com.sybelio.library.im_module.kodec.ForbidChatType;
import com.sybelio.library.im_module.kodec.GetForbidList;
import com.sybelio.library.im_module.kodec.GetGroupUserList;
import com.sybelio.library.im_module.kodec.GetPrivateMsgByUid;
import com.sybelio.library.im_module.kodec.GetUnreadPrivateMsg;
import com.sybelio.library.im_module.kodec.MsgType;
import com.sybelio.library.im_module.kodec.RequestMessage;
import com.sybelio.library.im_module.kodec.RequestPackage;
import com.sybelio.library.im_module.kodec.ResponsePackage;
import com.sybelio.library.im_module.kodec.User;
import com.sybelio.library.im_module.kodec.UserRemark;
import com.sybelio.library.im_module.netty.INettyClientInterface;
import com.sybelio.library.im_module.netty.NettyClientFactory;
import com.sybelio.library.im_module.netty.NettyNoNetWorkException;
import com.sybelio.library.im_module.netty.NettyProtobufException;
import com.sybelio.library.im_module.netty.NettyTimeOutException;
import com.sybelio.library.im_module.netty.OnNettyClientStateListener;
import com.sybelio.library.im_module.utils.IMToolUtils;
import com.sybelio.library.im_module.utils.LogUtil;
import com.sybelio.logger.YrLogger;
import com.sybelio.network.HttpUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;

import io.netty.handler.timeout.IdleStateEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single-constant enum, so INSTANCE is the only manager and all its fields are shared
 * process-wide.
 */
public enum IMSocketManager {

	INSTANCE;

	private static final String TAG = "IMSocketManager";
	
	/**完成消息**/
	private static final int WHAT_RESPONSE = 0x00;
	/**命令消息**/
	private static final int WHAT_CMD = 0x01;
	/**连接错误消息**/
	private static final int WHAT_ERROR = 0x02;
	/**请求错误消息**/
	private static final int WHAT_REQUEST_ERROR = 0x03;
	/**最大请求数量**/
	private static final int MAX_REQUEST_NUM = 10;

	/**用于计算当前机器上的cpu数**/
	private final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	/**线程池大小**/
	private final int THREAD_MAX_SIZE = 2 * CPU_COUNT + 1;
	/**令牌*/
	private String token = "";
	
	/**
	 * Set true only when a JOIN_RES or RE_JOIN_RES succeeds, and reset to false whenever join or
	 * reJoin is sent. Heartbeats and resends of ordinary requests wait on it.
	 */
	private boolean isLogin = false;

	/**
	 * Maps the msgNo string to the controller that is still retrying that request. Entries are
	 * removed on a matching response, on final timeout, or all at once by disconnect.
	 */
	private Map<String, IMSocketTimeoutControl> requestMap = new ConcurrentHashMap<String, IMSocketTimeoutControl>();

	/**
	 * Starts at 1 and is incremented before use, so the first msgNo issued is "2".
	 */
	private int msgConter = 1;

	/**
	 * Scratch slot: generateCommunicationFrame writes it and the calling request method reads it
	 * at once to build its RequestPackage.
	 */
	private CommunicationFrame communicationFrame;

	/**
	 * Holds the most recently started DNS lookup task so that disconnect can cancel it.
	 */
	private AsyncTask asyncTask = null;

	/**
	 * Set by disconnect and cleared only by login. While true, connect and reconnect do nothing,
	 * and timeout controllers stop without reporting an error.
	 */
	private boolean isBySelfOut = false;

	/**
	 * Runs every IMSocketTimeoutControl's resend loop; tasks are scheduled at fixed rate from
	 * sendMessage.
	 */
	private ScheduledExecutorService executorService = Executors.newScheduledThreadPool(THREAD_MAX_SIZE);
	
	/**
	 * 主线程handler
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		// Runs on the main looper, so every IMResListener callback arrives on the UI thread
		// whichever network thread posted the message.
		public void handleMessage(Message msg) {
			IMResListener imResListener = IMListenerConfig.INSTANCE.getImResListener();
			switch (msg.what) {
			case WHAT_RESPONSE:
				ResponsePackage response = (ResponsePackage) msg.obj;
				MsgType msgType = response.head_frame.msg_type;
				String msgNo = response.head_frame.msg_no;
				// A response counts as success when it has no result frame but does carry a
				// logical frame, or when the result code is 0; anything else goes to onError with
				// the server's code and text.
				if ((response.result_frame == null && response.logical_frame != null)
						|| response.result_frame.code == 0) {
					// Only the join responses carry a token. It is kept in memory for later
					// requests and persisted under "token_key_" plus the user id, so the next
					// connection can reJoin instead of join.
					if (msgType == MsgType.JOIN_RES) {
						token = response.logical_frame.join.token;
						SharedPreferencesManager.putString(
								"shared_preferences_set",
								"token_key_" + IMInfoManager.sUserId, token);
						isLogin = true;
					} else if (msgType == MsgType.RE_JOIN_RES) {
						token = response.logical_frame.re_join.token;
						SharedPreferencesManager.putString(
								"shared_preferences_set",
								"token_key_" + IMInfoManager.sUserId, token);
						isLogin = true;
					}
					if (imResListener != null)
						imResListener.onSuccess(msgNo, msgType,
								response.logical_frame);
				} else {
					if (imResListener != null) {
						imResListener.onError(msgNo, msgType,
								response.result_frame.code,
								response.result_frame.msg);
					}
				}
				break;
			// Posted by a timeout controller after its retries run out; msgNo and msgType identify
			// which request failed.
			case WHAT_REQUEST_ERROR:
				IMErrorMessage error = (IMErrorMessage) msg.obj;
				if (imResListener != null)
					imResListener.onError(error.msgNo, error.msgType,
							error.errorCode, error.errorMsg);
				break;

			// Connection-level failures from onException, reported without a msgNo.
			case WHAT_ERROR:
				IMErrorMessage error2 = (IMErrorMessage) msg.obj;
				if (imResListener != null)
					imResListener.onConnectError(error2.errorCode, error2.errorMsg);
				break;
			// Kick or server error command. disconnect comes first, so isBySelfOut blocks any
			// reconnect or retry. The token is then cleared both in memory and in preferences, so
			// the next connect does a fresh join.
			case WHAT_CMD:
				disconnect();
				Cmd cmd = (Cmd) msg.obj;
				if (imResListener != null)
					imResListener.kickOut();
				token = "";
				SharedPreferencesManager.putString(
						"shared_preferences_set",
						"token_key_" + IMInfoManager.sUserId, "");
				if (cmd != null && cmd.error != null) {
					YQZYToast.getCustomToast(cmd.error.msg).show();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * socket客户端连接
	 */
	private final INettyClientInterface tcpClient = NettyClientFactory
			.createTcpClient(new OnNettyClientStateListener() {

				@Override
				public void onActive() {
					YrLogger.d("Netty", "onActive+--->");
					// Reads the persisted token for the current user on each new connection. A
					// saved token leads to reJoin; an empty one leads to a full join with the
					// credentials from login.
					token =  SharedPreferencesManager.getString("shared_preferences_set",
							"token_key_" + IMInfoManager.sUserId,"");
					if (!Utils.isStringEmpty(token)) {
						reJoin();
					} else {
						join();
					}

				}

				@Override
				public void onInActive() {
					YrLogger.d("Netty", "onInActive");
				}

				@Override
				public void onException(Throwable error) {
					// Maps the client's exception type to a code for onConnectError: 31000 for no
					// network, 31002 for a parse failure, and 31001 for a timeout and for any
					// other exception.
					IMErrorMessage e;
					Log.e("<ding>","netty throwable:" + error);
					if (error instanceof NettyNoNetWorkException) {
						e = new IMErrorMessage(31000, "网络已断开，请检查网络！");
					} else if (error instanceof NettyTimeOutException) {
						e = new IMErrorMessage(31001, "网络连接超时,请检查网络！");
					} else if (error instanceof NettyProtobufException) {
						e = new IMErrorMessage(31002, "数据解析错误。");
					} else {
						e = new IMErrorMessage(31001, "网络连接超时,请检查网络！");
					}
					mHandler.sendMessage(mHandler.obtainMessage(
							WHAT_ERROR, e));
				}

				@Override
				public void onHeadBeat(IdleStateEvent status) {
					// Every idle state, whether reader, writer or both, sends a PING.
					// sendHeartbeat skips it until a token exists and login has succeeded.
					YrLogger.d("Netty", "onHeadBeat--->");
					if (status instanceof IdleStateEvent) {
						IdleStateEvent idleStateEvent = (IdleStateEvent) status;
						switch (idleStateEvent.state()) {
						case WRITER_IDLE:
							sendHeartbeat("");
							break;
						case READER_IDLE:
							sendHeartbeat("");
							break;
						case ALL_IDLE:
							sendHeartbeat("");
							break;
						default:
							break;
						}
					}
				}

				@Override
				public void onResponse(ResponsePackage response) {
				}

				@Override
				public void onResponseByte(byte[] responseByte) {

					// Frames of two bytes or fewer carry only the header and no payload, so they
					// are dropped.
					int len = responseByte.length;
					if (len <= 2) {
						return;
					}
					YrLogger.e("Netty", "lenth:" + len);
					try {
						byte[] header = new byte[2];
						System.arraycopy(responseByte, 0, header, 0, 2);
						int datas_len = len - 2;

						byte[] datas = new byte[datas_len];
						// 第一个字节的4-6位为帧类型，最高位为压缩标志
						int frameType = (header[0] & 0x70) >> 4;
						System.arraycopy(responseByte, 2, datas, 0, datas_len);
						// The shift binds tighter than &, and the byte is signed. 0x90 is -112,
						// and -112 >> 7 = -1, so & 0x01 gives 1 and the payload is gunzipped. 0x10
						// >> 7 = 0 means no compression.
						boolean isZip = (0x01 & header[0] >> 7) == 1;
						if (isZip) {
							datas = IMToolUtils.ungzip(datas);
						}
						// Type 0 is a response package, 1 a command, 2 an ack (only logged), and 3
						// and anything else are only logged. Any decode exception is caught below,
						// so a bad frame is dropped without closing the connection.
						switch (frameType) {
						case 0:
							Log.e("<ding>","onActive+--->0");
							YrLogger.e("Netty", "socket0:");
							ResponsePackage response = ResponsePackage.ADAPTER
									.decode(datas);
							YrLogger.e("Netty", "response:" + response);
							LogUtil.e("<ding>","response:"+response);
							String msgNo = response.head_frame.msg_no;
							
							IMSocketTimeoutControl timeoutControl = null;
							// Locks requestMap, as sendMessage does, so the controller's future is
							// always assigned before it is cancelled here. After removal no
							// timeout error is posted for this msgNo.
							synchronized (requestMap) {
								timeoutControl = requestMap.get(msgNo);
								if (timeoutControl != null) {
									timeoutControl.cancel();
								}
								requestMap.remove(msgNo);
							}
							// 回应处理
							mHandler.sendMessage(mHandler.obtainMessage(WHAT_RESPONSE, response));
							break;
						case 1:
							Cmd cmd = Cmd.ADAPTER.decode(datas);
							YrLogger.e("Netty", "1:");
							YrLogger.e("Netty", "cmd:" + cmd);
							
							// Only a KICK close or a command carrying an error reaches the
							// handler. Other commands, such as a server PING, are decoded and
							// ignored.
							if (cmd.closed != null && cmd.closed.tp == Cmd.Closed.Type.KICK) {
								
								mHandler.sendMessage(mHandler.obtainMessage(WHAT_CMD, cmd));
							} else if(cmd.error!=null){
								
								mHandler.sendMessage(mHandler.obtainMessage(WHAT_CMD, cmd));
								
							}
							break;
						case 2:
							Log.e("<ding>","onActive+--->2");
							Ack ack = Ack.ADAPTER.decode(datas);
							YrLogger.e("Netty", "ack 2:" + ack);
							Log.e("<ding>","ack 2:" + ack);
							break;
						case 3:
							Log.e("<ding>","onActive+--->3");
							YrLogger.e("Netty", "3:3");
							break;
						default:
							YrLogger.e("Netty", "def");
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
	
	
	/**
	 * 登录
	 * @param userId
	 * @param timestamp
	 * @param sign
	 */
	public void login(String userId, long timestamp, String sign){
		// Stores the credentials in IMInfoManager, where join later reads them. It also clears
		// isBySelfOut, so a connection after disconnect or leave needs another login.
		if (null == userId)
		{
			throw new NullPointerException("userId == null");
		}
		IMInfoManager.sUserId = userId;
		IMInfoManager.sSign = sign;
		IMInfoManager.sTimestamp = timestamp;
		
		isBySelfOut = false;
		reconnect();
	}
	
	public void reconnect()
	{
		// Does nothing before login or after disconnect. An explicit DNS override wins, then the
		// test-environment host, then two production hosts. Each host starts its own lookup, and
		// each lookup ends in its own connect call.
		if(!Utils.isStringEmpty(IMInfoManager.sUserId) && !isBySelfOut)
		{
			if(IMInfoManager.dnsServerOverride != null)
			{
				getDns(IMInfoManager.dnsServerOverride);
			}else if(IMInfoManager.isTest())
			{
				getDns("http://10.200.3.20:36666");
			}else
			{
				getDns("http://203.0.113.1:36666");
				getDns("http://203.0.113.2:36666");
			}
		}
	}
	
	/**
	 * 获取dns服务器
	 */
	private String getDns(final String host) {
		
		
		// The lookup runs on AsyncTask's shared pool because synchronizedRequest blocks on the
		// HTTP call.
		asyncTask = new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... params) {
				IMHttpDnsRequest<IMHttpDnsApiParameter, IMHttpDnsApiResponseData> dnsRequest = new IMHttpDnsRequest<IMHttpDnsApiParameter, IMHttpDnsApiResponseData>(host);
				IMHttpDnsApiParameter parameter = new IMHttpDnsApiParameter("");
				IMHttpDnsApiResponseData responseData = (IMHttpDnsApiResponseData) dnsRequest.synchronizedRequest(parameter, false, HttpUtils.HttpMethod.HTTP_METHOD_POST);
				if (null != responseData) {
					// Only an error code of 0 updates the target. The first addressList entry
					// becomes sHost, and "ip" is turned into an integer by getIpInteger for the
					// join frame. On any failure sHost keeps its previous value, and connect still
					// runs below.
					if (responseData.getErrorCode() == 0) {
						String result = responseData.getResultData();
						Log.e("<ding>", "result:" + result);
						try {
							JSONObject object = NBSJSONObjectInstrumentation.init(result);
							String address = ((JSONArray) object.get("addressList")).getString(0);
							IMInfoManager.sHost = address;
							String ip = (String) object.get("ip");
							IMInfoManager.ip = IMToolUtils.getIpInteger(ip);
							Log.e("<ding>", "address:" + address + "ip:" + ip);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				// The isCancelled check stops a connect after disconnect has cancelled this task.
				// Taking the monitor keeps concurrent lookups from running it at the same moment.
				synchronized (IMSocketManager.this) {
					if (!isCancelled()) {
						connect();
					}
				}
				return null;
			}

		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return null;
	}

	/**
	 * Returns the new msgNo and leaves the built frame in communicationFrame. The caller must use
	 * that field before another request is generated.
	 */
	private String generateCommunicationFrame(MsgType msgType) {
		msgConter++;
		String msgNo = msgConter + "";
		CommunicationFrame.Builder buider = new CommunicationFrame.Builder();
		buider.msg_type(msgType);
		buider.msg_no(msgNo);
		Log.e("<ding>","msgNo:"+msgNo);
		buider.device_type(IMInfoManager.deviceType);
		buider.version(IMInfoManager.version);
		// Only join frames carry the client IP: the one from DNS if it was resolved, otherwise the
		// value from getPsdnIp.
		if (msgType == MsgType.JOIN_REQ
				|| msgType == MsgType.RE_JOIN_REQ) {
			buider.ip(IMInfoManager.ip == null ? IMToolUtils.getPsdnIp() : IMInfoManager.ip);
		}
		communicationFrame = buider.build();
		return msgNo;
	}
	
	/**
	 * Uses whatever sHost and sPort IMInfoManager holds at call time; getDns normally sets sHost
	 * just before calling this.
	 */
	public void connect() {
		if(isBySelfOut)
		{
			return ;
		}
		tcpClient.connect(IMInfoManager.sHost, IMInfoManager.sPort);
	}
	
	/**
	 * Pending controllers are removed from requestMap but their futures keep running. Because
	 * isBySelfOut is now true, each one cancels itself on its next tick without posting an error.
	 */
	public void disconnect() {
		isBySelfOut = true;
		if (tcpClient!=null) {
			tcpClient.disconect();
		}
		if (asyncTask != null) {
			asyncTask.cancel(true);
		}
		requestMap.clear();
	}

	public void sendHeartbeat(String userId) {
		try {
			// The userId argument plays no part. Heartbeats go out only after a successful join.
			if ( ! Utils.isStringEmpty(token) && isLogin) {
				Cmd cmd = new Cmd.Builder().tp(Cmd.Type.PING).build();
				byte[] cmds = Cmd.ADAPTER.encode(cmd);
				byte[] data = cmds;
				// Commands over 65 encoded bytes are gzipped. The first header byte is then 0x90
				// (type 1 with the compression bit) instead of 0x10, matching the decoding in
				// onResponseByte.
				if (cmds.length > 65) {
					data = IMToolUtils.gzip(cmds);
				}
				byte[] s = new byte[2 + data.length];
				if (cmds.length > 65) {
					s[0] = (byte) 0x90;
				} else {
					s[0] = 0x10;
				}
				s[1] = 0;
				System.arraycopy(data, 0, s, 2, data.length);
				// The length prefix counts the 2-byte header plus payload but not itself. For
				// example, a 10-byte encoded command gives s of 12 bytes and a prefix encoding 12.
				byte[] lengthByte = IMToolUtils.intToBytesBig(s.length);
				byte[] last = new byte[lengthByte.length + s.length];
				System.arraycopy(lengthByte, 0, last, 0, lengthByte.length);
				System.arraycopy(s, 0, last, lengthByte.length, s.length);
				tcpClient.sendRequest(last);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	private String join() {
		// Clearing isLogin first holds back resends of ordinary requests until this join's
		// response arrives. The join carries the user id, timestamp and sign stored by login, and
		// no token.
		isLogin = false;
		String msgNo = generateCommunicationFrame(MsgType.JOIN_REQ);
		RequestMessage.Join join = new RequestMessage.Join(IMInfoManager.sUserId, IMInfoManager.sTimestamp, IMInfoManager.sSign);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.join(join);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}

	public String reJoin() {
		// Authenticates with the persisted token alone. If the server rejects it, onError reports
		// the failure and the token stays saved.
		isLogin = false;
		String msgNo = generateCommunicationFrame(MsgType.RE_JOIN_REQ);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	
	//退出登录
	public String leave() {
		// The msgNo is only returned. The LEAVE command below goes out as raw bytes outside
		// sendMessage, so it has no timeout tracking or retry.
		String msgNo = generateCommunicationFrame(MsgType.LEAVE_REQ);

		try {
				Cmd.Closed closed = new Cmd.Closed(Cmd.Closed.Type.LEAVE,"");
				Cmd cmd = new Cmd.Builder().closed(closed).build();
				byte[] cmds = Cmd.ADAPTER.encode(cmd);
				byte[] data = cmds;
				if (cmds.length > 65) {
					data = IMToolUtils.gzip(cmds);
				}
				byte[] s = new byte[2 + data.length];
				if (cmds.length > 65) {
					s[0] = (byte) 0x90;
				} else {
					s[0] = 0x10;
				}
				s[1] = 0;
				System.arraycopy(data, 0, s, 2, data.length);
				byte[] lengthByte = IMToolUtils.intToBytesBig(s.length);
				byte[] last = new byte[lengthByte.length + s.length];
				System.arraycopy(lengthByte, 0, last, 0, lengthByte.length);
				System.arraycopy(s, 0, last, lengthByte.length, s.length);
				tcpClient.sendRequest(last);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clears the in-memory token only; the persisted copy stays until clearToken is called.
		// disconnect then closes the socket and blocks further reconnects.
		token = "";
		disconnect();
		return msgNo;
	}
	
	/**
	 * Shows the pattern every request method below follows: new msgNo, a typed sub-message, the
	 * current token, then sendMessage. The returned msgNo is what the listener's onSuccess or
	 * onError receives for this request.
	 */
	public String getGroupList(List<RequestMessage.GetGroupList.NoReadItem> items) {
		String msgNo = generateCommunicationFrame(MsgType.GET_GROUP_LIST_REQ);
		RequestMessage.GetGroupList.Builder builder = new RequestMessage.GetGroupList.Builder();
		builder.no_read_items(items);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.get_group_list(builder.build());
		// The token may still be empty if this is called before join completes. The timeout
		// controller then injects the token once login succeeds, before it sends.
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}

	public String getGroupInfo(String groupId) {
		String msgNo = generateCommunicationFrame(MsgType.GET_GROUP_INFO_REQ);
		RequestMessage.GetGroupInfo.Builder builder = new RequestMessage.GetGroupInfo.Builder();
		builder.group_id(groupId);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.get_group_info(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}

	/**
	 * beginId and pageSize are passed through unchanged; paging semantics are left to the server.
	 */
	public String getChatList(final String groupId, int beginId, int pageSize) {
		String msgNo = generateCommunicationFrame(MsgType.GET_CHAT_LIST_REQ);
		RequestMessage.GetChatList.Builder builder = new RequestMessage.GetChatList.Builder();
		builder.group_id(groupId);
		builder.begin_id(beginId);
		builder.page_size(pageSize);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.get_chat_list(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}

	/**
	 * Uses the same UserRemark message as getUserRemark, with the remark filled in.
	 */
	public String setUserRemark(String userId, String name) {
		String msgNo = generateCommunicationFrame(MsgType.SET_USER_REMARK_REQ);
		UserRemark.Builder builder = new UserRemark.Builder();
		builder.user_id(userId);
		builder.remark(name);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.set_user_remark(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	

	/**
	 * The argument order, page then size then group, differs from getChatList's.
	 */
	public String getGroupuserlist(int pageNum, int pageSize, String groupId) {
		String msgNo = generateCommunicationFrame(MsgType.GET_GROUP_USER_LIST_REQ);
		GetGroupUserList.Builder builder = new GetGroupUserList.Builder();
		builder.page_num(pageNum);
		builder.page_size(pageSize);
		builder.group_id(groupId);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.get_group_user_list(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}

	/**
	 * 发消息	
	 * @param chat
	 * @return
	 */
	public String chat(Chat chat) {
		// The caller builds the complete Chat; only the frame and the token are added here.
		String msgNo = generateCommunicationFrame(MsgType.CHAT_REQ);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.chat(chat);
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}

	/**
	 * 添加某人到群黑名单或从群黑名单移除
	 * @param userId 用户主键
	 * @param groupId 组主键
	 * @param operation 操作
	 * @param seconds 未使用
	 * @return
	 */
	public String forbidChat(final String userId, String groupId,
			ForbidChatType operation, int seconds) {
		// Only user, group and operation go into the ForbidChat message.
		String msgNo = generateCommunicationFrame(MsgType.FORBID_CHAT_REQ);
		ForbidChat.Builder builder = new ForbidChat.Builder();
		builder.user_id(userId);
		builder.group_id(groupId);
		builder.operation(operation);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.forbid_chat(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	/**
	 * 禁言
	 * @param groupId
	 * @param operation
	 * @return
	 */
	public String chatControl(String groupId, ChatControlType operation) {
		// The operation value selects what ChatControl does to the group.
		String msgNo = generateCommunicationFrame(MsgType.CHAT_CONTROL_REQ);
		ChatControl.Builder builder = new ChatControl.Builder();
		builder.group_id(groupId);
		builder.operation(operation);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.chat_control(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	/**
	 * 获取群黑名单列表
	 * @param groupId 组主键
	 * @return
	 */
	public String getForbidUserList(String groupId) {
		// Needs only the group id; the response is matched through the returned msgNo.
		String msgNo = generateCommunicationFrame(MsgType.GET_FORBID_LIST_REQ);
		GetForbidList.Builder builder = new GetForbidList.Builder();
		builder.group_id(groupId);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.get_forbid_list(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	
	/**
	 * 发布告知
	 * @param groupId
	 * @param noticeContent
	 * @return
	 */
	public String noticePublish(String groupId, String noticeContent) {
		// Content is sent exactly as given, with no length check.
		String msgNo = generateCommunicationFrame(MsgType.NOTICE_PUBLISH_REQ);
		RequestMessage.NoticePublish.Builder builder = new RequestMessage.NoticePublish.Builder();
		builder.group_id(groupId);
		builder.content(noticeContent);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.notice_publish(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	
	/**
	 * 获取告知列表
	 * @param groupId
	 * @param last_received_notice_id
	 * @return
	 */
	public String getNoticeList(String groupId, int last_received_notice_id) {
		// last_received_notice_id is passed as-is so the server can return newer notices.
		String msgNo = generateCommunicationFrame(MsgType.GET_NOTICE_LIST_REQ);
		RequestMessage.GetNoticeList.Builder builder = new RequestMessage.GetNoticeList.Builder();
		builder.group_id(groupId);
		builder.last_received_notice_id(last_received_notice_id);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.get_notice_list(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	
	/**
	 * 上报告知已读状态
	 * @param groupId
	 * @param notice_id
	 * @return
	 */
	public String reportNoticeReadStatus(String groupId, int notice_id) {
		// The id goes into the read_notice_id field of the report.
		String msgNo = generateCommunicationFrame(MsgType.REPORT_NOTICE_READ_STATUS_REQ);
		RequestMessage.ReportNoticeReadStatus.Builder builder = new RequestMessage.ReportNoticeReadStatus.Builder();
		builder.group_id(groupId);
		builder.read_notice_id(notice_id);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.report_notice_read_status(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	
	/**
	 * 获取告知状态
	 * @param groupId
	 * @return
	 */
	public String getNoticeStatus(String groupId) {
		// Sends a status query for one group.
		String msgNo = generateCommunicationFrame(MsgType.GET_NOTICE_STATUS_REQ);
		RequestMessage.GetNoticeStatus.Builder builder = new RequestMessage.GetNoticeStatus.Builder();
		builder.group_id(groupId);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.get_notice_status(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	
	/**
	 * 查询群公告已读状态列表，仅群主以及告知作者可操作
	 * @param groupId
	 * @param notice_id
	 * @return
	 */
	public String queryNoticeReadStatusList(String groupId, int notice_id) {
		// Builds a read-status query from the group and notice ids.
		String msgNo = generateCommunicationFrame(MsgType.QUERY_NOTICE_READ_STATUS_LIST_REQ);
		RequestMessage.QueryNoticeReadStatusList.Builder builder = new RequestMessage.QueryNoticeReadStatusList.Builder();
		builder.group_id(groupId);
		builder.notice_id(notice_id);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.query_notice_read_status_list(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	
	/**
	 * 获取私聊消息
	 * @param to_user_id
	 * @param begin_id
	 * @param page_size
	 * @return
	 */
	public String getPrivateMsgByUid(String to_user_id, int begin_id, int page_size) {
		// Paging works like getChatList but is keyed by the other user's id.
		String msgNo = generateCommunicationFrame(MsgType.GET_PRIVATE_MSG_BY_UID_REQ);
		GetPrivateMsgByUid.Builder builder = new GetPrivateMsgByUid.Builder();
		builder.to_user_id(to_user_id);
		builder.begin_id(begin_id);
		builder.page_size(page_size);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.get_private_msg_by_uid(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	
	/**
	 * 私聊
	 * @param chat
	 * @return
	 */
	public String chatWithSomebody(Chat chat) {
		// Same as chat, but the Chat is placed in the private_msg slot.
		String msgNo = generateCommunicationFrame(MsgType.PRIVATE_MSG_REQ);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.private_msg(chat);
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	
	/**
	 * 撤销告知，仅群主以及告知作者可操作
	 * @param groupId
	 * @param noticeId
	 * @return
	 */
	public String revokeNotice(String groupId, int noticeId) {
		// Sends group and notice ids for a revoke.
		String msgNo = generateCommunicationFrame(MsgType.REVOKE_NOTICE_REQ);
		RequestMessage.RevokeNotice.Builder builder = new RequestMessage.RevokeNotice.Builder();
		builder.group_id(groupId);
		builder.notice_id(noticeId);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.revoke_notice(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	
	/**
	 * 获取私聊历史聊天人(用户id列表)
	 * @return
	 */
	public String getPrivateMsgUids() {
		// Sends an empty GetPrivateMsgUids message; only the token identifies the user.
		String msgNo = generateCommunicationFrame(MsgType.GET_PRIVATE_MSG_UIDS_REQ);
		RequestMessage.GetPrivateMsgUids.Builder builder = new RequestMessage.GetPrivateMsgUids.Builder();
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.get_private_msg_uids(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	
	/**
	 * 获取未读的私聊消息列表
	 * @param items
	 * @return
	 */
	public String getPrivateMsgUnreadNums(List<GetUnreadPrivateMsg.UnreadItem> items) {
		// Sends the caller's list of UnreadItem entries as-is.
		String msgNo = generateCommunicationFrame(MsgType.GET_PRIVATE_MSG_UNREAD_NUMS_REQ);
		GetUnreadPrivateMsg.Builder builder = new GetUnreadPrivateMsg.Builder();
		builder.items(items);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.get_unread_private_msg(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	
	/**
	 * 获取用户备注
	 * @param userId
	 * @return
	 */
	public String getUserRemark(String userId) {
		// Reuses UserRemark with only user_id set.
		String msgNo = generateCommunicationFrame(MsgType.GET_USER_REMARK_REQ);
		UserRemark.Builder builder = new UserRemark.Builder();
		builder.user_id(userId);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.get_user_remark(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	

	/**
	 * 撤销群聊
	 * @param groupId
	 * @param chatId
	 * @return
	 */
	public String chatRevoke(String groupId, int chatId) {
		// Reuses the Chat message with only group_id and chat_id set to name the message being
		// revoked.
		String msgNo = generateCommunicationFrame(MsgType.CHAT_REVOKE_REQ);
		Chat.Builder builder= new Chat.Builder();
		builder.group_id(groupId);
		builder.chat_id(chatId);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.revoke_chat(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	
	
	/**
	 * 撤销私聊
	 * @param toUser
	 * @param chatId
	 * @return
	 */
	public String privateMsgRevoke(User toUser, int chatId) {
		// Like chatRevoke but names the peer through to_user instead of a group.
		String msgNo = generateCommunicationFrame(MsgType.PRIVATE_MSG_REVOKE_REQ);
		Chat.Builder builder = new Chat.Builder();
		builder.to_user(toUser);
		builder.chat_id(chatId);
		RequestMessage.Builder builder2 = new RequestMessage.Builder();
		builder2.revoke_private_msg(builder.build());
		builder2.token(token);
		sendMessage(new RequestPackage(communicationFrame, builder2.build()));
		return msgNo;
	}
	
	/**
	 * 图片上传
	 * @param filePath 文件路径
	 * @param observer
	 */
	public void uploadPic(String filePath,GetResourcesObserver observer) {
		// Goes over HTTP, not the socket. The image is the "image" form field, the IM token goes
		// in the "message-token" header, and the result comes back through observer instead of
		// IMResListener.
		UploadResourceParams requestParams = new UploadResourceParams();
		
		requestParams.setmUrl(IMInfoManager.sUpLoadUrl);
		requestParams.addFilePair("image", filePath); // 上传文件
		Map<String,String> headers = new HashMap<String, String>();
		headers.put("message-token", token);
		requestParams.setHeaders(headers);
		UploadResource.getInstance().getUploadResource(observer, requestParams);
	}
	
	/**
	 * 音频上传
	 * @param filePath 文件路径
	 * @param observer
	 */
	public void uploadAudio(String filePath,GetResourcesObserver observer) {
		// Same as uploadPic, but uses the file upload URL and the "file" form field.
		UploadResourceParams requestParams = new UploadResourceParams();
		requestParams.setmUrl(IMInfoManager.sUploadFileUrl);
		requestParams.addFilePair("file", filePath); // 上传文件
		Map<String,String> headers = new HashMap<String, String>();
		headers.put("message-token", token);
		requestParams.setHeaders(headers);
		UploadResource.getInstance().getUploadResource(observer, requestParams);
	}
	
	/**
	 * Resends one request every DELAY_TIME seconds until a response cancels it or the tries run
	 * out, then reports a timeout. It is an inner class so it can read token, isLogin and
	 * isBySelfOut.
	 */
	private class IMSocketTimeoutControl {
		/**尝试次数**/
		public static final int TRY_COUNT = 3;
		/**延迟时间**/
		public static final int DELAY_TIME = 5 ;
		
		private RequestPackage requestPackage;
		private String msgNo;
		private MsgType msgType;
		private int index = 0;
		private ScheduledExecutorService service;
		private ScheduledFuture future;
		
		/**
		 * 构造方法
		 * @param service
		 * @param requestPackage
		 */
		public IMSocketTimeoutControl(ScheduledExecutorService service,RequestPackage requestPackage) {
			this.service = service;
			this.requestPackage = requestPackage;
			this.msgNo = requestPackage.head_frame.msg_no;
			// Stores the response type as the request type's value plus one. The JOIN_RES and
			// RE_JOIN_RES checks below rely on join requests mapping to their responses this way.
			this.msgType = MsgType.fromValue(requestPackage.head_frame.msg_type.getValue() + 1);
			this.index = 0;
		}

		public void send() {
			// The first run is immediate, then one run every 5 seconds on the shared pool.
			future = service.scheduleAtFixedRate(runnable, 0,DELAY_TIME, TimeUnit.SECONDS); 
		}

		private Runnable runnable = new Runnable() {
			@Override
			public void run() {
				IMListenerConfig.INSTANCE.getImResListener();
				//未超过尝试次数时重发
				if (index < TRY_COUNT && !isBySelfOut) {
					// Before login only the join requests themselves are sent. Other requests
					// still use up a try on each tick, so without login they time out after 15
					// seconds without ever being sent.
					if (msgType == MsgType.JOIN_RES || msgType == MsgType.RE_JOIN_RES || isLogin)
					{						
						// A request built before login carries an empty token. Once a token exists
						// it is rebuilt with the current one, except for join, which is
						// authenticated by sign.
						if (Utils.isStringEmpty(requestPackage.logical_frame.token) && !Utils.isStringEmpty(token) 
								&& msgType != MsgType.JOIN_RES) {
							RequestMessage message = requestPackage.logical_frame.newBuilder().token(token).build();
							requestPackage = requestPackage.newBuilder().logical_frame(message).build();
						}
						tcpClient.sendRequest(requestPackage);
						// Join requests are sent only once. index becomes 3 and then 4 after the
						// increment, so the next tick, 5 seconds later, reports a timeout unless a
						// response has cancelled this first.
						if (msgType == MsgType.JOIN_RES || msgType == MsgType.RE_JOIN_RES )
						{
							index = TRY_COUNT;
						}
					}
					index++;
				} else {
					// A logged-in request is sent at 0, 5 and 10 seconds, and this branch runs at
					// 15. Error 31005 carries the expected response type and msgNo, and is
					// suppressed after a self-initiated disconnect.
					future.cancel(true);
					requestMap.remove(msgNo);
					if (!isBySelfOut)
					{
						IMErrorMessage errorMessage = new IMErrorMessage(31005, "请求超时，请检查网络("+msgType.getValue()+")");
						errorMessage.msgType = msgType;
						errorMessage.msgNo = msgNo;
						mHandler.sendMessage(mHandler.obtainMessage(WHAT_REQUEST_ERROR,errorMessage));
					}
				}
			}
		};

		/**
		 * Valid only after send, which sendMessage guarantees by calling send under the same
		 * requestMap lock the response path takes.
		 */
		public void cancel() {
			future.cancel(true);
		}
	}
	// 将消息放入集合，进行倒计时查看
	private void sendMessage(RequestPackage requestPackage) {
		// The listener lookup's result is not used.
		IMSocketTimeoutControl timeoutControl = new IMSocketTimeoutControl(executorService, requestPackage);
		IMListenerConfig.INSTANCE.getImResListener();
		// The entry is added before scheduling so that even an immediate response finds it. The
		// lock makes sure future is set before the response path can call cancel.
		synchronized (requestMap) {
			requestMap.put(requestPackage.head_frame.msg_no, timeoutControl);
			timeoutControl.send();
		}
	}
	
	/**
	 * Clears only the persisted token for the given user. The in-memory token and the live
	 * connection are left alone.
	 */
	public void clearToken(String userId)
	{
		SharedPreferencesManager.putString(
				"shared_preferences_set",
				"token_key_" + userId, "");
	}

}
