/*
 * Defines int codes for dubbing events such as video clicks, recording and playback changes,
 * history deletion, publishing and screen navigation. The codes run without gaps from 88001 to
 * 88014, so within this class each value names exactly one event.
 */
package com.sybelio.dub.commonContent;

/**
 * All fields are compile-time int constants, so they can serve as switch case labels and are
 * copied into callers at compile time.
 */
public class DubEventMessageData {
	public static final int EVENT_MESSAGE_DUB_CLICK_VIDIO_BEGIN = 88001; // 开始点击视频事件
	public static final int EVENT_MESSAGE_DUB_CLICK_VIDIO_STOP = 88002; // 点击停止视频
	public static final int EVENT_MESSAGE_DUB_DEL_HISTORY_SUCCESS = 88003; // 删除历史记录成功
	public static final int EVENT_MESSAGE_DUB_PUBLISH_SUCCESS_REFRESH = 88004; // 发布成功后刷新
	public static final int EVENT_MESSAGE_DUB_ALBUM_DETAIL_REFRESH = 88005; // 专辑详情刷新
	
	public static final int EVENT_MESSAGE_DUB_VIDEO_PLAY_END_REFRESH = 88006; // 视频播放结束
	public static final int EVENT_MESSAGE_DUB_VIDEO_RECORD_END_REFRESH = 88007; // 视频录制结束
	public static final int EVENT_MESSAGE_DUB_VIDEO_RECORD_BEGIN_REFRESH = 88008; // 视频录制开始
	public static final int EVENT_MESSAGE_DUB_VIDEO_RECORD_END_CHANGE_SCORLL_REFRESH = 88009; // 视频录制结束后切换滚动
	
	public static final int EVENT_MESSAGE_DUB_PUBLISH_REQUEST_SUCCESS_REFRESH = 88010; // 提交发布成功后刷新
	public static final int EVENT_MESSAGE_DUB_VIDEO_NO_VOLUME_PLAY_BEGIN = 88011; // 播放无音量视频
	
	public static final int EVENT_MESSAGE_DUB_VIDEO_BACK_ACTIVITY = 88012; // back dub album detail activity
	public static final int EVENT_MESSAGE_DUB_VIDEO_BACK_ORIGIN_ACTIVITY = 88013; // back origin dub activity
	public static final int EVENT_MESSAGE_DUB_VIDEO_PAUSE_ACTIVITY = 88014; // pause activity
}
