/*
 * Base activity that asks the shared update manager to show its dialog on each resume when that is
 * enabled. For classes registered through setRegisterClass, it also times the span from resume to
 * pause and flushes the logger. A static map keyed by activity name holds activities added with
 * addActivity. destoryActivity finishes and removes an entry, and onDestroy removes only the entry
 * that refers to this instance. DubBaseFragmentActivity uses the same map.
 */
package com.sybelio.dub;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sybelio.activity.BaseActivity;
import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.download.update.request.UpdateStateConfigureListener;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.DeviceInfo;
import com.sybelio.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * activity基类
 * 
 */
public class DubBaseActivity extends BaseActivity {

	// 保存通过addActivity登记的Activity实例
	private static Map<String, Activity> mActivityMap = new HashMap<String, Activity>();
	/**
	 * Defaults to true; a subclass must clear it before onResume runs to keep the update dialog
	 * from showing.
	 */
	private boolean mIsShowUpdateDialog = true;
	private String mRegisterClassName = "";
	private boolean hasRegisterClass = false;
	/**
	 * Zero means no timing is running; onPause only measures when it is non-zero.
	 */
	private long mStartTime = 0;
	
	public void setIsShowUpdateDialog(boolean isShowUpdateDialog){
		mIsShowUpdateDialog = isShowUpdateDialog;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null && getIntent() != null) {
			// Push-notification extras are read through the fragment-activity helper so both base
			// classes handle them alike.
			DubBaseFragmentActivity.jpushClickOpenActivity(getIntent());
        }
		DeviceInfo.setScreenInfo(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		YrLogger.e("force MyBaseActivity", "onResume "+getClass());
		if (mIsShowUpdateDialog) {
			// Each resume sets the manager's listener to one bound to this activity, so data that
			// arrives later shows the dialog here.
			initUpdateShowDialog();
		}
		if(hasRegisterClass){
			// elapsedRealtime counts from boot and is unaffected by wall-clock changes, which
			// suits measuring a span.
			mStartTime = SystemClock.elapsedRealtime();
			YrLogger.flush(null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (hasRegisterClass && mStartTime != 0) {
            long duration = SystemClock.elapsedRealtime() - mStartTime;
            long sec = duration / 1000;
            // Resetting to 0 keeps a second onPause without a resume from measuring again.
            mStartTime = 0;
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

	/**
	 * 设置是否上传打开关闭的日志
	 */
	public void setRegisterClass(String className) {
		// Once set, timing and flushing stay on for the rest of this instance's life.
		hasRegisterClass = true;
		mRegisterClassName = className;
	}

	public void initUpdateShowDialog() {
		AppBaseUpdateManager.getInstance().setConfigureListener(new UpdateStateConfigureListener() {

			@Override
			public void onDataReceived(int state, Object data) {
				AppBaseUpdateManager.getInstance().showUpdateDialog(DubBaseActivity.this);
			}
		});
		// Shows the dialog at once as well as from the listener callback.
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

	@Override
	protected void onDestroy() {
		// Removes this class's entry from the shared registry when it refers to this instance;
		// keys are full class names.
		destoryActivity(this);
		super.onDestroy();
	}

	/**
	 * A second activity added under an existing name replaces the first in the map without
	 * finishing it.
	 */
	public static void addActivity(Activity activity, String activityName) {
		mActivityMap.put(activityName, activity);
	}

	/**
	 * Destroys the entry under the activity's full class name only when it refers to that
	 * activity, so a newer instance registered under the same name stays.
	 */
	static void destoryActivity(Activity activity) {
		if (mActivityMap.get(activity.getClass().getName()) == activity) {
			destoryActivity(activity.getClass().getName());
		}
	}

	public static void destoryActivity(String activityName) {
		if (mActivityMap == null || Utils.isStringEmpty(activityName)) {
			return;
		}

		synchronized (mActivityMap) {
			Set<String> set = mActivityMap.keySet();
			if (set != null) {
				try {
					for (String one_key : set) {
						// When reached from onDestroy through destoryActivity(Activity), this
						// calls finish on the activity that is already being destroyed, then
						// removes its entry.
						if (one_key.equals(activityName)) {
							Activity one_activity = mActivityMap.get(one_key);
							one_activity.finish();
							break;
						}
					}
					mActivityMap.remove(activityName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

}
