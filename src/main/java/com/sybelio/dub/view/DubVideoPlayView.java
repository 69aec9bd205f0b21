/*
 * Extends the base player view with a dubbing-specific layout and control logic, using integer
 * states (0 normal, 1 preparing, 2 playing, 3 buffering, 5 pause, 6 complete, 7 error) and screens
 * (0, 1 inline, 2 fullscreen). setUiWitStateAndScreen routes each state to a changeUiTo method,
 * and every one of those funnels into setAllControlsVisible. updateStartImage then sets the start
 * icon or the loading/error status block. Taps on the surface toggle between show and clear
 * layouts. A 5-second Timer hides the controls again, posting its work to the UI thread. The
 * playback itself lives in the shared JCMediaManager ExoPlayer, which onClick pauses and resumes
 * through setPlayWhenReady.
 */
package com.sybelio.dub.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.dub.R;
import com.sybelio.exoplayer.JCMediaManager;
import com.sybelio.exoplayer.JCUtils;
import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

// States: 0 normal, 1 preparing, 2 playing, 3 buffering, 5 pause, 6 complete, 7 error.
// Screens: 0 normal, 1 list, 2 fullscreen.
@NBSInstrumented
public class DubVideoPlayView extends JCVideoPlayer {
	
	public ImageView mReplayBtnView;
	
	public ImageView mTopCloseBtnView;
	
	public ImageView mCloseBtnView;
	
	/**
	 * Album cover url shown behind the video; it starts empty, so the cover stays hidden until
	 * setCurrentAltumImageUrl gets a non-empty value.
	 */
	private String mCurrentAlbumImageUrl = "";
	
	private AutoDownloadImgView mAutoDownloadImgView;
	
	public LinearLayout mLinearLayoutStatusInfo;
	public ImageView mParentStatusImage;
	public TextView mParentStatusInfo;
	
	private TextView mDownInfoView;
	
	/**
	 * When false, setAllControlsVisible and the dismiss task force the bottom bar and start button
	 * to GONE instead of applying the requested visibility.
	 */
	private boolean mIsShowBottomOrMiddStatus = true;

	public DubVideoPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DubVideoPlayView(Context context) {
		super(context);
	}

	/**
	 * The layout is inflated directly in init, so no id is given here.
	 */
	@Override
	public int getLayoutId() {
		return 0;
	}
	
