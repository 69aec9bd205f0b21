/*
 * View helpers that set images, backgrounds, text and layout sizes while swallowing errors such as
 * OutOfMemoryError, plus a click throttle that keeps each view's last click time in its own tag.
 */
package com.sybenor.sybenor.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenor.sybenor.R;

public class ViewUtil {
	/**
	 * 设置img
	 * 
	 * @param imgView
	 * @param resId
	 */
	public static void setImageResourceSafe(ImageView imgView, int resId) {
		try {
			imgView.setImageResource(resId);
		} catch (OutOfMemoryError error) {
			error.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置背景图
	 * @param view
	 * @param backgroundResId
	 */
	public static void setBackgroundResourceSafe(View view, int backgroundResId) {
		try {
			view.setBackgroundResource(backgroundResId);
		} catch (OutOfMemoryError error) {
		} catch (Throwable e) {
		}
	}
	
	/**
	 * 设置背景图
	 * @param view
	 * @param backgroundBitmap
	 */
	@SuppressWarnings("deprecation")
	public static void setBackgroundBitmap(View view, Bitmap backgroundBitmap) {
		try {
			// setBackground exists from API 16 (JELLY_BEAN); older versions use
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				view.setBackground(new BitmapDrawable(backgroundBitmap));
			}
			else {
				view.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
			}
			
		} catch (OutOfMemoryError error) {
		} catch (Throwable e) {
		}
	}

	/**
	 *  set textview text
	 */
	public static void setTextSafe(View v, CharSequence text) {
		try {
			// Views that are null or not a TextView are ignored, and any exception from setText is
			// dropped.
			if (v == null || !(v instanceof TextView)) {
				return;
			}
			((TextView) v).setText(text);
		} catch (Exception e) {

		}
	}
	/**
	 * 设置 view width
	 * @param view
	 * @param width
	 */
	public static void setViewWidth(View view,int width){
		if(view == null){
			return;
		}
		ViewGroup.LayoutParams layoutParams = null;
		layoutParams = view.getLayoutParams();
		// A view with no layout params is left unchanged.
		if(layoutParams == null){
			return;
		}
		layoutParams.width = width;
		view.setLayoutParams(layoutParams);
	}

	/**
	 * 设置 view left margin
	 * @param v
	 * @param margin
	 */
	public static void setViewMarginLeft(View v, int margin) {
		// v must be non-null and carry MarginLayoutParams, otherwise the cast or call throws; only
		// the left margin changes.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
		layoutParams.setMargins(margin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
		v.setLayoutParams(layoutParams);
	}

	public static boolean isFastClick(View v, long intervalMillis) {
		try {
			long lastClick = 0;
			Long timeres = (Long) v.getTag(R.id.clickLimit);
			if (timeres != null) {
				lastClick = timeres.longValue();
			}
			long curTime = System.currentTimeMillis();
			// The tag is rewritten on every call, even a rejected one, so with a 500 ms interval
			// clicks at 1000, 1300, 1700 and 2300 ms pass, are rejected, are rejected and pass;
			// the first click compares against 0.
			v.setTag(R.id.clickLimit, curTime);
			if (Math.abs(curTime - lastClick) < intervalMillis) {
				return true;
			}
		} catch (Exception e){

		}
		return false;
	}
}
