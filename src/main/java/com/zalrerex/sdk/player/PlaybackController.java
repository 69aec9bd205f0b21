/*
 * Drives timeline-based playback of recorded sessions. A single-thread scheduler fires every 500
 * ms, each firing posts a message to a Handler, and the Handler runs tick on its own thread. tick
 * advances position in milliseconds, stops at the session duration, starts or resyncs the camera
 * or desktop video for the PageInfo whose window covers the position, and then shows or hides the
 * camera according to the session timeline. seekTo, pauseCamera, pauseAndGetPosition and stop
 * start and stop that timer, and tick and seekTo hold the object lock so that position changes
 * don't interleave.
 */
package com.zalrerex.sdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.zalrerex.sdk.config.ConfigAccess;
import com.zalrerex.sdk.config.SdkConfig;
import com.zalrerex.sdk.module.PageInfo;
import com.zalrerex.sdk.module.PlaybackSession;
import com.zalrerex.sdk.module.TimelineEvent;
import com.zalrerex.sdk.widget.MtVideoView;
import com.zalrerex.utils.Logger;
import com.zalrerex.utils.PlaybackSyncTimer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PlaybackController extends PlayerController {
    /**
     * position and duration are in milliseconds. duration stays 0 until pauseCamera reads it from
     * the session, and while it is 0 the end-of-playback checks never fire.
     */
    private int position = 0, duration;
    private ScheduledExecutorService scheduler;
    private ScheduledFuture<?> scheduledTask;
    private ProgressListener progressListener;
    private float speed = 1.0F;
    /**
     * Position from the last seekTo, used by switchPage instead of position until the next tick;
     * 0 means none is pending.
     */
    private int pendingSeek = 0;

    /**
     * Created in the field initializer with Handler's no-argument constructor, so it binds to the
     * Looper of the thread that constructs the controller, and tick runs on that thread;
     * constructing the controller on a thread without a Looper throws.
     */
    private final PlaybackHandler handler = new PlaybackHandler(this);

    /**
     * Message code 1 is the only one used. The weak reference lets the controller be collected
     * while messages are still queued, and those messages are then ignored.
     */
    static final class PlaybackHandler extends Handler {
        private final WeakReference<PlaybackController> owner;

        public PlaybackHandler(PlaybackController playbackController) {
            owner = new WeakReference<>(playbackController);
        }

        @Override
        public final void handleMessage(Message msg) {
            PlaybackController playbackController = owner.get();
            if (playbackController != null) playbackController.tick();
        }
    }

    /**
     * Runs on the scheduler thread and only posts a message, so every state change made by tick
     * happens on the Handler's thread instead.
     */
    final class ProgressTask implements Runnable {
        private WeakReference<PlaybackController> owner;

        public ProgressTask(PlaybackController playbackController) {
            owner = new WeakReference<>(playbackController);
        }

        @Override
        public final void run() {
            PlaybackController playbackController = owner.get();
            if (playbackController != null) playbackController.postTick();
        }
    }

    public interface ProgressListener {
        void onProgress(int currentPosition);
    }

    /**
     * Set by switchPage to force the next sync to restart the source instead of keeping the one
     * already playing; cleared once a video is started again.
     */
    private boolean seeking = false;
    private PageInfo currentItem = null;//当前正在播放的视频信息
    /**
     * Built by getPageKeys, mapping generated keys to the current item's stream URLs; switchPage
     * resolves keys through it.
     */
    private HashMap<String, String> pageMap = new HashMap<>();

    public PlaybackController(Context context) {
        super(context);
    }

    /**
     * Creates the scheduler on first use or after stop has shut it down, and schedules with no
     * initial delay, so the first tick is posted at once and the next ones follow every 500 ms.
     * Callers stop the timer first so that only one task is ever scheduled.
     */
    private void startTimer() {
        PlaybackSyncTimer.InstanceHolder.getInstance().setSyncEnabled(true);
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        scheduledTask = scheduler.scheduleAtFixedRate(new ProgressTask(this), 0, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * cancel(true) interrupts a running task. Nulling scheduledTask makes a tick that was already
     * posted return without work, and removing the queued code-1 messages drops ticks not yet
     * handled.
     */
    private void stopTimer() {
        if (scheduledTask != null) scheduledTask.cancel(true);
        scheduledTask = null;
        PlaybackSyncTimer.InstanceHolder.getInstance().setSyncEnabled(false);
        handler.removeMessages(1);
    }

    protected final void tick() {
        synchronized (this) {
            if(scheduledTask == null) return;
            // Position follows the playing video when one is active, camera first. With no active
            // video it advances by the 500 ms tick period, for example 12000 becomes 12500, so the
            // timeline still moves through gaps without media.
            if (isActive(cameraVideo)) {
                position = cameraVideo.getCurrentPosition();
            } else if (isActive(desktopVideo)) {
                position = desktopVideo.getCurrentPosition();
            } else {
                position += 500;
            }
            pendingSeek = 0;

            // Reaching the duration ends playback: stop resets position to 0 and shuts the
            // scheduler down, and status 3 is reported to the listener. For example, duration
            // 60000 and position 60000 ends it.
            if (duration > 0 && position >= duration) {
                stop();
                if (statusListener != null) {
                    statusListener.onVideoStatusChange(3, "");
                }
                return;
            }

            syncMediaToPosition(position);

            // Camera visibility is only updated while the camera video is active.
            if (isActive(cameraVideo)) {
                syncLiveState(position);
            }

            if (progressListener != null) {
                progressListener.onProgress(position);
            }
        }
    }

    protected final void postTick() {
        handler.sendEmptyMessage(1);
    }

    /**
     * Walks the timeline events in list order. A TYPE_PRIMARY event at or before position turns
     * the camera on unless it is the last event, a TYPE_SECONDARY event at or before position
     * turns it off, and the first event later than position ends the walk, so the list has to be
     * in time order. For example, events 101@1000, 102@5000, 101@8000 and 102@9000 give true at
     * 3000 and false at 6000. A 101 event that is last in the list never shows the camera.
     */
    private boolean syncLiveState(int position) {
        List<TimelineEvent> timeline = com.zalrerex.sdk.module.PlaybackSession.getInstance().getTimeline();
        boolean shouldShowCamera = false;
        if (timeline != null && timeline.size() > 0) {
            int size = timeline.size();
            for (int i = 0; i < size; i++) {
                TimelineEvent timelineEvent = timeline.get(i);
                // Every event needs a non-null type, since equals is called on it.
                if (timelineEvent.getType().equals(TimelineEvent.TYPE_PRIMARY)) {
                    // 尚未到达或为最后一个事件时不显示
                    if (timelineEvent.getTime() > position || i == size - 1) {
                        shouldShowCamera = false;
                        break;
                    }
                    shouldShowCamera = true;
                } else if (timelineEvent.getType().equals(TimelineEvent.TYPE_SECONDARY)) {
                    if (timelineEvent.getTime() <= position) {
                        shouldShowCamera = false;
                    } else {
                        break;
                    }
                }
            }


            if (isActive(cameraVideo)) {
                if (shouldShowCamera) {
                    showCamera();
                } else {
                    hideCamera();
                }
            }
            return shouldShowCamera;
        } else {
            if (isActive(this.cameraVideo)) {
                hideCamera();
            }
            return false;
        }
    }

    /**
     * 同步视频播放
     *
     * @param position
     */
    private synchronized void syncMediaToPosition(int position) {
        // Picks the first item whose window holds position, with getPageSize as the inclusive
        // start and getPageIndex as the exclusive end, both in milliseconds. For example, an item
        // spanning 10000 to 20000 covers 15000 but not 20000. With no match, or a match without
        // URLs, any video that is active or still attached to its container is stopped.
        List<PageInfo> items = PlaybackSession.getInstance().getItems();
        if (items != null && items.size() > 0) {
            int size = items.size();
            PageInfo item = null;
            for (int i = 0; i < size; i++) {
                item = items.get(i);
                if (item.getPageSize() <= position && position < item.getPageIndex()) {
                    break;
                } else if (i == size - 1) {
                    item = null;
                }
            }
            // currentItem is updated even when it becomes null, and getPageKeys then returns no
            // keys.
            currentItem = item;

            try {
                if (item == null || item.getItems() == null || item.getItems().size() <= 0) {
                    if (isActive(desktopVideo) || (desktopContainer != null && desktopVideo != null && desktopContainer.indexOfChild(desktopVideo) >= 0)) {
                        stopDesktop();
                    }
                    if (isActive(cameraVideo) || (container != null && cameraVideo != null && container.indexOfChild(cameraVideo) >= 0)) {
                        stopCamera();
                    }
                    return;
                }
                //多种分辨路播放(若有多种分辨率)
                String playingItem = item.getDescription();
                int len = item.getItems().size();
                int sortOrder = item.getSortOrder(); //从上一次选择的位置开始，跳过空地址
                if (sortOrder < len) {
                    playingItem = item.getItems().get(sortOrder);
                }

                while (TextUtils.isEmpty(playingItem)) {
                    sortOrder++;
                    if (sortOrder < len) {
                        playingItem = item.getItems().get(sortOrder);
                        item.setSortOrder(sortOrder);
                    } else {
                        break;
                    }
                }

                // If every remaining entry is empty as well, both views are stopped.
                if (TextUtils.isEmpty(playingItem)) {
                    if (isActive(desktopVideo) || (desktopContainer != null && desktopVideo != null && desktopContainer.indexOfChild(desktopVideo) >= 0)) {
                        stopDesktop();
                    }
                    if (isActive(cameraVideo) || (container != null && cameraVideo != null && container.indexOfChild(cameraVideo) >= 0)) {
                        stopCamera();
                    }
                    return;
                }

                // userName picks the view: "video" plays in the camera view and "desktop" in the
                // desktop view, and each stops the other. Any other value leaves both views as
                // they are. A null userName throws here, and the catch below absorbs it.
                if (item.getUserName().equals("video")) {
                    if (isActive(desktopVideo) || (desktopContainer != null && desktopVideo != null && desktopContainer.indexOfChild(desktopVideo) >= 0)) {
                        stopDesktop();
                    }
                    // An already playing camera keeps its stream when its current path is one of
                    // this item's URLs, it is neither stopped nor completed, and no page switch is
                    // pending. It is only re-sought when it has drifted more than 2000 ms from
                    // position, for example 30000 against 32500.
                    if (cameraVideo != null && item.getItems().contains(cameraVideo.getVideoPath())
                            && cameraVideo.getCurrentState() != MtVideoView.STATE_STOPPED && cameraVideo.getCurrentState() != MtVideoView.STATE_COMPLETED
                            && !seeking) {
                        if (Math.abs(position - cameraVideo.getCurrentPosition()) > 2000 && cameraVideo.getCurrentState() != MtVideoView.STATE_STOPPED
                                && cameraVideo.getCurrentState() != MtVideoView.STATE_COMPLETED) {
                            cameraVideo.setStartOffset(item.getPageSize());
                            cameraVideo.seekToPosition(position);
                        }
                    } else {
                        // Otherwise the URL is started with the item's start as the offset. If
                        // position is more than 2000 ms past that start, for example start 10000
                        // and position 13500, the view seeks to position, and the current speed is
                        // applied to the new playback.
                        playVideo(playingItem, item.getPageSize());
                        seeking = false;
                        // The null check skips the seek and the speed call when no camera view
                        // exists after playVideo.
                        if (cameraVideo == null) {
                            return;
                        }

                        if (position - item.getPageSize() > 2000) {
                            cameraVideo.seekToPosition(position);
                        }

                        cameraVideo.setSpeed(speed);
                    }
                } else if (item.getUserName().equals("desktop")) {
                    if (isActive(cameraVideo) || (container != null && cameraVideo != null && container.indexOfChild(cameraVideo) >= 0)) {
                        stopCamera();
                    }

                    if (desktopVideo != null && item.getItems().contains(desktopVideo.getVideoPath())
                            && desktopVideo.getCurrentState() != MtVideoView.STATE_STOPPED && desktopVideo.getCurrentState() != MtVideoView.STATE_COMPLETED
                            && !seeking) {

                        if (Math.abs(position - desktopVideo.getCurrentPosition()) > 2000 && desktopVideo.getCurrentState() != MtVideoView.STATE_STOPPED
                                && desktopVideo.getCurrentState() != MtVideoView.STATE_COMPLETED) {
                            desktopVideo.setStartOffset(item.getPageSize());
                            desktopVideo.seekToPosition(position);
                        }
                    } else {
                        playDesktopVideo(playingItem, item.getPageSize());
                        seeking = false;
                        //若播放进度快于音视频进度，则将进度拉到当前播放位置
                        if (position - item.getPageSize() > 2000) {
                            desktopVideo.seekToPosition(position);
                        }
                        desktopVideo.setSpeed(speed);
                    }
                }
            } catch (Exception e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    Logger.error(Logger.TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Returns the controller's tracked position, as updated by tick and seekTo, not a fresh read
     * from a video view.
     */
    @Override
    public final int getCurrentPosition() {
        return position;
    }

    /**
     * Rebuilds pageMap from the current item's URLs, with keys made of "1000" followed by the
     * index, for example "10000" and "10001" for two URLs. It must be called after the current
     * item changes and before switchPage, which looks keys up in this map. A null currentItem
     * yields an empty list and an empty map.
     */
    public final List<String> getPageKeys() {
        pageMap.clear();
        List<String> keys = new ArrayList<>();
        if (currentItem != null) {
            List<String> items = currentItem.getItems();
            for (int i = 0; i < items.size(); i++) {
                pageMap.put("1000" + i, items.get(i));
                keys.add("1000" + i);
            }
        }
        return keys;
    }

    public final float getSpeed() {
        return speed;
    }

    /**
     * Stored for videos started later and applied at once to any existing view.
     */
    public final void setSpeed(float speed) {
        this.speed = speed;
        if (cameraVideo != null) {
            cameraVideo.setSpeed(speed);
        }
        if (desktopVideo != null) {
            desktopVideo.setSpeed(speed);
        }
    }

    @Override
    public final void seekTo(int value) {
        synchronized (this) {
            stopTimer();

            position = value;
            if (duration > 0 && position >= duration) {
                stop();
                if (statusListener != null) {
                    statusListener.onVideoStatusChange(3, "");
                }
                return;
            }

            // Kept until the next tick, so a source switch right after the seek goes to this
            // position.
            pendingSeek = value;
            syncMediaToPosition(position);

            if (isActive(cameraVideo)) {
                syncLiveState(position);
            }

            handler.removeMessages(1);

            if (progressListener != null) {
                progressListener.onProgress(position);
            }

            startTimer();
        }
    }

    /**
     * When the mode value exceeds currentItem's total count by more than 5000, for example 7000
     * against 1000, the next URL index is taken if one remains, and switchPage is called with that
     * entry. pendingSeek is cleared afterwards whether or not a switch happened.
     */
    @Override
    public final void onModeChanged(int mode) {
        super.onModeChanged(mode);

        if (currentItem != null && currentItem.getItems() != null && currentItem.getItems().size() > 0) {
            if (mode - currentItem.getTotalCount() > 5000) {
                int sortOrder = currentItem.getSortOrder();
                if (sortOrder < currentItem.getItems().size() - 1) {
                    sortOrder += 1;
                    currentItem.setSortOrder(sortOrder);
                    switchPage(currentItem.getItems().get(currentItem.getSortOrder()));
                }
            }
        }

        pendingSeek = 0;
    }

    /**
     * Requires a non-null currentItem. Looks up the URL for the key and stores it as the item's
     * description, and as its sortOrder when the URL is in the list. Setting seeking makes
     * syncMediaToPosition restart the view with the new URL instead of keeping the one playing. It
     * syncs at the pending seek target when one exists, for example right after seekTo(40000) and
     * before any tick, and otherwise at position.
     */
    public final void switchPage(String key) {
        String page = pageMap.get(key);
        currentItem.setDescription(page);
        int index = currentItem.getItems().indexOf(page);
        if (index >= 0) {
            currentItem.setSortOrder(index);
        }
        seeking = true;

        int pos = pendingSeek != 0 ? pendingSeek : position;
        syncMediaToPosition(pos);
        pendingSeek = 0;
    }

    /**
     * stop() resets state, so with config index 2 the position is read first and sought to
     * again after the new container is set.
     */
    @Override
    public final void attachToContainer(ViewGroup viewGroup) {
        int pos = 0;
        if (SdkConfig.getInstance().index == ConfigAccess.TYPE_PLAYBACK) {
            pos = getCurrentPosition();
        }

        stop();
        // Only the camera container changes; desktopContainer is left as it was.
        container = viewGroup;
        if (cameraVideo != null) {
            cameraVideo.setContainer(container);
        }

        // Only positions above 1 are restored. The seekTo call restarts the timer, so attaching in
        // playback mode resumes ticking, while in other modes the controller is just stopped and
        // rebound.
        if (SdkConfig.getInstance().index == ConfigAccess.TYPE_PLAYBACK) {
            if (pos > 1) {
                seekTo(pos);
            }
        }
    }

    public final void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Starts or resumes playback. It reads the duration from the session in seconds and converts
     * it to milliseconds, for example 3600 gives 3600000, and it does nothing when the result is 0
     * or less. A position at or past the end restarts from 0, paused views resume, the listener
     * gets the starting position, and the timer is restarted so that only one task runs;
     * cameraPaused is cleared.
     */
    @Override
    public final void pauseCamera() {
        Logger.info(Logger.TAG, "开始播放");


        duration = (int) PlaybackSession.getInstance().getDuration() * 1000;
        if (duration <= 0) {
            Log.e("Playback", "duration is 0");
            return;
        }
        if (position >= duration) {
            position = 0;
        }

        if (cameraVideo != null && cameraVideo.getCurrentState() == MtVideoView.STATE_PAUSED) {
            cameraVideo.resumePlay();
        }

        if (desktopVideo != null && desktopVideo.getCurrentState() == MtVideoView.STATE_PAUSED) {
            desktopVideo.resumePlay();
        }

        if (progressListener != null) {
            progressListener.onProgress(position);
        }

        stopTimer();
        startTimer();

        cameraPaused = false;
    }

    /**
     * Stops the timer and pauses each active view, saving that view's position. When both views
     * are active the desktop position wins because it is read last, and when neither is, the
     * previous savedPosition is returned unchanged. position itself is not updated.
     */
    @Override
    public final int pauseAndGetPosition() {
        stopTimer();
        if (isActive(cameraVideo)) {
            savedPosition = cameraVideo.getCurrentPosition();
            cameraVideo.pausePlay();
        }
        if (isActive(desktopVideo)) {
            savedPosition = desktopVideo.getCurrentPosition();
            desktopVideo.pausePlay();
        }
        cameraPaused = true;
        return savedPosition;
    }

    /**
     * Besides the base stop, it shuts the scheduler down so its thread ends and nulls it, so the
     * next startTimer builds a new one. position returns to 0 and both camera visibility flags are
     * cleared.
     */
    @Override
    public final void stop() {
        stopTimer();

        super.stop();

        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
        }
        scheduler = null;

        position = 0;
        cameraHidden = false;
        cameraShown = false;
    }
}
