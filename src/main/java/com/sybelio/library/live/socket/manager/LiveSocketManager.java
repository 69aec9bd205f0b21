/*
 * Runs a single live-class socket session through an enum singleton that owns one LiveSocketClient
 * for the whole process. joinRoom validates the course data, tears down any previous session, and
 * rebuilds the handler chain through initSocket. It then stores the join callback and connects
 * through syncConnect once DnsLoading finishes. Incoming frames reach onResponseByte, which splits
 * off a 2-byte header, gunzips the body when flagged, and passes it to the first handler that
 * accepts the type tag; join outcomes come back through joinRoomSuccess, rejoinRoomSuccess or
 * joinRoomError into joinRoomWhat. Every request method fills a RequestMessage.Builder and hands
 * it to tcpClient.sendRequest with a MsgType. The callback, the handler list and the bad-network
 * flag are the state shared across these paths.
 */
package com.sybelio.library.live.socket.manager;

import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.live.beans.LoginCourseData;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.entity.LiveQuestionnaire;
import com.sybelio.library.live.loading.DnsLoading;
import com.sybelio.library.live.socket.kodec.Chat;
import com.sybelio.library.live.socket.kodec.HandsUpOperationType;
import com.sybelio.library.live.socket.kodec.LeaveReason;
import com.sybelio.library.live.socket.kodec.MsgType;
import com.sybelio.library.live.socket.kodec.Pencil;
import com.sybelio.library.live.socket.kodec.Point;
import com.sybelio.library.live.socket.kodec.RequestMessage;
import com.sybelio.library.live.socket.kodec.RtcHandsUp;
import com.sybelio.library.live.socket.kodec.SpecialAward;
import com.sybelio.library.live.socket.kodec.VoiceReadReport;
import com.sybelio.library.live.socket.kodec.VoteType;
import com.sybelio.library.live.socket.manager.handler.AbsSocketHandler;
import com.sybelio.library.live.socket.manager.handler.AckHandler;
import com.sybelio.library.live.socket.manager.handler.CmdHandler;
import com.sybelio.library.live.socket.manager.handler.FreeHandler;
import com.sybelio.library.live.socket.manager.handler.MsgHandler;
import com.sybelio.library.live.socket.manager.handler.UnknownHandler;
import com.sybelio.library.live.socket.netty.OnNettyClientListener;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.library.live.webrtc.LiveVideoWorkerFactory;
import com.sybelio.manager.EventCenterManager;

import java.util.List;
import java.util.ArrayList;

import okio.ByteString;

/**
 * 直播socket管理类
 */
public enum LiveSocketManager {
    // 声明为枚举单例
    INSTANCE;

    // 核心的Tcp客户端
    private final LiveSocketClient tcpClient;
    // socket消息处理器列表
    private List<AbsSocketHandler> socketHandlers = new ArrayList<>();

    // 网络异常是否弹框显示，默认没有弹框
    private boolean badNetworkStatePopIsShowing;

    // 加入直播间
    private ILiveJoinRoomCallBack iLiveJoinRoomCallBack;


    /**
     * The enum constructor runs once, when INSTANCE is first used, so this is the only client ever
     * created; tcpClient is final, and onDestory, exitRoom and disconnect only shut it down, never
     * replace it.
     */
    LiveSocketManager() {

        tcpClient = LiveSocketClient.createClientFactory();
    }


    /*****************************房间开始-问题入口***************************************/

    /**
     * 加入房间结果回调：参数为LiveErrorMessage时回调失败，否则回调成功并清除回调
     *
     * @param errorMessage
     */
    public void joinRoomWhat(Object errorMessage) {
        // The instanceof test also rules out null, so null or any non-LiveErrorMessage object
        // counts as success. An error with no stored callback falls into the else branch and does
        // nothing.
        if (errorMessage != null && errorMessage instanceof LiveErrorMessage && iLiveJoinRoomCallBack != null) {
            LiveErrorMessage message = (LiveErrorMessage) errorMessage;
            // The error branch leaves the callback in place; it is dropped only by a later
            // success, by userConnect or joinRoom replacing it, or by onDestory.
            iLiveJoinRoomCallBack.onError(message);
        } else {
            // 加入直播间成功，消除callBack
            if (iLiveJoinRoomCallBack != null) {
                iLiveJoinRoomCallBack.onSuccess();
                // Clearing after onSuccess makes success fire at most once per callback, so later
                // rejoins after a network drop do not call it again.
                iLiveJoinRoomCallBack = null;
            }
        }
    }


