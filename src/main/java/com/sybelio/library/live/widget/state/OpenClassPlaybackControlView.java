/*
 * Seek bar for open-class playback made of a track, a filled progress view, a draggable point and
 * vote markers. The player pushes the duration and position through the setters, which map time to
 * a pixel offset along the track width measured after the first layout. During a touch drag the
 * view enters slider mode, in which the setters are ignored. ACTION_DOWN pauses the video through
 * the control listener. ACTION_DOWN and ACTION_MOVE both move the point and report preview
 * positions. ACTION_UP and ACTION_CANCEL commit the final position and hide the preview. Vote
 * markers are placed at each vote's start time taken from the global playback info.
 */
package com.sybelio.library.live.widget.state;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.course.playback.PlaybackVoteInfo;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.http.PlaybackImageLoading;
import com.sybelio.library.live.widget.preview.PlayVideoControlListener;

/**
 * Consumes its own touches so the whole bar acts as the drag surface.
 */
public class OpenClassPlaybackControlView extends RelativeLayout implements View.OnTouchListener {

	private View total_playback_progress;
	private View playback_progress;
	private RelativeLayout playback_progress_point;
	private RelativeLayout playback_progress_vote;

	private PlayVideoControlListener videoControlListener;
	private OpenClassPlaybackListener playbackListener;

	private long duration;
	private long currentPosition;

	/**
	 * Half the point's width is subtracted from the touch x so the finger lands at the point's
	 * centre. totalWidth stays 0 until the first layout pass completes.
	 */
	private int halfPointWidth = 0;
	private int totalWidth = 0;
	/**
	 * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. While it is set, player updates
	 * cannot move the point away from the finger.
	 */
	private boolean userSlider = false;

	public OpenClassPlaybackControlView(Context context) {
		super(context);
		init();
	}

	public OpenClassPlaybackControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public OpenClassPlaybackControlView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public OpenClassPlaybackControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	public void setVideoControlListener(PlayVideoControlListener videoControlListener) {
		this.videoControlListener = videoControlListener;
	}

	public void setPlaybackListener(OpenClassPlaybackListener playbackListener) {
		this.playbackListener = playbackListener;
	}

	/**
	 * Ignored while dragging. The vote markers are rebuilt only when the value actually changes,
	 * since their positions depend on it.
	 */
	public void setDuration(long duration) {
		if (userSlider) {
			return;
		}
		if (this.duration != duration) {
			this.duration = duration;
			updateVoteDatas();
		}
	}

	/**
	 * Ignored while dragging, and the layout is touched only when the value changes.
	 */
	public void setCurrentPosition(long currentPosition) {
		if (userSlider) {
			return;
		}
		if (this.currentPosition != currentPosition) {
			this.currentPosition = currentPosition;
			updateLayout();
		}
	}

	public long getDuration() {
		return duration;
	}

