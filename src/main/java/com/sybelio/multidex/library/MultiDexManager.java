/*
 * Drives secondary-dex loading at Application attach on API levels below 21. The second dex's
 * SHA1-Digest from the APK manifest is compared with the SHA1 last recorded in the SQLite store.
 * If they differ, the loading activity starts in a new task, and this thread polls every 100 ms
 * for up to 20 s for the recorded value to match. MultiDex.install then runs in this process.
 * Processes whose name contains ":multidex" skip all of this; the synchronized accessors serialize
 * store access on the single instance.
 */
package com.sybelio.multidex.library;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.sybelio.multidex.library.utils.MultiDataHelper;
import com.sybelio.multidex.library.utils.Utils;

import java.io.IOException;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class MultiDexManager {
	private static MultiDexManager sInstance;
	
	private int mLayoutId;
	
	private int mThemeId;
	
	public static final String LOG_TAG ="M_DEX";

	/**
	 * Lazily created on first call, without locking.
	 */
	public static MultiDexManager getInstance() {
		if (sInstance == null) {
			sInstance = new MultiDexManager();
		}
		return sInstance;
	}

	/**
	 * 在Application的attachBaseContext中调用
	 * 
	 * @param base
	 */
	public void attachBaseContext(Context base, Class<? extends AbstractLoadingDexActivity> launchDexActivityClazz) {
		// 加载dex的子进程不做处理
		if (!checkProcessStart(base)) {
			// On API 21 and above this method does nothing.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // 如果系统版本小于21，需要做loading page页面初始等待判断
				if (needWait(base)) { // 走Loading page activity
					Log.e("eee", "需要等待");
					waitForDexopt(base, launchDexActivityClazz);
				}
				Log.e(MultiDexManager.LOG_TAG, "------attachBaseContext_MultiDex.install");
				// Reached whether the wait ended by a matching SHA1 or by the 20-second timeout.
				MultiDex.install(base);
			}

		}
	}

	/**
	 * 启动加载dex的页面，并等待其完成dex安装
	 */
	private void waitForDexopt(Context base, Class<? extends AbstractLoadingDexActivity> launchDexActivityClazz) {
		Log.e(MultiDexManager.LOG_TAG, "waitForDexopt----------begin");
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(base.getPackageName(), launchDexActivityClazz.getName()));
		// Same key as AbstractLoadingDexActivity.PARENT_PID. The loading activity uses this pid to
		// tell whether this process is still running.
		intent.putExtra("parent_pid", android.os.Process.myPid());
		// Required because base is not an Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		base.startActivity(intent);
		// 等待加载页面记录新的dex SHA1，最多等待20秒
		long start = System.currentTimeMillis();
		
		while(needWait(base)){
			try {
				long current = System.currentTimeMillis();
				long ms = current - start;
				Log.e(MultiDexManager.LOG_TAG, "waitForDex ms:" + ms);
				Log.e("eee", "循环等待");
				// Measured from after startActivity. For example, at ms = 20 000 the method
				// returns without logging the end.
				if (ms >= 20 * 1000) {
					return;
				}
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Log.e(MultiDexManager.LOG_TAG, "waitForDexopt----------end");
	}

	/**
	 * 检测当前进程是不是加载dex的子进程（进程名包含":multidex"）
	 * 
	 * @param base
	 * @return
	 */
	public boolean checkProcessStart(Context base) {

		String processName = Utils.getCurProcessName(base);
		// For example, "com.example:multidex" gives true. A null name, which occurs when the pid
		// is not listed, gives false.
		if (!Utils.isStringEmpty(processName) && processName.contains(":multidex")) {

			return true;
		}
		return false;
	}

	/**
	 * 判断第二个dex是否还没有安装过（SHA1与记录的不一致）
	 * 
	 * @return
	 */
	private boolean needWait(Context context) {
		// On a first run nothing is stored, so getDexSHA returns "". Any real SHA1 then differs
		// and the caller waits. An APK without classes2.dex also yields "", so no wait happens.
		String sha1 = get2thDexSHA1(context);
		String dexSHA = getDexSHA(context);
		// True when the stored SHA1 differs from the current one, e.g. after an update ships a
		// new second dex.
		return !Utils.isStringEquals(sha1, dexSHA);
	}

	/**
	 * 通过MainifestFile获取第二个dex的SHA1, MANIFEST.MF文件里有dex列表 ：
	 * 
	 * Name: classes.dex SHA1 digest Name: classes2.dex SHA1 digest
	 * 
	 * @param context
	 * @return 当前dex的SHA1, 如果没有为空
	 */
	private String get2thDexSHA1(Context context) {

		String sourceDir = context.getApplicationInfo().sourceDir;
		JarFile jarfile = null;
		Attributes classesDex2 = null;
		try {
			// Opens the installed APK to read META-INF/MANIFEST.MF, whose per-entry sections carry
			// the SHA1-Digest values.
			jarfile = new JarFile(sourceDir);
			Manifest man = jarfile.getManifest();
			Map<String, Attributes> attrs = man.getEntries();

			if (attrs != null) {
				// Only classes2.dex is looked up; any later dex files do not affect the decision.
				classesDex2 = attrs.get("classes2.dex");
				Log.e(LOG_TAG, "get2thDexSHA1---------classDex2:" + classesDex2);
			} else {
				return "";
			}
			if (classesDex2 == null) {
				return "";
			}
			Log.e(LOG_TAG, "" + classesDex2.getValue("SHA1-Digest"));
			String sha1 = classesDex2.getValue("SHA1-Digest");
			return sha1 == null ? "" : sha1;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (jarfile != null) {
				try {
					jarfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached after an IOException, so a read failure counts like an APK without a second dex.
		return "";

	}
	
	public void setLayoutId(int layoutId) {
		mLayoutId = layoutId;
	}

	public int getLayoutId() {
		return mLayoutId;
	}
	
	public void setThemeId(int themeId) {
		mThemeId = themeId;
	}

	public int getThemeId() {
		return mThemeId;
	}
	
	// =====================SQLite版================================

	// 记录已安装的第二个dex的SHA1
	public synchronized void installFinish(Context context) {
		// Called from the loading process once install finishes. The stored value is what needWait
		// later compares.
		String sha1 = get2thDexSHA1(context);
		// An empty SHA1 is stored as "", which needWait compares like any other value.
		MultiDataHelper.getInstance(context).insertOrReplace(MultiConfig.SHARED_PREFERENCES_MULTI_DEX, sha1);
	}

	public synchronized boolean isAllowParentLoadingDexActivityExit( Context context) {
		// A missing key reads as "", so the result is false. Only the exact string "true" allows
		// exit, and String.valueOf(false) stores "false".
		return (MultiDataHelper.getInstance(context)).queryValueByKey(MultiConfig.SHARED_PREFERENCES_IS_ALLOW_EXIT).equals("true") ;
	}

	public synchronized void setAllowParentLoadingDexActivityExit(Context context, String val) {
		MultiDataHelper.getInstance(context).insertOrReplace(MultiConfig.SHARED_PREFERENCES_IS_ALLOW_EXIT, val);
	}

	public synchronized String getDexSHA(Context context) {
		return (MultiDataHelper.getInstance(context)).queryValueByKey(MultiConfig.SHARED_PREFERENCES_MULTI_DEX);
	}
}
