/*
 * Reads system bar heights in pixels by reflection, for layouts that must allow for the status bar
 * or the on-screen navigation keys.
 */
package com.sybelio.dub.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DubUIUtil {
	/** 通过反射获取状态栏的高度，失败返回-1 */
	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = -1;

		try {
			// Reads the resource id of status_bar_height from the platform's internal dimen class
			// and resolves it to pixels; any reflection or lookup failure leaves -1.
			Class<?> objClass = Class.forName("com.android.internal.R$dimen");
			Object obj = objClass.newInstance();
			Field field = objClass.getField("status_bar_height");
			int tempId = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(tempId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return statusBarHeight;
	}

	/** 获取底部虚拟按键的高度 */
	public static int getVirtualBarHeigh(Context context) {
		int vh = 0;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();

		try {
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("android.view.Display");
			@SuppressWarnings("unchecked")
			Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
			// The real metrics include the navigation bar, but the default display height does
			// not, so the difference is the bar height: 2340 - 2214 = 126. A failure leaves 0.
			method.invoke(display, dm);
			vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return vh;
	}
}
