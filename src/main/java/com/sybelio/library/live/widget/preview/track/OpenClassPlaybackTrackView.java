/*
 * Abstract base view that times a playback session's stages with a VideoPlayStateMachine and
 * reports them through LiveLogReportManager.reportVideoPlaybackLog. Beyond the live flow it also
 * tracks pause, resume and seek, and the pause, resume, seek-end and buffer trackers pass the
 * surface display time into prepareJumpState. endDnsTrack stores playUrl and playIp in the fields
 * that every later report reads, so until it runs those reports carry empty strings. Some reports
 * also send getStartPlayTime and getStartEndTime while others send 0L for both, and all but the
 * DNS report send speedStr.
 */
package com.sybelio.library.live.widget.preview.track;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.sybelio.library.live.model.VideoPlayStateMachine;
import com.sybelio.library.live.model.meta.VideoPlayState;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.widget.base.BaseEventObserverRelativeLayout;

public abstract class OpenClassPlaybackTrackView extends BaseEventObserverRelativeLayout {

	protected String playUrl = "";
	protected String playIp = "";
	/**
	 * Sent with each report after DNS, and stays "1.0" unless a subclass changes it.
	 */
	protected String speedStr = "1.0";	//播放速度
	protected VideoPlayStateMachine stateMachine = new VideoPlayStateMachine();

	public OpenClassPlaybackTrackView(Context context) {
		super(context);
	}

	public OpenClassPlaybackTrackView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OpenClassPlaybackTrackView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public OpenClassPlaybackTrackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public void startDnsTrack(){
		stateMachine.prepareJumpState(VideoPlayState.DNS);
		stateMachine.confirmJumpStateGenerateTime();
	}

	/**
	 * Storing the arguments here is what gives the later reports a URL and IP.
	 */
	public void endDnsTrack(String playUrl, String playIp) {
		this.playUrl = playUrl;
		this.playIp = playIp;
		stateMachine.prepareJumpState(VideoPlayState.DNS_END);
		stateMachine.confirmJumpStateGenerateTime();
		stateMachine.printSampleInfo("DNS");
		LiveLogReportManager.reportVideoPlaybackLog(10,stateMachine.getDurationTime(), playUrl, playIp, 0L, 0L, "");
	}

	public void resetTracks() {
		stateMachine.reset();
	}

	public void startPlayTrack() {
		stateMachine.prepareJumpState(VideoPlayState.LOADING);
		stateMachine.confirmJumpStateGenerateTime();
	}

	/**
	 * As in the live view, QUIT is confirmed and reported only from LOADING, FIRST_SCREEN,
	 * BUFFER_FINISH or BUFFER_START; the exit from LOADING sends 0L for both times.
	 */
	public void stopPlayTrack(long surfaceDisplayTime) {
		if (stateMachine.validateState(VideoPlayState.NONE)
				|| stateMachine.validateState(VideoPlayState.QUIT)) {
			return;
		}
		stateMachine.prepareJumpState(VideoPlayState.QUIT);
		if (stateMachine.validateState(VideoPlayState.LOADING)) {
			stateMachine.confirmJumpStateGenerateTime();
			stateMachine.printInfo("首屏加载退出");
			LiveLogReportManager.reportVideoPlaybackLog(21, stateMachine.getDurationTime(), playUrl, playIp, 0L, 0L, speedStr);
		} else if (stateMachine.validateState(VideoPlayState.FIRST_SCREEN)
				|| stateMachine.validateState(VideoPlayState.BUFFER_FINISH)) {
			stateMachine.confirmJumpStateGenerateTime();
			stateMachine.printInfo("播放退出");
			LiveLogReportManager.reportVideoPlaybackLog(22, stateMachine.getDurationTime(), playUrl, playIp, stateMachine.getStartPlayTime(), stateMachine.getStartEndTime(), speedStr);
		} else if (stateMachine.validateState(VideoPlayState.BUFFER_START)) {
			stateMachine.confirmJumpStateGenerateTime();
			stateMachine.printInfo("卡顿退出");
			LiveLogReportManager.reportVideoPlaybackLog(20, stateMachine.getDurationTime(), playUrl, playIp, stateMachine.getStartPlayTime(), stateMachine.getStartEndTime(), speedStr);
		}
	}

	public void firstScreenTrack() {
		stateMachine.prepareJumpState(VideoPlayState.FIRST_SCREEN, 0L);
		if (!stateMachine.validateState(VideoPlayState.LOADING)) {
			return;
		}
		stateMachine.confirmJumpStateGenerateTime();
		stateMachine.printInfo("首屏");
		LiveLogReportManager.reportVideoPlaybackLog(1, stateMachine.getDurationTime(), playUrl, playIp, 0L, 0L, speedStr);
	}

	/**
	 * Pausing during a stall closes the stall with code 20, and pausing while playing reports code
	 * 23. From LOADING, a seek or an already paused state, PLAY_PAUSE is prepared but not
	 * confirmed.
	 */
	public void pausePlayTrack(boolean isClose, long surfaceDisplayTime) {
		stateMachine.prepareJumpState(VideoPlayState.PLAY_PAUSE, surfaceDisplayTime);
		if (stateMachine.validateState(VideoPlayState.BUFFER_START)) {
			stateMachine.confirmJumpStateGenerateTime();
			stateMachine.printInfo("卡顿退出");
			LiveLogReportManager.reportVideoPlaybackLog(20, stateMachine.getDurationTime(), playUrl, playIp, stateMachine.getStartPlayTime(), stateMachine.getStartEndTime(), speedStr);
		} else if (stateMachine.validateState(VideoPlayState.FIRST_SCREEN)
				|| stateMachine.validateState(VideoPlayState.BUFFER_FINISH)) {
			stateMachine.confirmJumpStateGenerateTime();
			stateMachine.printInfo("播放暂停");
			LiveLogReportManager.reportVideoPlaybackLog(23, stateMachine.getDurationTime(), playUrl, playIp, stateMachine.getStartPlayTime(), stateMachine.getStartEndTime(), speedStr);
		}
	}

