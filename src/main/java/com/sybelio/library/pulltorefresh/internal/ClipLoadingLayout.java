/*
 * Drives a ClipImageView as the pull-to-refresh indicator: pulling raises the diamond fill,
 * refreshing fills it fully and starts an endlessly repeating rotation, and reset stops the
 * rotation and empties the fill. The base class creates a ClipImageView only when the clip
 * animation style is configured; otherwise every hook here does nothing.
 */
package com.sybelio.library.pulltorefresh.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.sybelio.library.pulltorefresh.PullToRefreshBase;

public class ClipLoadingLayout extends LoadingLayout {
	
    static final int ROTATION_ANIMATION_DURATION = 300;
	
	/**
	 * Java runs these initializers after the base constructor returns, so the reset() called from
	 * that constructor sees null and skips the clip work.
	 */
	private ClipImageView mClipImageView = null;
	private Rotate3dAnimation mClipAnimation = null;
	
	public ClipLoadingLayout(Context context, Mode mode, PullToRefreshBase.ScrollDirection scrollDirection, PTRResources typedArray) {
		super(context, mode, scrollDirection, typedArray);
		if(this.mRefreshImage instanceof ClipImageView) {
			mClipImageView = (ClipImageView) mRefreshImage;
			mClipAnimation = new Rotate3dAnimation();
			mClipAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
			mClipAnimation.setDuration(ROTATION_ANIMATION_DURATION);
			// Each turn lasts 300 ms and restarts with no end until resetImpl clears the
			// animation.
			mClipAnimation.setRepeatCount(Animation.INFINITE);
			mClipAnimation.setRepeatMode(Animation.RESTART);
		}
	}
	
	@Override
	public void onLoadingDrawableSet(Drawable imageDrawable) {
	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {
		if(mClipImageView != null)
			mClipImageView.updateHeight(scaleOfLayout - 0.3f);
	}

	@Override
	protected void pullToRefreshImpl() {
	}

	@Override
	protected void refreshingImpl() {
		if(mClipImageView != null) {
			mClipImageView.updateHeight(1);
			// Parameters are set when refreshing starts, so the center point passed in comes from
			// the view's current laid-out width and height.
			mClipAnimation.setParam(0, 360, mClipImageView.getWidth()/2f, mClipImageView.getHeight()/2f, 0, false);
			mClipImageView.startAnimation(mClipAnimation);
		}
	}

	@Override
	protected void releaseToRefreshImpl() {
	}

	@Override
	protected void resetImpl() {
		if(mClipImageView != null) {
			mClipImageView.clearAnimation();
			resetImageRotation();
		}
	}
	
    private void resetImageRotation() {
        if (mClipImageView != null) {
        	mClipImageView.updateHeight(0);
        }
    }
    
}
