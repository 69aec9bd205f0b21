package com.altemex.edu.oraleval.sdk.sep15;

/**
 * Settings of the offline engine.
 */
public class OfflineConfig {
	/**
	 * Option string handed to the offline engine when a session starts; empty means the engine's
	 * own defaults.
	 */
	public static String engineOptions = "";
}
