package com.sybelio.library.audioplayer2;

import org.json.JSONObject;

/**
 * 播放桥回调接口，参数为传给js的json对象
 */
public interface IAudioPlayerBridgeCallBack {
    /** 下载进度及状态 */
    void onLoadProgressCallBack(JSONObject params);

    /** 播放进度及状态 */
    void onPlayProgressCallBack(JSONObject params);

    /** 在线播放缓冲进度 */
    void onBufferProgressCallBack(JSONObject params);
}
