/*
 * Holds the current channel settings, written by AgoraWorkerManager. reset clears only the channel
 * name.
 */
package com.sybelio.library.live.webrtc.agora.engin;

/**
 * 当前频道的配置：本地uid、频道名、角色和视频参数
 */
public class EngineConfig {

    public int mUid;
    public String mChannel;
    public int mClientRole;
    public int mVideoProfile;

    /**
     * 离开频道后清空频道信息
     */
    public void reset() {
        mChannel = null;
    }
}
