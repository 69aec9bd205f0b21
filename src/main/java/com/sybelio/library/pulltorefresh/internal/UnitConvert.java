/*
 * Converts dp values, such as those read from layout attributes, into pixels using the given
 * display's density.
 */
package com.sybelio.library.pulltorefresh.internal;

import android.util.DisplayMetrics;

/**
 * dp to pixel conversion for the given display.
 */
public class UnitConvert {

	private final DisplayMetrics mDisplayMetrics;

	public UnitConvert(DisplayMetrics displayMetrics) {
		mDisplayMetrics = displayMetrics;
	}

	/**
	 * dp to pixels, unrounded: 10 dp at density 1.5 gives 15.0.
	 */
	public float d2p(float dp) {
		return dp * mDisplayMetrics.density;
	}
}
