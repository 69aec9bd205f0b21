/*
 * Fragment-activity counterpart of DubBaseActivity, with the same update-dialog behaviour and the
 * same resume-to-pause timing. It also holds the push-notification extra keys and the static
 * jpushClickOpenActivity that both base classes call from onCreate. onDestroy removes its entry
 * from DubBaseActivity's shared registry. Unlike DubBaseActivity, onPause flushes the logger on
 * every pause, not only for registered classes.
 */
package com.sybelio.dub;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sybelio.activity.BaseFragmentActivity;
import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.download.update.request.UpdateStateConfigureListener;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.DeviceInfo;

/**
 * activity基类
 * 
 */
public class DubBaseFragmentActivity extends BaseFragmentActivity {

	/**
	 * Intent extra keys for a push notification click; jpushClickOpenActivity reads all five.
	 */
	public static final String KEY_JPUSH_CLICK = "jpush_key_Click";
	public static final String KEY_JPUSH_NOTIFY_ID = "jpush_notify_id";
	public static final String KEY_JPUSH_MESSAGE_TYPE = "jpush_key_message_type";
	public static final String KEY_JPUSH_TIME = "jpush_notify_time";
	public static final String KEY_JPUSH_TAG = "jpush_key_jpush_tag";

	private boolean mIsShowUpdateDialog = true;
	private boolean hasRegisterClass = false;
	private String mRegisterClassName = "";
	private long mStartTime = 0;

	public void setIsShowUpdateDialog(boolean isShowUpdateDialog) {
		mIsShowUpdateDialog = isShowUpdateDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			jpushClickOpenActivity(getIntent());
		}
		DeviceInfo.setScreenInfo(this);
	}

	/**
	 * Ignores a null intent; otherwise it reads the extras, where the click flag defaults to false
	 * and missing string extras come back as null.
	 */
	public static void jpushClickOpenActivity(Intent intent) {
		if (intent != null) {
			boolean clickOpenApp = intent.getBooleanExtra(KEY_JPUSH_CLICK, false);
			String jpushId = intent.getStringExtra(KEY_JPUSH_NOTIFY_ID);
			String msgType = intent.getStringExtra(KEY_JPUSH_MESSAGE_TYPE);
			String jpushTime = intent.getStringExtra(KEY_JPUSH_TIME);
			String jpushTag = intent.getStringExtra(KEY_JPUSH_TAG);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		YrLogger.e("force MyBaseFragmentActivity", "onResume" + mIsShowUpdateDialog);
		if (mIsShowUpdateDialog) {
			// Sets the update manager's listener to show the dialog on this activity and shows it
			// at once.
			initUpdateShowDialog();
		}
		if (hasRegisterClass) {
			// Starts timing only for classes registered through setRegisterClass.
			mStartTime = SystemClock.elapsedRealtime();
			YrLogger.flush(null);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (hasRegisterClass && mStartTime != 0) {
			long duration = SystemClock.elapsedRealtime() - mStartTime;
			long sec = duration / 1000;
			// Reset so a later onPause without a resume skips the measurement.
			mStartTime = 0;
		}
		// Outside the check, so the logger flushes on every pause.
		YrLogger.flush(null);
	}

	public void initUpdateShowDialog() {
		AppBaseUpdateManager.getInstance().setConfigureListener(new UpdateStateConfigureListener() {

			@Override
			public void onDataReceived(int state, Object data) {
				AppBaseUpdateManager.getInstance().showUpdateDialog(DubBaseFragmentActivity.this);
			}
		});
		AppBaseUpdateManager.getInstance().showUpdateDialog(this);
	}

	@Override
	public void onBackPressed() {
		// Back press finishes the activity directly instead of using the default handling.
		finish();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 设置是否上传打开关闭的日志
	 */
	public void setRegisterClass(String className) {
		hasRegisterClass = true;
		mRegisterClassName = className;
	}

	@Override
	protected void onDestroy() {
		// Uses the registry held by DubBaseActivity, so both base classes share one map; only an
		// entry that refers to this instance is removed.
		DubBaseActivity.destoryActivity(this);
		super.onDestroy();
	}
	
}
