/*
 * Base activity that shows a live class's stage video through an RtcEngine held by a shared worker
 * thread. onCreate starts that thread and, after the first layout pass, takes the teacher and
 * student containers from the subclass, makes both draggable and enters the audience role. A
 * subclass passes the stage user list to setStageUserList, which tags the teacher container with
 * the teacher's channel id and joins the channel. Remote video and the local broadcaster view are
 * then rendered into the containers and recorded in mKeyAndViewGroup, so they can be removed when
 * a user goes offline or the student leaves the stage. The engine, its config and the event
 * handler are fetched from LiveVideoWorkerManager on each use rather than stored.
 */
package com.sybelio.library.live_module;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sybelio.library.live_module.constant.LiveConstatnt;
import com.sybelio.library.live_module.constant.LiveInfoManager;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.live_module.kodec.StageP2P;
import com.sybelio.library.live_module.socket.LiveSocketManager;
import com.sybelio.library.live_module.utils.ViewHelper;
import com.sybelio.library.live_module.video.LiveVideoAGEventHandler;
import com.sybelio.library.live_module.video.LiveVideoConstant;
import com.sybelio.library.live_module.video.LiveVideoEngineConfig;
import com.sybelio.library.live_module.video.LiveVideoEngineEventHandler;
import com.sybelio.library.live_module.video.LiveVideoWorkerManager;
import com.sybelio.library.live_module.video.LiveVideoWorkerThread;
import com.sybelio.utils.Utils;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基础视频抽象类
 */
