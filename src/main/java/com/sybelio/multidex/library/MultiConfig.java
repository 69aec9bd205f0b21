/*
 * Keys under which MultiDataHelper stores the recorded second-dex SHA1 and the exit flag.
 */
package com.sybelio.multidex.library;

public class MultiConfig {
	public static final String SHARED_MULTI_PREFERENCES_SET = "share_multi_preferences_set";
	public static final String SHARED_PREFERENCES_MULTI_DEX = "share_multi_dex";
	public static final String SHARED_PREFERENCES_IS_ALLOW_EXIT = "is_allow_exit";
}
