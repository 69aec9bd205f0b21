/*
 * Drives two video views, a camera view and a desktop view, inside containers supplied by the
 * caller, and passes their state on to a VideoModeListener and a VideoStatusListener. Playback
 * requests go through playCamera or playDesktop, which may rebuild the URL from a source stored by
 * updateVideoSource, and then through playVideo or playDesktopVideo, which create the view on
 * demand, attach it and set its path. Shared fields hold the paths, the paused position and flags
 * that decide which listener callbacks fire. The nested listeners hold the controller weakly and
 * turn view callbacks into container removals and listener events. A desktop container must be set
 * before desktop playback, and release() ends use of the controller.
 */
package com.zalrerex.sdk.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zalrerex.sdk.config.ConfigAccess;
import com.zalrerex.sdk.config.SdkConfig;
import com.zalrerex.sdk.event.PlaybackEventListener;
import com.zalrerex.sdk.event.VideoConnectListener;
import com.zalrerex.sdk.event.VideoModeListener;
import com.zalrerex.sdk.event.VideoStatusListener;
import com.zalrerex.sdk.http.StatsReporter;
import com.zalrerex.sdk.module.StreamInfo;
import com.zalrerex.sdk.module.StreamUrl;
import com.zalrerex.sdk.module.VideoType;
import com.zalrerex.sdk.widget.MtVideoView;
import com.zalrerex.sdk.widget.MtWebView;
import com.zalrerex.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 播放器统一控制类
 */
public class PlayerController {
    /**
     * Used to build the video views. After release() clears it, playVideo, playDesktopVideo and
     * both create methods return without doing anything.
     */
    private Context context;
    /**
     * The camera view is kept across stopCamera so that playVideo can reuse it. The desktop view
     * below is released and dropped by stopDesktop, and getDesktopVideo recreates it on demand.
     */
    protected MtVideoView cameraVideo;
    protected MtVideoView desktopVideo;

    protected ViewGroup container;
    protected ViewGroup desktopContainer;

    protected VideoStatusListener statusListener;
    protected VideoModeListener videoListener;

    /**
     * Set by pauseAndGetPosition and cleared by resumeCamera. While it is set, isCameraPlaying
     * reports false even if the view itself says it is playing.
     */
    protected boolean cameraPaused = false;

    /**
     * Position captured by pauseAndGetPosition, which resumeCamera seeks back to before resuming.
     */
    protected int savedPosition = 0;
    /**
     * Source path stored by updateVideoSource. When it is non-empty, playCamera and playDesktop
     * build their URL from it instead of using their argument. stop() sets it to an empty string,
     * which turns this off.
     */
    private String originalPath = null;

    private StreamInfo videoInfo;
    /**
     * Last URL handed to a view by playCamera, playDesktop or updateVideoSource, returned by
     * getResolvedPath.
     */
    private String resolvedPath = null;
    /**
     * These listeners are created once per controller. Each view gets its own StateChangeListener
     * tagged with its type, while both views share the prepared and seek listeners.
     */
    private MtVideoView.OnVideoStateChangeListener cameraStateListener = new StateChangeListener(VideoType.CAMERA, this);
    private MtVideoView.OnVideoStateChangeListener desktopStateListener = new StateChangeListener(VideoType.DESKTOP, this);
    private MtVideoView.OnPreparedListener preparedListener = new PreparedListener(this);
    private MtVideoView.OnSeekListener seekListener = new SeekListener(this);
    /**
     * Record that onCameraShow or onCameraHide has been sent at least once. This lets the first
     * showCamera or hideCamera call notify even when the view already has the requested
     * visibility.
     */
    protected boolean cameraHidden = false, cameraShown = false;
    /**
     * Set by notifyModeChanging and cleared by PreparedListener once the new stream is prepared.
     */
    private boolean modeChanging = false;//播放模式是否正在切换中
    /**
     * Last path passed to setVideoPath. It is cleared by stopCamera.
     */
    private String videoPath;

    public PlayerController(Context context) {
        this.context = context;
    }

    /**
     * 判断播放器是否在播放状态中
     *
     * @param video
     * @return
     */
    protected static boolean isActive(MtVideoView video) {
        // Connecting and paused also count as active. A paused stream is therefore still the same
        // stream for playVideo and still leads to onVideoStop in stopCamera. A null view is never
        // active.
        int currentState = video != null ? video.getCurrentState() : MtVideoView.STATE_STOPPED;
        return video != null && (currentState == MtVideoView.STATE_PLAYING || currentState == MtVideoView.STATE_CONNECTING || currentState == MtVideoView.STATE_PAUSED);
    }

