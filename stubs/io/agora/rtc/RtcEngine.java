// Stand-in for Agora RTC SDK 2.x (not served by any registry): keeps the engine's settings and channel state, sends no media.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * There is no network or media engine behind this class. Joining a channel is confirmed to the
 * event handler on the main thread, as the real engine does from its own thread; no remote users
 * ever appear and no audio frames are delivered.
 */
public class RtcEngine {
    private static RtcEngine sInstance;

    private final Context mContext;
    private final String mAppId;
    private final IRtcEngineEventHandler mHandler;
    private final Handler mCallbackHandler = new Handler(Looper.getMainLooper());

    private int mChannelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int mClientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean mVideoEnabled;
    private int mVideoProfile = Constants.VIDEO_PROFILE_360P;
    private boolean mSwapWidthAndHeight;
    private String mLogFile;
    private String mChannel;
    private int mUid;
    private boolean mLocalAudioMuted;
    private boolean mLocalVideoMuted;
    private final Set<Integer> mMutedRemoteAudio = new HashSet<Integer>();
    private final Set<Integer> mMutedRemoteVideo = new HashSet<Integer>();
    private VideoCanvas mLocalCanvas;
    private final Map<Integer, VideoCanvas> mRemoteCanvases = new HashMap<Integer, VideoCanvas>();
    private IAudioFrameObserver mAudioFrameObserver;

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        mContext = context;
        mAppId = appId;
        mHandler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("context and appId are required");
        }
        if (sInstance == null) {
            sInstance = new RtcEngine(context.getApplicationContext(), appId, handler);
        }
        return sInstance;
    }

    /**
     * This stub only drops the singleton, so a later create builds a new engine; the SDK's destroy
     * also frees the engine's native resources.
     */
    public static synchronized void destroy() {
        sInstance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        mChannelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        mClientRole = role;
        return 0;
    }

    public int enableVideo() {
        mVideoEnabled = true;
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        mVideoProfile = profile;
        mSwapWidthAndHeight = swapWidthAndHeight;
        return 0;
    }

    public int setLogFile(String filePath) {
        mLogFile = filePath;
        return 0;
    }

    /**
     * A uid of 0 asks the engine to pick one; the chosen uid is reported in onJoinChannelSuccess.
     */
    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        mChannel = channelName;
        mUid = optionalUid != 0 ? optionalUid : (new Random().nextInt(Integer.MAX_VALUE - 1) + 1);
        final int uid = mUid;
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    mHandler.onJoinChannelSuccess(channelName, uid, 0);
                }
            }
        });
        return 0;
    }

    /**
     * This stub sends no event after leaving, while the SDK reports onLeaveChannel to the event
     * handler.
     */
    public int leaveChannel() {
        mChannel = null;
        mRemoteCanvases.clear();
        mMutedRemoteAudio.clear();
        mMutedRemoteVideo.clear();
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        mLocalCanvas = local;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        if (remote == null) {
            return -2;
        }
        if (remote.view == null) {
            mRemoteCanvases.remove(remote.uid);
        } else {
            mRemoteCanvases.put(remote.uid, remote);
        }
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        mLocalAudioMuted = muted;
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) {
            mMutedRemoteAudio.add(uid);
        } else {
            mMutedRemoteAudio.remove(uid);
        }
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        mLocalVideoMuted = muted;
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        if (muted) {
            mMutedRemoteVideo.add(uid);
        } else {
            mMutedRemoteVideo.remove(uid);
        }
        return 0;
    }

    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        mAudioFrameObserver = observer;
        return 0;
    }
}
