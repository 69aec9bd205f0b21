/*
 * Stores and reads one boolean flag for soft encoding in the shared_preferences_set preferences
 * file through SharedPreferencesManager. Reading returns false until the flag has been set.
 */
package com.sybelio.dub.manager;

import com.sybelio.utils.SharedPreferencesManager;

public class DubbingSoftEncodeManager {
	private final static String SHARED_PREFERENCES_SET = "shared_preferences_set";
	private final static String SHARED_PREFERENCES_IS_SOFT_DECODE = "shared_preferences_is_soft_decode";

	//判断是否为软编码
	public static boolean isDubbingSofteEncodeStatus( ) {
	 return 	SharedPreferencesManager.getBoolean(SHARED_PREFERENCES_SET, SHARED_PREFERENCES_IS_SOFT_DECODE, false);
	}

	//设置是否为软编码
	public static void setDubbingSoftEncodeSatus(boolean status){
		SharedPreferencesManager.putBoolean(SHARED_PREFERENCES_SET, SHARED_PREFERENCES_IS_SOFT_DECODE, status);
	}
}
