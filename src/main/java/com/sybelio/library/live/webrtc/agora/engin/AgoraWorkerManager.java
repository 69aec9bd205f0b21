/*
 * Process-wide singleton around the Agora RtcEngine. init must run first because it sets the
 * context used to create the engine. configEngine or joinChannel then create the engine lazily,
 * using the App ID from LiveCourseGlobalConfig, and route its callbacks through the shared
 * EngineEventHandler. release leaves the channel and destroys the engine, so the next use builds a
 * new one. Every public method synchronizes on the instance, so creation and teardown never
 * interleave.
 */
package com.sybelio.library.live.webrtc.agora.engin;

import android.content.Context;

import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.utils.file.FileUtils;
import com.sybelio.library.live.webrtc.RtcLog;
import com.sybelio.utils.ContextProvider;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

/**
 * 持有声网RtcEngine及当前频道配置。引擎在第一次使用时创建，声网的App ID取自加入直播间时
 * 服务端下发的第三方编号（LiveInfo.config.third_id）。
 */
public class AgoraWorkerManager {

    private static AgoraWorkerManager instance;

    private Context mContext;
    private EngineConfig mEngineConfig;
    private EngineEventHandler mEngineEventHandler;
    private RtcEngine mRtcEngine;

    private AgoraWorkerManager() {
    }

    public static synchronized AgoraWorkerManager getInstance() {
        if (instance == null) {
            instance = new AgoraWorkerManager();
        }
        return instance;
    }

    /**
     * 准备配置和事件分发，引擎等到第一次使用时再创建
     */
    public synchronized void init() {
        // The context is replaced on every init, while the config and event handler are created
        // only when missing, so registered handlers survive a second init.
        mContext = ContextProvider.getApplicationContext();
        if (mEngineConfig == null) {
            mEngineConfig = new EngineConfig();
        }
        if (mEngineEventHandler == null) {
            mEngineEventHandler = new EngineEventHandler();
        }
        RtcLog.d("AgoraWorkerManager init");
    }

    /**
     * 离开频道并销毁引擎
     */
    public synchronized void release() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            // destroy is static and tears down the engine, and the field is cleared so the next
            // configEngine or joinChannel recreates it.
            RtcEngine.destroy();
            mRtcEngine = null;
        }
        if (mEngineConfig != null) {
            // reset clears only the channel name, so role and profile stay from the last
            // configEngine.
            mEngineConfig.reset();
        }
        RtcLog.d("AgoraWorkerManager release");
    }

    /**
     * 没有App ID或创建失败时返回null
     */
    private RtcEngine ensureRtcEngineReadyLock() {
        // Runs only inside synchronized methods, which keeps two callers from creating two
        // engines.
        if (mRtcEngine == null) {
            // The App ID is read only at creation, so a new ID takes effect only after release.
            String appId = LiveCourseGlobalConfig.LIVE_INFO.info.thirdId;
            try {
                mRtcEngine = RtcEngine.create(mContext, appId, eventHandler().mRtcEventHandler);
            } catch (Exception e) {
                RtcLog.e("create RtcEngine failed: " + e.getMessage());
                return null;
            }
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
            mRtcEngine.enableVideo();
            mRtcEngine.setLogFile(FileUtils.STORAGE_PATH + "/agora-rtc.log");
        }
        return mRtcEngine;
    }

    /**
     * 尚未创建时返回null
     */
    public synchronized RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public synchronized EngineConfig getEngineConfig() {
        if (mEngineConfig == null) {
            mEngineConfig = new EngineConfig();
        }
        return mEngineConfig;
    }

    public synchronized EngineEventHandler eventHandler() {
        if (mEngineEventHandler == null) {
            mEngineEventHandler = new EngineEventHandler();
        }
        return mEngineEventHandler;
    }

    /**
     * 设置角色（主播/观众）和视频分辨率
     */
    public synchronized void configEngine(int cRole, int vProfile, boolean swapWidthAndHeight) {
        RtcEngine engine = ensureRtcEngineReadyLock();
        if (engine == null) {
            return;
        }
        getEngineConfig().mClientRole = cRole;
        getEngineConfig().mVideoProfile = vProfile;
        engine.setVideoProfile(vProfile, swapWidthAndHeight);
        engine.setClientRole(cRole);
        RtcLog.d("configEngine role:" + cRole + " profile:" + vProfile);
    }

    public synchronized void joinChannel(String channel, int uid) {
        RtcEngine engine = ensureRtcEngineReadyLock();
        if (engine == null) {
            return;
        }
        // The channel name is recorded right after the call, whatever result the engine returns.
        engine.joinChannel(null, channel, "", uid);
        getEngineConfig().mChannel = channel;
        RtcLog.d("joinChannel " + channel + " " + uid);
    }

    public synchronized void leaveChannel(String channel) {
        // Unlike release, this keeps the engine and the recorded channel. The argument is used
        // only for logging.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        RtcLog.d("leaveChannel " + channel);
    }
}
