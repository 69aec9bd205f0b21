package com.sybenor.sybenor.common.toast;

import android.widget.Toast;

import com.sybenor.sybenor.SybeNorApp;

/**
 * toast helper
 */
public final class ToastHelper {

	/**
	 * 创建自定义toast
	 * 
	 * @param message
	 *            提示字符串
	 * @param duration
	 *            时长
	 * @param isFirstCreate
	 */
	public static synchronized Toast getCustomToast(final String message,
			final int duration, boolean isFirstCreate) {
		// Always passes the application context, so callers need no Context.
		return CommonToast.getCustomToast(SybeNorApp.getApplication(), message,
				duration, isFirstCreate);
	}

	/**
	 * 创建自定义toast
	 * 
	 * @param message
	 *            提示字符串
	 * @param duration
	 *            时长
	 */
	public static synchronized Toast getCustomToast(final String message,
			final int duration) {
		// Both String overloads end up in the same shared toast; the flag passed down has no
		// effect there.
		return getCustomToast(message, duration, false);
	}

	/**
	 * 创建自定义toast
	 * 
	 * @param res
	 * @param duration
	 *            时长
	 * @param isFirstCreate
	 */
	public static synchronized Toast getCustomToast(final int res,
			final int duration, boolean isFirstCreate) {
		return CommonToast.getCustomToast(SybeNorApp.getApplication(), res,
				duration, isFirstCreate);
	}

	/**
	 * The int is an image resource id, not a duration; the image toast is always LENGTH_SHORT.
	 */
	public static synchronized Toast getImageToast(final String message,
			final int res) {
		return CommonToast.getCustomToast(SybeNorApp.getApplication(), message,
				res);
	}

	/**
	 * 创建自定义toast
	 * 
	 * @param res
	 * @param duration
	 *            时长
	 */
	public static synchronized Toast getCustomToast(final int res,
			final int duration) {
		// Passes true, while show(int) passes false; CommonToast ignores the flag, so the result
		// is the same.
		return getCustomToast(res, duration, true);
	}

	public static synchronized void showImageToast(final String message,
			final int resId) {
		getImageToast(message, resId).show();
	}

	/**
	 * 显示通用toast
	 * 
	 * @param message
	 *            提示字符串
	 */
	public static synchronized void show(final String message) {
		getCustomToast(message, Toast.LENGTH_SHORT, false).show();
	}

	/**
	 * 显示通用toast
	 * 
	 * @param res
	 *            提示字符串
	 */
	public static synchronized void show(final int res) {
		getCustomToast(res, Toast.LENGTH_SHORT, false).show();
	}

	/**
	 * 显示通用toast
	 * 
	 * @param res
	 *            提示字符串
	 */
	public static synchronized void show(final int res, boolean setGravity) {
		// setGravity is passed on as isFirstCreate, which CommonToast ignores, so gravity stays as
		// first set.
		getCustomToast(res, Toast.LENGTH_SHORT, setGravity).show();
	}
}
