/*
 * Abstract base view that times the stages of a live stream's playback with a
 * VideoPlayStateMachine and reports stage durations through
 * LiveLogReportManager.reportVideoPlayLiveLog. The expected order is startDnsTrack and
 * endDnsTrack, then startPlayTrack into LOADING, then firstScreenTrack or the loading pair, with
 * stopPlayTrack at the end and resetTracks to start over. Each tracker prepares a target state,
 * checks the machine to pick a branch, and only then confirms the jump. Reports after DNS read the
 * sourceUrl and playIp fields, which this class never sets, so they hold empty strings unless a
 * subclass assigns them.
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

public abstract class OpenClassLiveTrackView extends BaseEventObserverRelativeLayout {

	protected String sourceUrl = "";
	protected String playUrl = "";
	protected String playIp = "";
	protected VideoPlayStateMachine stateMachine = new VideoPlayStateMachine();

	public OpenClassLiveTrackView(Context context) {
		super(context);
	}

	public OpenClassLiveTrackView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OpenClassLiveTrackView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public OpenClassLiveTrackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public void startDnsTrack(){
		stateMachine.prepareJumpState(VideoPlayState.DNS);
		stateMachine.confirmJumpStateGenerateTime();
		stateMachine.printLiveSampleInfo("请求HTTPDNS");
	}

	/**
	 * Reports with the passed playUrl and playIp rather than the fields, and does not store them.
	 */
	public void endDnsTrack(String playUrl, String playIp) {
		stateMachine.prepareJumpState(VideoPlayState.DNS_END);
		stateMachine.confirmJumpStateGenerateTime();
		stateMachine.printLiveSampleInfo("请求HTTPDNS");
		LiveLogReportManager.reportVideoPlayLiveLog(10, stateMachine.getDurationTime(), playUrl, playIp);
	}

	public void resetTracks() {
		stateMachine.reset();
	}

	public void startPlayTrack() {
		stateMachine.prepareJumpState(VideoPlayState.LOADING);
		stateMachine.confirmJumpStateGenerateTime();
		stateMachine.printLiveSampleInfo("开始播放");
	}

	/**
	 * Nothing is reported when tracking never started or has already quit; in any state other than
	 * the three branches below, QUIT is prepared but never confirmed.
	 */
	public void stopPlayTrack() {
		if (stateMachine.validateState(VideoPlayState.NONE)
				|| stateMachine.validateState(VideoPlayState.QUIT)) {
			return;
		}
		stateMachine.prepareJumpState(VideoPlayState.QUIT);
		if (stateMachine.validateState(VideoPlayState.LOADING)) {
			stateMachine.confirmJumpStateGenerateTime();
			stateMachine.printLiveInfo("首屏加载退出");
			LiveLogReportManager.reportVideoPlayLiveLog(21, stateMachine.getDurationTime(), sourceUrl, playIp);
		} else if (stateMachine.validateState(VideoPlayState.FIRST_SCREEN)
				|| stateMachine.validateState(VideoPlayState.BUFFER_FINISH)) {
			stateMachine.confirmJumpStateGenerateTime();
			stateMachine.printLiveInfo("播放退出");
			LiveLogReportManager.reportVideoPlayLiveLog(22, stateMachine.getDurationTime(), sourceUrl, playIp);
		} else if (stateMachine.validateState(VideoPlayState.BUFFER_START)) {
			stateMachine.confirmJumpStateGenerateTime();
			stateMachine.printLiveInfo("卡顿退出");
			LiveLogReportManager.reportVideoPlayLiveLog(20, stateMachine.getDurationTime(), sourceUrl, playIp);
		}
	}

	public void firstScreenTrack() {
		// The jump is prepared with 0L and confirmed and reported with code 1 only from LOADING;
		// in any other state the method returns with the jump left unconfirmed.
		stateMachine.prepareJumpState(VideoPlayState.FIRST_SCREEN, 0L);
		if (!stateMachine.validateState(VideoPlayState.LOADING)) {
			return;
		}
		stateMachine.confirmJumpStateGenerateTime();
		stateMachine.printLiveInfo("首屏");
		LiveLogReportManager.reportVideoPlayLiveLog(1, stateMachine.getDurationTime(), sourceUrl, playIp);
	}

	/**
	 * Returns true only when a stall after first screen is reported with code 3; during initial
	 * LOADING the jump is confirmed without generating time and false is returned.
	 */
	public boolean startLoadingTrack() {
		stateMachine.prepareJumpState(VideoPlayState.BUFFER_START);
		// 排除首屏卡顿
		if (stateMachine.validateState(VideoPlayState.LOADING)) {
			stateMachine.confirmJumpState();
			stateMachine.printLiveSampleInfo("加载中");
		} else {
			stateMachine.confirmJumpStateGenerateTime();
			stateMachine.printLiveInfo("卡顿开始，上报播放时长");
			LiveLogReportManager.reportVideoPlayLiveLog(3, stateMachine.getDurationTime(), sourceUrl, playIp);
			return true;
		}
		return false;
	}

	/**
	 * Always returns true. If the state before this buffering was LOADING, its end is recorded as
	 * first screen with code 1, as firstScreenTrack would do; otherwise it reports the end of a
	 * stall with code 0.
	 */
	public boolean finishLoadingTrack() {
		stateMachine.prepareJumpState(VideoPlayState.BUFFER_FINISH);
		if (stateMachine.validatePreState(VideoPlayState.LOADING)) {
			stateMachine.prepareJumpState(VideoPlayState.FIRST_SCREEN);
			stateMachine.confirmJumpStateGenerateTime();
			stateMachine.printLiveInfo("首屏");
			LiveLogReportManager.reportVideoPlayLiveLog(1, stateMachine.getDurationTime(), sourceUrl, playIp);
		} else {
			stateMachine.confirmJumpStateGenerateTime();
			stateMachine.printLiveInfo("卡顿结束");
			LiveLogReportManager.reportVideoPlayLiveLog(0, stateMachine.getDurationTime(), sourceUrl, playIp);
		}
		return true;
	}
}
