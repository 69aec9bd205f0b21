/*
 * Shows one shared audio or video player inside a live-course screen and keeps it in step with the
 * media state sent over the live socket. onStart registers for three event types and asks the
 * socket for the current media status and location, and onHandleEvent turns each reply or
 * broadcast into calls on the current player view. prepareCurrentMediaView builds or reuses that
 * view and centers it, and moveMediaView places it by fractional coordinates. currentMediaView is
 * the shared state: every event path after the first prepare reads it, and a close event sets it
 * back to null. onStop and onDestroy unregister the listeners, and onDestroy also tears the
 * players down.
 */
package com.sybelio.library.live.widget.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.socket.kodec.MediaLocation;
import com.sybelio.library.live.socket.kodec.MediaLocationType;
import com.sybelio.library.live.socket.kodec.MediaStatus;
import com.sybelio.library.live.socket.kodec.MediaStatusAndLocation;
import com.sybelio.library.live.socket.kodec.MediaType;
import com.sybelio.library.live.socket.manager.LiveSocketManager;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.library.live.widget.IWidgetView;
import com.sybelio.manager.EventCenterManager;

/**
 * Lifecycle callbacks come from IWidgetView and event delivery from EventCenterManager; all player
 * control goes through currentMediaView.
 */
public class MediaControlView extends RelativeLayout implements IWidgetView, EventCenterManager.OnHandleEventListener {
    /**
     * The player now attached to this layout, or null before the first prepare and after a close
     * event.
     */
    private BaseMediaView currentMediaView;
    /**
     * Keeps the last video player created so that onDestroy can release it, even after
     * currentMediaView has moved on to an audio player.
     */
    private IMediaView videoMediaView;
    private IMediaView audioMediaView;

    public MediaControlView(Context context) {
        super(context);
        init(context);
    }

    public MediaControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediaControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Children may extend past this view's bounds, which matters when a moved player's margins run
     * outside the container.
     */
    @Override
    public void init(Context context) {
        this.setClipChildren(false);
        this.setClipToPadding(false);
        addEventListener();

    }