    public void onStart() {
    }

    /**
     * Returns 0 when no camera view exists, which attachToContainer relies on to skip restoring
     * the position.
     */
    public int getCurrentPosition() {
        if (cameraVideo != null) {
            return cameraVideo.getCurrentPosition();
        }

        return 0;
    }

    public void refresh() {
        if (cameraVideo != null) {
            cameraVideo.invalidate();
        }
    }

    /**
     * Needs a container to be set already, since the field is used without a check.
     */
    public void bringToFront() {
        container.bringToFront();
    }

    public VideoStatusListener getStatusListener() {
        return statusListener;
    }

    public VideoModeListener getVideoListener() {
        return videoListener;
    }

    public ViewGroup getContainer() {
        if (container != null) {
            return container;
        }

        return null;
    }

    /**
     * The position in milliseconds is passed to the camera view. Without a camera view nothing
     * happens.
     */
    public void seekTo(int mills) {
        if (cameraVideo != null) {
            cameraVideo.seekToPosition(mills);
        }
    }

    /**
     * 播放模式切换中
     *
     * @param oldMode
     * @param newMode
     */
    public void notifyModeChanging(int oldMode, int newMode) {
        // Only a real change with a listener present sets modeChanging. A call such as (1, 1) does
        // nothing, so the next onPrepared sends no onVideoModeChanged.
        if (videoListener != null && oldMode != newMode) {
            modeChanging = true;
            videoListener.onVideoModeChanging(oldMode, newMode);
        }
    }

    public void attachToContainer(ViewGroup container) {
        // In playback mode the position is read before the view is moved so it can be restored
        // afterwards. For example, at 12000 ms the view moves and then seeks back to 12000; a
        // position of 0 or 1 is not restored. This method needs an existing camera view.
        int currentPosition = 0;
        if (SdkConfig.getInstance().index == ConfigAccess.TYPE_PLAYBACK) {
            currentPosition = getCurrentPosition();
        }
        // The view is removed from the old container while the field still points to it, because
        // the field is overwritten on the next line.
        detachCamera();
        this.container = container;
        cameraVideo.getCurrentState();

        cameraVideo.setContainer(this.container);

        if (SdkConfig.getInstance().index == ConfigAccess.TYPE_PLAYBACK && currentPosition > 1) {
            seekTo(currentPosition);
        }
    }

    public void setConnectListener(VideoConnectListener mtVideoConnectListener) {
        if (cameraVideo != null) {
            cameraVideo.setVideoConnectListener(mtVideoConnectListener);
        }
    }

    /**
     * 播放器事件监听接口
     *
     * @param eventListener
     */
    public void setPlaybackListener(PlaybackEventListener eventListener) {

    }

    public void setVideoListener(VideoModeListener listener) {
        this.videoListener = listener;
    }

    public void setStatusListener(VideoStatusListener listener) {
        this.statusListener = listener;
    }

    public void setVideoEventListener(MtVideoView.MtVideoEvent listener) {
        if (cameraVideo != null) {
            cameraVideo.setMtVideoEvent(listener);
        }
    }

    /**
     * Updates the view when there is one, but always records the path, so getVideoPath reflects
     * the request even with no view.
     */
    public void setVideoPath(String videoPath) {
        if (cameraVideo != null) {
            cameraVideo.setVideoPath(videoPath);
        }
        this.videoPath = videoPath;
    }

    public void playVideo(String videoPath, int startOffset) {
        // An empty path or a released controller ends the call before any view is created or any
        // listener is told.
        if (TextUtils.isEmpty(videoPath) || context == null) {
            return;
        }

        boolean isSameStream = false;

        // Checked before the view is created or changed. When the view is already active on this
        // exact path, onVideoStart is skipped, so replaying the current stream is not reported as
        // a new start.
        if (isActive(cameraVideo) && videoPath.equals(cameraVideo.getVideoPath())) {
            isSameStream = true;
        }

        // The first call creates the view, hidden and with its listeners attached. Later calls
        // only update the start offset on the existing view.
        if (cameraVideo == null) {
            createCameraVideo();
        } else {
            cameraVideo.setStartOffset(startOffset);
        }

        if (videoListener != null && !isSameStream) {
            videoListener.onVideoStart(VideoType.CAMERA);
        }

        // The view is attached before its path is set. attachCameraView adds it only when a
        // container is set and the view is not already a child.
        attachCameraView();
        setVideoPath(videoPath);
    }

