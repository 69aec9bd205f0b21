/*
 * Keeps one VideoWindowView per user id and puts each into either a row stage (VideoStageListView)
 * or a free-position board (VideoStageOutBoardView). Event-center callbacks and the
 * RtcMessageBufferBusLine both feed one Handler, so window and view changes run on the thread that
 * built the manager. A list broadcast runs renderWindowListView: windows of users no longer listed
 * are stopped, cleared and pooled, each listed user gets an existing, pooled or new window, both
 * containers detach and re-lay their children, and then each window toggles its streams and
 * layout. Move and state messages touch only windows already in the map. releaseAll resets
 * everything on a stop broadcast, and onDestroy tears the manager down.
 */
package com.sybelio.library.live.widget.rtcvideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sybelio.library.live.beans.LiveItemInfo;
import com.sybelio.library.live.beans.meta.VideoWindowStage;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.webrtc.RtcLog;
import com.sybelio.library.live.widget.rtcvideo.busline.RtcLiveData;
import com.sybelio.library.live.widget.rtcvideo.busline.RtcLiveGroupData;
import com.sybelio.library.live.widget.rtcvideo.busline.RtcMessageBufferBusLine;
import com.sybelio.manager.EventCenterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class VideoWindowManager implements EventCenterManager.OnHandleEventListener {
    private static final int MSG_LIVE_STATUS_STOP_BROADCAST = 1;
    private static final int MSG_LOCAL_VOLUME_INDICATION = 2;

    private Context context;
    private VideoStageListView videoStageListView;
    private VideoStageOutBoardView videoStageOutBoardView;

    // userId -> 窗口
    private Map<String, VideoWindowView> renderVideoWindowViewMap = new HashMap<>();

    // 待回收的窗口
    private List<VideoWindowView> recyleVideoWindowViewList = new ArrayList<>();

    /**
     * Created with this manager's handler in the constructor; its inner broadcasts are the
     * EVENT_MESSAGE_INNER_* cases handled below.
     */
    private RtcMessageBufferBusLine rtcMessageBufferBusLine;

    /**
     * A no-argument Handler bound to the Looper of the constructing thread; it serializes stop and
     * volume events with the bus line's window broadcasts.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LIVE_STATUS_STOP_BROADCAST:
                    releaseAll();
                    break;
                case MSG_LOCAL_VOLUME_INDICATION:
                    // The volume arrives as a numeric string and is truncated, so "37.8" becomes
                    // 37; only the local user's window, looked up by the course user id, shows it.
                    final int localVolume = (int) Double.parseDouble((String) msg.obj);
                    VideoWindowView videoWindowView = renderVideoWindowViewMap.get(LiveCourseGlobalConfig.COURSE_DATA.userId);
                    if (videoWindowView != null) {
                        videoWindowView.renderAudioVolume(localVolume);
                    }
                    break;
                case RtcMessageBufferBusLine.EVENT_MESSAGE_INNER_WINDOWS_LIST_BROADCAST:
                    RtcLog.d("EVENT_MESSAGE_INNER_WINDOWS_LIST_BROADCAST");
                    RtcLiveGroupData rtcLiveGroupData = (RtcLiveGroupData) msg.obj;
                    renderWindowListView(rtcLiveGroupData);
                    break;
                case RtcMessageBufferBusLine.EVENT_MESSAGE_INNER_WINDOWS_MOVE_BROADCAST:
                    RtcLog.d("EVENT_MESSAGE_INNER_WINDOWS_MOVE_BROADCAST");
                    RtcLiveData rtcLiveData = (RtcLiveData) msg.obj;
                    moveWindow(rtcLiveData);
                    break;
                case RtcMessageBufferBusLine.EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST:
                    RtcLog.d("EVENT_MESSAGE_INNER_LIVE_USER_STATE_CHANGE_BROADCAST");
                    RtcLiveData rtcLiveDataInfo = (RtcLiveData) msg.obj;
                    refreshVideoWindowVideoAndAudio(rtcLiveDataInfo);
                    break;
                case RtcMessageBufferBusLine.EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST:
                    RtcLog.d("EVENT_MESSAGE_INNER_LIVE_USER_LIST_STATE_BROADCAST");
                    List<RtcLiveData> rtcLiveDataList = (List<RtcLiveData>) msg.obj;
                    refreshVideoWindowVideoAndAudioList(rtcLiveDataList);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The handler field is initialized before this body runs, so the bus line and the listeners
     * registered here can already post to it.
     */
    public VideoWindowManager(final Context context, final VideoStageListView videoStageListView, final VideoStageOutBoardView videoStageOutBoardView) {
        this.context = context;
        this.videoStageListView = videoStageListView;
        this.videoStageOutBoardView = videoStageOutBoardView;
        this.rtcMessageBufferBusLine = new RtcMessageBufferBusLine(handler);
        addEventListener();
    }

    /**
     * The row stage sizes itself from its own measured size, while the board takes the sizes
     * passed in.
     */
    public void cacheViewSize(int viewWidth, int viewHeight) {
        videoStageListView.cacheViewSize();
        videoStageOutBoardView.cacheViewSize(viewWidth, viewHeight);
    }

    /**
     * Unlike onDestroy, this keeps the handler and the listeners and only resets the bus line, so
     * a later list broadcast can rebuild windows from scratch.
     */
    private void releaseAll() {

        for (VideoWindowView videoWindowView : renderVideoWindowViewMap.values()) {
            videoWindowView.onDestroy();
        }
        renderVideoWindowViewMap.clear();

        for (VideoWindowView videoWindowView : recyleVideoWindowViewList) {
            videoWindowView.onDestroy();
        }
        recyleVideoWindowViewList.clear();

        if (rtcMessageBufferBusLine != null) {
            rtcMessageBufferBusLine.onReset();
        }

        if (videoStageListView != null) {
            videoStageListView.onDestory();
        }

        if (videoStageOutBoardView != null) {
            videoStageOutBoardView.onDestory();
        }
    }

    /**
     * 注册监听器.
     */
    protected void addEventListener() {
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_LOCAL_VOLUME_INDICATION, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_LIVE_STATUS_STOP_BROADCAST, this);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage message) {
        // Both events are re-posted to the handler rather than handled inline, so they run on the
        // handler's thread in order with the other window messages.
        switch (message.mEvent) {
            case LiveEventMessageData.EVENT_MESSAGE_LIVE_STATUS_STOP_BROADCAST:
                RtcLog.d("EVENT_MESSAGE_LIVE_STATUS_STOP_BROADCAST");
                Message stopBroadCastMsg = handler.obtainMessage(MSG_LIVE_STATUS_STOP_BROADCAST, message.mObject);
                handler.sendMessage(stopBroadCastMsg);
                break;
            case LiveEventMessageData.EVENT_MESSAGE_LOCAL_VOLUME_INDICATION:
                Message msg = handler.obtainMessage(MSG_LOCAL_VOLUME_INDICATION, message.mObject);
                handler.sendMessage(msg);
                break;
        }
    }

    /**
     * Applies each entry in order; entries for users without a window are skipped by the
     * single-entry method.
     */
    private void refreshVideoWindowVideoAndAudioList(List<RtcLiveData> rtcLiveDataList) {
        for (RtcLiveData rtcLiveData : rtcLiveDataList) {
            refreshVideoWindowVideoAndAudio(rtcLiveData);
        }
    }

    /**
     * Users without a window are ignored; state changes never create windows, only list broadcasts
     * do through filterWindowViewList.
     */
    private void refreshVideoWindowVideoAndAudio(RtcLiveData rtcLiveDataInfo) {

        VideoWindowView videoWindowView = renderVideoWindowViewMap.get(rtcLiveDataInfo.getLiveItemInfo()
                .getUserId());
        if (videoWindowView == null) {
            return;
        }
        videoWindowView.setRtcUserBuffer(rtcLiveDataInfo.getRtcUserBuffer());
        videoWindowView.setLiveItemInfo(rtcLiveDataInfo.getLiveItemInfo());
        toggleVideoAndAudioAndLayout(videoWindowView);
    }

    private void moveWindow(RtcLiveData rtcLiveDataInfo) {
        RtcLog.d("moveWindow channel_user_id:"
                + rtcLiveDataInfo.getLiveItemInfo().getChannelUserId() + " user_id:"
                + rtcLiveDataInfo.getLiveItemInfo().getUserId());
        VideoWindowView videoWindowView = renderVideoWindowViewMap.get(rtcLiveDataInfo.getLiveItemInfo()
                .getUserId());

        if (videoWindowView == null) {
            return;
        }

        // Moves apply only to board windows; a window in the row stage keeps its slot.
        if (videoWindowView.getStage().equals(VideoWindowStage.STAGE_OUT)) {
            // 在函授席上直接把渲染好的视频移动到顶层即可.
            videoWindowView.setLiveItemInfo(rtcLiveDataInfo.getLiveItemInfo());
            videoWindowView.setRtcUserBuffer(rtcLiveDataInfo.getRtcUserBuffer());
            videoStageOutBoardView.moveWindow(videoWindowView);
        }
    }

    /**
     * Must match the two events registered in addEventListener.
     */
    protected void removeEventListener() {
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_LOCAL_VOLUME_INDICATION, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_LIVE_STATUS_STOP_BROADCAST, this);
    }

    /**
     * Drops queued messages but keeps the listeners registered, so events arriving later are still
     * queued and handled.
     */
    public void onStop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Destroys every window, both mapped and pooled, and both containers, and nulls the fields
     * that held them.
     */
    public void onDestroy() {
        context = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        removeEventListener();
        if (renderVideoWindowViewMap != null) {
            for (VideoWindowView videoWindowView : renderVideoWindowViewMap.values()) {
                videoWindowView.onDestroy();
            }
            renderVideoWindowViewMap.clear();
            renderVideoWindowViewMap = null;
        }
        if (recyleVideoWindowViewList != null) {
            for (VideoWindowView videoWindowView : recyleVideoWindowViewList) {
                videoWindowView.onDestroy();
            }
            recyleVideoWindowViewList.clear();
            recyleVideoWindowViewList = null;
        }

        if (videoStageListView != null) {
            videoStageListView.onDestory();
            videoStageListView = null;
        }

        if (rtcMessageBufferBusLine != null) {
            rtcMessageBufferBusLine.onDestory();
            rtcMessageBufferBusLine = null;
        }

        if (videoStageOutBoardView != null) {
            videoStageOutBoardView.onDestory();
            videoStageOutBoardView = null;
        }

        LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
    }

    /**
     * Uses the stored context, which onDestroy nulls.
     */
    private VideoWindowView createVideoWindowView() {
        VideoWindowView videoWindowView = new VideoWindowView(context);
        videoWindowView.initLayout();
        return videoWindowView;
    }

    /**
     * Windows whose user appears in either new list are kept and marked idle; every other mapped
     * window is stopped, cleared, removed from the map and pooled for reuse. For a map of users A,
     * B and C and new lists naming B and D, only C's window is pooled, and D gets a window later
     * in filterWindowViewList.
     */
    private void recycleAndPrepareWindowViews(List<RtcLiveData> rtcLiveDataListInfoOne, List<RtcLiveData> rtcLiveDataListInfoTwo) {
        List<String> stayStageUserIdList = new ArrayList<>();
        for (RtcLiveData rtcLiveData : rtcLiveDataListInfoOne) {
            VideoWindowView videoWindowView = renderVideoWindowViewMap.get(rtcLiveData.getLiveItemInfo()
                    .getUserId());
            if (videoWindowView != null) {
                videoWindowView.setWillStage(VideoWindowStage.STAGE_IDLE);
                stayStageUserIdList.add(rtcLiveData.getLiveItemInfo().getUserId());
            }
        }
        for (RtcLiveData rtcLiveData : rtcLiveDataListInfoTwo) {
            VideoWindowView videoWindowView = renderVideoWindowViewMap.get(rtcLiveData.getLiveItemInfo()
                    .getUserId());
            if (videoWindowView != null) {
                videoWindowView.setWillStage(VideoWindowStage.STAGE_IDLE);
                stayStageUserIdList.add(rtcLiveData.getLiveItemInfo().getUserId());
            }
        }

        // Copying the key set lets the loop below remove map entries without disturbing iteration;
        // duplicate ids in the stay list do no harm, since removeAll drops every matching key.
        List<String> shouldRemoveUserIdList = new ArrayList<>(renderVideoWindowViewMap.keySet());
        shouldRemoveUserIdList.removeAll(stayStageUserIdList);

        for (String removeUserId : shouldRemoveUserIdList) {

            VideoWindowView videoWindowView = renderVideoWindowViewMap.get(removeUserId);
            videoWindowView.setWillStage(VideoWindowStage.STAGE_IDLE);
            videoWindowView.stopVideoAndAudio();
            videoWindowView.clearLiveInfoData();
            renderVideoWindowViewMap.remove(removeUserId);
            recyleVideoWindowViewList.add(videoWindowView);
        }
    }

    /**
     * Lookup order is the user's own window, then the oldest pooled window, then a new one; each
     * found or made window is mapped under the user id, so repeated calls for one user return the
     * same window.
     */
    private VideoWindowView findOrCreateVideoWindowView(final LiveItemInfo liveItemInfo) {
        VideoWindowView videoWindowView;
        videoWindowView = renderVideoWindowViewMap.get(liveItemInfo.getUserId());
        if (videoWindowView == null) {
            // 不存在, 局找待回收的窗口
            if (recyleVideoWindowViewList.size() > 0) {
                // 回收再利用
                videoWindowView = recyleVideoWindowViewList.remove(0);
                RtcLog.d("recyleVideoWindowView channel_user_id:"
                        + liveItemInfo.getChannelUserId() + " user_id:" + liveItemInfo.getUserId());
                renderVideoWindowViewMap.put(liveItemInfo.getUserId(), videoWindowView);
            }
        }
        if (videoWindowView == null) {
            videoWindowView = createVideoWindowView();
            RtcLog.d("createVideoWindowView channel_user_id:"
                    + liveItemInfo.getChannelUserId() + " user_id:" + liveItemInfo.getUserId());
            renderVideoWindowViewMap.put(liveItemInfo.getUserId(), videoWindowView);
        }
        return videoWindowView;
    }

    /**
     * Result order follows input order, which the row stage uses for left-to-right placement.
     */
    private List<VideoWindowView> filterWindowViewList(List<RtcLiveData> rtcLiveDataListInfo, VideoWindowStage willStage) {
        List<VideoWindowView> tempVideoWindowViewList = new ArrayList<>();
        for (int index = 0; index < rtcLiveDataListInfo.size(); index += 1) {
            RtcLiveData rtcLiveData = rtcLiveDataListInfo.get(index);
            VideoWindowView videoWindowView = findOrCreateVideoWindowView(rtcLiveData.getLiveItemInfo());
            videoWindowView.setLiveItemInfo(rtcLiveData.getLiveItemInfo());
            videoWindowView.setRtcUserBuffer(rtcLiveData.getRtcUserBuffer());
            videoWindowView.setWillStage(willStage);
            tempVideoWindowViewList.add(videoWindowView);
        }
        return tempVideoWindowViewList;
    }

    /**
     * 在窗口上绘制图层
     *
     * @param rtcLiveDataGroup
     */
    private void renderWindowListView(RtcLiveGroupData rtcLiveDataGroup) {
        // Order matters: pooling runs before lookups so freed windows can be reused in this same
        // pass, and both containers detach children before either adds, so a window that changes
        // stage leaves its old container before joining the new one.
        List<RtcLiveData> rtcLiveDataListInfoOne = rtcLiveDataGroup.getStageListInfos();
        List<RtcLiveData> rtcLiveDataListInfoTwo = rtcLiveDataGroup.getStageOutInfos();
        recycleAndPrepareWindowViews(rtcLiveDataListInfoOne, rtcLiveDataListInfoTwo);

        List<VideoWindowView> tempVideoWindowViewList = filterWindowViewList(rtcLiveDataListInfoOne, VideoWindowStage.STAGE_LIST);
        List<VideoWindowView> tempVideoWindowViewListTwo = filterWindowViewList(rtcLiveDataListInfoTwo, VideoWindowStage.STAGE_OUT);

        videoStageListView.removeAllVideoWindowView(tempVideoWindowViewList);
        videoStageOutBoardView.removeAllVideoWindowView(tempVideoWindowViewListTwo);

        videoStageListView.renderAllVideoWindowView(tempVideoWindowViewList);
        videoStageOutBoardView.renderAllVideoWindowView(tempVideoWindowViewListTwo);

        // Streams and layout are toggled only after every window is attached to its container.
        for (VideoWindowView inView : tempVideoWindowViewList) {
            toggleVideoAndAudioAndLayout(inView);
        }

        for (VideoWindowView inView : tempVideoWindowViewListTwo) {
            toggleVideoAndAudioAndLayout(inView);
        }

        // Requests a collection after windows may have been stopped and pooled; the VM may ignore
        // the request.
        System.gc();
    }

    /**
     * Shared final step for list renders and state changes: switch streams, lay out, then mark the
     * render finished.
     */
    private void toggleVideoAndAudioAndLayout(VideoWindowView videoWindowView) {
        videoWindowView.toggleVideoAndAudio();
        videoWindowView.layoutView();
        videoWindowView.finishedRender();
    }
}
