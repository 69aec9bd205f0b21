/*
 * Sets up the library's shared services in a fixed order: the application context provider,
 * download configuration, shared preferences, crash handler, home-key receiver, and then cleanup
 * of the temporary cache directory. The shorter init overloads pass true for the stack-trace flag,
 * and the four-argument one also passes a null crash listener.
 */
package com.sybelio.base;

import android.content.Context;

import com.sybelio.config.YrConfig;
import com.sybelio.download.CacheManager;
import com.sybelio.manager.YQZYHomeWatcherManager;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.CrashHandler;
import com.sybelio.utils.SharedPreferencesManager;

public final class BaseLibrary {
	
	public static void init(Context context,String downloadId, boolean isDebug, CrashHandler.CrashHandlerListener l,String crashId, boolean isPrintStackTrace) {
		// The context provider is set up first because later code, such as the request parameter
		// builder, reads the application context from it.
		ContextProvider.init(context);
		YrConfig.init(downloadId);
		SharedPreferencesManager.createInstance(context);
		CrashHandler.getInstance().init(context,l,isDebug,crashId);
		YQZYHomeWatcherManager.registerHomeKeyReceiver();
		CacheManager.delTmpCacheDirectory(context);
	}

	public static void init(Context context,String downloadId,boolean isDebug,CrashHandler.CrashHandlerListener l,String crashId){
		init(context,downloadId,isDebug,l,crashId,true);
	}

	public static void init(Context context,String downloadId,boolean isDebug,String crashId){
		init(context,downloadId,isDebug,null,crashId,true);
	}
	 
	private BaseLibrary() {
	}

}
