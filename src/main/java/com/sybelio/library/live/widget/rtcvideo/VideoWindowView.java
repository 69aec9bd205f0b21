/*
 * Shows one participant's live RTC video tile: a SurfaceView from the shared video worker, with an
 * overlay bar holding the user name and a microphone icon. Callers hand in state through
 * setLiveItemInfo and setRtcUserBuffer, then call layoutView to pick the mic icon and surface
 * visibility, and toggleVideoAndAudio to have the worker enable or disable each stream. A stage
 * pair tracks render progress: setWillStage records the target and finishedRender commits it.
 * renderAudioVolume only animates the mic while neither stage is idle. onDestroy stops the
 * streams, returns the surface to the worker and drops every reference.
 */
package com.sybelio.library.live.widget.rtcvideo;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.LiveItemInfo;
import com.sybelio.library.live.beans.meta.VideoWindowStage;
import com.sybelio.library.live.socket.kodec.Point;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.webrtc.LiveVideoWorkerFactory;
import com.sybelio.library.live.webrtc.RtcLog;
import com.sybelio.library.live.widget.LiveVideoParentView;
import com.sybelio.library.live.widget.TextureViewRadiusProvider;
import com.sybelio.library.live.widget.rtcvideo.busline.RtcUserBuffer;

@Deprecated
public class VideoWindowView extends RelativeLayout {

	/**
	 * Current participant; null means the tile is unbound, and most methods then return early.
	 */
	private LiveItemInfo liveItemInfo;

	/**
	 * Created by the worker, not inflated. It is hidden with alpha 0 rather than visibility, so it
	 * stays in the hierarchy.
	 */
	private SurfaceView surfaceV;

	private LiveVideoParentView liveVideoContainer;

	private RelativeLayout floatView;

	private ImageView microView;

	private TextView userName;

	private RtcUserBuffer rtcUserBuffer;

	private VideoWindowStage stage;

	/**
	 * Target stage set before rendering; it becomes stage only when finishedRender runs.
	 */
	private VideoWindowStage willStage;

	public VideoWindowView(Context context) {
		super(context);
		initView(context);
	}

	public VideoWindowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public VideoWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public VideoWindowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	private void initView(Context context) {
		RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.live_student_video_item, this, true);
		liveVideoContainer = (LiveVideoParentView) itemView.findViewById(R.id.live_video_container);
		floatView = (RelativeLayout) itemView.findViewById(R.id.floatView);
		microView = (ImageView) itemView.findViewById(R.id.microView);
		userName = (TextView) itemView.findViewById(R.id.userName);
		// Tiles start idle, so volume updates are ignored until a non-idle stage is set.
		stage = VideoWindowStage.STAGE_IDLE;

		// With no worker there is no surface, and later null checks on surfaceV cover that case.
		if (LiveVideoWorkerFactory.getVideoWorker() != null) {
			surfaceV = LiveVideoWorkerFactory.getVideoWorker().createSurfaceView();
		}

