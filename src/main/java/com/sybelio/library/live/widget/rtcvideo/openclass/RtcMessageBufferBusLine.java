/*
 * Keeps a cache of classroom users and their RTC stream state, updates it from room and RTC engine
 * events on a private background thread, and posts snapshots to the handler given to the
 * constructor. onHandleEvent forwards selected events to RtcMessageBufferBusLineHandler, whose
 * handleMessage dispatches them to the private actions on handlerThread. Those actions write into
 * the inherited user, buffer, channel-to-user and teacher tables, then post RtcLiveData or
 * RtcLiveGroupData messages with the EVENT_MESSAGE_INNER_* codes. A room join response must come
 * first: until isUserJoinRtcRoom is set, window-list, render and join broadcasts are dropped, and
 * online or offline events only update the buffer table. Room-wide mic and video bans are kept in
 * fields and applied to non-teacher users as they are cached. onDestory and onStop quit the thread
 * and drop the output handler.
 */
package com.sybelio.library.live.widget.rtcvideo.openclass;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.sybelio.library.live.beans.LiveItemInfo;
import com.sybelio.library.live.beans.meta.LiveTeacherState;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.socket.kodec.ChangeRtcRoomWindowList;
import com.sybelio.library.live.socket.kodec.ForbidMicAll;
import com.sybelio.library.live.socket.kodec.ForbidRtcMic;
import com.sybelio.library.live.socket.kodec.ForbidRtcVideo;
import com.sybelio.library.live.socket.kodec.MicOperationType;
import com.sybelio.library.live.socket.kodec.Point;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.RtcRoomWindowLocation;
import com.sybelio.library.live.socket.kodec.StageOutWindow;
import com.sybelio.library.live.socket.kodec.StageWindowInfo;
import com.sybelio.library.live.socket.kodec.VideoOperationType;
import com.sybelio.library.live.utils.AbstractWeakReferenceHandler;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.library.live.webrtc.LiveVideoWorkerFactory;
import com.sybelio.library.live.webrtc.RtcLog;
import com.sybelio.library.live.widget.rtcvideo.busline.RtcLiveData;
import com.sybelio.library.live.widget.rtcvideo.busline.RtcLiveGroupData;
import com.sybelio.library.live.widget.rtcvideo.busline.RtcUserBuffer;
import com.sybelio.library.live.widget.rtcvideo.busline.base.AbstractMessageBus;
import com.sybelio.manager.EventCenterManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The private actions run on handlerThread when reached through RtcMessageBufferBusLineHandler.
 * Results leave only as messages to managerHandler, which carry the output of deepCopySelf rather
 * than the cached instances.
 */
@Deprecated
public class RtcMessageBufferBusLine extends AbstractMessageBus {
    /**
     * These are the what codes posted to managerHandler. LIST carries an RtcLiveGroupData of
     * on-stage and off-stage entries, MOVE and STATE_CHANGE carry one RtcLiveData, and LIST_STATE
     * carries a List of RtcLiveData.
     */
    public static final int EVENT_MESSAGE_INNER_WINDOWS_LIST_BROADCAST = 100001;
    public static final int EVENT_MESSAGE_INNER_WINDOWS_MOVE_BROADCAST = 100002;
    public static final int EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST = 100003;
    public static final int EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST = 100004;

    /**
     * Owns the looper for bufferBusLineHandler. It is started in the constructor and quit in
     * onDestory or onStop, which also null both fields, so an instance is not restarted.
     */
    private HandlerThread handlerThread;
    /**
     * Receiver of every outbound snapshot. Each send checks it for null because onDestory and
     * onStop clear it.
     */
    private Handler managerHandler;
    private RtcMessageBufferBusLineHandler bufferBusLineHandler;

    /**
     * Gate for room-dependent processing. It is set true only by a JOIN_RTC_ROOM_RES message and
     * cleared by thread errors, by channel-join success through onReset, and by onReset, onDestory
     * and onStop.
     */
    private boolean isUserJoinRtcRoom;

    //是否全体禁言
    private boolean isMicDisabledAll;
    //是否全体禁画
    private boolean isVideoDisabledAll;