    /**
     * Relies on playCamera leaving a camera view in place, then applies the offset and play state
     * after the path has been set.
     */
    public void playVideoWithState(String videoPath, int startOffset, int playState) {
        playCamera(videoPath);
        cameraVideo.setStartOffset(startOffset);
        cameraVideo.setPlayState(playState);
    }

    /**
     * Stores the source for later playCamera and playDesktop calls. Only views that are active or
     * in error are pointed at the new URL now; stopped or idle views keep their path until the
     * next play call. Both views get the same URL built from path and the stream in info, and an
     * empty result leaves a view unchanged.
     */
    public void updateVideoSource(String path, StreamInfo info) {
        videoInfo = info;
        originalPath = path;

        if (cameraVideo != null && (isActive(cameraVideo) || cameraVideo.getCurrentState() == MtVideoView.STATE_ERROR)) {
            resolvedPath = MessageRouter.buildUrl(path, info.getStream());
            if (!TextUtils.isEmpty(resolvedPath)) {
                cameraVideo.setVideoPath(resolvedPath);
            }
        }

        if (desktopVideo != null && (isActive(desktopVideo) || desktopVideo.getCurrentState() == MtVideoView.STATE_ERROR)) {
            resolvedPath = MessageRouter.buildUrl(path, info.getStream());
            if (!TextUtils.isEmpty(resolvedPath)) {
                desktopVideo.setVideoPath(resolvedPath);
            }
        }
    }

    /**
     * Needs an existing camera view, as does setAutoSwitch below.
     */
    public void setStreamList(ArrayList<StreamUrl> urls) {
        cameraVideo.setStreams(urls);
    }

    public void setAutoSwitch(boolean auto) {
        cameraVideo.setAutoSwitchStream(auto);
    }

    public ViewGroup getDesktopContainer() {
        return desktopContainer;
    }

    public void onModeChanged(int mode) {

    }

    public void setDesktopContainer(ViewGroup container) {
        this.desktopContainer = container;
    }

    public void setDesktopVideoEventListener(MtVideoView.MtVideoEvent listener) {
        if (desktopVideo != null) {
            desktopVideo.setMtVideoEvent(listener);
        }
    }

    /**
     * When updateVideoSource has stored a source, the argument is replaced. The stored stream's
     * path is first overwritten with MessageRouter.currentStream.path, and the URL is rebuilt from
     * originalPath. Otherwise the argument is used as given. Playback always starts at offset 0.
     */
    public void playCamera(String videoPath) {
        if (!TextUtils.isEmpty(originalPath)) {
            videoInfo.getStream().path = MessageRouter.currentStream.path;
            videoPath = MessageRouter.buildUrl(originalPath, videoInfo.getStream());
        }
        resolvedPath = videoPath;
        playVideo(videoPath, 0);
    }

    public void playDesktopVideo(String videoPath, int startOffset) {
        if (context == null) {
            return;
        }

        // Desktop playback cannot fall back to any other container, so a missing one stops the
        // call with a NullPointerException carrying the message.
        if (desktopContainer == null) {
            throw new NullPointerException("桌面播放器窗口为空");
        }

        boolean isSameStream = false;

        // The same-stream check runs before getDesktopVideo, which creates the view on first use.
        // The listener is told of a start only after offset, attach and path have been applied,
        // and only for a new stream.
        if (isActive(desktopVideo) && videoPath.equals(desktopVideo.getVideoPath())) {
            isSameStream = true;
        }

        desktopVideo = getDesktopVideo();
        desktopVideo.setStartOffset(startOffset);
        attachDesktopView();
        desktopVideo.setVideoPath(videoPath);
        if (videoListener != null && !isSameStream) {
            videoListener.onVideoStart(VideoType.DESKTOP);
        }
    }

    /**
     * Same pattern as playVideoWithState, applied to the desktop view after playDesktop.
     */
    public void playDesktopWithState(String videoPath, int startOffset, int playState) {
        playDesktop(videoPath);
        desktopVideo.setStartOffset(startOffset);
        desktopVideo.setPlayState(playState);
    }

