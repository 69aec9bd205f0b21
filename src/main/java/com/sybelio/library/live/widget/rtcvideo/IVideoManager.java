/*
 * Declares operations for rendering on-stage and off-stage video lists, moving one window and
 * switching one video.
 */
package com.sybelio.library.live.widget.rtcvideo;

import com.sybelio.library.live.beans.LiveItemInfo;

import java.util.List;

@Deprecated
public interface IVideoManager {
    // 渲染视频流信息
    void renderVideoInfo(List<LiveItemInfo> stageListInfos, List<LiveItemInfo> stageOutInfos);

    // 移动窗口位置
    void moveWindow(LiveItemInfo fromLiveItemInfo);

    // 切换视频
    void toggleVideo(LiveItemInfo toLiveItemInfo);
}