    /**
     * Registers for the sync reply, the status broadcast and the location broadcast; each of the
     * three ends in onHandleEvent.
     */
    public void addEventListener() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(this.getClass().getSimpleName(), "addEventListener");
        }
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_GET_MEDIA_STATUS_LOCATION_RES, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_SET_MEDIA_STATUS_BROADCAST, this);
        EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_MEDIA_LOCATION_CHANGE_BROADCAST, this);
    }

    public void removeEventListener() {
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
            LiveLog.d(this.getClass().getSimpleName(), "deleteEventListener");
        }
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_GET_MEDIA_STATUS_LOCATION_RES, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_SET_MEDIA_STATUS_BROADCAST, this);
        EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_MEDIA_LOCATION_CHANGE_BROADCAST, this);
    }

    @Override
    public void onStart() {
        // Removes any registration left from init or an earlier start before adding it again.
        removeEventListener();
        addEventListener();
        // Asks the server for the current state; the answer comes back as
        // EVENT_MESSAGE_GET_MEDIA_STATUS_LOCATION_RES.
        LiveSocketManager.INSTANCE.getMediaStatusLocation();
    }

    @Override
    public void onStop() {
        removeEventListener();
    }

    @Override
    public void onDestroy() {
        // Listeners go first so that no event can reach a player that is being destroyed.
        removeEventListener();
        if (videoMediaView != null) {
            videoMediaView.onDestory();
            videoMediaView = null;
        }
        if (audioMediaView != null) {
            audioMediaView.onDestory();
            audioMediaView = null;
        }
        if (currentMediaView != null) {
            currentMediaView = null;
        }
        // Detaches whatever player view is still shown.
        removeAllViews();
    }

    /**
     * Clears the layout, then reuses the current player if it is already the requested kind
     * (reset) or pauses it and creates a new one. The view is centered: video at 60% of the
     * container's width and height, for example 600x300 in a 1000x500 container, and audio at 40%
     * width with a fixed dimension height. Before layout, getWidth and getHeight are 0, so the
     * size is 0.
     */
    private void prepareCurrentMediaView(MediaStatus mediaStatus) {
        this.removeAllViews();
        if (mediaStatus.type.equals(MediaType.MEDIA_VIDEO)) {
            if (currentMediaView != null && currentMediaView.mediaType == BaseMediaView.MEDIA_TYPE_VIDEO) {
                currentMediaView.reset();
            } else {
                if (currentMediaView != null && currentMediaView.isPlaying()) {
                    currentMediaView.pause();
                }
                videoMediaView = new VideoMediaView(getContext());
                currentMediaView = (BaseMediaView) videoMediaView;
            }
            int videoWidth = (int) (getWidth() * 0.6);
            int videoHeight = (int) (getHeight() * 0.6);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
            layoutParams.addRule(CENTER_IN_PARENT);
            currentMediaView.setLayoutParams(layoutParams);
        } else {
            if (currentMediaView != null && currentMediaView.mediaType == BaseMediaView.MEDIA_TYPE_AUDIO) {
                currentMediaView.reset();
            } else {
                if (currentMediaView != null && currentMediaView.isPlaying()) {
                    currentMediaView.pause();
                }
                audioMediaView = new AudioMediaView(getContext());
                currentMediaView = (BaseMediaView) audioMediaView;
            }
            int videoWidth = (int) (getWidth() * 0.4);
            int videoHeight = (int) getResources().getDimension(R.dimen.live_student_media_audio_height);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
            layoutParams.addRule(CENTER_IN_PARENT);
            currentMediaView.setLayoutParams(layoutParams);
        }
        this.addView(currentMediaView);
    }

    /**
     * Positions the player from coordinates given in ten-thousandths of the container. For
     * example, x = 2500 in a 1000-pixel-wide container gives a left margin of 250. The right and
     * bottom margins take whatever space is left after the player. currentMediaView must not be
     * null.
     */
    private void moveMediaView(MediaLocation mediaLocation) {
        int videoWidth;
        int videoHeight;
        videoWidth = currentMediaView.getLayoutParams().width;
        videoHeight = currentMediaView.getLayoutParams().height;
        // A width or height of 0 in the current params falls back to the same default sizes that
        // prepareCurrentMediaView uses.
        if (videoWidth == 0 || videoHeight == 0) {
            if (currentMediaView.mediaType == BaseMediaView.MEDIA_TYPE_AUDIO) {
                videoWidth = (int) (getWidth() * 0.4);
                videoHeight = (int) getResources().getDimension(R.dimen.live_student_media_audio_height);
            } else {
                videoWidth = (int) (getWidth() * 0.6);
                videoHeight = (int) (getHeight() * 0.6);
            }
        }
        int x = getWidth() * LiveToolUtils.changeIntegerToInt(mediaLocation.point.x) / 10000;
        int y = getHeight() * LiveToolUtils.changeIntegerToInt(mediaLocation.point.y) / 10000;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        // If the player runs past the right edge, this margin is negative.
        layoutParams.rightMargin = getWidth() - x - videoWidth;
        layoutParams.bottomMargin = getHeight() - y - videoHeight;
        currentMediaView.setLayoutParams(layoutParams);
        currentMediaView.requestLayout();
    }

    /**
     * Any exception is printed and the event is dropped. This covers a null status or location
     * object and a payload of the wrong type for the location broadcast.
     */
    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage) {
        try {
            switch (eventMessage.mEvent) {
                // Initial sync after onStart. It needs a location type and a status, and it
                // ignores a closed player.
                case LiveEventMessageData.EVENT_MESSAGE_GET_MEDIA_STATUS_LOCATION_RES:
                    if (eventMessage.mObject instanceof MediaStatusAndLocation) {
                        MediaStatusAndLocation mediaStatusAndLocation = (MediaStatusAndLocation) eventMessage.mObject;
                        MediaStatus mediaStatus = mediaStatusAndLocation.media_status;
                        MediaLocation mediaLocation = mediaStatusAndLocation.media_location;
                        if (mediaLocation.location_type == null) {
                            return;
                        }
                        if (mediaStatus.status == null) {
                            return;
                        }
                        if (mediaLocation.location_type.equals(MediaLocationType.MEDIA_LOCATION_CLOSE)) {
                            return;
                        }
                        prepareCurrentMediaView(mediaStatus);

                        Log.e("11111111111", "prepare");
                        currentMediaView.prepare(mediaStatus.src_url);
                        currentMediaView.setTitle(mediaStatus.media_name);
                        // The elapsed time since the media was created becomes the start position.
                        // Media created 10 s ago gives seekTime 10000, which MEDIA_START uses.
                        long createdTime = LiveToolUtils.changeLongTolong(mediaStatus.created_time);
                        long seekTime = System.currentTimeMillis() - createdTime;

                        // Runs after prepareCurrentMediaView has set centered params, so
                        // moveMediaView finds a nonzero size unless the container was not yet laid
                        // out.
                        if (mediaLocation.location_type.equals(MediaLocationType.MEDIA_LOCATION_MOVE)) {
                            moveMediaView(mediaLocation);
                        }
                        switch (mediaStatus.status) {
                            case MEDIA_START:
                                Log.e("11111111111", "start");
                                currentMediaView.seek(seekTime);
                                break;
                            case MEDIA_PAUSE:
                                if (!currentMediaView.isPause()) {
                                    currentMediaView.pause();
                                    Log.e("11111111111", "pause");
                                }
                                break;
                            // Resumes at the server's play_time rather than at the elapsed time,
                            // truncating the float to a long.
                            case MEDIA_CONTINUE:
                                Log.e("11111111111", "seek:" + (long) LiveToolUtils.changeFloatTofloat(mediaStatus.play_time));
                                currentMediaView.seek((long) LiveToolUtils.changeFloatTofloat(mediaStatus.play_time));
                                break;
                            case MEDIA_STOP:
                                Log.e("11111111111", "pause");
                                currentMediaView.pause();
                                break;
                        }
                    }
                    break;
                // Live status changes while the player is showing.
                case LiveEventMessageData.EVENT_MESSAGE_SET_MEDIA_STATUS_BROADCAST:
                    if (eventMessage.mObject instanceof MediaStatus) {
                        MediaStatus mediaStatus = (MediaStatus) eventMessage.mObject;
                        if (mediaStatus.status == null) {
                            return;
                        }
                        switch (mediaStatus.status) {
                            case MEDIA_START:
                                // A start always goes through prepareCurrentMediaView, so it works
                                // even when no player exists, for example after a close.
                                prepareCurrentMediaView(mediaStatus);
                                if (currentMediaView == null) {
                                    return;
                                }
                                // Releases the old texture and re-creates the player before
                                // loading the new source, so a reused view does not keep the
                                // previous stream.
                                currentMediaView.releaseTextureView();
                                currentMediaView.initPlayer();
                                Log.e("11111111111", "prepare");
                                currentMediaView.prepare(mediaStatus.src_url);
                                currentMediaView.setTitle(mediaStatus.media_name);
                                currentMediaView.start();
                                Log.e("11111111111", "start");
                                break;
                            case MEDIA_PAUSE:
                                if (currentMediaView == null) {
                                    return;
                                }
                                // A missing or non-positive play_time pauses at once. A positive
                                // one goes to setPauseTime instead, and nothing is paused here.
                                if (mediaStatus.play_time == null || mediaStatus.play_time <= 0) {
                                    currentMediaView.setPauseTime(null);
                                    currentMediaView.pause();
                                    Log.e("11111111111", "pause");
                                } else {
                                    Log.e("11111111111", "pauseTime:" + mediaStatus.play_time.longValue());
                                    currentMediaView.setPauseTime(mediaStatus.play_time.longValue());
                                }
                                break;
                            case MEDIA_CONTINUE:
                                if (currentMediaView == null) {
                                    return;
                                }
                                Log.e("11111111111", "seek:" + (long) LiveToolUtils.changeFloatTofloat(mediaStatus.play_time));
                                currentMediaView.seek((long) LiveToolUtils.changeFloatTofloat(mediaStatus.play_time));
                                break;
                            case MEDIA_STOP:
                                if (currentMediaView == null) {
                                    return;
                                }
                                Log.e("11111111111", "pause");
                                currentMediaView.pause();
                                break;
                        }
                    }
                    break;
                case LiveEventMessageData.EVENT_MESSAGE_MEDIA_LOCATION_CHANGE_BROADCAST:
                    // The payload is cast without a type check; a wrong type throws and lands in
                    // the catch below.
                    MediaLocation mediaLocation = (MediaLocation) eventMessage.mObject;
                    if (mediaLocation.location_type == null) {
                        return;
                    }
                    switch (mediaLocation.location_type) {
                        case MEDIA_LOCATION_MOVE:
                            if (currentMediaView == null) {
                                return;
                            }
                            moveMediaView(mediaLocation);
                            Log.e("11111111111 2", "move");
                            break;
                        case MEDIA_LOCATION_CLOSE:
                            if (currentMediaView == null) {
                                return;
                            }
                            Log.e("11111111111 2", "close");
                            // Stops playback and drops the view. The next start or sync creates or
                            // prepares a player afresh.
                            currentMediaView.stop();
                            this.removeAllViews();
                            currentMediaView = null;
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
