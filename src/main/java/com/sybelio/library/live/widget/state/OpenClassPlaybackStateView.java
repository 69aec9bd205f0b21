/*
 * Playback overlay for an open-class replay: a header with the course title, back and
 * eye-protection buttons, and a control bar with a play toggle, elapsed/total time, seek bar,
 * speed and line pickers, plus a preview bubble above the seek bar. Player events arrive through
 * the PlayVideoListener methods and set the toggle's selected state and the time text. User
 * actions on the seek bar and buttons are forwarded to videoControlListener or broadcast through
 * EventCenterManager. Speed and line choices share one popup field and are applied by updateSpeed
 * and updateLine, which keep the indices used to highlight the popup. With automatic line
 * switching, a manager gets the line list in init, records each chosen line and drives
 * notification().
 */
package com.sybelio.library.live.widget.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.LiveCheckItem;
import com.sybelio.library.live.beans.course.playback.PlaybackVoteInfo;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.http.PlaybackImageLoading;
import com.sybelio.library.live.manager.autoswitchline.AutomaticSwitchLineManager;
import com.sybelio.library.live.manager.autoswitchline.AutomaticSwitchLineWatcher;
import com.sybelio.library.live.manager.autoswitchline.ConcreteAutomaticSwitchLineWatched;
import com.sybelio.library.live.socket.kodec.StreamItem;
import com.sybelio.library.live.utils.system.StringUtil;
import com.sybelio.library.live.utils.system.SystemUtil;
import com.sybelio.library.live.widget.IWidgetView;
import com.sybelio.library.live.widget.ObserverRelativeLayout;
import com.sybelio.library.live.widget.base.BasePermissionActivity;
import com.sybelio.library.live.widget.common.LivePopupCheckWindow;
import com.sybelio.library.live.widget.preview.PlayVideoControlListener;
import com.sybelio.library.live.widget.preview.PlayVideoListener;
import com.sybelio.manager.EventCenterManager;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class OpenClassPlaybackStateView extends ObserverRelativeLayout implements View.OnClickListener,
	AutomaticSwitchLineWatcher, IWidgetView, PlayVideoControlListener, PlayVideoListener, OpenClassPlaybackListener {

    private TextView headTitle;
    private ImageView headBack;
    private ImageView headEye;
    private TextView tv_line;
    private TextView tv_speed;
    private TextView tv_time;
    private ImageView tv_btn;
    /**
     * Seek bar; it reports seeks and preview positions back to this view, which is registered as
     * both of its listeners in init.
     */
    private OpenClassPlaybackControlView tv_control;
    private RelativeLayout info_control;
    /**
     * Holds whichever popup is open, speed or line, so chooseItem in updateSpeed and updateLine
     * acts on that popup; dissLinePopupWindow dismisses it and clears the field.
     */
    private LivePopupCheckWindow linePopupWindow;
    private RelativeLayout playback_progress_image_layout;
    private ImageView playback_progress_image;
    private RelativeLayout playback_progress_vote_layout;
    private TextView tv_vote_text;
    /**
     * Index into speeds; the start value 2 selects the "1.0" entry.
     */
    private int currntSpeedIndex = 2;
    /**
     * Index into PAYBACK_INFO.playbackLineInfoList of the line in use; updateLine compares against
     * it to skip repeat requests.
     */
    private int currntUrlIndex = 0;
    /**
     * Receiver of play, seek and speed commands; each forwarding method does nothing while it is
     * null.
     */
    private PlayVideoControlListener videoControlListener;

    /**
     * Created only in the two-argument constructor and only when automatic line switching is
     * supported.
     */
    private AutomaticSwitchLineManager automaticSwitchLineManager;

    public OpenClassPlaybackStateView(Context context) {
	super(context, null);
	init(context);
    }

    public OpenClassPlaybackStateView(Context context, AttributeSet attrs) {
	super(context, attrs, 0);

	// Registration and manager creation come before init because init hands the line list to the
	// manager when automatic switching is supported.
	ConcreteAutomaticSwitchLineWatched.getInstance().addAutomaticSwitchLineWatcher(this);
	if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAutoSwitchLine()) {
	    automaticSwitchLineManager = new AutomaticSwitchLineManager(context, false);
	}

	init(context);
    }

    public OpenClassPlaybackStateView(Context context, AttributeSet attrs, int defStyleAttr) {
	super(context, attrs, defStyleAttr);
	init(context);
    }

    @Override
    public void injectActivity(BasePermissionActivity activity) {
	super.injectActivity(activity);
	// Sets the title again once the activity is injected, reading the course name from the global
	// config at that time.
	if (headTitle != null) {
	    headTitle.setText(LiveCourseGlobalConfig.COURSE_DATA.getCourseName());
	}
    }

    public void setVideoControlListener(PlayVideoControlListener videoControlListener) {
	this.videoControlListener = videoControlListener;
    }

    /**
     * Order matters: popup positions map straight to these indices, so index 0 is 1.5x, 1 is 1.2x
     * and 2 is 1.0x.
     */
    private List<String> speeds = new ArrayList<String>() {
	{
	    add("1.5");
	    add("1.2");
	    add("1.0");
	}
    };

    @Override
    public void init(Context context) {
	View root = View.inflate(context, R.layout.open_class_playback_state_info_view, this);
	headTitle = (TextView) root.findViewById(R.id.head_title);
	headBack = (ImageView) root.findViewById(R.id.head_back);
	headEye = (ImageView) root.findViewById(R.id.head_eye);
	headTitle.setText(LiveCourseGlobalConfig.COURSE_DATA.getCourseName());
	headBack.setOnClickListener(this);
	headEye.setOnClickListener(this);

	tv_time = (TextView) root.findViewById(R.id.tv_time);
	tv_btn = (ImageView) root.findViewById(R.id.tv_btn);
	tv_speed = (TextView) root.findViewById(R.id.tv_speed);
	tv_line = (TextView) root.findViewById(R.id.tv_line);
	info_control = (RelativeLayout) root.findViewById(R.id.info_control);
	playback_progress_image_layout = (RelativeLayout) root.findViewById(R.id.playback_progress_image_layout);
	playback_progress_image = (ImageView) root.findViewById(R.id.playback_progress_image);

	playback_progress_vote_layout = (RelativeLayout) root.findViewById(R.id.playback_progress_vote_layout);
	tv_vote_text = (TextView) root.findViewById(R.id.tv_vote_text);
	tv_control = (OpenClassPlaybackControlView) root.findViewById(R.id.tv_control);
	tv_control.setVideoControlListener(this);
	tv_control.setPlaybackListener(this);
	tv_btn.setOnClickListener(this);
	tv_speed.setOnClickListener(this);
	// Without line switching the line label is removed and the seek bar is anchored left of the
	// speed label, so it takes the freed space.
	if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportPlaybackSwitchLine()) {
	    tv_line.setOnClickListener(this);
	} else {
	    tv_line.setVisibility(View.GONE);
	    ((RelativeLayout.LayoutParams) tv_control.getLayoutParams()).addRule(RelativeLayout.LEFT_OF,
		    tv_speed.getId());
	}
	// Not selected marks the toggle as not playing until a player event sets it.
	tv_btn.setSelected(false);
	if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAutoSwitchLine()) {
	    automaticSwitchLineManager.setStreamItems(LiveCourseGlobalConfig.PAYBACK_INFO.playbackLineInfoList);
	}
    }

    public void showInfo() {
	info_control.setVisibility(View.VISIBLE);
    }

    public void hideInfo() {
	info_control.setVisibility(View.INVISIBLE);
    }

    /**
     * On API 19 and above, makes the status bar translucent and grows the given view by the status
     * bar height so its content starts below the bar. Needs activity to be injected first.
     */
    protected void setImmerseLayout(View view) {
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    int statusBarHeight = getStatusBarHeight(getContext());
	    view.setPadding(0, statusBarHeight, 0, 0);
	    view.getLayoutParams().height = statusBarHeight
		    + (int) activity.getResources().getDimension(R.dimen.live_open_class_stateview_head_height);
	}
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; returns 0 when the resource is
     * absent.
     */
    public int getStatusBarHeight(Context context) {
	int result = 0;
	int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
	if (resourceId > 0) {
	    result = context.getResources().getDimensionPixelSize(resourceId);
	}
	return result;
    }

    public void onStartInfo() {
	LiveCourseGlobalConfig.PAYBACK_INFO.onCheckPlaybackLineInfoList();
    }

    @Override
    public void onStart() {
	// Appends one vote entry at offset 1000 * 10 * 60 = 600000 to the shared vote list on every
	// call, so repeated calls add duplicates.
	PlaybackVoteInfo info = new PlaybackVoteInfo();
	info.vote_start_offset_time = 1000 * 10 * 60;
	LiveCourseGlobalConfig.PAYBACK_INFO.playbackVoteInfoList.add(info);
    }

    @Override
    public void onDestroy() {
	// Unregisters from the line-switch watcher before dropping the manager.
	ConcreteAutomaticSwitchLineWatched.getInstance().removeAutomaticoSwitchLineWatcher(this);
	if (automaticSwitchLineManager != null) {
	    automaticSwitchLineManager = null;
	}
    }

    /**
     * Applies the speed at the given position in speeds and forwards it through
     * onControlVideoSpeed. An index outside 0..2 makes speeds.get throw IndexOutOfBoundsException.
     */
    public void updateSpeed(int index) {
	currntSpeedIndex = index;
	String string = speeds.get(index);

	if ("1.5".equals(string)) {
	    onControlVideoSpeed(1.5f, "1.5");
	} else if ("1.2".equals(string)) {
	    onControlVideoSpeed(1.2f, "1.2");
	} else {
	    onControlVideoSpeed(1.0f, "1.0");
	}
	if (linePopupWindow != null) {
	    linePopupWindow.chooseItem(currntSpeedIndex);
	}
    }

    public void updateLine(int index) {
	// Out-of-range or unchanged requests are ignored. The automatic switch in notification() also
	// applies while the line popup is closed.
	if (LiveCourseGlobalConfig.PAYBACK_INFO.playbackLineInfoList.size() <= index) {
	    return;
	}
	if (currntUrlIndex == index) {
	    return;
	}

	currntUrlIndex = index;
	// The stream's line_type becomes the global CDN only when it is non-empty; otherwise the
	// previous CDN value stays.
	StreamItem string = LiveCourseGlobalConfig.PAYBACK_INFO.playbackLineInfoList.get(index);
	if (StringUtil.isNotEmpty(string.line_type)) {
	    LiveCourseGlobalConfig.PAYBACK_INFO.CDN = string.line_type;
	}

	if (linePopupWindow != null) {
	    linePopupWindow.chooseItem(currntUrlIndex);
	}

	if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAutoSwitchLine()) {
	    // Records the chosen line type so recoverLastLine can restore it when the line popup
	    // opens.
	    automaticSwitchLineManager.storeLineType(false,
		    LiveCourseGlobalConfig.PAYBACK_INFO.playbackLineInfoList.get(index).line_type);
	}

	// Sent synchronously, so listeners run before updateLine returns.
	EventCenterManager.EventMessage eventMessage = new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_LIVE_STATUS_CHANGE_BROADCAST);
	EventCenterManager.synSendEvent(eventMessage);
    }

    public void updateLineTitle(int lineIndex) {
	// No bounds check: lineIndex must be valid for playbackLineInfoList.
	StreamItem stringStreamItem = LiveCourseGlobalConfig.PAYBACK_INFO.playbackLineInfoList.get(lineIndex);
	tv_line.setText(stringStreamItem.name);
    }

    @Override
    public void setVisibility(int visibility) {
	super.setVisibility(visibility);

	// Any hidden state closes an open speed or line popup so it does not float over a hidden
	// overlay.
	if (visibility == View.INVISIBLE || visibility == View.GONE) {
	    dissLinePopupWindow();
	}
    }

    public void dissLinePopupWindow() {
	if (linePopupWindow != null) {
	    linePopupWindow.dismiss();
	    linePopupWindow = null;
	}
    }

    @Override
    public void onClick(View v) {
	// The enter call is paired with onClickEventExit on each return path, including the early
	// returns in the line branch.
	NBSActionInstrumentation.onClickEventEnter(v, this);

	// The branches are separate if statements, not else-if; each compares the clicked id, so only
	// the matching one runs.
	if (v.getId() == R.id.head_back) {
	    EventCenterManager.synSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_CLOSE_ACTIVITY_ACTION_BROADCAST));
	}
	if (v.getId() == R.id.tv_btn) {
	    onUserToggleVideoPLay();
	}
	if (v.getId() == R.id.tv_speed) {
	    linePopupWindow = LivePopupCheckWindow.createSpeed(activity, speeds);
	    linePopupWindow.setCheckListener(new LivePopupCheckWindow.LivePopupCheckListener<LiveCheckItem<String>>() {

		@Override
		public void onClickItem(int index, LiveCheckItem<String> checkItem) {
		    updateSpeed(index);
		}
	    });
	    // The popup is shown offset by a quarter of the speed label's width, then the current
	    // speed is highlighted.
	    linePopupWindow.showAtLocation(tv_speed, tv_speed.getWidth() / 4);
	    linePopupWindow.chooseItem(currntSpeedIndex);
	}
	if (v.getId() == R.id.tv_line) {
	    // No popup is built when there are no lines or the activity is no longer valid.
	    if (LiveCourseGlobalConfig.PAYBACK_INFO.playbackLineInfoList.size() == 0) {
		NBSActionInstrumentation.onClickEventExit();
		return;
	    }
	    if (SystemUtil.isActivityInviladate(getActivity())) {
		NBSActionInstrumentation.onClickEventExit();
		return;
	    }
	    linePopupWindow = LivePopupCheckWindow.createPlaybackLine(activity,
		    LiveCourseGlobalConfig.PAYBACK_INFO.playbackLineInfoList);
	    linePopupWindow.setCheckListener(new LivePopupCheckWindow.LivePopupCheckListener<LiveCheckItem<StreamItem>>() {

		@Override
		public void onClickItem(int index, LiveCheckItem<StreamItem> checkItem) {
		    updateLine(index);
		}
	    });

	    if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportAutoSwitchLine()) {
		// Replaces the current index with the manager's last stored line before highlighting it in
		// the popup.
		currntUrlIndex = automaticSwitchLineManager.recoverLastLine(false);
	    }

	    // Shifted left by three quarters of the speed label's width, since the line label sits
	    // beside it.
	    linePopupWindow.showAtLocation(tv_line, -tv_speed.getWidth() * 3 / 4);
	    linePopupWindow.chooseItem(currntUrlIndex);
	}

	if (v.getId() == R.id.head_eye) {
	    // The eye button's selected state holds the protection mode; each click flips it, swaps
	    // the icon and broadcasts open or close.
	    v.setSelected(!v.isSelected());
	    if (v.isSelected()) {
		headEye.setImageResource(R.drawable.open_class_protect_eye_has_open);
		EventCenterManager.EventMessage eventMessage = new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_OPEN_EYE_PROTECTION_MODE_BROADCAST);
		EventCenterManager.synSendEvent(eventMessage);
	    } else {
		headEye.setImageResource(R.drawable.open_class_protect_eye);
		EventCenterManager.EventMessage eventMessage = new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_CLOSE_EYE_PROTECTION_MODE_BROADCAST);
		EventCenterManager.synSendEvent(eventMessage);
	    }
	}

	NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 时间描述的方式
     */
    private String timeStr(long millis) {
	// Takes seconds, despite the parameter name. Example: 3725 gives hour 1, remainder 125,
	// minutes 2, seconds 5, so "1:02:05"; 125 gives "02:05" with no hour field.
	long hour = millis / 3600;
	long time = millis % 3600;
	long minutes = time / 60;
	long seconds = time % 60;
	if (hour > 0) {
	    return String.format("%d:%02d:%02d", hour, minutes, seconds);
	} else {
	    return String.format("%02d:%02d", minutes, seconds);
	}
    }

    @Override
    public void onVideoPlayTime(long duration, long currentTime) {
	// An unknown or zero duration gives the seek bar a duration of 1 and shows "00:00/00:00".
	if (duration <= 0) {
	    tv_control.setDuration(1);
	    duration = 0;
	    currentTime = 0;
	} else {
	    tv_control.setDuration(duration);
	}
	// Player times are milliseconds; dividing by 1000 gives the seconds timeStr expects.
	tv_time.setText(timeStr(currentTime / 1000) + "/" + timeStr(duration / 1000));
	tv_control.setCurrentPosition(currentTime);
    }

    @Override
    public void onVideoLoadingStart() {
	tv_btn.setSelected(true);
    }

    @Override
    public void onVideoLoadingEnd() {

    }

    @Override
    public void onVideoPause(boolean byUser) {
	// A pause not caused by the user leaves the toggle showing play.
	if (byUser) {
	    tv_btn.setSelected(false);
	}
    }

    @Override
    public void onVideoStop(boolean byUser) {
	tv_btn.setSelected(false);
    }

    @Override
    public void onVideoPlay() {
	tv_btn.setSelected(true);
    }

    @Override
    public void onVideoReplay() {
	tv_btn.setSelected(true);
    }

    @Override
    public void onVideoResetPlay() {
	tv_btn.setSelected(true);
	// Restarts the display at zero while keeping the seek bar's stored duration as the total.
	tv_time.setText(timeStr(0) + "/" + timeStr(tv_control.getDuration() / 1000));
	tv_control.setCurrentPosition(0);
    }

    @Override
    public void onVideoError() {
	tv_btn.setSelected(false);
    }

    @Override
    public void onVideoFinished() {
	tv_btn.setSelected(false);
    }

    @Override
    public void onUserToggleVideoPLay() {
	if (videoControlListener != null) {
	    videoControlListener.onUserToggleVideoPLay();
	}
    }

    @Override
    public void onSwitchScreenOrientation() {
	onSwitchFullScreen();
    }

    @Override
    public void onSwitchFullScreen() {
	// In landscape the head and control bars end at the chat panel's left edge, as the preview does.
	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
	// Right margin is 0 in portrait or with a fullscreen preview, else the landscape info view
	// width.
	layoutParams.rightMargin = openClassLayoutData.getOrientation() == ScreenOrientation.PORTRAIT
		|| openClassLayoutData.isPreviewFullscrean() ? 0 : openClassLayoutData.getInfoViewLandscapeWidth();
	setLayoutParams(layoutParams);
    }

    @Override
    public void onSwitchImmersive() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSeekPauseVideo() {
	if (videoControlListener != null) {
	    videoControlListener.onSeekPauseVideo();
	}
    }

    @Override
    public void onControlVideoTime(long duration, long currentTime, boolean byUser) {
	// The time text always follows the seek bar; only a user drag is forwarded, as a seek command.
	tv_time.setText(timeStr(currentTime / 1000) + "/" + timeStr(duration / 1000));
	if (byUser) {
	    if (videoControlListener != null) {
		videoControlListener.onControlVideoTime(duration, currentTime, true);
	    }
	}

    }

    @Override
    public void onControlVideoSpeed(float speed, String speedString) {
	if (videoControlListener != null) {
	    videoControlListener.onControlVideoSpeed(speed, speedString);
	}
    }

    /**
     * Returns the index of the first vote whose offset lies strictly within 10 of the position in
     * seconds, or -1. Example: a position of 125000 ms becomes 125; a vote at 120 matches because
     * 125 > 110 and 125 < 130.
     */
    private int onVoteInfo(long currentPosition) {
	if (LiveCourseGlobalConfig.PAYBACK_INFO.playbackVoteInfoList != null) {
	    currentPosition /= 1000;
	    for (int i = 0; i < LiveCourseGlobalConfig.PAYBACK_INFO.playbackVoteInfoList.size(); i++) {
		PlaybackVoteInfo playbackVoteInfo = LiveCourseGlobalConfig.PAYBACK_INFO.playbackVoteInfoList.get(i);
		if (currentPosition > playbackVoteInfo.vote_start_offset_time - 10
			&& currentPosition < playbackVoteInfo.vote_start_offset_time + 10) {
		    return i;
		}
	    }
	}
	return -1;
    }

    /**
     * Spells 1 to 99 with the digits from cast. Example: 10 gives "十", 11 gives "十一", 20 gives
     * "二十" because cast(0) is empty, and 21 gives "二十一". 0 leaves the empty result; numbers
     * outside 0..99 return a fixed non-numeric text.
     */
    public static String execute(int num) {
	String result = "";
	if (num >= 0 && num <= 99) {
	    if (num >= 1 && num <= 10) { // 处理一位数的中文
		result = cast(num);
	    } else if (num >= 11 && num <= 19) {
		result += "十" + cast(num % 10);
	    } else if (num >= 20 && num <= 99) { // 处理两位数的中文
		int tens = num / 10 % 10; // 十位
		int ones = num % 10; // 个位
		result += cast(tens) + "十" + cast(ones);
	    }
	} else {
	    result = "不合法的数字";
	}
	return result;
    }

    @Override
    public void onShowPreview(long screenLeft, long thumbLeft) {
	int[] location = new int[2];
	tv_control.getLocationInWindow(location);
	int x_in_screen = location[0];

	int vote_info = onVoteInfo(thumbLeft);
	if (vote_info >= 0) {
	    RelativeLayout.LayoutParams pl = (LayoutParams) playback_progress_vote_layout.getLayoutParams();

	    int padding_left = (int) getResources().getDimension(R.dimen.live_open_class_playback_progress_padding_left);
	    int padding_bottom = (int) getResources().getDimension(
		    R.dimen.live_open_class_playback_progress_vote_margin_buttom);

	    int width = pl.width;
	    int height = pl.height;

	    // Centres the bubble on the thumb. Example: seek bar at x 100, screenLeft 300, width 160,
	    // padding 20 gives a left margin of 100 + 300 - 80 + 20 = 340.
	    pl.setMargins((int) (x_in_screen + screenLeft - width / 2 + padding_left), 0, 0, padding_bottom);

	    pl.height = height;
	    pl.width = width;
	    playback_progress_vote_layout.setLayoutParams(pl);

	    // Vote numbers are 1-based. A single character gets the "第…题" form, e.g. index 0 gives
	    // "第一题"; longer text only gets the suffix, e.g. index 10 gives "十一题".
	    final String result = execute(vote_info + 1);

	    if (result.length() > 1) {
		tv_vote_text.setText(result + "题");
	    } else {
		tv_vote_text.setText("第" + result + "题");
	    }
	    playback_progress_vote_layout.setVisibility(View.VISIBLE);
	    // A vote bubble and an image preview are never shown together.
	    playback_progress_image_layout.setVisibility(View.GONE);

	} else {
	    playback_progress_vote_layout.setVisibility(View.GONE);
	    RelativeLayout.LayoutParams pl = (LayoutParams) playback_progress_image_layout.getLayoutParams();

	    int padding_left = (int) getResources().getDimension(R.dimen.live_open_class_playback_progress_padding_left);

	    int width = pl.width;
	    int height = pl.height;

	    pl.setMargins((int) (x_in_screen + screenLeft - width / 2 + padding_left), 0, 0, 0);

	    pl.height = height;
	    pl.width = width;
	    playback_progress_image_layout.setLayoutParams(pl);

	    final long currentTime = thumbLeft / 1000;
	    PlaybackImageLoading.loadingImage(LiveCourseGlobalConfig.PAYBACK_INFO.playbackImageInfo, currentTime,
		    new PlaybackImageLoading.OnLoadingListener() {

			@Override
			public void onLoadingFinished(final Bitmap bitmap, final long time) {
			    // Results for any other second are dropped, so a late image from an earlier thumb
			    // position does not replace a newer one.
			    if (currentTime != time) {
				return;
			    }
			    if (SystemUtil.isActivityInviladate(activity)) {
				return;
			    }
			    // The listener may be called off the UI thread, so view changes are posted to it.
			    activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
				    // With no image the preview is hidden and its old background cleared.
				    if (bitmap == null) {
					playback_progress_image_layout.setVisibility(View.GONE);
					playback_progress_image.setBackground(null);
				    } else {
					BitmapDrawable bd = new BitmapDrawable(null, bitmap);
					playback_progress_image.setBackground(bd);
					playback_progress_image_layout.setVisibility(View.VISIBLE);
					playback_progress_vote_layout.setVisibility(View.GONE);
				    }

				}
			    });

			}
		    });
	}
    }

    @Override
    public void onHidePreview() {
	playback_progress_image_layout.setVisibility(View.GONE);
	playback_progress_vote_layout.setVisibility(View.GONE);
	// Clearing the background releases the last preview image from the view.
	playback_progress_image.setBackground(null);
    }

    @Override
    public void notification() {
	// Switches only when the manager reports its cycle has ended, then moves to the manager's
	// chosen line.
	if (automaticSwitchLineManager.isEndForCycle()) {
	    int nextLineIndex = automaticSwitchLineManager.getLineIndex();
	    int previousLineIndex = currntUrlIndex;
	    updateLine(nextLineIndex);

	    // updateLine ignores an out-of-range or unchanged index, so the toast is shown only when
	    // the line really changed.
	    if (currntUrlIndex != previousLineIndex) {
		Toast.makeText(getActivity(),
			getResources().getString(R.string.line_tip) + automaticSwitchLineManager.getLineName(nextLineIndex),
			Toast.LENGTH_LONG).show();
	    }
	}
    }

    /**
     * Maps 1 to 10 to Chinese numerals; 0 and any other value give an empty string, which execute
     * relies on for a trailing zero.
     */
    public static String cast(int num) {
	String result = "";
	switch (num) {// 将int型数值转换为相应的中文数字
	case 0:
	    result = "";
	    break;
	case 1:
	    result = "一";
	    break;
	case 2:
	    result = "二";
	    break;
	case 3:
	    result = "三";
	    break;
	case 4:
	    result = "四";
	    break;
	case 5:
	    result = "五";
	    break;
	case 6:
	    result = "六";
	    break;
	case 7:
	    result = "七";
	    break;
	case 8:
	    result = "八";
	    break;
	case 9:
	    result = "九";
	    break;
	case 10:
	    result = "十";
	    break;
	}
	return result;
    }

}