    /**
     * The camera view starts INVISIBLE, so it appears only through showCamera or
     * showCameraUnmuted.
     */
    public void createCameraVideo() {
        if (context == null) {
            return;
        }

        cameraVideo = new MtVideoView(context);
        cameraVideo.setOnVideoStateChangeListener(cameraStateListener);
        cameraVideo.setOnPreparedListener(preparedListener);
        cameraVideo.setOnSeekListener(seekListener);
        cameraVideo.setVisibility(View.INVISIBLE);
    }

    /**
     * Same URL rebuild as playCamera, but it also requires videoInfo to be set before rebuilding.
     */
    public void playDesktop(String videoPath) {
        if (!TextUtils.isEmpty(originalPath) && videoInfo != null) {
            videoInfo.getStream().path = MessageRouter.currentStream.path;
            videoPath = MessageRouter.buildUrl(originalPath, videoInfo.getStream());
        }
        resolvedPath = videoPath;
        playDesktopVideo(videoPath, 0);
    }

    /**
     * Unlike the camera view, the desktop view is not hidden, so it shows as soon as
     * attachDesktopView adds it.
     */
    public void createDesktopVideo() {
        if (context == null) {
            return;
        }

        desktopVideo = new MtVideoView(context);
        desktopVideo.setOnVideoStateChangeListener(desktopStateListener);
        desktopVideo.setOnPreparedListener(preparedListener);
        desktopVideo.setOnSeekListener(seekListener);
    }

    public void attachCameraView() {
        // The indexOfChild check keeps the same view from being added twice.
        if (cameraVideo != null && container != null && container.indexOfChild(cameraVideo) < 0) {
            container.addView(cameraVideo);
        }
    }

    /**
     * Creates the desktop view lazily. It can still return null when the context has been
     * released.
     */
    public MtVideoView getDesktopVideo() {
        if (desktopVideo == null) {
            createDesktopVideo();
        }

        return desktopVideo;
    }

    public MtVideoView getCameraVideo() {
        return cameraVideo;
    }

    /**
     * Visibility goes through showCamera, with its notification, before the mute is applied. A
     * camera view must exist because cameraVideo is used directly; the same holds for the two
     * methods below.
     */
    public void showCameraMuted() {
        showCamera();
        cameraVideo.setMute(true);
    }

    public void hideCameraUnmuted() {
        hideCamera();
        cameraVideo.setMute(false);
    }

    public void showCameraUnmuted() {
        showCamera();
        cameraVideo.setMute(false);
    }

