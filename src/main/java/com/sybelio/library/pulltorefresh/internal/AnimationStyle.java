/*
 * Lists the values the animation_style attribute can take.
 */
package com.sybelio.library.pulltorefresh.internal;

/**
 * Values of the animation_style attribute. CLIP fills a diamond while pulling and spins it while
 * refreshing; without the attribute the loading image stays still.
 */
public enum AnimationStyle {

	CLIP("clip");

	/**
	 * The text the attribute value is matched against.
	 */
	private final String mValue;

	AnimationStyle(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}
}