public abstract class AbstractLiveVideoActivity extends LiveBaseActivity implements
    LiveVideoAGEventHandler {
    /*** 子类：1、当外部来的数据将id 传入  setStageUserList   2、加入频道用joinChannel * */

    protected ImageView ivVolumeIndication;
    // 老师视频容器上保存频道用户 id 的 tag key
    private static final int CONTAINER_CHANEL_ID = 805306368;

    /**
     * Maps each rendered uid to the container holding its view; delRenderUi looks the uid up here
     * to clear and hide the right container, and leaveChannel empties the map.
     */
    private Map<Integer, ViewGroup> mKeyAndViewGroup = new HashMap<Integer, ViewGroup>();
    private ViewGroup mTeacherVideoViewContainer;
    private ViewGroup mStudentVideoViewContainer;
    /**
     * Stage window placement for the broadcasting student, set by setBroadCaster and cleared by
     * setAudience; while it is null, sendMessageToServer sends nothing.
     */
    private StageP2P mStageP2P;
    private boolean isFromPause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View layout = findViewById(android.R.id.content);
        // Video setup waits for the first global layout, so the containers the subclass returns
        // already exist in a laid-out view tree.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the setup runs once; the removal method was
                // renamed at Jelly Bean, hence the two branches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    layout.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                } else {
                    layout.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                }
                doAfterUIFinish();
                // Video setup is skipped when courseType is 3; the containers then stay null, so
                // setStageUserList returns at its null check and never joins.
                if(LiveInfoManager.courseType != 3){
                    initVideoUIandEvent();
                }
            }
        });
        // This runs inside onCreate, before the layout callback above fires, so the worker thread
        // exists by the time worker(), config() and event() are called.
        LiveVideoWorkerManager.getInstance().initWorkerThread();
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState){
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate has finished.
        checkPermission();
    }

    public void checkPermission() {
        //相机权限
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission(Manifest.permission.CAMERA,3);
        }
        //录音权限（相机权限未授予时，在相机权限结果返回后再申请）
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this,
            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            checkPermission(Manifest.permission.RECORD_AUDIO,2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 3 is the camera request; the audio check follows whatever the answer, and it
        // requests nothing if audio is already granted.
        if (requestCode == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission(Manifest.permission.RECORD_AUDIO,2);
        }
    }


    // 判断权限，未授予时申请
    private void checkPermission(String permission, int code) {
        // A permission that is already granted causes no request, so onRequestPermissionsResult is
        // not called for it.
        if (ContextCompat.checkSelfPermission(this,
            permission)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, code);
        }
    }


    private void initVideoUIandEvent() {

        // Receives the engine callbacks below (first decoded frame, join success, user offline);
        // onDestroy removes this handler.
        event().addEventHandler(this);

        mTeacherVideoViewContainer = getTeacherVideoContainer();
        mStudentVideoViewContainer = getStudentContainer();

        ViewHelper.setDragViewWithTouch(mStudentVideoViewContainer);
        ViewHelper.setDragViewWithTouch(mTeacherVideoViewContainer);


        // Every student starts as audience, with no local preview and no own view shown.
        setAudience();
    }

    private void doConfigEngine(int cRole) {
        // Both roles use the third entry of LiveVideoConstant.VIDEO_PROFILES.
        int vProfile = LiveVideoConstant.VIDEO_PROFILES[2];
        worker().configEngine(cRole, vProfile);
    }

    protected void setBroadCaster(StageP2P stageP2P) {
        // Stored before createVideoView, whose local branch calls sendMessageToServer and needs
        // the stage placement to send the show notice.
        mStageP2P = stageP2P;
        doConfigEngine(Constants.CLIENT_ROLE_BROADCASTER);
        createVideoView(config().mUid);
    }

    protected void setAudience() {
        doConfigEngine(Constants.CLIENT_ROLE_AUDIENCE);
        worker().preview(false, null, config().mUid);
        delRenderUi(config().mUid);
        // Cleared after delRenderUi; when this runs on the UI thread, runOnUiThread executes the
        // removal at once, so the hide notice still sees the placement.
        mStageP2P = null;
    }

    protected void setStageUserList(ResponseMessage.GetStageUserListRes stageUserInfoData){

        // A missing list or missing containers leave the current views untouched and do not join
        // the channel.
        if(stageUserInfoData == null || stageUserInfoData.user_list == null){
            return;
        }
        if(mTeacherVideoViewContainer == null || mStudentVideoViewContainer == null){
            return;
        }
        List<ResponseMessage.StageUser> selfStageUserList = stageUserInfoData.user_list;
        mTeacherVideoViewContainer.removeAllViews();
        mStudentVideoViewContainer.removeAllViews();
        // An empty list clears both containers but does not join.
        if (selfStageUserList.size() <= 0) {
            return;
        }
        for (ResponseMessage.StageUser stageUser : selfStageUserList) {
            if (stageUser.user_type == null) {
                // A user with a null type ends the scan, so a teacher listed after it is not
                // tagged.
                break;
            }
            // Only the teacher's channel id is kept. createVideoView compares remote uids against
            // it to pick the teacher container.
            if (stageUser.user_type != LiveConstatnt.USER_TYPE_TEACHER) {
                continue;
            }
            int uid = stageUser.channel_user_id;
            mTeacherVideoViewContainer.setTag(CONTAINER_CHANEL_ID,uid);
        }
        // Joins after tagging so that remote frames decoded later find the teacher's id on the
        // container.
        joinChannel();
    }


    /**
     * Example with tag 7: remote uid 7 goes into the teacher container, remote uid 11 into the
     * student container, and the student's own uid into the student container with a volume
     * indicator and a show notice to the server.
     */
    private void createVideoView(int nUid) {
        SurfaceView surfaceV = RtcEngine.CreateRendererView(getApplicationContext());
        // Keeps the video surface drawn above the other views of the window.
        surfaceV.setZOrderOnTop(true);
        surfaceV.setZOrderMediaOverlay(true);

        if (config().mUid != nUid) {
            // 远端连麦上台图
            rtcEngine().setupRemoteVideo(new VideoCanvas(surfaceV, 1, nUid));
            // Before setStageUserList has tagged the container, a remote view is put in neither
            // container.
            if(mTeacherVideoViewContainer.getTag(CONTAINER_CHANEL_ID) == null || !(mTeacherVideoViewContainer.getTag(CONTAINER_CHANEL_ID) instanceof Integer)){
                return;
            }
            if(((int) mTeacherVideoViewContainer.getTag(CONTAINER_CHANEL_ID)) == nUid ){
                mTeacherVideoViewContainer.removeAllViews();
                mTeacherVideoViewContainer.addView(surfaceV);
                mTeacherVideoViewContainer.setVisibility(View.VISIBLE);
                mKeyAndViewGroup.put(nUid,mTeacherVideoViewContainer);
            }else{
                rtcEngine().setupRemoteVideo(new VideoCanvas(surfaceV, 1, nUid));
                mStudentVideoViewContainer.removeAllViews();
                mStudentVideoViewContainer.addView(surfaceV);
                mStudentVideoViewContainer.setVisibility(View.VISIBLE);
                mKeyAndViewGroup.put(nUid,mStudentVideoViewContainer);
            }
        } else if (config().mUid == nUid) {
            // 学生自己连麦上台图
            rtcEngine().setupLocalVideo(new VideoCanvas(surfaceV, 1, nUid));
            mStudentVideoViewContainer.removeAllViews();
            mStudentVideoViewContainer.addView(surfaceV);
            // A new indicator is made on each local render, pinned to the container bottom by the
            // rule below, where -1 equals RelativeLayout.TRUE.
            ivVolumeIndication = new ImageView(this);
            RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            mStudentVideoViewContainer.addView(ivVolumeIndication, lparams);
            mStudentVideoViewContainer.setVisibility(View.VISIBLE);
            mKeyAndViewGroup.put(nUid,mStudentVideoViewContainer);
            sendMessageToServer(nUid,true);
        }
    }

    /**
     * Tells the server over the socket to show or hide the stage window with its id, point and
     * size.
     */
    private void sendMessageToServer(int uid, boolean toShow){
        if(mStageP2P == null){
            return;
        }
        LiveSocketManager.INSTANCE.sendStageNotification(uid, mStageP2P.window_id, mStageP2P.point, mStageP2P.height,
                mStageP2P.width, toShow);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // The view work is posted to the UI thread by doRenderRemoteUi.
        doRenderRemoteUi(uid);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // The uid the engine assigned is stored, and createVideoView and delRenderUi compare
        // against it to tell the student's own view from remote ones.
        worker().getEngineConfig().mUid = uid;
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        delRenderUi(uid);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The config lives on the shared worker thread and outlives this activity, so the role is
        // reset for the next screen.
        config().mClientRole = Constants.CLIENT_ROLE_AUDIENCE;
        event().removeEventHandler(this);
        super.onDestroy();
    }


    private void delRenderUi(final int nUid) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Only uids rendered here have an entry; an unknown uid changes nothing, and the
                // student's own uid also sends the hide notice.
                ViewGroup surfaceContainer = mKeyAndViewGroup.get(nUid);
                if (surfaceContainer != null) {
                    surfaceContainer.removeAllViews();
                    surfaceContainer.setVisibility(View.GONE);
                    if(nUid ==  config().mUid){
                        sendMessageToServer(nUid,false);
                    }
                }
            }
        });

    }

    private void doRenderRemoteUi(final int nUid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A frame decoded while the activity is closing is not rendered.
                if (isFinishing()) {
                    return;
                }
                createVideoView(nUid);
            }
        });
    }

    protected void joinChannel() {
        // Any previous channel is left first; the new one is named from the live id, so live id
        // 123 joins 123-communication.
        if (!Utils.isStringEmpty(config().mChannel)) {
            worker().leaveChannel(config().mChannel);
        }
        worker().joinChannel(LiveInfoManager.sLiveId + "-communication", config().mUid);
    }

    protected void leaveChannel() {
        // A broadcaster steps down first, so its own view is removed and the hide notice is sent
        // before leaving.
        if (config().mClientRole == Constants.CLIENT_ROLE_BROADCASTER) {
            setAudience();
        }
        worker().leaveChannel(config().mChannel);
        mKeyAndViewGroup.clear();
        // The containers are null when video setup never ran, as for courseType 3.
        if(mStudentVideoViewContainer != null){
            mStudentVideoViewContainer.removeAllViews();
            mStudentVideoViewContainer.setVisibility(View.GONE);
            mTeacherVideoViewContainer.removeAllViews();
            mTeacherVideoViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hook for subclasses, called after the first layout and before video setup.
     */
    protected void doAfterUIFinish() {
    }

    protected abstract ViewGroup getStudentContainer();

    protected abstract ViewGroup getTeacherVideoContainer();



    /**
     * Each accessor goes through the worker manager, so all of them need initWorkerThread from
     * onCreate to have run.
     */
    protected RtcEngine rtcEngine() {
            return LiveVideoWorkerManager.getInstance().getWorkerThread().getRtcEngine();

    }

    protected final LiveVideoWorkerThread worker() {
        return LiveVideoWorkerManager.getInstance().getWorkerThread();
    }

    protected final LiveVideoEngineConfig config() {
        return LiveVideoWorkerManager.getInstance().getWorkerThread().getEngineConfig();
    }

    protected final LiveVideoEngineEventHandler event() {
        return LiveVideoWorkerManager.getInstance().getWorkerThread().eventHandler();
    }
}