	/**
	 * Goes straight to FIRST_SCREEN without a report, so a later pause, stop or buffer start
	 * treats the session as playing again.
	 */
	public void resumePlayTrack(long surfaceDisplayTime) {
		stateMachine.prepareJumpState(VideoPlayState.FIRST_SCREEN, surfaceDisplayTime);
		stateMachine.confirmJumpStateGenerateTime();
		stateMachine.printSampleInfo("恢复播放!!!!!");
	}

	public void seekStartTrack() {
		stateMachine.prepareJumpState(VideoPlayState.START_SEEK);
		stateMachine.confirmJumpStateGenerateTime();
		stateMachine.printSampleInfo("开始seek:");
	}

	/**
	 * Seek end is reported with code 1 only when it comes directly from START_SEEK; otherwise
	 * SEEK_END is confirmed without generating time and nothing is reported.
	 */
	public void seekEndTrack(long surfaceDisplayTime) {
		stateMachine.prepareJumpState(VideoPlayState.SEEK_END, surfaceDisplayTime);
		if (stateMachine.validateState(VideoPlayState.START_SEEK)) {
			stateMachine.confirmJumpStateGenerateTime();
			stateMachine.printSampleInfo("seek缓冲结束");
			LiveLogReportManager.reportVideoPlaybackLog(1, stateMachine.getDurationTime(), playUrl, playIp, 0L, 0L, speedStr);
		} else {
			stateMachine.confirmJumpState();
			stateMachine.printSampleInfo("seek中");
		}
	}

	/**
	 * Returns true only for a stall during normal play, reported with code 3. While paused nothing
	 * is confirmed; during initial LOADING the jump is only logged and left unconfirmed; after a
	 * seek start it is confirmed without generating time.
	 */
	public boolean startLoadingBufferTrack(long surfaceDisplayTime) {
		stateMachine.prepareJumpState(VideoPlayState.BUFFER_START, surfaceDisplayTime);
		if (stateMachine.validateState(VideoPlayState.PLAY_PAUSE)) {
			return false;
		} else if (stateMachine.validateState(VideoPlayState.LOADING)) {
			stateMachine.printSampleInfo("加载中");
		} else if (stateMachine.validateState(VideoPlayState.START_SEEK)) {
			stateMachine.confirmJumpState();
			stateMachine.printSampleInfo("seek中");
		} else {
			stateMachine.confirmJumpStateGenerateTime();
			stateMachine.printInfo("卡顿开始，上报播放时长");
			LiveLogReportManager.reportVideoPlaybackLog(3, stateMachine.getDurationTime(), playUrl, playIp, stateMachine.getStartPlayTime(), stateMachine.getStartEndTime(), speedStr);
			return true;
		}
		return false;
	}

	/**
	 * Always returns true. Buffering that ends from LOADING or PLAY_PAUSE is recorded as
	 * FIRST_SCREEN; after SEEK_END it counts as first screen when the previous state was LOADING
	 * and as seek buffering otherwise, and all three report code 1. Any other state closes a stall
	 * with code 0.
	 */
	public boolean finishLoadingBufferTrack(long surfaceDisplayTime) {
		stateMachine.prepareJumpState(VideoPlayState.BUFFER_FINISH, surfaceDisplayTime);
		if (stateMachine.validateState(VideoPlayState.LOADING)
				|| stateMachine.validateState(VideoPlayState.PLAY_PAUSE)) {
			stateMachine.prepareJumpState(VideoPlayState.FIRST_SCREEN);
			stateMachine.confirmJumpStateGenerateTime();
			stateMachine.printInfo("首屏");
			LiveLogReportManager.reportVideoPlaybackLog(1, stateMachine.getDurationTime(), playUrl, playIp, stateMachine.getStartPlayTime(), stateMachine.getStartEndTime(), speedStr);
		} else if (stateMachine.validateState(VideoPlayState.SEEK_END)) {
			if (stateMachine.validatePreState(VideoPlayState.LOADING)) {
				stateMachine.prepareJumpState(VideoPlayState.FIRST_SCREEN);
				stateMachine.confirmJumpStateGenerateTime();
				stateMachine.printInfo("首屏");
				LiveLogReportManager.reportVideoPlaybackLog(1, stateMachine.getDurationTime(), playUrl, playIp, stateMachine.getStartPlayTime(), stateMachine.getStartEndTime(), speedStr);
			} else {
				stateMachine.confirmJumpStateGenerateTime();
				stateMachine.printInfo("seek缓冲");
				LiveLogReportManager.reportVideoPlaybackLog(1, stateMachine.getDurationTime(), playUrl, playIp, stateMachine.getStartPlayTime(), stateMachine.getStartEndTime(), speedStr);
			}
		} else {
			stateMachine.confirmJumpStateGenerateTime();
			stateMachine.printInfo("卡顿结束");
			LiveLogReportManager.reportVideoPlaybackLog(0, stateMachine.getDurationTime(), playUrl, playIp, 0L, 0L, speedStr);
		}
		return true;
	}
}
