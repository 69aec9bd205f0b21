/*
 * Header bar for an open-class live screen, showing the course title, back and eye-protection
 * buttons, and an info area with a time text and an online user count. init inflates the layout,
 * wires the clicks, registers for two event types and starts the time executor that writes into
 * the time text. onHandleEvent updates the user count from command responses and fills an empty
 * course title from the live-info response. Button clicks go out as broadcast events through the
 * event center. onStart and onStop drive the timer, and onDestroy unregisters and disposes of it.
 */
package com.sybelio.library.live.widget.state;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveEventMessageData;
import com.sybelio.library.live.socket.kodec.Cmd;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.LiveToolUtils;
import com.sybelio.library.live.utils.OpenClassTimeExecutor;
import com.sybelio.library.live.utils.system.StringUtil;
import com.sybelio.library.live.widget.ILiveEvent;
import com.sybelio.library.live.widget.IWidgetView;
import com.sybelio.library.live.widget.ObserverRelativeLayout;
import com.sybelio.manager.EventCenterManager;

/**
 * Acts both as a widget with a start, stop and destroy lifecycle and as an event-center listener.
 * Orientation changes reach it through onSwitchScreenOrientation.
 */
@NBSInstrumented
public class OpenClassLiveStateView extends ObserverRelativeLayout implements View.OnClickListener,
		ILiveEvent, IWidgetView, EventCenterManager.OnHandleEventListener {

	private TextView headTitle;
	private ImageView headBack;
	/**
	 * Its selected state is the only record of whether eye-protection mode is on.
	 */
	private ImageView headEye;

	/**
	 * Holds the time and user-count texts. It starts invisible and is shown only when the
	 * orientation is not portrait.
	 */
	private RelativeLayout infoLayout;
	private RelativeLayout header_info;
	private TextView timeView;
	private TextView userCountView;

	/**
	 * Null after onDestroy, which is why onStart and onStop check it before use.
	 */
	private OpenClassTimeExecutor timeExecutor;

	/**
	 * Each constructor ends in init, so a new view is already inflated, listening and timing.
	 */
	public OpenClassLiveStateView(Context context) {
		super(context, null);
		init(context);
	}

	public OpenClassLiveStateView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init(context);
	}

	public OpenClassLiveStateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@Override
	public void onSwitchFullScreen() {

	}

	/**
	 * Reads the orientation from the inherited layout data. INVISIBLE rather than GONE keeps the
	 * info area's space reserved in portrait.
	 */
	@Override
	public void onSwitchScreenOrientation() {
		if (openClassLayoutData.getOrientation() == ScreenOrientation.PORTRAIT) {
			infoLayout.setVisibility(View.INVISIBLE);
		} else {
			infoLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSwitchImmersive() {

	}

	/**
	 * The timer must be created before the final onStart call, otherwise onStart finds it null and
	 * the clock never starts. The title may be empty here until the live-info response fills it
	 * in.
	 */
	@Override
	public void init(Context context) {
		View rlRoot = View.inflate(context, R.layout.open_class_state_info_view, this);

		headTitle = (TextView) rlRoot.findViewById(R.id.head_title);
		headBack = (ImageView) rlRoot.findViewById(R.id.head_back);
		headEye = (ImageView) rlRoot.findViewById(R.id.head_eye);
		headTitle.setText(LiveCourseGlobalConfig.LIVE_INFO.info.courseName);
		headBack.setOnClickListener(this);
		headEye.setOnClickListener(this);

		infoLayout = (RelativeLayout) rlRoot.findViewById(R.id.info_layout);
		header_info = (RelativeLayout) rlRoot.findViewById(R.id.header_info);
		timeView = (TextView) rlRoot.findViewById(R.id.tv_time);
		userCountView = (TextView) rlRoot.findViewById(R.id.user_count);

		// Hidden regardless of the current orientation until onSwitchScreenOrientation is first
		// called.
		infoLayout.setVisibility(View.INVISIBLE);

		timeExecutor = new OpenClassTimeExecutor(timeView);

		addEventListener();

		onStart();
	}

	/**
	 * Copies the course name from the global config again, for use after that config has changed.
	 */
	public void onStartStateView() {
		headTitle.setText(LiveCourseGlobalConfig.LIVE_INFO.info.courseName);
	}

	/**
	 * On KitKat and later, makes the status bar translucent, pads the given view down by the
	 * status bar height and sets its height to the header height plus that amount. For example, a
	 * 48px header with a 72px status bar becomes 120px tall. The height is changed on the existing
	 * layout params object in place.
	 */
	protected void setImmerseLayout(View statusBarView) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			int statusBarHeight = getStatusBarHeight(getContext());
			statusBarView.setPadding(0, statusBarHeight, 0, 0);
			ViewGroup.LayoutParams layoutParam = statusBarView.getLayoutParams();
			layoutParam.height = (int) activity.getResources().getDimension(
					R.dimen.live_open_class_stateview_head_height)
					+ statusBarHeight;
		}
	}

	/**
	 * Looks up the platform dimension named status_bar_height. getIdentifier returns 0 when no
	 * such resource exists, and then the result stays 0.
	 */
	public int getStatusBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Logs the registration only when the global support config enables event-listener logging.
	 */
	@Override
	public void addEventListener() {
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
			LiveLog.d(getClass().getSimpleName(), "addEventListener");
		}
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD, this);
		EventCenterManager.addEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_LIVE_INFO_RES, this);
	}

	@Override
	public void removeEventListener() {
		if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportEventListenerLog()) {
			LiveLog.d(getClass().getSimpleName(), "deleteEventListener");
		}
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD, this);
		EventCenterManager.deleteEventListener(LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_LIVE_INFO_RES, this);
	}

	/**
	 * For a command response, the payload bytes are decoded as a Pong, and its user count is
	 * converted to a primitive long and shown as an int. A failed decode is printed and the event
	 * is otherwise ignored. For a live-info response, the title is filled only when the global
	 * course name is empty, so an existing name is never overwritten, and the new name is written
	 * into the global config for other readers. The outer catch keeps any other failure from
	 * escaping to the event center.
	 */
	@Override
	public void onHandleEvent(EventCenterManager.EventMessage message) {
		try {
			if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_CMD) {
				if (message.mObject instanceof Cmd) {
					Cmd input = (Cmd) message.mObject;
					try {
						Cmd.Pong rp = Cmd.Pong.ADAPTER.decode(input.d);
						long count = LiveToolUtils.changeLongTolong(rp.userSize);
						userCountView.setText("在线人数：" + (int) count);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (message.mEvent == LiveEventMessageData.EVENT_MESSAGE_RESPONSE_GET_LIVE_INFO_RES) {
				if (message.mObject instanceof ResponseMessage.GetLiveInfo) {
					ResponseMessage.GetLiveInfo response = (ResponseMessage.GetLiveInfo) message.mObject;
					if (StringUtil.isEmpty(LiveCourseGlobalConfig.LIVE_INFO.info.courseName)) {
						LiveCourseGlobalConfig.LIVE_INFO.info.courseName = response.course_name;
						headTitle.setText(LiveCourseGlobalConfig.LIVE_INFO.info.courseName);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		if (timeExecutor != null) {
			timeExecutor.onStart();
		}
	}

	@Override
	public void onStop() {
		if (timeExecutor != null) {
			timeExecutor.onStop();
		}
	}

	/**
	 * After this, timeExecutor is null, so later onStart and onStop calls do nothing.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		removeEventListener();
		if (timeExecutor != null) {
			timeExecutor.onDestroy();
			timeExecutor = null;
		}
	}

	/**
	 * Back sends a close-activity event synchronously. The eye button flips its own selected
	 * state, swaps the icon to match and broadcasts the open or close eye-protection event, so
	 * listeners learn the mode only from these events.
	 */
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		if(v.getId()==R.id.head_back){
			EventCenterManager.synSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_CLOSE_ACTIVITY_ACTION_BROADCAST));
		}else if(v.getId()==R.id.head_eye){
			v.setSelected(!v.isSelected());
			if(v.isSelected()){
				headEye.setImageResource(R.drawable.open_class_protect_eye_has_open);
				EventCenterManager.synSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_OPEN_EYE_PROTECTION_MODE_BROADCAST));
			}else{
				headEye.setImageResource(R.drawable.open_class_protect_eye);
				EventCenterManager.synSendEvent(new EventCenterManager.EventMessage(LiveEventMessageData.EVENT_CLOSE_EYE_PROTECTION_MODE_BROADCAST));
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
