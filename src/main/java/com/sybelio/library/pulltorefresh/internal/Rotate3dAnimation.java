/*
 * Each frame interpolates the angle, moves a Camera along Z and turns it around the Y axis. The
 * resulting matrix is centred on the pivot from setParam. initialize creates the Camera, so the
 * framework must initialize the animation before its first frame.
 */
package com.sybelio.library.pulltorefresh.internal;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view around its Y axis between two angles, with an optional move along Z. The values
 * are set with setParam before the animation starts.
 */
public class Rotate3dAnimation extends Animation {

	private float mFromDegrees;
	private float mToDegrees;
	private float mCenterX;
	private float mCenterY;
	private float mDepthZ;
	private boolean mReverse;
	/**
	 * Created in initialize; applyTransformation relies on it.
	 */
	private Camera mCamera;

	/**
	 * @param reverse when true the Z move goes from 0 to depthZ, otherwise from depthZ to 0
	 */
	public void setParam(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ,
			boolean reverse) {
		mFromDegrees = fromDegrees;
		mToDegrees = toDegrees;
		mCenterX = centerX;
		mCenterY = centerY;
		mDepthZ = depthZ;
		mReverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		mCamera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// For example, 0 to 90 degrees at an interpolated time of 0.5 gives 45.
		final float degrees = mFromDegrees + ((mToDegrees - mFromDegrees) * interpolatedTime);
		final Matrix matrix = t.getMatrix();

		// save and restore keep one frame's move and turn from adding up over the next frames.
		mCamera.save();
		if (mReverse) {
			mCamera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
		} else {
			mCamera.translate(0.0f, 0.0f, mDepthZ * (1.0f - interpolatedTime));
		}
		mCamera.rotateY(degrees);
		mCamera.getMatrix(matrix);
		mCamera.restore();

		// Moves the pivot to the centre, so the turn happens around the centre point instead of
		// the view's corner.
		matrix.preTranslate(-mCenterX, -mCenterY);
		matrix.postTranslate(mCenterX, mCenterY);
	}
}
