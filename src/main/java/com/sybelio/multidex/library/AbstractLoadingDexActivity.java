/*
 * Runs in a separate process as a loading screen. A background task installs the secondary dex,
 * then records the second dex's SHA1 through MultiDexManager. It then polls until the stored exit
 * flag reads "true" or the parent process, whose pid came in the intent, no longer appears among
 * running processes. After that it finishes the activity and ends its own process. Subclasses
 * supply the layout and theme ids.
 */
package com.sybelio.multidex.library;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import java.util.List;

/**
 * 加载dex的过渡页面
 * 
 * onCreate 中启动后台任务安装dex，安装完成后记录第二个dex的SHA1，
 * 然后等待父进程允许退出或父进程已不存在，最后结束页面并退出本进程。
 */
public abstract class AbstractLoadingDexActivity extends Activity {

	protected abstract int getLayoutId();

	protected abstract int getThemeId();

	public static final String PARENT_PID = "parent_pid";

	private int parentPID = -1;

	private ActivityManager mActivityManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A non-positive id keeps the manifest theme. The theme has to be set before
		// super.onCreate to apply to this window.
		if (getThemeId() > 0) {
			setTheme(getThemeId());
		}
		super.onCreate(savedInstanceState);

		// Defaults to -1 when the extra is absent. No running process has pid -1, so the wait loop
		// then ends on its first check.
		parentPID = getIntent().getIntExtra(PARENT_PID, -1);
		mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		setContentView(getLayoutId());
		overridePendingTransition(R.anim.multi_dex_activity_no_animation, R.anim.multi_dex_activity_no_animation);
		new LoadDexTask().execute();
		getWindow().setFormat(PixelFormat.TRANSLUCENT);// translucent

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Replaces the pid that the still-running background loop compares against.
		parentPID = intent.getIntExtra(PARENT_PID, -1);
		super.onNewIntent(intent);
	}

	class LoadDexTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground. A "true" left over from an earlier run
			// therefore cannot end the wait early.
			MultiDexManager.getInstance().setAllowParentLoadingDexActivityExit(getApplicationContext(), String.valueOf(false));
		}

		@Override
		protected Object doInBackground(Object... params) {
			try {
				MultiDex.install(getApplication());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// In finally, so the SHA1 is recorded even when install throws. The parent's SHA1
				// comparison then stops waiting either way.
				MultiDexManager.getInstance().installFinish(getApplication());
			}
			// 等待父进程允许退出，父进程已不存在时直接结束
			while (!MultiDexManager.getInstance().isAllowParentLoadingDexActivityExit(getApplicationContext())) {
				try {
					boolean parentExit = true;
					// The parent counts as alive only while its pid appears in this list. Each
					// check that finds it sleeps 100 ms before the flag is read again.
					List<ActivityManager.RunningAppProcessInfo> runningTask = mActivityManager.getRunningAppProcesses();
					for (ActivityManager.RunningAppProcessInfo task : runningTask) {
						if (task.pid == parentPID) {
							parentExit = false;
							break;
						}
					}
					if (parentExit) {
						break;
					} else {
						Thread.sleep(100);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			AbstractLoadingDexActivity.this.overridePendingTransition(R.anim.multi_dex_activity_no_animation, R.anim.multi_dex_activity_no_animation);
			finish();
			overridePendingTransition(R.anim.multi_dex_activity_no_animation, R.anim.multi_dex_activity_no_animation);
			// Ends this whole process after finish, so the loading process does not stay resident.
			System.exit(0);
		}
	}

}