    /**
     * 重新加入房间成功的回调
     */
    public void rejoinRoomSuccess(String socketText) {
        // The client is notified before the callback runs. noticeQuery is then requested on every
        // rejoin, so the scrolling notice is fetched again after each reconnect.
        tcpClient.notifyRejoinRoomSuccess(socketText);
        // 加入房间成功的时候，就销毁socket链接回调
        // 断网重连也会走这里，直播的时候，可能ILiveJoinRoomCallBack为null
        if (iLiveJoinRoomCallBack != null) {
            // Passing null selects the success branch of joinRoomWhat.
            joinRoomWhat(null);
        }
        noticeQuery();
    }


    /**
     * 加入房间成功的回调
     */
    public void joinRoomSuccess(String socketText) {
        // Same order as rejoinRoomSuccess: client first, then the pending callback, then a notice
        // query request.
        tcpClient.notifyJoinRoomSuccess(socketText);
        // 加入房间成功的时候，就销毁socket链接回调
        // 断网重连也会走这里，直播的时候，可能ILiveJoinRoomCallBack为null
        if (iLiveJoinRoomCallBack != null) {
            joinRoomWhat(null);
        }
        noticeQuery();
    }

    public void joinRoomError(LiveErrorMessage liveErrorMessage) {
        // 断网重连也会走这里，直播的时候，可能ILiveJoinRoomCallBack为null
        if (iLiveJoinRoomCallBack != null) {
            joinRoomWhat(liveErrorMessage);
        }
        // The connection is dropped even when no callback is pending, as happens when a
        // reconnect's join is rejected mid-lesson.
        disconnect();
    }


    /**************************************核心方法********************************************/
    /**
     * 初始化socket链接
     */
    public void initSocket() {
        // Clearing first, with onDestory on each old handler, keeps repeated initSocket calls from
        // leaving duplicate handlers in the chain.
        clearSocketHandlers();
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(getClass().getSimpleName(), "initSocket~~~");
        }
        // Order matters, because the dispatch loop in onResponseByte stops at the first handler
        // whose isProbeTag accepts the tag; UnknownHandler is placed last.
        socketHandlers.add(new CmdHandler(this));
        socketHandlers.add(new MsgHandler(this));
        socketHandlers.add(new FreeHandler(this));
        socketHandlers.add(new AckHandler(this));
        socketHandlers.add(new UnknownHandler(this));

        tcpClient.initOnNettyClientListener(new OnNettyClientListener() {
            @Override
            public void onActive() {
                // The cancel event is sent only when onInActive has shown the pop-up, so a normal
                // first connection raises no event.
                if (badNetworkStatePopIsShowing) {
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_BAD_NETWORK_STATE_POP_CANCEL));
                    badNetworkStatePopIsShowing = false;
                }
            }

