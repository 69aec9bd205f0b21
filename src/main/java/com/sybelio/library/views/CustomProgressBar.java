/*
 * Spinner that turns the whole view with a one-second rotation about its center that repeats
 * without end. The rotation starts whenever the bar becomes visible and is cleared when it is
 * hidden. It can also be driven directly through startLoading and stopLoading.
 */
package com.sybelio.library.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;

public class CustomProgressBar extends ProgressBar {
	
	private Animation mProgressRotateAnimation;

	public CustomProgressBar(Context context) {
		super(context);
		init(context);
	}

	public CustomProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		mProgressRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mProgressRotateAnimation.setInterpolator(new LinearInterpolator());
		mProgressRotateAnimation.setDuration(1000);
		mProgressRotateAnimation.setRepeatCount(Animation.INFINITE);
		mProgressRotateAnimation.setRepeatMode(Animation.RESTART);
	}
	
	@Override
	public void setVisibility(int visibility) {
		// Skipping an unchanged visibility keeps repeated VISIBLE calls from restarting the spin
		// at 0 degrees.
		if (getVisibility() == visibility) {
			return;
		}
		super.setVisibility(visibility);
		if (visibility == INVISIBLE || visibility == GONE) {
			clearAnimation();
		} else {
			startAnimation(mProgressRotateAnimation);
		}
	}
	
	@Override
	public void setIndeterminateDrawable(Drawable d) {
		super.setIndeterminateDrawable(d);
		// The same drawable also becomes the background, so the rotation applied to the whole view
		// spins that image.
		setBackgroundDrawable(d);
	}
	
	public void setLoadingDuration(int duration) {
		// Zero or negative durations are ignored, and the previous duration stays.
		if (duration > 0) {
			mProgressRotateAnimation.setDuration(duration);
		}
	}
	
	public void startLoading() {
		startAnimation(mProgressRotateAnimation);
	}
	
	public void stopLoading() {
		clearAnimation();
	}
}
