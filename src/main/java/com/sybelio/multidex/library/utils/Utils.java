/*
 * Static helpers: a blank-string test and a null-tolerant equality test, both used when comparing
 * SHA1 values. Also a lookup of the current process name through ActivityManager, plus create,
 * check and delete operations on private app directories from Context.getDir.
 */
package com.sybelio.multidex.library.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;

public class Utils {

	/**
	 * 判断字符串是否空，有空格也算空
	 * @param string
	 * @return
	 */
	public static boolean isStringEmpty(String string) {
		// Whitespace-only text counts as empty; for example, "  " returns true.
		if(string == null || string.length() == 0 ||  string.trim().length() == 0) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * 判断两个字符串是否相同，null也算相同
	 * @param string1
	 * @param string2
	 * @return
	 */
	public static boolean isStringEquals(String string1, String string2) {
		
		// Two nulls are equal, while null and "" are not.
		if(string1 == null && string2  == null) {
			return true;
		} else if(string1 != null && string2 == null) {
			return string1.equals(string2);
		} else if(string2 != null && string1 == null) {
			return string2.equals(string1);
		} else {
			return string1.equals(string2);
		}
		
	}
	
	/**  
	 * 获取当前进程的名字 
	 *  
	 * @param context 
	 * @return 进程名 
	 */  
	public static String getCurProcessName(Context context) {  
	    int pid = android.os.Process.myPid();  
	    ActivityManager mActivityManager = (ActivityManager) context  
	            .getSystemService(Context.ACTIVITY_SERVICE);  
	  
	    // Matches this process by pid. Returns null when the pid is not in the list.
	    for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager  
	            .getRunningAppProcesses()) {  
	        if (appProcess.pid == pid) {  
	            return appProcess.processName;  
	        }  
	    }  
	    return null;  
	}  
	
	public static void mkFile(Context context, String name) {
	    // getDir resolves a private directory named "app_" plus name under the app's data
	    // directory.
	    File file = context.getDir(name, Context.MODE_PRIVATE);
	    if(!file.exists()) {
	    	file.mkdir();
	    }
	}
	
	public static boolean isExist(Context context, String name) {
		File file = context.getDir(name, Context.MODE_PRIVATE);
		return file.exists();
	}
	
	public static void delFile(Context context, String name) {
		File file = context.getDir(name, Context.MODE_PRIVATE);
	    if(file.exists()) {
	    	// File.delete removes a directory only when it is empty.
	    	file.delete();
	    }
	}
}