            @Override
            public void onInActive() {
                LiveLog.d("Netty", "onInActive:" + tcpClient.getTryCount());
                // Every inactive notification posts the show event and sets the flag, even if the
                // pop-up is already showing.
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_BAD_NETWORK_STATE_POP_SHOW));
                badNetworkStatePopIsShowing = true;
            }

            @Override
            public void onResponseByte(byte[] response) {
                int lenth = response.length;
                // A frame of two bytes or fewer has no body after the header and is dropped
                // without any callback.
                if (lenth <= 2) {
                    return;
                }
                if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                    LiveLog.d("Netty", "lenth:" + lenth);
                }
                try {
                    byte[] head = new byte[2];
                    System.arraycopy(response, 0, head, 0, 2);
                    byte[] body = new byte[lenth - 2];
                    // Example: a first byte of 0xA0 (1010 0000) gives (0xA0 & 0x70) >> 4 = 2 as
                    // typeTag, and (0xA0 & 0x80) >> 7 = 1, so the body is gunzipped. typeTag
                    // always falls in 0..7.
                    int typeTag = (head[0] & 0x70) >> 4;// 取首字节第2至4位作为消息类型
                    System.arraycopy(response, 2, body, 0, body.length);
                    int gzipTag = (head[0] & 0x80) >> 7;// 取首字节最高位，为1表示数据经过gzip压缩
                    if (gzipTag == 1) {//如果等于1，说明需要解压
                        // Decompression runs before dispatch, so handlers always receive the plain
                        // body.
                        body = LiveToolUtils.ungzip(body);
                    }

                    for (AbsSocketHandler handler : socketHandlers) {
                        if (handler.isProbeTag(typeTag)) {
                            // Only one handler parses a frame. If none accepts the tag, the frame
                            // is ignored.
                            handler.parseData(body);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // A failure while parsing is turned into a join error and a disconnect only
                    // while a join is still pending. After a successful join the callback is null,
                    // so the exception is only printed and the connection stays up.
                    if (iLiveJoinRoomCallBack != null) {
                        LiveErrorMessage liveErrorMessage = new LiveErrorMessage(LiveErrorMessage.LIVE_OTHER_EXCEPTION, "其他异常：" + e.getMessage());
                        joinRoomWhat(liveErrorMessage);
                        disconnect();
                    }
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 加入直播发起socket
     *
     * @param liveCourseData
     */
    @Deprecated
    public void joinRoom(final LoginCourseData liveCourseData, final ILiveJoinRoomCallBack callBack) {
        if (null == liveCourseData) {
            // Null course data or a null callback throws before any state is touched.
            throw new NullPointerException("liveCourseData == null");
        }
        if (null == callBack) {
            throw new NullPointerException("callBack == null");
        }

        LiveErrorMessage liveErrorMessage = liveCourseData.validateLiveData();
        // 数据校验
        if (null != liveErrorMessage) {
            // A validation failure goes straight to the caller's callback and returns, so an
            // existing session is left running.
            callBack.onError(liveErrorMessage);
            return;
        }
        // 数据赋值
        LiveCourseGlobalConfig.COURSE_DATA.copyOf(liveCourseData);
        // 初始化音视频能力
        LiveVideoWorkerFactory.initVideoWorkerSupport();
        // 本地配置
        LiveCourseGlobalConfig.initConfig();
        // 销毁历史存在的socket链接
        INSTANCE.onDestory();
        // Runs after INSTANCE.onDestory so the new session starts with a fresh handler chain and
        // listener.
        INSTANCE.initSocket();
        // The callback is stored after the old session is torn down, because onDestory clears it
        // without calling it.
        iLiveJoinRoomCallBack = callBack;
        // Connecting waits until DnsLoading reports onFinished; syncConnect then reads the host
        // from DNS_CONFIG.
        new DnsLoading(new DnsLoading.DnsLoadingCallBack() {
            @Override
            public void onFinished() {
                syncConnect();
            }
        }, LiveCourseGlobalConfig.getDnsUserId(), LiveCourseGlobalConfig.DNS_CONFIG.DNS_HOST);
    }


    public void userConnect(ILiveJoinRoomCallBack callBack) {
        // Unlike joinRoom, this neither reinitializes handlers nor runs DNS loading. Without an
        // earlier initSocket the handler list may be empty, and received frames would then match
        // no handler.
        iLiveJoinRoomCallBack = callBack;
        syncConnect();
    }

    public void syncConnect() {
        // checkSocketHost runs before SOCKET_HOST is read, so connect uses whatever host that
        // check leaves in DNS_CONFIG.
        LiveCourseGlobalConfig.DNS_CONFIG.checkSocketHost();
        try {
            // Any exception from connect is swallowed here, so the join callback hears nothing
            // from this call; outcomes arrive only through the listener and the join result
            // methods.
            tcpClient.connect(LiveCourseGlobalConfig.DNS_CONFIG.SOCKET_HOST, LiveCourseGlobalConfig.DNS_CONFIG.PORT);
        } catch (Exception e) {
            // 连接异常忽略
        }
    }

    /***************************************请求模块********************************************/
    /**
     * 加入rtc房间
     *
     * @param rtcRoomId 加入rtc的id
     */
    public void joinRtcRoom(int rtcRoomId) {
        // Each request below follows this pattern: build the specific payload, set it on a fresh
        // RequestMessage.Builder, and send it with the matching MsgType.
        RequestMessage.JoinRtcRoom joinRtcRoom = new RequestMessage.JoinRtcRoom(rtcRoomId);

        RequestMessage.Builder request = new RequestMessage.Builder();
        request.join_rtc_room(joinRtcRoom);
        tcpClient.sendRequest(MsgType.JOIN_RTC_ROOM_REQ, request);
    }

    /**
     * 发送消息
     *
     * @param to
     */
    public void chat(Integer chatId, String content, Integer to, String user_id, String nickname, String avatar_url, Integer user_type, String adornment) {
        // Every chat field is set from the arguments as given, with no null checks, and the
        // adornment argument goes into adornment_url.
        Chat.Builder chat = new Chat.Builder();
        chat.chat_id(chatId);
        chat.content(content);
        chat.to(to);
        chat.user_id(user_id);
        chat.nickname(nickname);
        chat.avatar_url(avatar_url);
        chat.user_type(user_type);
        chat.adornment_url(adornment);
        Chat build = chat.build();
        RequestMessage.Builder request = new RequestMessage.Builder();
        request.chat(build);
        tcpClient.sendRequest(MsgType.STUDENT_CHAT_REQ, request);
    }


    /*
     * 获取ppt信息
     * */
    public void getPptInfo() {
        RequestMessage.Builder request = new RequestMessage.Builder();
        // The builder carries no payload, so the MsgType alone identifies this request;
        // rewardQuery and queryVoteRank work the same way.
        tcpClient.sendRequest(MsgType.GET_PPT_INFO_REQ, request);
    }

    /**
     * 获取禁言信息
     */
    public void getForbidListWithInfo() {
        RequestMessage.Builder request = new RequestMessage.Builder();
        RequestMessage.GetForbidList.Builder forbidList = new RequestMessage.GetForbidList.Builder();
        request.get_forbid_list(forbidList.build());
        tcpClient.sendRequest(MsgType.GET_FORBID_LIST_WITH_INFO_REQ, request);
    }

    /**
     * 获取pencil
     */
    public void getPencilInfo(Integer page_num, String ppt_id, Integer start_pencil_id) {
        RequestMessage.Builder request = new RequestMessage.Builder();
        RequestMessage.GetPencilList.Builder getPencilList = new RequestMessage.GetPencilList.Builder();
        getPencilList.ppt_id(ppt_id);
        getPencilList.page_num(page_num);
        // A null start_pencil_id leaves the field unset, so the request carries only ppt_id and
        // page_num.
        if (start_pencil_id != null) {
            getPencilList.start_pencil_id(start_pencil_id);
        }
        request.get_pencil_list(getPencilList.build());
        tcpClient.sendRequest(MsgType.GET_PENCIL_LIST_REQ, request);
    }

    /**
     * 抢答提交接口
     */
    public void submitContest(String question_id) {
        RequestMessage.Builder request = new RequestMessage.Builder();
        RequestMessage.ContestSubmit.Builder contestSubmit = new RequestMessage.ContestSubmit.Builder();
        contestSubmit.question_id(question_id);
        request.submit_contest(contestSubmit.build());
        tcpClient.sendRequest(MsgType.SUBMIT_CONTEST_REQ, request);
    }

    /**
     * 同步打赏信息
     */
    public void rewardQuery() {
        RequestMessage.Builder request = new RequestMessage.Builder();
        tcpClient.sendRequest(MsgType.REWARD_QUERY_REQ, request);
    }

    /**
     * 课中打赏，上报老师奖励个数
     *
     * @param teacherId
     * @param count
     */
    public void rewardReport(String teacherId, int count) {
        RequestMessage.Builder builder = new RequestMessage.Builder();
        RequestMessage.RewardReport.Builder builder1 = new RequestMessage.RewardReport.Builder();
        builder1.teacher_id(teacherId);
        // count is a primitive int, so the report always carries a value, including 0.
        builder1.count(count);
        builder.reward_report(builder1.build());
        tcpClient.sendRequest(MsgType.REWARD_REPORT_REQ, builder);
    }

    /**
     * 投票接口
     *
     * @param questionId
     * @param voteType
     * @param right
     * @param choices
     * @param teacherId
     */
    public void submitVote(String questionId, VoteType voteType, boolean right, List<String> choices, String teacherId) {
        RequestMessage.Builder builder = new RequestMessage.Builder();
        RequestMessage.VoteSubmit.Builder builder1 = new RequestMessage.VoteSubmit.Builder();
        builder1.question_id(questionId);
        // choices is handed to the builder as given; right, teacherId and voteType are set
        // alongside it.
        builder1.option_names(choices);
        builder1.is_right(right);
        builder1.teacher_id(teacherId);
        builder1.type(voteType);
        builder.submit_vote(builder1.build());
        tcpClient.sendRequest(MsgType.SUBMIT_VOTE_REQ, builder);
    }

    /**
     * 离开房间
     */
    public void leaveRoom(LeaveReason reason) {
        tcpClient.leaveRoom();
    }


    /**
     * 获取聊天记录
     */
    public void getChatRecordInfo(Integer beginId, int pageSize) {
        RequestMessage.Builder request = new RequestMessage.Builder();
        RequestMessage.GetChatRecord.Builder getChatRecord = new RequestMessage.GetChatRecord.Builder();
        // A null beginId omits begin_id; page_size is always sent.
        if (null != beginId) {
            getChatRecord.begin_id(beginId);
        }
        getChatRecord.page_size(pageSize);
        request.get_chat_record(getChatRecord.build());
        tcpClient.sendRequest(MsgType.GET_CHAT_RECORD_REQ, request);
    }


    /**
     * 获取直播间配置请求
     */
    public void getLiveConfig() {
        RequestMessage.Builder request = new RequestMessage.Builder();
        RequestMessage.GetLiveConfig.Builder getChatRecord = new RequestMessage.GetLiveConfig.Builder();
        request.get_live_config(getChatRecord.build());
        tcpClient.sendRequest(MsgType.GET_LIVE_CONFIG_REQ, request);
    }


    /**
     * 获取老师在线信息
     */
    public void getTeacherOnlineList() {
        RequestMessage.Builder request = new RequestMessage.Builder();
        // This request carries the same empty GetLiveConfig payload as getLiveConfig; only the
        // MsgType tells the server which answer is wanted. getMediaStatusLocation does the same.
        RequestMessage.GetLiveConfig.Builder getChatRecord = new RequestMessage.GetLiveConfig.Builder();
        request.get_live_config(getChatRecord.build());
        tcpClient.sendRequest(MsgType.GET_TEACHER_ONLINE_LIST_REQ, request);
    }

    /**
     * 获取老师音视频状态，地理位置信息
     */
    public void getMediaStatusLocation() {
        RequestMessage.Builder request = new RequestMessage.Builder();
        RequestMessage.GetLiveConfig.Builder getChatRecord = new RequestMessage.GetLiveConfig.Builder();
        request.get_live_config(getChatRecord.build());
        tcpClient.sendRequest(MsgType.GET_MEDIA_STATUS_LOCATION_REQ, request);
    }

    /**
     * 查询滚动通知
     */
    public void noticeQuery() {
        // Also called automatically at the end of joinRoomSuccess and rejoinRoomSuccess.
        RequestMessage.Builder request = new RequestMessage.Builder();
        RequestMessage.NoticeQuery.Builder noticeQuery = new RequestMessage.NoticeQuery.Builder();
        request.notice_query(noticeQuery.build());
        tcpClient.sendRequest(MsgType.NOTICE_QUERY_REQ, request);
    }

    /**
     * 语音识别上报
     *
     * @param qid            问题id
     * @param code           是否成功
     * @param msg            信息
     * @param originalScore  原始评分
     * @param voiceUrl       音频url地址
     * @param khVoiceTimeOut 音频时长
     */
    public void voiceReadReport(String qid, int code, String msg, int originalScore, String voiceUrl, long khVoiceTimeOut) {
        RequestMessage.Builder request = new RequestMessage.Builder();
        VoiceReadReport.Builder voiceReadReport = new VoiceReadReport.Builder();
        voiceReadReport.question_id(qid);
        voiceReadReport.code(code);
        voiceReadReport.message(msg);
        voiceReadReport.original_score(originalScore);
        voiceReadReport.voice_url(voiceUrl);
        // khVoiceTimeOut is sent as voice_duration and originalScore as original_score, and every
        // argument is copied field for field.
        voiceReadReport.voice_duration(khVoiceTimeOut);
        request.voice_read_report(voiceReadReport.build());
        tcpClient.sendRequest(MsgType.VOICE_READ_REPORT_REQ, request);
    }

    /**
     * 投票排行查询
     */
    public void queryVoteRank() {
        RequestMessage.Builder request = new RequestMessage.Builder();
        tcpClient.sendRequest(MsgType.VOTE_RANK_GROUP_REQ, request);
    }

    /**
     * 跟读句子上报
     *
     * @param question_id
     * @param text
     * @param record_time
     * @param audio_url
     * @param teacher_id
     * @param err_code
     * @param err_msg
     */
    public void submitReadSentence(String question_id, String text, long record_time
            , String audio_url, String teacher_id, int err_code, String err_msg) {
        RequestMessage.Builder request = new RequestMessage.Builder();
        // Every argument is set on the payload, including err_code and err_msg, which travel in
        // the same message as the text and audio_url.
        RequestMessage.ReadSentenceSubmit.Builder contestSubmit = new RequestMessage.ReadSentenceSubmit.Builder();
        contestSubmit.question_id(question_id);
        contestSubmit.teacher_id(teacher_id);
        contestSubmit.err_code(err_code);
        contestSubmit.err_msg(err_msg);
        contestSubmit.text(text);
        contestSubmit.record_time(record_time);
        contestSubmit.audio_url(audio_url);
        request.read_sentence_submit(contestSubmit.build());
        tcpClient.sendRequest(MsgType.READ_SENTENCE_SUBMIT_REQ, request);
    }

    // 文件上传
    public void uploadAudio(String mVoiceLocalPath, GetResourcesObserver getResourcesObserver) {
        // The upload goes through the client rather than the socket request path, and its result
        // reaches the caller only through getResourcesObserver.
        tcpClient.uploadAudio(mVoiceLocalPath, getResourcesObserver);
    }


    /**
     * 长链接断开链接
     */
    public void disconnect() {
        if (null != tcpClient) {
            // This closes only the connection. Handlers, the listener registration and any pending
            // callback stay, so a later syncConnect can reuse them.
            tcpClient.disconect();
        }
    }


    /**
     * 退出直播间
     */
    public void exitRoom() {
        if (null != tcpClient) {
            // The client's onDestory runs before its disconnect. Handlers and the stored callback
            // are left untouched, unlike the manager's onDestory.
            tcpClient.onDestory();
            tcpClient.disconect();
        }
    }


    /**
     * 清除创建的socket监听器
     */
    private void clearSocketHandlers() {
        // Each handler gets onDestory before the list is emptied, so resources they hold are
        // released rather than just dropped.
        if (null != socketHandlers) {
            for (AbsSocketHandler handler : socketHandlers) {
                handler.onDestory();
            }
            socketHandlers.clear();
        }
    }

    /**
     * 彻底销毁
     */
    public void onDestory() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(getClass().getSimpleName(), "onDestory~~~");
        }
        if (null != tcpClient) {
            // The full teardown shuts down the client and then clears the handler chain.
            tcpClient.onDestory();
        }
        clearSocketHandlers();
        // The pending callback is dropped without being notified; joinRoom relies on this order,
        // storing its new callback only after this call.
        iLiveJoinRoomCallBack = null;
    }

    public void handsUp() {
        RequestMessage.Builder request = new RequestMessage.Builder();
        RtcHandsUp.Builder builder = new RtcHandsUp.Builder();
        // Only the HANDS_UP operation is ever sent from here.
        builder.operation(HandsUpOperationType.HANDS_UP);
        request.rtc_hands_up(builder.build());
        tcpClient.sendRequest(MsgType.RTC_HANDS_UP_REQ, request);
    }

    /**
     * 上传画笔信息
     */
    public void uploadPencilInfo(final int page_num, final String ppt_id, int ptype, ByteString color, int width, int height, List<Point> point) {
        // The points are wrapped in a ShapePencil with a fixed first argument of 3 and false as
        // the third, whatever ptype is.
        Pencil.ShapePencil shapePencil = new Pencil.ShapePencil(3, point, false);
        RequestMessage.Builder request = new RequestMessage.Builder();
        Pencil.Builder pencil = new Pencil.Builder();
        pencil.page_num = page_num;
        pencil.ppt_id = ppt_id;
        pencil.type = ptype;
        pencil.color = color;
        pencil.width = width;
        pencil.height = height;
        pencil.shape_pencil = shapePencil;
        request.pencil(pencil.build());
        tcpClient.sendRequest(MsgType.PENCIL_REQ, request);
        // The same builder is built a second time after the request is handed to the client, and
        // that copy is posted as a local pencil broadcast event.
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVNET_MESSAGE_PENCIL_BROADCAST, pencil.build()));
    }


    /**
     * 提交随堂测、调查问卷信息
     *
     * @param live_id
     * @param user_id
     * @param teacher_id
     * @param serialNum
     * @param questionnaire
     */
    public void questionnaireAnswer(String live_id, String user_id, String teacher_id, int serialNum, LiveQuestionnaire questionnaire) {
        RequestMessage.Builder request = new RequestMessage.Builder();
        RequestMessage.QuestionnaireAnswerReq.Builder QuestionnaireAnswerReq = new RequestMessage.QuestionnaireAnswerReq.Builder();
        QuestionnaireAnswerReq.live_id = live_id;
        QuestionnaireAnswerReq.user_id = user_id;
        QuestionnaireAnswerReq.teacher_id = teacher_id;
        // questionnaire is dereferenced for its id, type and answers, so it must be non-null. The
        // sequence number comes from serialNum, not from the questionnaire.
        QuestionnaireAnswerReq.questionnaire_id = questionnaire.getQuestionnaire_id();
        QuestionnaireAnswerReq.questionnaire_type = questionnaire.getQuestionnaire_type();
        QuestionnaireAnswerReq.questionnaire_num = serialNum;
        QuestionnaireAnswerReq.questionnaire_answer = questionnaire.questionnaireAnswers();
        request.questionnaire_answer_req(QuestionnaireAnswerReq.build());
        tcpClient.sendRequest(MsgType.QUESTIONNAIRE_ANSWER_REQ, request);
    }

    /**
     * 课程礼物点击上报
     *
     * @param teacherId
     * @param awardId
     * @param award
     */
    public void specialAwardReport(String teacherId, String awardId, SpecialAward award) {
        RequestMessage.Builder request = new RequestMessage.Builder();
        RequestMessage.SpecialAwardReport.Builder specialAwardReport = new RequestMessage.SpecialAwardReport.Builder();
        // All three fields are set directly on the builder, without setters, and award is passed
        // through as given.
        specialAwardReport.award = award;
        specialAwardReport.special_award_id = awardId;
        specialAwardReport.teacher_id = teacherId;
        request.special_award_report_req(specialAwardReport.build());
        tcpClient.sendRequest(MsgType.SPECIAL_AWARD_REPORT_REQ, request);
    }


    /**
     * 公开课举手发言上报
     */
    public void publicClassHandsUpReport(String stage_id) {
        RequestMessage.Builder request = new RequestMessage.Builder();
        RequestMessage.PublicClassHandsUp.Builder stageIdBuilder = new RequestMessage.PublicClassHandsUp.Builder();
        // Only stage_id is set on this request.
        stageIdBuilder.stage_id = stage_id;
        request.public_class_hands_up_req(stageIdBuilder.build());
        tcpClient.sendRequest(MsgType.PUBLIC_CLASS_HANDS_UP_REQ, request);
    }


    /**
     * 公开课，上台结束上报
     *
     * @param stage_id
     */
    public void publicClassUserStageUpReq(String stage_id, int channelUserId, String teacher_id) {
        RequestMessage.Builder request = new RequestMessage.Builder();
        RequestMessage.PublicClassUserStageUp.Builder stageIdBuilder = new RequestMessage.PublicClassUserStageUp.Builder();
        stageIdBuilder.stage_id = stage_id;
        // channelUserId is an int, so channel_user_id is always filled, while the two string
        // fields may be null.
        stageIdBuilder.channel_user_id = channelUserId;
        stageIdBuilder.teacher_id = teacher_id;
        request.public_class_user_stage_up_req(stageIdBuilder.build());
        tcpClient.sendRequest(MsgType.PUBLIC_CLASS_USER_STAGE_UP_REQ, request);
    }

    /**
     * 公开课查询助教老师上台状态
     */
    public void getAssistantTeacherStageUpStatus() {
        RequestMessage.Builder request = new RequestMessage.Builder();
        // An empty QueryAsistantStageStatus payload is sent; the answer comes back through the
        // handler chain, like other responses.
        RequestMessage.QueryAsistantStageStatus.Builder builder = new RequestMessage.QueryAsistantStageStatus.Builder();
        request.query_asistant_stage_status_req(builder.build());
        tcpClient.sendRequest(MsgType.QUERY_ASISTANT_STAGE_STATUS_REQ, request);
    }


}
