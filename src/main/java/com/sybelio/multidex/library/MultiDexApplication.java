/*
 * Application base that hands its base context to MultiDexManager, naming PreLoadingDexActivity as
 * the loading screen.
 */
package com.sybelio.multidex.library;

import android.app.Application;
import android.content.Context;

public class MultiDexApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDexManager.getInstance().attachBaseContext(base, PreLoadingDexActivity.class);
	}
}
