/*
 * Static factory for the dubbing module's dialogs: loading, two-button alert, single-button alert
 * and progress dialogs. Each call builds a new instance and returns it without showing it. The
 * synchronized methods lock on the class, so concurrent callers build one dialog at a time.
 */
package com.sybelio.dub.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.sybelio.dub.R;
import com.sybelio.dub.view.customview.DubCommonLoadingDialog;
import com.sybelio.dub.view.customview.DubCommonNormalAlertDialog;
import com.sybelio.library.dialogs.CustomProgressDialog;
import com.sybelio.library.dialogs.DialogFactory;

public final class DubYQZYDialog {

	public synchronized static Dialog getLoadingDialog(Activity activity,
			String loadingText) {
		// Uses the shared loading dialog style and the caller's text.
		Dialog loadingDialog = new DubCommonLoadingDialog(
				activity, R.style.base_loading_dialog, loadingText, false, null);
		return loadingDialog;
	}
	
	/**
	 * create AlertDialog
	 */
	public synchronized static DubCommonNormalAlertDialog getAlertDialog(
			Context context, String title, String alertMsg,
			DialogFactory.DialogOnClickListener confirmListener,
			DialogFactory.DialogOnClickListener cancelListener, boolean confirmDouble) {
		// The button titles come from DubCommonNormalAlertDialog's own defaults; the next overload
		// takes them explicitly.
		DubCommonNormalAlertDialog alertDialog = new DubCommonNormalAlertDialog(
				context, title, alertMsg, confirmListener, cancelListener,
				confirmDouble);
		return alertDialog;
	}
	
	public synchronized static DubCommonNormalAlertDialog getAlertDialog(
			Context context, String title, String alertMsg,
			DialogFactory.DialogOnClickListener confirmListener,
			DialogFactory.DialogOnClickListener cancelListener, boolean confirmDouble, String leftBtnTitle,String rightBtnTitle) {
		DubCommonNormalAlertDialog alertDialog = new DubCommonNormalAlertDialog(
				context, title, alertMsg, confirmListener, cancelListener,
				confirmDouble, leftBtnTitle, rightBtnTitle);
		return alertDialog;
	}

	public synchronized static DubCommonNormalAlertDialog getSingleAlertDialog(
			final Context context, final String title, final String alertMsg,
			final DialogFactory.DialogOnClickListener confirmListener,
			final DialogFactory.DialogOnClickListener cancelListener, final boolean confirmDouble) {
		return getSingleAlertDialog(context, title, alertMsg, confirmListener, cancelListener, confirmDouble, context.getString(R.string.dubing_i_know_btn_text));
		}
		/**
		 * 单个按钮
		 * @param singleBtnTitle 只有一个按钮
		 */
		public synchronized static DubCommonNormalAlertDialog getSingleAlertDialog(
				final Context context, final String title, final String alertMsg,
				final DialogFactory.DialogOnClickListener confirmListener,
				final DialogFactory.DialogOnClickListener cancelListener, final boolean confirmDouble, final String singleBtnTitle) {
			// The right title is an empty string, and initLayout replaces the layout with the
			// single-button one.
			DubCommonNormalAlertDialog alertDialog = new DubCommonNormalAlertDialog(context,
					title, alertMsg, confirmListener, cancelListener, confirmDouble, singleBtnTitle, "");
			alertDialog.initLayout(com.sybelio.dub.R.layout.dubing_single_alert_dialog);
			return alertDialog;
	}
	
	/**
	 * Not synchronized, unlike the other factories here.
	 */
	public static CustomProgressDialog getCustomProgressDialog(Context context, String message) {
		return new CustomProgressDialog(context, message);
	}
}
