/*
 * Shows a draggable floating overlay that lists log lines sent in by intents, and lets the user
 * filter them by level and save them to files through two FileLogger instances. onStartCommand
 * reads an operation code. Show sets up the loggers and starts a handler loop that hides the
 * overlay whenever the app leaves the foreground. Hide stops that loop. Log appends an item to the
 * adapter and, while a begin/end session runs, to its file. Nearly every step first checks the
 * overlay permission with isGrant, and the window is built lazily by createFloatView.
 */
package com.sybelio.catchlogger;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.sybelio.framework.R;
import com.sybelio.logger.FileLogger;
import com.sybelio.logger.internal.LogLevel;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;

import java.util.List;

/**
 * 处理界面浮窗
 *
 */

public class CatchLoggerService extends Service{

	public static final String LOGGER_PATH = "logger_path";
	public static final String OPERATION = "operation";
	/**
	 * Values of the OPERATION extra; an intent without that extra is treated as show.
	 */
	public static final int OPERATION_SHOW = 100;
	public static final int OPERATION_HIDE = 101;
	public static final int OPERATION_LOG = 102;
	public static final String LOGINFO_LEVEL = "loginfo_level";
	public static final String LOGINFO_TIME = "loginfo_time";
	public static final String LOGINFO_TAG = "loginfo_tag";
	public static final String LOGINFO_MESSAGE = "loginfo_message";
	/**
	 * True while the overlay is visible; the foreground check changes visibility only when this
	 * flag disagrees with the foreground state.
	 */
	private boolean mIsAdded = false;
	private final static String SAVEFILE_CURRENT_PREFIX = "remotelog_c_";
	private final static String SAVEFILE_BEGINEND_PREFIX = "remotelog_be_";
	private static final LogLevel SAVEFILE_CURREN_LEVEL = LogLevel.verbose;
	private static final LogLevel SAVEFILE_BEGINEND_LEVEL = LogLevel.verbose;
	/**
	 * Milliseconds between two foreground checks.
	 */
	public static final int SCAN_DELAY = 1000;
	private final static int HANDLE_CHECK_ACTIVITY = 200;
	/**
	 * Pixels a touch on the log button may move before it counts as a drag rather than a click.
	 */
	public static final int TOUCH_DIFF = 10;
	private static final String SETTING_INFOS = "setting";
	/**
	 * Stored flag for whether the overlay is expanded; it defaults to true when nothing was saved.
	 */
	private static final String REMOTE_LOG_WINDOW_STATUS = "remote_log_window_status";
	private static final String remote_log_save_begin = "SBegin";
	private static final String remote_log_save_end = "SEnd";
	private static final String remote_log_save_toast_begin = "保存日志开始...";
	private static final String remote_log_save_toast_successful = "保存日志成功";
	private static final String remote_log_save_toast_failed_checksdcard = "保存日志失败,"
			+ "请检查SD卡";
	private static final String remote_log_save_toast_failed_nolog = "保存日志失败,"
			+ "没有日志可保存";

