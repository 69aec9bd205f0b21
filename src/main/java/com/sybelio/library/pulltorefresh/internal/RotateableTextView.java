/*
 * A view built with POSITIVE_90 measures as if it were on its side and draws its text turned by
 * the same angle; DEFAULT_0 behaves as a plain TextView.
 */
package com.sybelio.library.pulltorefresh.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

/**
 * Text view that can draw its text turned by 90 degrees, used for the labels of horizontally
 * scrolling lists; width and height are swapped when measuring.
 */
@SuppressLint("ViewConstructor")
public class RotateableTextView extends TextView {

	public enum Degrees {
		DEFAULT_0(0), POSITIVE_90(90);

		private final int mValue;

		Degrees(int value) {
			mValue = value;
		}

		public int getValue() {
			return mValue;
		}
	}

	/**
	 * Fixed at construction; both onMeasure and onDraw branch on it.
	 */
	private final Degrees mDegrees;

	public RotateableTextView(Context context, Degrees degrees) {
		super(context);
		mDegrees = degrees;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures with the width and height specs swapped, then swaps the result. For example,
		// text needing 200 × 40 makes the view 40 wide and 200 tall.
		if (mDegrees == Degrees.POSITIVE_90) {
			super.onMeasure(heightMeasureSpec, widthMeasureSpec);
			setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mDegrees == Degrees.POSITIVE_90) {
			// save and restore keep the turn from reaching anything drawn after the text.
			canvas.save();
			// Turn clockwise around the top left corner, then move back into the view.
			canvas.translate(getWidth(), 0);
			canvas.rotate(mDegrees.getValue());
			super.onDraw(canvas);
			canvas.restore();
		} else {
			super.onDraw(canvas);
		}
	}
}