		if (surfaceV != null) {
			surfaceV.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			//默认放入的时候 Hide
			liveVideoContainer.addView(surfaceV);
			//将surface view设置隐藏
			surfaceV.setAlpha(0);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Clips the whole tile, including the video surface, to the outline from
			// TextureViewRadiusProvider.
			itemView.setOutlineProvider(new TextureViewRadiusProvider(20f));
			itemView.setClipToOutline(true);
		}
	}

	/**
	 * Resizes the overlay bar to its small variant: bar height, a mic icon as wide as the bar,
	 * margins and name font. It should run after inflation, since it edits existing layout params.
	 */
	public void initLayout() {
		int floatSmallHeight = (int) getResources().getDimension(R.dimen.live_student_video_float_small_height);
		int paddingSmall = (int) getResources().getDimension(R.dimen.live_student_video_float_micro_small_padding);
		int paddingSmallRight = (int) getResources()
				.getDimension(R.dimen.live_student_video_float_micro_small_padding);
		int paddingSmallUserName = (int) getResources().getDimension(
				R.dimen.live_student_video_float_text_small_padding);
		float fontSmall = getResources().getDimension(R.dimen.live_student_video_float_name_min_font_size);

		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) floatView.getLayoutParams();
		linearParams.height = floatSmallHeight;
		floatView.setLayoutParams(linearParams);

		RelativeLayout.LayoutParams paramsImageView = (RelativeLayout.LayoutParams) microView.getLayoutParams();
		paramsImageView.width = floatSmallHeight;
		paramsImageView.setMargins(paddingSmall, paddingSmall, paddingSmallRight, paddingSmall);
		microView.setLayoutParams(paramsImageView);

		RelativeLayout.LayoutParams paramsUserName = (RelativeLayout.LayoutParams) userName.getLayoutParams();
		paramsUserName.setMargins(paddingSmallUserName, 0, 0, 0);
		userName.setLayoutParams(paramsUserName);
		userName.setTextSize(fontSmall);
		// getDimension returns pixels, so the size is applied in pixel units.
		userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSmall);

		requestLayout();
	}

	/**
	 * Shows mic activity only for the local user, only while not idle and only while the mic is
	 * enabled. Example: v = 30 falls in (25, 40] and selects micro3, while any v ≤ 10, including
	 * negatives, selects micro1.
	 */
	public void renderAudioVolume(int v) {
		if (liveItemInfo == null) {
			return;
		}

		if (!liveItemInfo.isCurrentUser()) {
			return;
		}

		if ((stage == null) && (willStage == null)) {
			return;
		}

		boolean isIdle = false;
		// Either the committed stage or the pending one being idle is enough to suppress the
		// update. A null stage alone does not suppress it.
		if ((stage != null) && (stage.equals(VideoWindowStage.STAGE_IDLE))
				|| ((willStage != null) && (willStage.equals(VideoWindowStage.STAGE_IDLE)))) {
			isIdle = true;
		}
		if (isIdle) {
			return;
		}

		if (isDisabledAudio()) {
			return;
		}
		if (v <= 10) {
			microView.setImageResource(R.drawable.live_student_video_micro1);
		} else if (v > 10 && v <= 25) {
			microView.setImageResource(R.drawable.live_student_video_micro2);
		} else if (v > 25 && v <= 40) {
			microView.setImageResource(R.drawable.live_student_video_micro3);
		} else if (v > 40) {
			microView.setImageResource(R.drawable.live_student_video_micro4);
		}
	}

	@Override
	public void bringToFront() {
		super.bringToFront();
		if (surfaceV != null) {
			// Moves the video surface's layer above other surfaces as well, so the tile is drawn
			// on top.
			surfaceV.setZOrderMediaOverlay(true);
		}
	}

	/**
	 * Needs both bound info and a worker. Audio and video are disabled through the worker for this
	 * user's surface.
	 */
	public void stopVideoAndAudio() {
		if (liveItemInfo == null) {
			return;
		}

		if (LiveVideoWorkerFactory.getVideoWorker() == null) {
			return;
		}
		if (surfaceV != null) {
			surfaceV.setDrawingCacheEnabled(false);
		}
		LiveVideoWorkerFactory.getVideoWorker().disabledAudio(liveItemInfo, surfaceV);
		LiveVideoWorkerFactory.getVideoWorker().disabledVideo(liveItemInfo, surfaceV);
	}

	/**
	 * Unbinds the data without touching the views or the worker streams.
	 */
	public void clearLiveInfoData() {
		liveItemInfo = null;
		rtcUserBuffer = null;
	}

	public boolean isDisabledAudio() {
		return liveItemInfo.isDisabledMic() || liveItemInfo.isDisabledMicAll();
	}

	/**
	 * Applies the current flags to the worker streams. For video, only isDisabledVideo decides.
	 */
	public void toggleVideoAndAudio() {
		if (liveItemInfo == null) {
			return;
		}

		if (LiveVideoWorkerFactory.getVideoWorker() == null) {
			return;
		}

		RtcLog.d("toggleVideoAndAudio:" + liveItemInfo.getUserId() + " publishState:"
				+ rtcUserBuffer.publishState);

		//Video
		if (!liveItemInfo.isDisabledVideo()) {
			LiveVideoWorkerFactory.getVideoWorker().enableVideo(liveItemInfo, surfaceV);
		} else {
			LiveVideoWorkerFactory.getVideoWorker().disabledVideo(liveItemInfo, surfaceV);
			if (surfaceV != null) {
				surfaceV.refreshDrawableState();
			}
		}

		//Audio
		if (liveItemInfo.isTearcher()) {
			// A teacher's audio follows only their own mic flag, so a mute-all does not silence
			// them.
			if (liveItemInfo.isDisabledMic()) {
				LiveVideoWorkerFactory.getVideoWorker().disabledAudio(liveItemInfo, surfaceV);
			} else {
				LiveVideoWorkerFactory.getVideoWorker().enableAudio(liveItemInfo, surfaceV);
			}
		} else {
			// Other users are silenced by either their own mic flag or mute-all.
			if (isDisabledAudio()) {
				LiveVideoWorkerFactory.getVideoWorker().disabledAudio(liveItemInfo, surfaceV);
			} else {
				LiveVideoWorkerFactory.getVideoWorker().enableAudio(liveItemInfo, surfaceV);
			}
		}
	}

	/**
	 * Refreshes the overlay and surface from the bound info and buffer. The mic icon is only
	 * redrawn when the info reports an audio change.
	 */
	public void layoutView() {
		if (liveItemInfo == null) {
			return;
		}

		userName.setText(liveItemInfo.getNickname());

		if (liveItemInfo.isAudioChange()) {
			if (liveItemInfo.isCurrentUser()) {
				microView.setVisibility(View.VISIBLE);
				if (isDisabledAudio()) {
					microView.setImageResource(R.drawable.live_student_video_micro_disabled);
				} else {
					microView.setImageResource(R.drawable.live_student_video_micro);
				}
			} else {
				// A remote teacher's icon appears only to show a disabled mic; otherwise it is
				// hidden. Remote non-teachers never show it.
				if (liveItemInfo.isTearcher()) {
					microView.setVisibility(View.VISIBLE);
					if (liveItemInfo.getDisabledMic()) {
						microView.setImageResource(R.drawable.live_student_video_micro_disabled);
					} else {
						microView.setVisibility(View.GONE);
					}
				} else {
					microView.setVisibility(View.GONE);
				}
			}
		}

		// The surface becomes visible only when both audio and video are published, video is not
		// disabled and the buffer is marked as rendering. Every other path sets alpha 0.
		if ((rtcUserBuffer != null) && rtcUserBuffer.isPushVideo()) {

			if (surfaceV != null) {
				if (liveItemInfo.isDisabledVideo()) {
					surfaceV.setDrawingCacheEnabled(false);
					surfaceV.setAlpha(0);
					RtcLog.d("surfaceV INVISIBLE:" + liveItemInfo.getChannelUserId() + " "
							+ liveItemInfo.getNickname() + "  DisabledVideo");
				} else {
					if (rtcUserBuffer.videoRender) {
						surfaceV.setDrawingCacheEnabled(true);
						surfaceV.setAlpha(1);
						RtcLog.d("surfaceV VISIBLE:" + liveItemInfo.getChannelUserId() + " "
								+ liveItemInfo.getNickname() + "  EnabledVideo" + " " + "====>" + " " + "Render");
					} else {
						surfaceV.setDrawingCacheEnabled(false);
						surfaceV.setAlpha(0);
						RtcLog.d("surfaceV VISIBLE:" + liveItemInfo.getChannelUserId() + " "
								+ liveItemInfo.getNickname() + "  EnabledVideo" + " " + "====>" + " " + "NOT Render");
					}
				}
			}
		} else {
			if (surfaceV != null) {
				surfaceV.setDrawingCacheEnabled(false);
				surfaceV.setAlpha(0);
				RtcLog.d("surfaceV VISIBLE:" + liveItemInfo.getChannelUserId() + " "
						+ liveItemInfo.getNickname() + "  Hide");
			}
		}
	}

	public void onDestroy() {
		if (liveItemInfo != null) {
			// Must run before liveItemInfo is cleared, because stopVideoAndAudio returns early on
			// null info.
			stopVideoAndAudio();
			RtcLog.d("onDestroy:" + liveItemInfo.getChannelUserId() + " " + liveItemInfo.getNickname());
			liveItemInfo = null;
		}

		// Without a worker, teardown stops here and the views and surface stay attached.
		if (LiveVideoWorkerFactory.getVideoWorker() == null) {
			return;
		}

		if (surfaceV != null) {
			// The surface goes back to the worker that created it before the references are
			// dropped.
			LiveVideoWorkerFactory.getVideoWorker().releaseSurfaceView(surfaceV);
			surfaceV = null;
		}
		removeAllViews();
		if (liveVideoContainer != null) {
			liveVideoContainer.removeAllViews();
			liveVideoContainer = null;
		}
		floatView = null;
		microView = null;
		userName = null;

		if (rtcUserBuffer != null) {
			rtcUserBuffer = null;
		}
		stage = null;
		willStage = null;
		// Called directly to run the detach cleanup even though the view may still be attached.
		onDetachedFromWindow();
		LiveLog.d(getClass().getSimpleName() + " onDestroy~~~~");
	}

	public void setLiveItemInfo(LiveItemInfo liveItemInfo) {
		if ((this.liveItemInfo != null) && (liveItemInfo != null)) {
			// The new info is compared with the old one before the swap.
			liveItemInfo.compareChange(this.liveItemInfo);
			if (liveItemInfo.isChannelChange(this.liveItemInfo)) {
				RtcLog.d("toggleVideoAndAudio:" + this.liveItemInfo.getUserId() + " isChannelChange");
				// Runs while this.liveItemInfo still holds the old value, so it is the old
				// channel's streams that stop.
				stopVideoAndAudio();
			}
		}
		if ((this.liveItemInfo == null) && (liveItemInfo != null)) {
			// On the first bind, the audio change is flagged so that the next layoutView draws the
			// mic icon.
			liveItemInfo.setAudioChange(true);
		}
		this.liveItemInfo = liveItemInfo;
	}

	public void setWillStage(VideoWindowStage willStage) {
		this.willStage = willStage;
	}

	public VideoWindowStage getStage() {
		return stage;
	}

	public void finishedRender() {
		// Commits the pending stage. A null willStage also clears stage.
		stage = willStage;
		requestLayout();
	}

	public void setRtcUserBuffer(RtcUserBuffer rtcUserBuffer) {
		this.rtcUserBuffer = rtcUserBuffer;
	}

	public Point getLiveItemInfoPoint() {
		if (liveItemInfo != null) {
			return liveItemInfo.getPoint();
		} else {
			return null;
		}
	}
}