	private HorizontalScrollView mHorizontalScrollView;
	private LinearLayout mLinearLayout;
	private WindowManager mWindowsManager;
	private WindowManager.LayoutParams mLayoutParams;
	private CatchLoggerAdapter mLogAdapter = null;
	private ListView mLogListView = null;
	private LogLevel mLevel = LogLevel.verbose;
	private Button mButtonLog;
	private Button mButtonFilter;// 过滤
	private Button mButtonCurrentSave;// 保存当前日志
	private Button mButtonBeginEndSave;// 开始/结束保存日志
	private FileLogger mCurrentSave = null;
	private FileLogger mBeginEndSave = null;
	/**
	 * True between the start and stop clicks of the begin/end button; while true, incoming items
	 * are also written to mBeginEndSave.
	 */
	private boolean mBeginEndSaveStatus = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Called on every show intent. mCurrentSave is rebuilt from LOGGER_PATH each time, but
	 * mBeginEndSave is replaced only when no session is recording, so a repeated show does not
	 * drop the logger that is collecting lines.
	 */
	private void init(Intent intent) {
		String logfilepath = intent.getStringExtra(LOGGER_PATH);
		mCurrentSave = new FileLogger(logfilepath,
				SAVEFILE_CURRENT_PREFIX);
		mCurrentSave.setEnableLevel(SAVEFILE_CURREN_LEVEL);
		if(!mBeginEndSaveStatus){
			mBeginEndSave = new FileLogger(logfilepath,
					SAVEFILE_BEGINEND_PREFIX);
			mBeginEndSave.setEnableLevel(SAVEFILE_BEGINEND_LEVEL);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if(!isGrant()){
			YQZYToast.getCustomToast("浮窗没有获取权限,需要开启权限显示log浮窗。可以在设置－应用－权限中开启。").show();
			return;
		}
		createFloatView();
	}

	@Override
	public void onDestroy() {
		// Stops the self-reposting check so the handler does not touch the view after the service
		// is gone.
		mHandler.removeMessages(HANDLE_CHECK_ACTIVITY);
		if(!isGrant() || mLinearLayout == null){
			return;
		}
		// The view was only added if the overlay permission held at creation or at a later start;
		// removing it when permission is now missing would throw, so the checks above return first.
		mWindowsManager.removeView(mLinearLayout);
		if(mBeginEndSave != null){
			mBeginEndSave.flush();
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 获取启动参数
		if(intent == null || !isGrant()){
			return START_NOT_STICKY;
		}
		// The window is missing when permission was only granted after onCreate ran.
		if(mLinearLayout == null){
			createFloatView();
		}
		int operation = intent.getIntExtra(OPERATION, OPERATION_SHOW);
		switch (operation) {
		case OPERATION_SHOW:
			init(intent);
			// Removing any pending check before sending a new one keeps a single check loop
			// running, however many show intents arrive.
			mHandler.removeMessages(HANDLE_CHECK_ACTIVITY);
			mHandler.sendEmptyMessage(HANDLE_CHECK_ACTIVITY);
			break;
		case OPERATION_HIDE:
			mHandler.removeMessages(HANDLE_CHECK_ACTIVITY);
			break;
		case OPERATION_LOG:
			// 级别
			String level = intent.getStringExtra(LOGINFO_LEVEL);
			// 时间
			String time = intent.getStringExtra(LOGINFO_TIME);
			// TAG
			String tag = intent.getStringExtra(LOGINFO_TAG);
			// 打印信息
			String message = intent.getStringExtra(LOGINFO_MESSAGE);
			CatchLoggerItem item = new CatchLoggerItem(level, time, tag, message);
			// mLogAdapter is only created in createFloatView, which runs above whenever the
			// window was not yet built under the same permission check.
			mLogAdapter.addItem(item);
			// Items reach the file only while a session is recording; lines logged before the
			// start click appear only in the list.
			if(mBeginEndSaveStatus){
				mBeginEndSave.write(LogLevel.getLogLevelByTag(item.getLevel()), item.getTime(), item.getTag(), item.getMessage());
			}
			break;
		default:
			break;
		}
		// Asks the system to restart the service and redeliver this intent if the process is
		// killed.
		return START_REDELIVER_INTENT;
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case HANDLE_CHECK_ACTIVITY:
				if (Utils.isRunningForeground(getApplicationContext())) {
					if (!mIsAdded) {
						mLinearLayout.setVisibility(View.VISIBLE);
						mIsAdded = true;
					}
				} else {
					if (mIsAdded) {
						mLinearLayout.setVisibility(View.GONE);
						mIsAdded = false;
					}
				}
				sendEmptyMessageDelayed(HANDLE_CHECK_ACTIVITY, SCAN_DELAY);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Inflates the overlay, sizes it from the stored expanded flag, attaches the adapter, wires
	 * the buttons and adds the window. The finished window is shown straight away, which is why
	 * mIsAdded is set to true at the end.
	 */
	private void createFloatView() {
		if(!isGrant()){
			return;
		}
		LayoutInflater inflater = LayoutInflater
				.from(getApplicationContext());
		mLinearLayout = (LinearLayout) inflater.inflate(R.layout.framework_remote_log_listview, null);
		mHorizontalScrollView = (HorizontalScrollView)mLinearLayout.findViewById(R.id.framework_log_horizontalscrollview);
		mLogListView = (ListView)mLinearLayout.findViewById(R.id.framework_log_listview);
		mButtonLog = (Button)mLinearLayout.findViewById(R.id.framework_button_log);
		mButtonFilter = (Button)mLinearLayout.findViewById(R.id.framework_button_filter);
		mButtonCurrentSave = (Button)mLinearLayout.findViewById(R.id.framework_button_save_current);
		mButtonBeginEndSave = (Button)mLinearLayout.findViewById(R.id.framework_button_save_beginend);
		mLayoutParams = new WindowManager.LayoutParams();
		mWindowsManager = (WindowManager) getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		boolean bMark = SharedPreferencesManager.getBoolean(SETTING_INFOS,
				REMOTE_LOG_WINDOW_STATUS, true);
		// Must run before addView because it sets the window width and height, and it hides the
		// side controls when the overlay is collapsed.
		updateScreenWidthHeight(bMark);
		mLogAdapter = new CatchLoggerAdapter(this);
		mLogAdapter.setLevel(mLevel);
		mLogListView.setAdapter(mLogAdapter);
		mLogListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		ViewGroup.LayoutParams layoutParams = mLogListView.getLayoutParams();
		// The list is three screen widths wide so long lines scroll sideways in the
		// HorizontalScrollView; on a 1080 px display it is 3240 px.
		layoutParams.width = mWindowsManager.getDefaultDisplay().getWidth()*3;
		mLogListView.setLayoutParams(layoutParams);

		// TYPE_PHONE draws above other apps; the flags let touches outside the window pass through
		// and keep the window from taking key focus.
		mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		mLayoutParams.format = 1;
		mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		initButtonListener();
		mWindowsManager.addView(mLinearLayout, mLayoutParams);
		mIsAdded = true;
	}

	private void initButtonListener() {
		if(!isGrant()){
			return;
		}
		// Drags the window by the raw movement measured from the down position. If the movement
		// went past TOUCH_DIFF, the up event is consumed so no click follows. Example: down at
		// (100,200) with the window at (0,0), then a move to (130,205): dx=30 exceeds 10, the
		// window moves to (30,5), and on release the click is swallowed.
		mButtonLog.setOnTouchListener(new View.OnTouchListener() {
			boolean bMark = false;
			int paramX, paramY;
			int lastX, lastY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					bMark = false;
					lastX = (int) event.getRawX();
					lastY = (int) event.getRawY();
					paramX = mLayoutParams.x;
					paramY = mLayoutParams.y;
					break;
				case MotionEvent.ACTION_MOVE:
					int dx = (int) event.getRawX() - lastX;
					int dy = (int) event.getRawY() - lastY;
					if (Math.abs(dx) > TOUCH_DIFF || Math.abs(dy) > TOUCH_DIFF) {
						bMark = true;
					}
					mLayoutParams.x = paramX + dx;
					mLayoutParams.y = paramY + dy;
					mWindowsManager.updateViewLayout(mLinearLayout,
							mLayoutParams);
					break;
				case MotionEvent.ACTION_UP:
					if (bMark) {
						return true;
					}
					break;
				default:
					break;
				}
				return false;
			}
		});
		mButtonLog.setOnClickListener(new View.OnClickListener() {
			// This copy of the expanded flag is read once when the listener is created and then
			// kept in step with preferences on each click.
			private boolean bMark = SharedPreferencesManager.getBoolean(
					SETTING_INFOS, REMOTE_LOG_WINDOW_STATUS, true);

			@Override
			public void onClick(View v) {
				bMark = !bMark;
				updateScreenWidthHeight(bMark);
				SharedPreferencesManager.putBoolean(SETTING_INFOS,
						REMOTE_LOG_WINDOW_STATUS, bMark);
				mWindowsManager.updateViewLayout(mLinearLayout, mLayoutParams);
			}
		});
		mButtonFilter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog reads the current level through onCreate; on a choice, mLevel is
				// stored and the adapter and button label are refreshed.
				new CatchLoggerFilterDialog.Builder(getApplicationContext(),
						new CatchLoggerFilterDialog.Callback() {
							@Override
							public LogLevel onCreate() {
								return mLevel;
							}

							@Override
							public void onClick(LogLevel level) {
								mLevel = level;
								updateFilterText();
							}
						}).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT).show();
			}
		});
		mButtonCurrentSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saves the items that the adapter's filter list returns for SAVEFILE_CURREN_LEVEL
				// into a new file name; the flush result selects the toast.
				List<CatchLoggerItem> savedata = mLogAdapter.getLogFilterList().getLogListByLevel(SAVEFILE_CURREN_LEVEL);
				if(savedata != null){
					mCurrentSave.initFileName();
					for(CatchLoggerItem item : savedata){
						mCurrentSave.write(LogLevel.getLogLevelByTag(item.getLevel()), item.getTime(), item.getTag(), item.getMessage());
					}
					flushLogToast(mCurrentSave.flush());
				}
			}
		});
		mButtonBeginEndSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stopping flushes the session file and reports the result. Starting opens a fresh
				// file name, so each session writes its own file.
				if(mBeginEndSaveStatus){
					mButtonBeginEndSave.setText(remote_log_save_begin);
					flushLogToast(mBeginEndSave.flush());
				}else{
					mButtonBeginEndSave.setText(remote_log_save_end);
					mBeginEndSave.initFileName();
					Toast.makeText(
							getApplicationContext(),
							remote_log_save_toast_begin, Toast.LENGTH_SHORT).show();
				}
				mBeginEndSaveStatus = !mBeginEndSaveStatus;
			}
		});

	}

	/**
	 * Maps flush results to messages: 0 means there was nothing to save, 1 means success, -1 means
	 * a storage failure; any other value shows nothing.
	 */
	private void flushLogToast(int result){
		if(!isGrant()){
			return;
		}
		switch (result) {
		case 0:
			Toast.makeText(
					getApplicationContext(),
					remote_log_save_toast_failed_nolog,
					Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(
					getApplicationContext(),
					remote_log_save_toast_successful,
					Toast.LENGTH_SHORT).show();
			break;
		case -1:
			Toast.makeText(
					getApplicationContext(),
					remote_log_save_toast_failed_checksdcard,
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		
	}
	/**
	 * Expanded takes the full display width and half its height, for example 1080x1920 becomes
	 * 1080x960. Collapsed wraps its content, leaving mostly the log button because hideView hides
	 * the rest.
	 */
	private void updateScreenWidthHeight(boolean bMark) {
		if(!isGrant()){
			return;
		}
		if (bMark) {
			mLayoutParams.width = mWindowsManager.getDefaultDisplay()
					.getWidth();
			mLayoutParams.height = mWindowsManager.getDefaultDisplay()
					.getHeight()/2;
		} else {
			mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		hideView(!bMark);
	}

	private void updateFilterText() {
		if(!isGrant()){
			return;
		}
		// The button exists only after createFloatView has run.
		if (mButtonFilter != null) {
			mLogAdapter.setLevel(mLevel);
			mButtonFilter.setText(mLevel.toString());
		}
	}

	private void hideView(boolean bMark) {
		if(!isGrant()){
			return;
		}
		mButtonFilter.setVisibility(bMark ? View.GONE : View.VISIBLE);
		mButtonCurrentSave.setVisibility(bMark ? View.GONE : View.VISIBLE);
		mButtonBeginEndSave.setVisibility(bMark ? View.GONE : View.VISIBLE);
		mHorizontalScrollView.setVisibility(bMark ? View.GONE : View.VISIBLE);
	}
	private boolean isGrant(){
		// From API 23 the user must grant overlay drawing; earlier versions are treated as
		// granted.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){//6.0动态权限适配
			return Settings.canDrawOverlays(getApplicationContext());
		}else{
			return true;
		}
	}
	
}