    /**
     * Starts the worker thread at once, so each instance owns a live HandlerThread until onDestory
     * or onStop quits it. The given handler receives all outbound messages.
     */
    public RtcMessageBufferBusLine(Handler handler) {
        this.managerHandler = handler;
        handlerThread = new HandlerThread("RtcMessageBusHandlerThread");
        handlerThread.start();
        bufferBusLineHandler = new RtcMessageBufferBusLineHandler(handlerThread.getLooper(), this);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage event) {
        // Only these four event codes are handed to the worker thread, with the event object as
        // msg.obj; every other event is ignored here. Each case only logs and forwards, so the
        // state changes happen later on handlerThread, in the order the messages were queued.
        switch (event.mEvent) {
            case LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_ROOM_RES:
                RtcLog.d("EVENT_MESSAGE_JOIN_RTC_ROOM_RES");
                bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(event.mEvent, event.mObject));
                break;
            case LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS:
                RtcLog.d("EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS");
                bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(event.mEvent, event.mObject));
                break;
            case LiveEventMessageData.EVENT_MESSAGE_RTC_THREAD_ERROR:
                RtcLog.d("EVENT_MESSAGE_RTC_THREAD_ERROR");
                bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(event.mEvent, event.mObject));
                break;
            case LiveEventMessageData.EVENT_MESSAGE_RTC_USER_RENDER_VIDEO:
                RtcLog.d("EVENT_MESSAGE_RTC_USER_RENDER_VIDEO");
                bufferBusLineHandler.sendMessage(bufferBusLineHandler.obtainMessage(event.mEvent, event.mObject));
                break;
            default:
                break;
        }
    }

    /**
     * Runs on handlerThread's looper and dispatches each message to the owning bus passed in as
     * reference.
     */
    public static class RtcMessageBufferBusLineHandler extends AbstractWeakReferenceHandler<RtcMessageBufferBusLine> {
        public RtcMessageBufferBusLineHandler(Looper looper, RtcMessageBufferBusLine reference) {
            super(looper, reference);
        }

        /**
         * Passing a null token removes every pending message and callback. The stored reference to
         * the bus is cleared afterwards.
         */
        public void onDestory() {
            removeCallbacksAndMessages(null);
            this.reference.clear();
        }

        //运行在handlerThread
        @Override
        public void handleMessage(Message msg, RtcMessageBufferBusLine reference) {
            // A null video worker is treated as teardown. The message is dropped before any state
            // is touched, since several actions call into the worker.
            if (LiveVideoWorkerFactory.getVideoWorker() == null) {
                //已经销毁
                return;
            }
            // Any exception in an action, such as a failed cast of msg.obj or a null lookup, is
            // printed and swallowed so the looper keeps running. The failed action may have left
            // its tables partly updated.
            try {
                switch (msg.what) {
                    // An RTC thread error drops the joined state. onReset also clears both
                    // room-wide ban flags before delegating to the base reset.
                    case LiveEventMessageData.EVENT_MESSAGE_RTC_THREAD_ERROR:
                        RtcLog.d("HANDLER_MESSAGE_RTC_THREAD_ERROR");
                        reference.isUserJoinRtcRoom = false;
                        reference.onReset();
                        break;
                    case LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_ROOM_RES:
                        RtcLog.d("HANDLER_MESSAGE_JOIN_RTC_ROOM_RES");
                        // The flag is set before joinRtcRoomSuccess runs, and it stays set even if
                        // parsing the response then throws.
                        reference.isUserJoinRtcRoom = true;
                        reference.joinRtcRoomSuccess((ResponseMessage.JoinRtcRoomRes) msg.obj);
                        break;
                    case LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS:
                        RtcLog.d("HANDLER_MESSAGE_JOIN_RTC_CHANNEL_SUCCESS");
                        // onReset clears isUserJoinRtcRoom, so if this arrives after a join
                        // response, room-dependent broadcasts are dropped until another
                        // JOIN_RTC_ROOM_RES follows it.
                        reference.onReset();
                        break;
                    case LiveEventMessageData.EVENT_MESSAGE_CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST:
                        RtcLog.d("HANDLER_MESSAGE_CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST");
                        // Layout changes that arrive before the join response are discarded, not
                        // queued. The join response carries its own window_list and stage_list.
                        if (!reference.isUserJoinRtcRoom) {
                            //未加入频道前不处理数据
                            return;
                        }
                        reference.changeRtcRoomWindowListAction((ChangeRtcRoomWindowList) msg.obj);
                        break;
                    // Online and offline events are dispatched even before joining. The called
                    // methods record buffer state first and check isUserJoinRtcRoom only before
                    // notifying.
                    case LiveEventMessageData.EVENT_MESSAGE_RTC_USER_ONLINE:
                        RtcLog.d("HANDLER_MESSAGE_RTC_USER_ONLINE");
                        reference.onVideoUserOnline((String) msg.obj);
                        break;
                    case LiveEventMessageData.EVENT_MESSAGE_RTC_USER_RENDER_VIDEO:
                        RtcLog.d("HANDLER_MESSAGE_RTC_USER_RENDER_VIDEO");
                        if (!reference.isUserJoinRtcRoom) {
                            //未加入频道前不处理数据
                            return;
                        }
                        reference.onVideoUserRender((String) msg.obj);
                        break;
                    case LiveEventMessageData.EVENT_MESSAGE_RTC_USER_OFFLINE:
                        RtcLog.d("HANDLER_MESSAGE_RTC_USER_OFFLINE");
                        // Passing true lets a teacher going offline move the global teacher state
                        // to OFFLINE.
                        reference.onVideoUserOffline((String) msg.obj, true);
                        break;
                    case LiveEventMessageData.EVENT_MESSAGE_JOIN_RTC_ROOM_BROADCAST:
                        RtcLog.d("HANDLER_MESSAGE_JOIN_RTC_ROOM_BROADCAST");
                        if (!reference.isUserJoinRtcRoom) {
                            //未加入频道前不处理数据
                            return;
                        }
                        reference.joinRtcRoomBroadcast((ResponseMessage.JoinRtcRoomBroadcast) msg.obj);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 缓存用户信息到HashTable中
     */
    private void checkRtcUserCahce(LiveItemInfo userInfo) {
        // Each teacher channel id is added once to teacherChannelUerIds, which
        // forbidRtcMicAllAction uses to find the teachers it notifies.
        if (userInfo.isTearcher() && !teacherChannelUerIds.contains(userInfo.getChannelUserId())) {
            teacherChannelUerIds.add(userInfo.getChannelUserId());
        }
        // An existing buffer keeps its publishState, which an earlier online event may have set,
        // and only loses videoRender. A stream already publishing before the user was cached is
        // therefore not reset, while a new user starts at PUBLISH_STATE_NONE.
        if (userBufferHashtable.containsKey(userInfo.getChannelUserId())) {
            RtcUserBuffer rtcUserBuffer = userBufferHashtable.get(userInfo.getChannelUserId());
            rtcUserBuffer.videoRender = false;
            RtcLog.d("channelUserId   exist:" + userInfo.getChannelUserId() + " " + rtcUserBuffer.publishState);
        } else {
            RtcLog.d("channelUserId not exist:" + userInfo.getChannelUserId() + " ");
            RtcUserBuffer rtcUserBuffer = new RtcUserBuffer();
            rtcUserBuffer.publishState = RtcUserBuffer.PUBLISH_STATE_NONE;
            rtcUserBuffer.channelUserId = userInfo.getChannelUserId();
            rtcUserBuffer.videoRender = false;
            userBufferHashtable.put(userInfo.getChannelUserId(), rtcUserBuffer);
        }

        // Records the channel-id-to-user-id mapping that the online, render and offline handlers
        // use to get from an RTC channel id back to the LiveItemInfo.
        if (!channelIdsMapUserHashtable.containsKey(userInfo.getUserId())) {
            channelIdsMapUserHashtable.put(userInfo.getChannelUserId(), userInfo.getUserId());
        }
    }

    /*****
     * 教室用户数据变化部份 动作start
     ****/
    //HANDLER_MESSAGE_JOIN_RTC_ROOM_RES
    private void joinRtcRoomSuccess(ResponseMessage.JoinRtcRoomRes event) {
        // Copies are taken because window entries are removed further down; the event's own lists
        // are left untouched.
        List<StageWindowInfo> windowInfoList = new ArrayList<>(event.window_list);
        List<ResponseMessage.JoinRtcRoomRes.RtcUserInfo> userList = event.user_list;
        List<String> micList = event.mic_disabled_list;
        List<String> handList = event.hands_up_list;
        // The room-wide flags are stored before the user loop so each non-teacher in this response
        // picks them up. They persist for later joinRtcRoomBroadcast calls.
        isMicDisabledAll = LiveToolUtils.changeBooleanToBool(event.is_mic_disabled_all);
        isVideoDisabledAll = LiveToolUtils.changeBooleanToBool(event.is_video_disabled_all);
        List<String> videoList = event.video_disabled_list;
        List<String> offlineUserList = event.offline_user_list; //该字段暂不用
        List<StageOutWindow> stageOutWindowList = new ArrayList<>(event.stage_list);
        for (ResponseMessage.JoinRtcRoomRes.RtcUserInfo info : userList) {
            LiveItemInfo liveUserinfo = new LiveItemInfo();
            liveUserinfo.setUserId(info.user_id);
            liveUserinfo.setNickname(info.nickname);
            liveUserinfo.setAvatarUrl(info.avatar_url);
            // Channel id rule: an isTalk() or isTencent() room, or a channel_user_id that converts
            // to 0, reuses the user_id string; otherwise the number is written as text. For
            // example, user_id "u1" with channel_user_id 42 gives "42" in other rooms and "u1" in
            // a talk room.
            if (LiveCourseGlobalConfig.LIVE_INFO.info.isTalk() || LiveCourseGlobalConfig.LIVE_INFO.info.isTencent() ||
                    LiveToolUtils.changeIntegerToInt(info.channel_user_id) == 0) {
                liveUserinfo.setChannelUserId(info.user_id);
            } else {
                liveUserinfo.setChannelUserId(LiveToolUtils.changeIntegerToInt(info.channel_user_id) + "");
            }
            liveUserinfo.setUserType(LiveToolUtils.changeIntegerToInt(info.user_type));
            liveUserinfo.setDeviceType(LiveToolUtils.changeIntegerToInt(info.device_type));
            // seq is stamped with the current time on each join, and joinRtcRoomBroadcast
            // refreshes it the same way.
            liveUserinfo.setSeq(System.currentTimeMillis());

            // Users that fail isUserInfoError are kept out of every table, so filterLiveItemInfo
            // later skips their window entries.
            if (liveUserinfo.isUserInfoError()) {
                //该用户信息异常
                continue;
            }

            // Room-wide bans only touch non-teachers. The mic ban uses its own flag through
            // setDisabledMicAll, while the video ban reuses the per-user setDisabledVideo flag.
            if (!liveUserinfo.isTearcher()) {
                if (isMicDisabledAll) {
                    //设置用户禁麦状态
                    liveUserinfo.setDisabledMicAll(true);
                }
                if (isVideoDisabledAll) {
                    //设置用户禁画状态
                    liveUserinfo.setDisabledVideo(true);
                }
            }
            // Per-user lists apply to teachers too. They can only add a ban, never lift one set by
            // the room-wide flags above.
            if (micList.contains(info.user_id)) {
                //设置用户禁麦状态
                liveUserinfo.setDisabledMic(true);
            }
            if (videoList.contains(info.user_id)) {
                //设置用户禁画状态
                liveUserinfo.setDisabledVideo(true);
            }
            // The buffer and mapping are created before the user is stored, so a buffer exists
            // under its channel id when filterLiveItemInfo looks it up.
            checkRtcUserCahce(liveUserinfo);
            liveItemInfoHashtable.put(info.user_id, liveUserinfo);
        }

        //将stage_list中的用户也置为下麦状态
        List<StageWindowInfo> stageInList = new ArrayList<>(windowInfoList);
        // Iterates over a copy because entries are removed from windowInfoList inside the loop. A
        // user in both window_list and stage_list is kept only as off-stage: window_list A, B with
        // stage_list B gives on-stage A and off-stage B.
        for (StageWindowInfo stageWindowInfo : stageInList) {
            int index = findIndexByStageList(stageOutWindowList, stageWindowInfo.user_id);
            if (index != -1) {
                //移除stage的数据
                windowInfoList.remove(stageWindowInfo);
            }
        }
        filterLiveItemInfo(windowInfoList, stageOutWindowList);
    }

    //HANDLER_MESSAGE_CHANGE_RTC_ROOM_WINDOW_LIST_BROADCAST
    private void changeRtcRoomWindowListAction(ChangeRtcRoomWindowList event) {
        // Applies the same stage split as joinRtcRoomSuccess, but only to users already cached;
        // the user records themselves are not refreshed here.
        List<StageWindowInfo> windowInfoList = new ArrayList<>(event.window_list);
        List<StageOutWindow> stageOutWindowList = new ArrayList<>(event.stage_list);

        //将stage_list中的用户也置为下麦状态
        List<StageWindowInfo> stageInList = new ArrayList<>(windowInfoList);

        for (StageWindowInfo stageWindowInfo : stageInList) {
            int index = findIndexByStageList(stageOutWindowList, stageWindowInfo.user_id);
            if (index != -1) {
                //移除stage的数据
                windowInfoList.remove(stageWindowInfo);
            }
        }
        // Each layout broadcast is handled as a full list. filterLiveItemInfo rebuilds both lists
        // and decides the broadcaster or audience role anew every time.
        filterLiveItemInfo(windowInfoList, stageOutWindowList);
    }

    //transfor to LiveItemInfo
    private void filterLiveItemInfo(List<StageWindowInfo> stageInList, List<StageOutWindow> stageOutList) {
        // The first list holds on-stage snapshots tied to windows, the second off-stage snapshots
        // tied to points. stateChange records whether the current user appears in either list.
        List<RtcLiveData> rtcLiveDataList = new ArrayList<>();
        List<RtcLiveData> stageOutWindowList = new ArrayList<>();
        boolean stateChange = false;
        for (int i = 0; i < stageInList.size(); i++) {
            //设置用户上麦
            StageWindowInfo windowInfo = stageInList.get(i);
            // Entries without a user_id are skipped, as are users not cached or with bad info.
            // Users in neither list keep their previous stage value, since nothing here resets it.
            if (windowInfo.user_id == null) {
                continue;
            }
            LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(windowInfo.user_id);
            if (liveItemInfo == null || liveItemInfo.isUserInfoError()) {
                // 该用户不存在或者信息异常，不显示到窗口中
                continue;
            }
            // Stage 2 marks on-stage and stage 3 off-stage. change is raised only on a transition,
            // while the window id or point is overwritten every time.
            if (liveItemInfo.getStage() != 2) {
                liveItemInfo.setStage(2);
                liveItemInfo.setChange(true);
            }
            //设置window的位置
            liveItemInfo.setWindowId(windowInfo.window_id);
            if (liveItemInfo.isCurrentUser()) {
                stateChange = true;
            }
            // The lookup relies on checkRtcUserCahce having run for this user. The snapshot pairs
            // the buffer's publish and render state with the user info.
            RtcUserBuffer rtcUserBuffer = userBufferHashtable.get(liveItemInfo.getChannelUserId());
            RtcLog.d("StageWindowInfo:" + liveItemInfo.getChannelUserId() + " " + rtcUserBuffer.publishState);
            RtcLiveData rtcLiveData = new RtcLiveData(rtcUserBuffer.deepCopySelf(), liveItemInfo.deepCopySelf());
            rtcLiveDataList.add(rtcLiveData);
        }

        for (int i = 0; i < stageOutList.size(); i++) {
            //设置用户下麦
            StageOutWindow windowInfo = stageOutList.get(i);
            // Off-stage entries are filtered on window_id, although the user is then looked up by
            // user_id and placed by point.
            if (windowInfo.window_id == null) {
                continue;
            }
            LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(windowInfo.user_id);
            if (liveItemInfo == null || liveItemInfo.isUserInfoError()) {
                // 该用户不存在或者信息异常，不显示到窗口中
                continue;
            }

            if (liveItemInfo.getStage() != 3) {
                liveItemInfo.setStage(3);
                liveItemInfo.setChange(true);
            }
            //设置window的位置
            liveItemInfo.setPoint(windowInfo.point);
            if (liveItemInfo.isCurrentUser()) {
                stateChange = true;
            }
            RtcUserBuffer rtcUserBuffer = userBufferHashtable.get(liveItemInfo.getChannelUserId());
            RtcLog.d("StageOutWindow:" + liveItemInfo.getChannelUserId() + " " + rtcUserBuffer.publishState);
            RtcLiveData rtcLiveData = new RtcLiveData(rtcUserBuffer.deepCopySelf(), liveItemInfo.deepCopySelf());

            stageOutWindowList.add(rtcLiveData);
        }
        // The current user becomes a broadcaster if listed on stage or off stage, and an audience
        // member otherwise. A user moved from window_list to stage_list therefore stays a
        // broadcaster.
        if (stateChange) {
            RtcLog.d("switch to broadCaster !!!!!!!!!!");
            LiveVideoWorkerFactory.getVideoWorker().setBroadCaster();
        } else {
            RtcLog.d("switch to audience !!!!!!!!!!");
            LiveVideoWorkerFactory.getVideoWorker().setAudience();
        }
        //更新列表并暴露事件出去
        RtcLiveGroupData data = new RtcLiveGroupData(rtcLiveDataList, stageOutWindowList);
        /**
         * 更新显示
         */
        if (managerHandler != null) {
            Message msg = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_WINDOWS_LIST_BROADCAST, data);
            managerHandler.sendMessage(msg);
        }
        // System.gc() only requests a collection; the VM may ignore it.
        System.gc();
    }

    //HANDLER_MESSAGE_JOIN_RTC_ROOM_BROADCAST
    private void joinRtcRoomBroadcast(ResponseMessage.JoinRtcRoomBroadcast event) {
        LiveItemInfo liveUserinfo;
        // Uses the same channel id rule as joinRtcRoomSuccess: the numeric string is replaced by
        // user_id in isTalk() or isTencent() rooms, or when the number is 0.
        String channelUserId = LiveToolUtils.changeIntegerToInt(event.channel_user_id) + "";
        if (LiveCourseGlobalConfig.LIVE_INFO.info.isTalk() || LiveCourseGlobalConfig.LIVE_INFO.info.isTencent() ||
                LiveToolUtils.changeIntegerToInt(event.channel_user_id) == 0) {
            channelUserId = event.user_id;
        }
        RtcLog.d("joinRtcRoomBroadcast:" + event.user_id + " channelUserId:" + channelUserId);
        // When a known user rejoins under a different channel id, the buffer and mapping under the
        // old id are removed, so RTC events for that id no longer resolve to this user.
        // checkRtcUserCahce then creates entries for the new id.
        if (liveItemInfoHashtable.containsKey(event.user_id)) {
            liveUserinfo = liveItemInfoHashtable.get(event.user_id);
            if (!liveUserinfo.getChannelUserId().equals(channelUserId)) {
                //当消息有差异时，更新缓存
                userBufferHashtable.remove(liveUserinfo.getChannelUserId());
                channelIdsMapUserHashtable.remove(liveUserinfo.getChannelUserId());
            }
            liveUserinfo.setSeq(System.currentTimeMillis());
        } else {
            // A new user is stored before validation. A user that then fails isUserInfoError stays
            // in the table without being notified, and is later skipped by filterLiveItemInfo and
            // the forbid actions.
            liveUserinfo = new LiveItemInfo();
            liveUserinfo.setSeq(System.currentTimeMillis());
            liveUserinfo.setUserId(event.user_id);
            liveItemInfoHashtable.put(event.user_id, liveUserinfo);
        }

        // Fields from the broadcast overwrite cached values, including the per-user mic and video
        // flags.
        liveUserinfo.setNickname(event.nickname);
        liveUserinfo.setAvatarUrl(event.avatar_url);
        liveUserinfo.setChannelUserId(channelUserId);
        liveUserinfo.setUserType(LiveToolUtils.changeIntegerToInt(event.user_type));
        liveUserinfo.setDeviceType(LiveToolUtils.changeIntegerToInt(event.device_type));
        liveUserinfo.setDisabledMic(event.is_mic_disabled);
        liveUserinfo.setDisabledVideo(event.is_video_disabled);
        if (liveUserinfo.isUserInfoError()) {
            //该用户信息异常
            return;
        }

        // Room-wide bans from the last join response or from forbidRtcMicAllAction are reapplied
        // to non-teachers, on top of the per-user values just written.
        if (!liveUserinfo.isTearcher()) {
            if (isMicDisabledAll) {
                liveUserinfo.setDisabledMicAll(true);
            }
            if (isVideoDisabledAll) {
                liveUserinfo.setDisabledVideo(true);
            }
        }
        checkRtcUserCahce(liveUserinfo);
        //通知状态
        RtcUserBuffer rtcUserBuffer = userBufferHashtable.get(liveUserinfo.getChannelUserId());
        rtcUserBuffer.videoRender = false;
        RtcLiveData rtcLiveData = new RtcLiveData(rtcUserBuffer.deepCopySelf(), liveUserinfo.deepCopySelf());
        if (managerHandler != null) {
            Message msg = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST, rtcLiveData);
            managerHandler.sendMessage(msg);
        }
        System.gc();
    }

    private void onVideoUserJoined(String channelUserId) {
        // Before the room join nothing is reset. Afterwards a known channel id goes back to no
        // publishing and no render, without notifying managerHandler; unknown ids are ignored.
        if (!isUserJoinRtcRoom) {
            //未加入频道前不处理数据
            return;
        }

        if (channelUserId == null) {
            return;
        }
        RtcUserBuffer userBuffer = userBufferHashtable.get(channelUserId);
        if (userBuffer == null) {
            return;
        }
        userBuffer.videoRender = false;
        userBuffer.publishState = RtcUserBuffer.PUBLISH_STATE_NONE;
    }

    //HANDLER_MESSAGE_RTC_USER_RENDER_VIDEO
    private void onVideoUserRender(String channelUserId) {
        if (!isUserJoinRtcRoom) {
            //未加入频道前不处理数据
            return;
        }

        if (channelUserId == null) {
            return;
        }
        // Unlike the online handler, an unknown channel id is ignored here rather than given a new
        // buffer.
        RtcUserBuffer userBuffer = userBufferHashtable.get(channelUserId);
        if (userBuffer == null) {
            return;
        }
        // The first rendered frame marks both render and publishing state.
        userBuffer.videoRender = true;
        userBuffer.publishState = RtcUserBuffer.PUBLISH_STATE_BOTH;
        RtcLog.d("onVideoUserOnline:" + channelUserId + " videoRender:" + userBuffer.videoRender);
        String userId = channelIdsMapUserHashtable.get(channelUserId);
        // A channel id with no mapped user keeps the updated buffer but produces no message.
        if (userId == null) {
            return;
        }
        LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(userId);
        if (liveItemInfo.isUserInfoError()) {
            //该用户信息异常
            return;
        }

        //直接发送广播
        if (managerHandler != null) {
            RtcLog.d("EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST");
            // Sent as a one-element list under the LIST_STATE code, the same shape
            // forbidRtcMicAllAction uses for several users.
            List<RtcLiveData> rtcLiveDataList = new ArrayList<>();
            RtcLiveData rtcLiveData = new RtcLiveData(userBuffer.deepCopySelf(), liveItemInfo.deepCopySelf());
            rtcLiveDataList.add(rtcLiveData);
            if (rtcLiveDataList.size() > 1) {
                RtcLog.d("SEND rtcLiveDataList " + rtcLiveDataList.size());
            }
            Message msg = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST, rtcLiveDataList);
            managerHandler.sendMessage(msg);
            RtcLog.d("SEND EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST");
        }
    }

    //HANDLER_MESSAGE_RTC_USER_ONLINE
    private void onVideoUserOnline(String channelUserId) {
        if (channelUserId == null) {
            return;
        }
        // The buffer is created or updated even before the room join. A stream that comes online
        // early is thus already at PUBLISH_STATE_BOTH when checkRtcUserCahce later finds it.
        RtcUserBuffer userBuffer = userBufferHashtable.get(channelUserId);
        if (userBuffer == null) {
            userBuffer = new RtcUserBuffer();
            userBufferHashtable.put(channelUserId, userBuffer);
        }
        userBuffer.channelUserId = channelUserId;
        userBuffer.publishState = RtcUserBuffer.PUBLISH_STATE_BOTH;

        if (!isUserJoinRtcRoom) {
            //未加入频道前不处理数据
            return;
        }

        RtcLog.d("onVideoUserOnline:" + channelUserId + " publishState:" + userBuffer.publishState);
        // After joining, a message is sent only for a mapped user with valid info; otherwise only
        // the buffer changes.
        String userId = channelIdsMapUserHashtable.get(channelUserId);
        if (userId == null) {
            return;
        }
        LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(userId);
        if (liveItemInfo.isUserInfoError()) {
            //该用户信息异常
            return;
        }

        //直接发送广播
        if (managerHandler != null) {
            RtcLog.d("EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST");
            List<RtcLiveData> rtcLiveDataList = new ArrayList<>();
            RtcLiveData rtcLiveData = new RtcLiveData(userBuffer.deepCopySelf(), liveItemInfo.deepCopySelf());
            rtcLiveDataList.add(rtcLiveData);
            if (rtcLiveDataList.size() > 1) {
                RtcLog.d("SEND rtcLiveDataList " + rtcLiveDataList.size());
            }
            Message msg = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST, rtcLiveDataList);
            managerHandler.sendMessage(msg);
            RtcLog.d("SEND EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST");
        }

        //针对老师
        if (liveItemInfo.isTearcher() && !LiveTeacherState.ONLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.teacherState)) {
            LiveCourseGlobalConfig.LIVE_INFO.teacherState = LiveTeacherState.ONLINE;
            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RTC_TEACHER_STATE_BROADCAST));
        }
    }

    //HANDLER_MESSAGE_RTC_USER_OFFLINE
    private void onVideoUserOffline(String channelUserId, boolean forceDelete) {
        if (channelUserId == null) {
            return;
        }
        // An unknown channel id also gets a buffer, left at PUBLISH_STATE_NONE. Buffers are never
        // removed here, so a later online event reuses this one.
        RtcUserBuffer userBuffer = userBufferHashtable.get(channelUserId);
        if (userBuffer == null) {
            userBuffer = new RtcUserBuffer();
            userBufferHashtable.put(channelUserId, userBuffer);
        }
        userBuffer.channelUserId = channelUserId;
        userBuffer.publishState = RtcUserBuffer.PUBLISH_STATE_NONE;
        userBuffer.videoRender = false;

        if (!isUserJoinRtcRoom) {
            //未加入频道前不处理数据
            return;
        }

        RtcLog.d("onVideoUserOffline:" + channelUserId + " publishState:" + userBuffer.publishState);
        String userId = channelIdsMapUserHashtable.get(channelUserId);
        if (userId == null) {
            return;
        }
        LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(userId);
        if (liveItemInfo == null) {
            return;
        }

        //通知状态
        RtcLiveData rtcLiveData = new RtcLiveData(userBuffer.deepCopySelf(), liveItemInfo.deepCopySelf());
        // Offline is sent as a single RtcLiveData under the STATE_CHANGE code, unlike online and
        // render, which send a list.
        if (managerHandler != null) {
            Message msg = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST, rtcLiveData);
            managerHandler.sendMessage(msg);
        }

        //针对老师
        if (liveItemInfo.isTearcher() && forceDelete && !LiveTeacherState.OFFLINE.equals(LiveCourseGlobalConfig.LIVE_INFO.teacherState)) {
            LiveCourseGlobalConfig.LIVE_INFO.teacherState = LiveTeacherState.OFFLINE;
            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RTC_TEACHER_STATE_BROADCAST));
        }
    }

    private void forbidRtcMicAction(ForbidRtcMic event) {
        MicOperationType operation = event.operation;
        String userId = event.user_id;
        if (userId == null) {
            return;
        }
        LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(userId);
        if (liveItemInfo == null || liveItemInfo.isUserInfoError()) {
            // 该用户不存在或者信息异常，不显示到窗口中
            return;
        }
        // A null operation lifts the ban. An operation other than MIC_ENABLE or MIC_FORBID leaves
        // the flag as it is, but the user is still marked changed and notified.
        if (operation != null) {
            if (operation.equals(MicOperationType.MIC_ENABLE)) {
                liveItemInfo.setDisabledMic(false);
            } else if (operation.equals(MicOperationType.MIC_FORBID)) {
                liveItemInfo.setDisabledMic(true);
            }
        } else {
            liveItemInfo.setDisabledMic(false);
        }
        liveItemInfo.setChange(true);
        // Without a buffer for the user's channel id, the flag change stays in the cache but no
        // message is sent.
        RtcUserBuffer userBuffer = userBufferHashtable.get(liveItemInfo.getChannelUserId());
        if (userBuffer == null) {
            return;
        }
        RtcLiveData rtcLiveData = new RtcLiveData(userBuffer.deepCopySelf(), liveItemInfo.deepCopySelf());
        if (managerHandler != null) {
            Message msg = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST, rtcLiveData);
            managerHandler.sendMessage(msg);
        }
    }

    private void forbidRtcMicAllAction(ForbidMicAll event) {
        MicOperationType operation = event.operation;
        // Follows the same rule as the per-user action: null clears the room-wide ban, and an
        // unrecognised value keeps the previous one.
        if (operation != null) {
            if (operation.equals(MicOperationType.MIC_ENABLE)) {
                isMicDisabledAll = false;
            } else if (operation.equals(MicOperationType.MIC_FORBID)) {
                isMicDisabledAll = true;
            }
        } else {
            isMicDisabledAll = false;
        }
        // Applied to every cached non-teacher, including ones with bad info, and each one is
        // marked changed.
        for (LiveItemInfo itemInfo : liveItemInfoHashtable.values()) {
            if (itemInfo.isTearcher()) {
                continue;
            }
            itemInfo.setDisabledMicAll(isMicDisabledAll);
            itemInfo.setChange(true);
        }

        // Only the current user and teachers are sent, and refreshedSet keeps a user who is both
        // from appearing twice. Current user S with teachers T1 and T2 gives [S, T1, T2]; if S is
        // T1 the list is [S, T2].
        List<RtcLiveData> rtcLiveDataList = new ArrayList<>();
        Set<String> refreshedSet = new HashSet<>();

        //先通知自己的数据
        if (LiveCourseGlobalConfig.COURSE_DATA.userId == null) {
            return;
        }
        LiveItemInfo selfInfo = liveItemInfoHashtable.get(LiveCourseGlobalConfig.COURSE_DATA.userId);

        if (selfInfo == null || selfInfo.isUserInfoError()) {
            return;
        }
        // change is cleared only for users included in this message; other students keep the true
        // value set above.
        selfInfo.setChange(false);
        RtcUserBuffer userBuffer = userBufferHashtable.get(selfInfo.getChannelUserId());
        if (userBuffer == null) {
            return;
        }
        RtcLiveData rtcLiveData = new RtcLiveData(userBuffer.deepCopySelf(), selfInfo.deepCopySelf());
        refreshedSet.add(selfInfo.getUserId());
        rtcLiveDataList.add(rtcLiveData);

        //再通知老师的数据
        List<String> channelUserList = new ArrayList<>(teacherChannelUerIds);
        for (String channelUserId : channelUserList) {
            if (channelUserId == null) {
                continue;
            }
            String userId = channelIdsMapUserHashtable.get(channelUserId);
            if (userId == null) {
                continue;
            }
            LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(userId);
            if (liveItemInfo == null || liveItemInfo.isUserInfoError()) {
                // 该用户不存在或者信息异常，不显示到窗口中
                continue;
            }
            // change is cleared before the duplicate check, so a teacher who is also the current
            // user is cleared again but not added a second time.
            liveItemInfo.setChange(false);
            if (refreshedSet.contains(liveItemInfo.getUserId())) {
                continue;
            }
            refreshedSet.add(liveItemInfo.getUserId());

            RtcUserBuffer userBufferTearcher = userBufferHashtable.get(liveItemInfo.getChannelUserId());
            if (userBufferTearcher == null) {
                continue;
            }
            RtcLiveData rtcLiveTearcherData = new RtcLiveData(userBufferTearcher.deepCopySelf(), liveItemInfo.deepCopySelf());
            rtcLiveDataList.add(rtcLiveTearcherData);
        }

        if (managerHandler != null) {
            if (rtcLiveDataList.size() > 1) {
                RtcLog.d("SEND rtcLiveDataList " + rtcLiveDataList.size());
            }
            Message msg = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST, rtcLiveDataList);
            managerHandler.sendMessage(msg);
            RtcLog.d("SEND EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST");
        }
    }

    private void forbidRtcVideoAction(ForbidRtcVideo event) {
        VideoOperationType operation = event.operation;
        String userId = event.user_id;
        if (userId == null) {
            return;
        }
        LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(userId);
        if (liveItemInfo == null || liveItemInfo.isUserInfoError()) {
            // 该用户不存在或者信息异常，不显示到窗口中
            return;
        }
        // Same rules as forbidRtcMicAction, applied to the per-user video flag; a null operation
        // lifts the ban.
        if (operation != null) {
            if (operation.equals(VideoOperationType.VIDEO_ENABLE)) {
                liveItemInfo.setDisabledVideo(false);
            } else if (operation.equals(VideoOperationType.VIDEO_FORBID)) {
                liveItemInfo.setDisabledVideo(true);
            }
        } else {
            liveItemInfo.setDisabledVideo(false);
        }
        liveItemInfo.setChange(true);
        RtcUserBuffer userBuffer = userBufferHashtable.get(liveItemInfo.getChannelUserId());
        if (userBuffer == null) {
            return;
        }
        RtcLiveData rtcLiveData = new RtcLiveData(userBuffer.deepCopySelf(), liveItemInfo.deepCopySelf());
        if (managerHandler != null) {
            Message msg = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST, rtcLiveData);
            managerHandler.sendMessage(msg);
        }
    }

    private void roomWindowLocationMove(RtcRoomWindowLocation location) {
        // Returns early after teardown, as handleMessage does. A missing user, bad info or a null
        // point leaves the cache untouched.
        if (LiveVideoWorkerFactory.getVideoWorker() == null) {
            return;
        }
        String userId = location.user_id;
        if (userId == null) {
            return;
        }
        LiveItemInfo liveItemInfo = liveItemInfoHashtable.get(userId);
        if (liveItemInfo == null || liveItemInfo.isUserInfoError()) {
            // 该用户不存在或者信息异常，不显示到窗口中
            return;
        }
        Point point = location.point;
        if (point == null) {
            return;
        }
        liveItemInfo.setPoint(point);
        liveItemInfo.setChange(true);

        RtcUserBuffer userBuffer = userBufferHashtable.get(liveItemInfo.getChannelUserId());
        if (userBuffer == null) {
            return;
        }
        RtcLiveData rtcLiveData = new RtcLiveData(userBuffer.deepCopySelf(), liveItemInfo.deepCopySelf());
        if (managerHandler != null) {
            // Moves use their own MOVE code with one snapshot, separate from the full layout list.
            Message msg = managerHandler.obtainMessage(EVENT_MESSAGE_INNER_WINDOWS_MOVE_BROADCAST, rtcLiveData);
            managerHandler.sendMessage(msg);
        }
    }

    /*****
     * 教室用户数据变化部份 动作end
     ****/
    private int findIndexByStageList(List<StageOutWindow> list, String userId) {
        // Linear scan that returns the first index whose user_id equals userId, or -1; callers
        // only test for -1. A stage entry with a null user_id makes equals throw, which
        // handleMessage catches, ending that message.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).user_id.equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDestory() {
        // Base teardown runs first, then managerHandler is cleared; every send checks it for null.
        super.onDestory();
        this.managerHandler = null;
        if (bufferBusLineHandler != null) {
            bufferBusLineHandler.onDestory();
            bufferBusLineHandler = null;
        }
        if (handlerThread != null) {
            // quit discards messages still queued on the looper, so pending events are dropped
            // rather than processed.
            handlerThread.quit();
            handlerThread = null;
        }
        // Flags return to their start values, matching onReset.
        isUserJoinRtcRoom = false;
        isMicDisabledAll = false;
        isVideoDisabledAll = false;
    }

    @Override
    public void onStop() {
        // Performs the same teardown as onDestory after the base onStop, so the thread and handler
        // are gone after a stop as well.
        super.onStop();
        this.managerHandler = null;
        if (bufferBusLineHandler != null) {
            bufferBusLineHandler.onDestory();
            bufferBusLineHandler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        isUserJoinRtcRoom = false;
        isMicDisabledAll = false;
        isVideoDisabledAll = false;
    }

    @Override
    public void onReset() {
        // Clears the join flag and room-wide bans before the base reset. A later JOIN_RTC_ROOM_RES
        // sets them again from the response.
        isUserJoinRtcRoom = false;
        isMicDisabledAll = false;
        isVideoDisabledAll = false;
        super.onReset();
    }
}