    public String getResolvedPath() {
        return resolvedPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * For example, if the view is already VISIBLE on the first call, the first branch is skipped
     * but cameraShown is false, so onCameraShow is still sent; a second such call sends nothing.
     * With no listener, no callback is sent and the flag stays unset.
     */
    public void showCamera() {
        if (cameraVideo != null && cameraVideo.getVisibility() != View.VISIBLE) {
            cameraVideo.setVisibility(View.VISIBLE);
            if (videoListener != null) {
                videoListener.onCameraShow();
                cameraShown = true;
            }
        }
        if (!cameraShown && videoListener != null) {
            videoListener.onCameraShow();
            cameraShown = true;
        }
    }

    /**
     * Mirror of showCamera for hiding, using cameraHidden to send onCameraHide at least once.
     */
    public void hideCamera() {
        if (cameraVideo != null && cameraVideo.getVisibility() != View.INVISIBLE) {
            cameraVideo.setVisibility(View.INVISIBLE);
            if (videoListener != null) {
                videoListener.onCameraHide();
                cameraHidden = true;
            }
        }
        if (!cameraHidden && videoListener != null) {
            videoListener.onCameraHide();
            cameraHidden = true;
        }
    }

    public void pauseCamera() {
        if (cameraVideo != null) {
            cameraVideo.resumePlay();
            cameraPaused = false;
        }
    }

    /**
     * Reads the position before pausing so resumeCamera can seek back to it. With no camera view
     * it returns the previous savedPosition, which starts at 0.
     */
    public int pauseAndGetPosition() {
        if (cameraVideo != null) {
            savedPosition = cameraVideo.getCurrentPosition();
            cameraVideo.pausePlay();
            cameraPaused = true;
        }
        return savedPosition;
    }

    public boolean isCameraPlaying() {
        return cameraVideo != null && cameraVideo.isVideoPlaying() && !cameraPaused;
    }

    /**
     * Seeks to the saved position first, then resumes. Without a camera view neither step has any
     * effect.
     */
    public void resumeCamera() {
        seekTo(savedPosition);
        if (cameraVideo != null) {
            cameraVideo.resumePlay();
            cameraPaused = false;
        }
    }

    public void stop() {
        // Clearing the stored source means later playCamera and playDesktop calls use their
        // argument again.
        originalPath = "";
        if (cameraVideo != null) {
            stopCamera();
        }

        if (desktopVideo != null) {
            stopDesktop();
        }
    }

    public void stopCamera() {
        if (cameraVideo != null) {
            // Computed before stopPlay and removal, because both change what it checks. A view
            // that is attached or active counts as playing, so onVideoStop goes out only for a
            // view that was actually in use.
            boolean isPlaying = isActive(cameraVideo)
                    || (container != null && container.indexOfChild(cameraVideo) >= 0);

            cameraVideo.stopPlay();

            if (container != null) {
                container.removeView(cameraVideo);
            }

            if (videoListener != null && isPlaying) {
                videoListener.onVideoStop(VideoType.CAMERA);
            }
        }
        // The path is cleared even when there is no camera view.
        videoPath = null;
    }

    public void attachDesktopView() {
        // Needs desktopContainer and desktopVideo to be set. The loop runs from the last child
        // down, so the final index sits just after the lowest-placed MtWebView or MtVideoView. For
        // example, with children [plain, web, plain, video], i=3 gives 4, then i=1 gives 2, so the
        // view goes in at 2. With none of those types it is appended at childCount, and an empty
        // container gets index 0.
        if (desktopContainer.indexOfChild(desktopVideo) == -1) {

            int childCount = desktopContainer.getChildCount();
            int index = 0;
            if (desktopContainer.getChildCount() > 0) {
                for (int i = (childCount - 1); i >= 0; i--) {
                    View v = desktopContainer.getChildAt(i);
                    if (v instanceof MtWebView || v instanceof MtVideoView) {
                        index = (i + 1);
                    }
                }
                if (index == 0) {
                    index = childCount;
                }
            }
            desktopContainer.addView(desktopVideo, index);
            // The container stays black while the video is attached; stopDesktop resets it to
            // transparent.
            desktopContainer.setBackgroundColor(Color.BLACK);
        }
    }

    public void stopDesktop() {
        if (desktopVideo != null) {
            // Read before removal and stopping, as in stopCamera. The view is then released and
            // set to null, so the next desktop play builds a new one.
            boolean isPlaying = isActive(desktopVideo)
                    || (desktopContainer != null && desktopContainer.indexOfChild(desktopVideo) >= 0);

            if (desktopContainer != null) {
                desktopContainer.setBackgroundColor(Color.TRANSPARENT);
                desktopContainer.removeView(desktopVideo);
            }

            desktopVideo.stopPlay();
            desktopVideo.release();
            desktopVideo = null;

            if (videoListener != null && isPlaying) {
                videoListener.onVideoStop(VideoType.DESKTOP);
            }
        }
    }

    /**
     * Removes the camera view but keeps it, so attachToContainer can put the same instance into
     * another container.
     */
    public void detachCamera() {
        if (cameraVideo != null && container != null) {
            container.removeView(cameraVideo);
        }
    }

    /**
     * Unlike hideCamera, this sends no listener callbacks and leaves cameraHidden unchanged.
     */
    public void hideCameraMuted() {
        if (cameraVideo != null) {
            cameraVideo.setMute(true);
            cameraVideo.setVisibility(View.INVISIBLE);
        }
    }

    public void release() {
        // The listener is cleared first, so the stop() below sends no onVideoStop. The views still
        // hold the old listener objects, which reach this controller only through weak references.
        videoListener = null;
        cameraStateListener = null;
        preparedListener = null;
        seekListener = null;
        stop();
        // With the context gone, later create and play calls return early.
        if (context != null) {
            context = null;
        }
        if (cameraVideo != null) {
            if (container != null) {
                container.removeView(cameraVideo);
                container = null;
            }
            cameraVideo.release();
            cameraVideo = null;
        }
        if (desktopVideo != null) {
            if (desktopContainer != null) {
                desktopContainer.removeView(desktopVideo);
                desktopContainer = null;
            }
            desktopVideo.release();
            desktopVideo = null;
        }
    }

    public void onStop() {

    }

    /**
     * Holds the controller weakly so a view that keeps this listener does not keep the controller
     * alive. On prepare it calls the onModeChanged hook, which is empty here. It sends
     * onVideoModeChanged only when notifyModeChanging has set the flag.
     */
    static final class PreparedListener implements MtVideoView.OnPreparedListener {
        private WeakReference<PlayerController> weakHolder;

        public PreparedListener(PlayerController holder) {
            weakHolder = new WeakReference<>(holder);
        }

        @Override
        public final void onPrepared(int i) {
            if (weakHolder == null) {
                return;
            }

            PlayerController holder = weakHolder.get();

            if (holder == null) {
                return;
            }

            holder.onModeChanged(i);

            if (holder.videoListener != null && holder.modeChanging) {
                holder.videoListener.onVideoModeChanged();
            }
            // Cleared even when there is no listener, so a leftover flag cannot cause a later
            // onVideoModeChanged.
            holder.modeChanging = false;
        }
    }

    static final class SeekListener implements MtVideoView.OnSeekListener {
        private WeakReference<PlayerController> weakHolder;

        public SeekListener(PlayerController holder) {
            weakHolder = new WeakReference<>(holder);
        }

        @Override
        public final void onSeek() {
            weakHolder.get();
        }
    }

    /**
     * One instance per view, told apart by comparing videoType with VideoType.CAMERA and
     * VideoType.DESKTOP. It holds the controller weakly and ignores callbacks once the controller
     * is gone.
     */
    static final class StateChangeListener implements MtVideoView.OnVideoStateChangeListener {
        private WeakReference<PlayerController> weakHolder;
        // 0: camera video, 1: desktop video
        private int videoType = 0;

        public StateChangeListener(int videoType, PlayerController holder) {
            this.videoType = videoType;
            weakHolder = new WeakReference<>(holder);
        }

        @Override
        public final void onVideoStateChange(int state, String error) {
            PlayerController controller = weakHolder.get();
            if (controller == null) {
                return;
            }
            // Stats are reported only when SdkConfig.cacheEnabled is false, using the view's path
            // and the raw state. For the desktop type this goes through getDesktopVideo, which
            // creates a view if none exists.
            if (!SdkConfig.cacheEnabled) {
                MtVideoView video = videoType == VideoType.CAMERA ? controller.getCameraVideo() : controller.getDesktopVideo();
                if (video != null) {
                    StatsReporter.getInstance().start(video.getVideoPath(), state);
                }
            }
            switch (state) {
                // A stopped view is removed from its own container and onVideoStop is sent for its
                // type. The desktop branch reads the field directly, so no view is created here.
                case MtVideoView.STATE_STOPPED:
                    VideoModeListener listener = controller.getVideoListener();
                    if (videoType == VideoType.CAMERA) {
                        ViewGroup vg = controller.getContainer();
                        if (vg != null && controller.getCameraVideo() != null) {
                            vg.removeView(controller.getCameraVideo());
                        }
                        if (listener != null) listener.onVideoStop(VideoType.CAMERA);
                    } else if (videoType == VideoType.DESKTOP) {
                        ViewGroup vg = controller.getDesktopContainer();
                        if (vg != null && controller.desktopVideo != null) {
                            vg.removeView(controller.desktopVideo);
                        }
                        if (listener != null) listener.onVideoStop(VideoType.DESKTOP);
                    }
                    break;
                // Error, playing and paused are each passed to the VideoStatusListener as a
                // numeric status together with the error string. Completed and any other state
                // send nothing.
                case MtVideoView.STATE_ERROR:
                    Logger.debug("OnVideoStateChangeListener", "error");
                    if (controller.getStatusListener() != null) {
                        controller.getStatusListener().onVideoStatusChange(4, error);
                    }
                    break;
                case MtVideoView.STATE_PLAYING:
                    if (controller.getStatusListener() != null) {
                        controller.getStatusListener().onVideoStatusChange(2, error);
                    }
                    break;
                case MtVideoView.STATE_PAUSED:
                    if (controller.getStatusListener() != null) {
                        controller.getStatusListener().onVideoStatusChange(1, error);
                    }
                    break;
                case MtVideoView.STATE_COMPLETED:
                    return;
            }
        }
    }
}