	/**
	 * The global-layout listener removes itself after its first call, so the track width is
	 * measured only once and later size changes are not picked up.
	 */
	private void init() {
		View rlRoot = View.inflate(getContext(), R.layout.open_class_playback_slider, this);
		total_playback_progress = (View) rlRoot.findViewById(R.id.total_playback_progress);
		playback_progress = (View) rlRoot.findViewById(R.id.playback_progress);
		playback_progress_point = (RelativeLayout) rlRoot.findViewById(R.id.playback_progress_point);
		playback_progress_vote = (RelativeLayout) rlRoot.findViewById(R.id.playback_progress_vote);

		this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					OpenClassPlaybackControlView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					OpenClassPlaybackControlView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
				onStartState();
			}
		});

		setOnTouchListener(this);

		// Integer division, so an odd point width rounds down (21px gives 10).
		halfPointWidth = (int) getResources().getDimension(R.dimen.live_open_class_playback_progress_point_width) / 2;
	}

	/**
	 * Clears the old markers first, and does nothing more when there are no votes or the duration
	 * is 1 or less. Offsets are multiplied by 1000 to match the duration's unit. For example, with
	 * totalWidth 1000, duration 600000 and offset 150, voteTime is 150000 and pointWidth is 250.
	 * The left margin of 250 minus half the marker size then centres the marker on that point.
	 */
	public void updateVoteDatas() {
		playback_progress_vote.removeAllViews();
		if (LiveCourseGlobalConfig.PAYBACK_INFO.playbackVoteInfoList == null || duration <= 1) {
			return;
		}
		for (PlaybackVoteInfo vote : LiveCourseGlobalConfig.PAYBACK_INFO.playbackVoteInfoList) {
			int voteTime = vote.vote_start_offset_time * 1000;
			int pointWidth = (int) (totalWidth * (voteTime * 1f / duration * 1f));
			View voteView = new View(getContext());
			voteView.setBackgroundResource(R.drawable.live_open_class_playback_viote_gb);
			int voteWidth = (int) getResources().getDimension(R.dimen.live_open_class_playback_progress_vote_size);
			RelativeLayout.LayoutParams voteLp = new RelativeLayout.LayoutParams(voteWidth, voteWidth);
			voteLp.setMargins(pointWidth - voteWidth / 2, 0, 0, 0);
			voteLp.width = voteWidth;
			voteLp.height = voteWidth;
			voteLp.addRule(RelativeLayout.CENTER_VERTICAL);
			voteView.setLayoutParams(voteLp);
			playback_progress_vote.addView(voteView);
		}
	}

	private void onStartState() {
		totalWidth = total_playback_progress.getWidth();
	}

	/**
	 * Float maps time to pixels. For example, totalWidth 800 and position 30000 of 120000 give
	 * 200.
	 */
	public void updateLayout() {
		int pointWidth = (int) (totalWidth * (currentPosition * 1f / duration * 1f));
		updateLayoutFromUser(pointWidth);
	}

	/**
	 * Shifts the touch x left by half the point width and clamps the result to 0 through
	 * totalWidth. With a half width of 10, x 5 becomes 0, and x 900 on an 800px track becomes 800.
	 */
	private int fixPointX(int newPointWidth) {
		newPointWidth = newPointWidth - halfPointWidth;
		if (newPointWidth < 0) {
			return 0;
		}
		if (newPointWidth > totalWidth) {
			return totalWidth;
		}
		return newPointWidth;
	}

	/**
	 * The fill width and the point's left margin get the same pixel value, so the point sits at
	 * the end of the filled part.
	 */
	public void updateLayoutFromUser(int pointWidth) {
		RelativeLayout.LayoutParams playbackProgressLp = (RelativeLayout.LayoutParams) playback_progress.getLayoutParams();
		playbackProgressLp.width = pointWidth;
		playback_progress.setLayoutParams(playbackProgressLp);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playback_progress_point.getLayoutParams();
		int oldWidth = layoutParams.width;
		layoutParams.setMargins(pointWidth, 0, 0, 0);
		layoutParams.width = oldWidth;
		playback_progress_point.setLayoutParams(layoutParams);
	}

	/**
	 * Sets slider mode before anything else so that incoming setter calls stop at once, then
	 * pauses the video. The pixel is mapped back to time with long arithmetic, multiplying before
	 * dividing. For example, duration 120000, x 200 and width 800 give 30000. The false flag marks
	 * the seek as not yet final.
	 */
	private void startSlider(int newPointWidth) {
		userSlider = true;
		if (videoControlListener != null) {
			videoControlListener.onSeekPauseVideo();
		}
		newPointWidth = fixPointX(newPointWidth);
		updateLayoutFromUser(newPointWidth);
		long newPosition = duration * newPointWidth / totalWidth;
		updatePreview(newPosition);
		if (playbackListener != null) {
			playbackListener.onShowPreview(newPointWidth, newPosition);
		}
		if (videoControlListener != null) {
			videoControlListener.onControlVideoTime(duration, newPosition, false);
		}
	}

	/**
	 * Converts the position to whole seconds for the image loader. For example, 30500 becomes 30.
	 */
	private void updatePreview(final long showTime) {
		final long loadImageTime = showTime / 1000;
		PlaybackImageLoading.loadingImage(LiveCourseGlobalConfig.PAYBACK_INFO.playbackImageInfo,
				loadImageTime, new PlaybackImageLoading.OnLoadingListener() {
					@Override
					public void onLoadingFinished(Bitmap bitmap, long time) {
					}
				});
	}

	/**
	 * Same steps as startSlider, but without pausing and without changing slider mode.
	 */
	private void updateSlider(int newPointWidth) {
		newPointWidth = fixPointX(newPointWidth);
		updateLayoutFromUser(newPointWidth);
		long newPosition = duration * newPointWidth / totalWidth;
		updatePreview(newPosition);
		if (playbackListener != null) {
			playbackListener.onShowPreview(newPointWidth, newPosition);
		}
		if (videoControlListener != null) {
			videoControlListener.onControlVideoTime(duration, newPosition, false);
		}
	}

	/**
	 * Stores the committed position and sends it with the true flag as the final seek. Slider mode
	 * is cleared last, so player updates resume only after the commit.
	 */
	private void endSlider(int newPointWidth) {
		newPointWidth = fixPointX(newPointWidth);
		updateLayoutFromUser(newPointWidth);
		currentPosition = duration * newPointWidth / totalWidth;
		if (videoControlListener != null) {
			videoControlListener.onControlVideoTime(duration, currentPosition, true);
		}
		if (playbackListener != null) {
			playbackListener.onHidePreview();
		}
		userSlider = false;
	}

	/**
	 * Always returns true, so the view keeps receiving MOVE and UP for the gesture. CANCEL is
	 * handled like UP so slider mode cannot stay stuck on.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startSlider((int) event.getX());
			break;
		case MotionEvent.ACTION_UP:
			endSlider((int) event.getX());
			break;
		case MotionEvent.ACTION_MOVE:
			updateSlider((int) event.getX());
			break;
		case MotionEvent.ACTION_CANCEL:
			endSlider((int) event.getX());
			break;
		default:
			break;
		}
		return true;
	}
}