	@Override
	public void init(Context context) {
		// Every view field must be found before any listener or visibility call below, because
		// those calls dereference the fields.
		View.inflate(context, R.layout.dubing_video_play_view, this);
		startButton = (ImageView) findViewById(R.id.dubing_player_start);
		fullscreenButton = (ImageView) findViewById(R.id.dubing_player_fullscreen);
		progressBar = (SeekBar) findViewById(R.id.dubing_player_progress);
		currentTimeTextView = (TextView) findViewById(R.id.dubing_player_current);
		totalTimeTextView = (TextView) findViewById(R.id.dubing_player_total);
		bottomContainer = (ViewGroup) findViewById(R.id.dubing_player_layout_bottom);
		textureViewContainer = (ViewGroup) findViewById(R.id.dubing_player_surface_container);
		topContainer = (ViewGroup) findViewById(R.id.dubing_player_layout_top);
		
		mReplayBtnView = (ImageView) findViewById(R.id.dubing_video_replay);
		mTopCloseBtnView = (ImageView) findViewById(R.id.dubing_video_close);
		mDownInfoView = (TextView) findViewById(R.id.dubing_video_download_info);
		
		// Both close buttons, start, fullscreen, the seek bar, the bottom bar and the surface
		// report back to this view, so onClick and onTouch branch on the view id.
		mTopCloseBtnView.setOnClickListener(DubVideoPlayView.this);
		startButton.setOnClickListener(this);
		fullscreenButton.setOnClickListener(this);
		progressBar.setOnSeekBarChangeListener(this);
		bottomContainer.setOnClickListener(this);
		textureViewContainer.setOnClickListener(this);
		textureViewContainer.setOnTouchListener(this);
		
		mReplayBtnView.setOnClickListener(this);
		
		mCloseBtnView = (ImageView) findViewById(R.id.dubing_video_close_center);
		mLinearLayoutStatusInfo = (LinearLayout) findViewById(R.id.dubing_video_status_view);
        mParentStatusImage = (ImageView) findViewById(R.id.dubing_video_status_image);
        mParentStatusInfo = (TextView) findViewById(R.id.dubing_video_status_info);
        mAutoDownloadImgView = (AutoDownloadImgView) findViewById(R.id.dubing_altum_imageview);
		
		mCloseBtnView.setOnClickListener(DubVideoPlayView.this);
		
		// Screen size and the audio service are read once here and kept in the inherited fields.
		mScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		mScreenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
		
		mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		mHandler = new Handler();
		mDownInfoView.setVisibility(View.GONE);
		// Runs last because it touches bottomContainer, topContainer, mDownInfoView and the status
		// block, which are all assigned above.
		setIsShowBottomOrMiddStatus(true);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A switch to landscape checks whether the shared player has been paused underneath this
		// view.
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			pauseUpdateViewData();
		}
	}
	
	/**
	 * If the shared ExoPlayer exists but playWhenReady is false while the view still says playing
	 * (2), the view's state becomes 5 and the icon switches to play. No listener or timer is
	 * touched. Any exception is only printed.
	 */
	public void pauseUpdateViewData(){
		try{
			if (JCMediaManager.getInstance().simpleExoPlayer != null && !JCMediaManager.getInstance().simpleExoPlayer.getPlayWhenReady() ) {
	            if(currentState == 2){
	            	currentState = 5;
	            	updateStartImage();
	            }
	        }
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * currentScreen is set from the argument after the base setUp. For screen 2 the button shows
	 * the shrink icon; for 0 or 1 it shows the fullscreen icon.
	 */
	@Override
	public void setUp(String url, int screen, Object... objects) {
		super.setUp(url, screen, objects);
		currentScreen = screen;
		if(currentScreen == 2){
			fullscreenButton.setImageResource(R.drawable.dubing_video_player_img_small);
		}else{
			fullscreenButton.setImageResource(R.drawable.dubing_video_player_img_fullscreen);
		}
	}

	@Override
	public void setUiWitStateAndScreen(int state) {
		// The switch below reads currentState rather than the argument, so it depends on the base
		// call having stored the new state.
		super.setUiWitStateAndScreen(state);
		// The status block is hidden on every state change; updateStartImage below shows it again
		// only for states 1 and 7.
		mLinearLayoutStatusInfo.setVisibility(View.GONE);
		switch (currentState) {
		case 0:
			changeUiToNormal();
			break;
		case 1:
			changeUiToPreparingShow();
			startDismissControlViewTimer();
			break;
		case 2:
			changeUiToPlayingShow();
			startDismissControlViewTimer();
			break;
		case 5:
			changeUiToPauseShow();
			cancelDismissControlViewTimer();
			break;
		case 7:
			changeUiToError();
			break;
		case 6:
			changeUiToCompleteShow();
			cancelDismissControlViewTimer();
			break;
		case 3:
			changeUiToPlayingBufferingShow();
			break;
		}
		// Adjusts the start button only for states 0, 1 and 2. For example, state 1 gives the
		// preparing layout, starts the 5-second timer, hides the start button, then
		// updateStartImage shows the loading message.
		if(currentState != 5){
			switch (currentState) {
			case 0:
				startButton.setVisibility(View.VISIBLE);
				break;
			case 1:
				startButton.setVisibility(View.INVISIBLE);
				break;
			case 2: 
				startButton.setVisibility(View.VISIBLE);
				break;
			}
		}
		// 设置开始和停止按钮显示状态
		updateStartImage();
	}

	/**
	 * Screens 0/1 and 2 pass identical arguments, so the layout does not differ between inline and
	 * fullscreen.
	 */
	public void changeUiToNormal() {
		switch (currentScreen) {
		case 0:
		case 1:
			setAllControlsVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
					View.GONE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
			updateStartImage();
			break;
		case 2:
			setAllControlsVisible(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
					View.GONE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
			updateStartImage();
			break;
		}
	}

	public void changeUiToPlayingShow() {
		switch (currentScreen) {
		case 0:
		case 1:
			setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE,
					View.GONE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
			updateStartImage();
			break;
		case 2:
			setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE,
					View.GONE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
			updateStartImage();
			break;
		}
	}

	public void changeUiToPauseShow() {
		switch (currentScreen) {
		case 0:
		case 1:
			setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE,
					View.GONE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
			updateStartImage();
			break;
		case 2:
			setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE,
					View.GONE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
			updateStartImage();
			break;
		}
	}

	public void changeUiToError() {
		switch (currentScreen) {
		case 0:
		case 1:
			setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE,
					View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
			updateStartImage();
			break;
		case 2:
			setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE,
					View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
			updateStartImage();

			break;
		}
	}

	public void changeUiToCompleteShow() {
		switch (currentScreen) {
		case 0:
		case 1:
			setAllControlsVisible(View.GONE, View.VISIBLE,
					View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
			updateStartImage();
			break;
		case 2:
			setAllControlsVisible(View.GONE, View.VISIBLE,
					View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
			updateStartImage();
			break;
		}
	}

	/**
	 * This method does not call updateStartImage, so the start icon keeps its previous image while
	 * buffering.
	 */
	public void changeUiToPlayingBufferingShow() {
		switch (currentScreen) {
		case 0:
		case 1:
			setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.INVISIBLE,
					View.GONE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
			break;
		case 2:
			setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.INVISIBLE,
					View.GONE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
			break;
		}
	}

	/**
	 * Used when a buffering view is tapped with the bottom bar visible: hides the bottom bar and
	 * the start button.
	 */
	public void changeUiToPlayingBufferingClear() {
		switch (currentScreen) {
		case 0:
		case 1:
			setAllControlsVisible(View.INVISIBLE, View.INVISIBLE,
					View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
			updateStartImage();
			break;
		case 2:
			setAllControlsVisible(View.INVISIBLE, View.INVISIBLE,
					View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
			updateStartImage();
			break;
		}
	}

	/**
	 * The two screen branches differ only in an argument that setAllControlsVisible does not
	 * apply, so both hide the bottom bar and keep the start button visible.
	 */
	public void changeUiToCompleteClear() {
		switch (currentScreen) {
		case 0:
		case 1:
			setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
					View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
			updateStartImage();
			break;
		case 2:
			setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
					View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
			updateStartImage();
			break;
		}
	}

	/**
	 * This method leaves the icon unchanged; setUiWitStateAndScreen calls updateStartImage
	 * afterwards for state 1, which shows the loading block.
	 */
	public void changeUiToPreparingShow() {
		switch (currentScreen) {
		case 0:
		case 1:
			setAllControlsVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
					View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
			break;
		case 2:
			setAllControlsVisible(View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
					View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
			break;
		}
	}

	@Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.dubing_player_surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    // Each finger lift restarts the 5-second hide countdown.
                    startDismissControlViewTimer();
                    // mChangePosition and mChangeVolume are inherited flags; a toggle happens only
                    // when neither is set.
                    if (!mChangePosition && !mChangeVolume) {
                        // click on blank area
                        onEvent(102);
                        onClickUiToggle();
                    }
                    break;
            }
        }
        return false;
    }
	
	/**
	 * The bottom bar's current visibility decides the direction: visible means controls are shown,
	 * so they are cleared. Hidden means the show layout for the current state is applied. States 0
	 * and 7 do nothing.
	 */
	public void onClickUiToggle() {
		if (currentState == 1) {
			if (bottomContainer.getVisibility() == View.VISIBLE) {
				changeUiToClear();
			} else {
				changeUiToPreparingShow();
			}
		} else if (currentState == 2) {
			if (bottomContainer.getVisibility() == View.VISIBLE) {
				changeUiToClear();
			} else {
				changeUiToPlayingShow();
			}
		} else if (currentState == 5) {
			if (bottomContainer.getVisibility() == View.VISIBLE) {
				changeUiToClear();
			} else {
				changeUiToPauseShow();
			}
		} else if (currentState == 6) {
			if (bottomContainer.getVisibility() == View.VISIBLE) {
				changeUiToCompleteClear();
			} else {
				changeUiToCompleteShow();
			}
			// Must come after the layout call, since setAllControlsVisible always hides the album
			// image; this restores it for a completed video.
			showCurrentAltumBgImage(true);
		} else if (currentState == 3) {
			if (bottomContainer.getVisibility() == View.VISIBLE) {
				changeUiToPlayingBufferingClear();
			} else {
				changeUiToPlayingBufferingShow();
			}
		}
	}

	public void changeUiToClear() {
		switch (currentScreen) {
		case 0:
		case 1:
			setAllControlsVisible(View.INVISIBLE, View.INVISIBLE,
					View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
			break;
		case 2:
			setAllControlsVisible(View.INVISIBLE, View.INVISIBLE,
					View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
			break;
		}
	}

	/**
	 * Only bottomCon and startBtn are applied, and only while the show flag is true. The top
	 * container always ends up GONE. The top close button, the fullscreen button and the album
	 * image are reset on every call.
	 */
	public void setAllControlsVisible(int topCon, int bottomCon,
			int startBtn, int fullscreenBtn, int mLinearLayoutStatusInfo, int mDownInfoView, int mAlbumImageView) {
		mTopCloseBtnView.setVisibility(View.VISIBLE);
		
		if(isShowBottomOrMiddStatus()){
			bottomContainer.setVisibility(bottomCon);
			startButton.setVisibility(startBtn);
			topContainer.setVisibility(View.GONE);
		}else{
			bottomContainer.setVisibility(View.GONE);
			startButton.setVisibility(View.GONE);
			topContainer.setVisibility(View.GONE);
		}
		
		showCurrentAltumBgImage(false);
		showFullViewImageView(true);
	}

	/**
	 * For state 2 the start button shows the pause icon. State 7 shows the error image and
	 * message, and state 1 shows the loading text with the start button hidden. Any other state
	 * gets the play icon with the button visible.
	 */
	private void updateStartImage() {
		if (currentState == 2) {
			startButton.setImageResource(R.drawable.dubing_video_player_pause_btn_normal_shu);
		} else if (currentState == 7) {
			mLinearLayoutStatusInfo.setVisibility(View.VISIBLE);
            mParentStatusImage.setImageResource(R.drawable.exoplayer_parent_player_error);
            mParentStatusInfo.setText("视频无法播放,请检查网络连接后重试");
            topContainer.setVisibility(View.GONE);
		} else if(currentState == 1){
			mLinearLayoutStatusInfo.setVisibility(View.VISIBLE);
            mParentStatusImage.setImageResource(R.drawable.base_default_normal_loading);
            mParentStatusInfo.setText("视频正在加载中,请耐心等待...");
            startButton.setVisibility(View.INVISIBLE);
            topContainer.setVisibility(View.GONE);
            startButton.setVisibility(View.INVISIBLE);
		} else {
			startButton
					.setImageResource(R.drawable.dubing_video_player_play_btn_normal_shu);
			startButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Starts preparation directly without the URL, network and state checks done by the start
	 * button in onClick.
	 */
	public void start() {
		prepareMediaPlayer();
	}

	/**
	 * Calls clearSavedProgress with an empty string rather than the current url.
	 */
	public void cleanAllInfo() {
		endProgressAndTime();
		clearSavedProgress(getContext(), "");
	}
	
	@Override
	public void onClick(View v) {
		// Every return path below calls onClickEventExit so the enter/exit calls stay paired.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		int i = v.getId();
		//关闭
		if(i == R.id.dubing_video_close_center){
			onEventAction(103);
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		//播放
		if (i == R.id.dubing_player_start || i == R.id.dubing_video_replay) {
			Log.i("JCVideoPlayer", "onClick start [" + this.hashCode() + "] ");
			// An empty or null url only shows a toast; no state change happens.
			if (TextUtils.isEmpty(this.url)) {
				Toast.makeText(getContext(), getResources().getString(R.string.exoplayer_no_url), Toast.LENGTH_LONG).show();
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			if (this.currentState == 0
					|| this.currentState == 7) {

				// A network url without Wi-Fi, before the Wi-Fi tip has been shown, switches to
				// the error state instead of preparing. Local file urls skip this check.
				if (!this.url.startsWith("file")
						&& !JCUtils.isWifiConnected(getContext())
						&& !WIFI_TIP_DIALOG_SHOWED) {
					setUiWitStateAndScreen(7);
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				// Fullscreen (screen 2) prepares through prepareMediaPlayerSec, other screens
				// through prepareMediaPlayer; the same split is used for replay and error retry
				// below.
				if (currentScreen == 2) {
					prepareMediaPlayerSec();
				} else {
					prepareMediaPlayer();
				}
				// currentState is read after the prepare call: 7 sends event 1, anything else
				// sends event 0.
				onEvent(this.currentState != 7 ? 0 : 1);
			} else if (this.currentState == 2) {
				onEvent(3);
				Log.d("JCVideoPlayer", "pauseVideo [" + this.hashCode() + "] ");
				// Pausing only updates the UI when the shared player exists. If it is null, state
				// 2 is kept.
				if (JCMediaManager.getInstance().simpleExoPlayer != null) {
					
					SimpleExoPlayer JCExoPlayer = JCMediaManager.getInstance().simpleExoPlayer;
					
					JCMediaManager.getInstance().simpleExoPlayer.setPlayWhenReady(false);
					setUiWitStateAndScreen(5);
				}
			} else if (this.currentState == 5) {
				// Resumes the same shared player and returns the UI to state 2; like pausing,
				// nothing changes when there is no player.
				onEvent(4);
				if (JCMediaManager.getInstance().simpleExoPlayer != null) {
					JCMediaManager.getInstance().simpleExoPlayer.setPlayWhenReady(true);
					setUiWitStateAndScreen(2);
				}
			} else if (this.currentState == 6) {
				onEvent(2);
				if (currentScreen == 2) {
					prepareMediaPlayerSec();
				} else {
					prepareMediaPlayer();
				}
			}
		//全屏
		} else if (i == R.id.dubing_player_fullscreen) {
			Log.i("JCVideoPlayer", "onClick fullscreen [" + this.hashCode() + "] ");
			// In fullscreen this button leaves through backPress; otherwise it sends event 7 and
			// opens the fullscreen window.
			if (this.currentScreen == 2) {
				backPress();
			} else {
				Log.d("JCVideoPlayer", "toFullscreenActivity [" + this.hashCode() + "] ");
				onEvent(7);
				startWindowFullscreen();
			}
		}
		//surfaceContainer
		else if (i == R.id.dubing_player_surface_container
				&& this.currentState == 7) {
			Log.i("JCVideoPlayer", "onClick surfaceContainer State=Error [" + this.hashCode() + "] ");
			if (currentScreen == 2) {
				prepareMediaPlayerSec();
			} else {
				prepareMediaPlayer();
			}
		//关闭
		}else if(i == R.id.dubing_video_close){
			// The top close button exits fullscreen first; only from an inline screen does it send
			// event 103.
			if (this.currentScreen == 2) {
				backPress();
			} else {
				onEventAction(103);
			}
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		NBSActionInstrumentation.onClickEventExit();
	}
	
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Drags by the user on the seek bar are ignored in the normal state (0), before anything
		// has played.
		if (fromUser && (currentState == 0)) {
			return;
		}
		super.onProgressChanged(seekBar, progress, fromUser);
	}


	/**
	 * One Timer and task pair at a time; each start cancels the previous pair, because a cancelled
	 * Timer cannot be rescheduled.
	 */
	protected Timer DISMISS_CONTROL_VIEW_TIMER;
	protected DismissControlViewTimerTask mDismissControlViewTimerTask;

	public void startDismissControlViewTimer() {
		cancelDismissControlViewTimer();
		DISMISS_CONTROL_VIEW_TIMER = new Timer();
		mDismissControlViewTimerTask = new DismissControlViewTimerTask();
		// Fires once, 5000 ms later, on the Timer's background thread.
		DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 5000);
	}

	public void cancelDismissControlViewTimer() {
		if (DISMISS_CONTROL_VIEW_TIMER != null) {
			DISMISS_CONTROL_VIEW_TIMER.cancel();
		}
		if (mDismissControlViewTimerTask != null) {
			mDismissControlViewTimerTask.cancel();
		}

	}

	/**
	 * Does nothing in the normal, error or complete states, so those layouts stay visible. Views
	 * are changed only through the Activity's UI thread. If the context is not an Activity, the
	 * hide is skipped.
	 */
	public class DismissControlViewTimerTask extends TimerTask {

		@Override
		public void run() {
			if (currentState != 0
					&& currentState != 7
					&& currentState != 6) {
				if (getContext() != null
						&& getContext() instanceof Activity) {
					((Activity) getContext())
							.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// With the show flag true, controls become INVISIBLE and keep
									// their space, and the top close button stays visible. With it
									// false, they become GONE. Both paths hide the download info
									// line.
									if(isShowBottomOrMiddStatus()){
										bottomContainer.setVisibility(View.INVISIBLE);
										topContainer.setVisibility(View.INVISIBLE);
										startButton.setVisibility(View.INVISIBLE);
										mTopCloseBtnView.setVisibility(View.VISIBLE);
									}else{
										bottomContainer.setVisibility(View.GONE);
										startButton.setVisibility(View.GONE);
										topContainer.setVisibility(View.GONE);
									}
									setIsShowDownInfoView(false);
								}
							});
				}
			}

		}

	}
	
	/**
	 * Stores the url and, if Utils.isStringEmpty says it is non-empty, loads it and shows the
	 * cover; otherwise the cover is hidden.
	 */
	public void setCurrentAltumImageUrl(String url){
		mCurrentAlbumImageUrl = url;
		if(!Utils.isStringEmpty(mCurrentAlbumImageUrl)){
			mAutoDownloadImgView.setUrl(mCurrentAlbumImageUrl);
			showCurrentAltumBgImage(true);
		}else{
			showCurrentAltumBgImage(false);
		}
	}
	
	public void showCurrentAltumBgImage(boolean isShow){
		if(isShow){
			mAutoDownloadImgView.setVisibility(View.VISIBLE);
		}else{
			mAutoDownloadImgView.setVisibility(View.GONE);
		}
	}
	
	public boolean isShowBottomOrMiddStatus() {
		return mIsShowBottomOrMiddStatus;
	}
	
	/**
	 * Applies the flag to the views right away: false hides both bars, true shows the bottom bar.
	 * It also hides the download info and status block.
	 */
	public void setIsShowBottomOrMiddStatus(boolean isShowBottomOrMiddStatus) {
		this.mIsShowBottomOrMiddStatus = isShowBottomOrMiddStatus;
		if (!mIsShowBottomOrMiddStatus) {
			bottomContainer.setVisibility(View.GONE);
			topContainer.setVisibility(View.GONE);
		} else {
			bottomContainer.setVisibility(View.VISIBLE);
		}
		setIsShowDownInfoView(false);
		mLinearLayoutStatusInfo.setVisibility(View.GONE);
	}
	
	public void showBottomContainer(boolean isShow){
		if(isShow){
			bottomContainer.setVisibility(View.VISIBLE);
		}else{
			bottomContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the text until setIsShowDownInfoView(false) runs, which the dismiss task and
	 * setIsShowBottomOrMiddStatus both do.
	 */
	public void setDownLoadInfo(String downInfo){
		mDownInfoView.setText(downInfo);
		mDownInfoView.setVisibility(View.VISIBLE);
	}
	
	public void setIsShowDownInfoView(boolean isShowDownInfoView){
        if(isShowDownInfoView){
        	mDownInfoView.setVisibility(View.VISIBLE);
        }else{
        	mDownInfoView.setVisibility(View.GONE);
        }
    }
	
	/**
	 * false uses INVISIBLE, so the button keeps its layout space.
	 */
	public void showFullViewImageView(boolean isShow){
		if(isShow){
			fullscreenButton.setVisibility(View.VISIBLE);
		}else{
			fullscreenButton.setVisibility(View.INVISIBLE);
		}
	}
}
