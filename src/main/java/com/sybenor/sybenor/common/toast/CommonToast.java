/*
 * Wraps the platform Toast around an inflated custom layout and keeps two lazily created shared
 * instances: a text toast near the bottom of the screen and an image toast centred on it. The
 * static factories reuse their instance on every call, rewriting its text, image and duration.
 * Because every factory is static synchronized, the two cached instances are guarded by the class
 * lock. show() returns without displaying anything when Utils.isStringEmpty reports the current
 * text empty.
 */
package com.sybenor.sybenor.common.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.utils.Utils;
import com.sybenor.sybenor.R;

/**
 * 自定义toast
 */
public class CommonToast extends Toast {

	/**
	 * 实际的toast
	 */
	public View toastLayout;

	/**
	 * toast 提示信息
	 */
	public TextView message;
	/**
	 * Only the image-toast constructor sets this, so it stays null on the text toast.
	 */
	public ImageView tipImageView;

	private CommonToast(Context context) {
		super(context);
		toastLayout = LayoutInflater.from(context).inflate(R.layout.parent_custom_toast, null, false);
		message = (TextView) toastLayout.findViewById(R.id.custom_toast_message_text);

		setView(toastLayout);
	}

	/**
	 * The int argument is ignored; it only selects this overload, which inflates the layout that
	 * has an image slot.
	 */
	private CommonToast(Context context, int i) {
		super(context);
		toastLayout = LayoutInflater.from(context).inflate(R.layout.toast_custom_tip, null, false);
		message = (TextView) toastLayout.findViewById(R.id.custom_toast_message_text);
		tipImageView = (ImageView) toastLayout.findViewById(R.id.custom_toast_image);
		setView(toastLayout);
	}

	/**
	 * 自定义toast实现
	 * 
	 * @param context
	 * @param res
	 * @param duration
	 * @param isFirstCreate
	 * @return
	 */
	static synchronized Toast getCustomToast(Context context, int res, int duration, boolean isFirstCreate) {
		// Stays empty when context is null or the lookup throws, and that empty text makes show()
		// skip the display.
		String message = "";
		if (context != null) {
			try {
				message = context.getString(res);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return getCustomToast(context, message, duration, isFirstCreate);
	}

	/**
	 * 自定义toast实现
	 * 
	 * @param context
	 * @param message
	 *            toast中的字符串
	 * @param duration
	 *            时长
	 */
	static synchronized Toast getCustomToast(Context context, String message, int duration, boolean isFirstCreate) {
		if (sCustomToast == null) {
			// Built from the application context because this instance is cached and outlives the
			// caller.
			sCustomToast = new CommonToast(context.getApplicationContext());
			// The 170 is a pixel offset up from the bottom edge.
			sCustomToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 170);
		}
		sCustomToast.setText(message);
		sCustomToast.setDuration(duration);
		return sCustomToast;
	}

	/**
	 * 设置文字
	 * 
	 * @param message
	 */
	@Override
	public void setText(CharSequence message) {
		// The lookup in the constructor may have found no text view, so a null view is tolerated
		// here.
		if (this.message != null) {
			this.message.setText(message);
		}
	}

	private static CommonToast sCustomToast;

	/**
	 * 带图片的toast
	 * 
	 * @param context
	 * @param message
	 *            toast中的字符串
	 * @param tipType
	 *            图片资源
	 */
	static synchronized Toast getCustomToast(Context context, String message, int tipType) {

		if (sImageToast == null) {
			sImageToast = new CommonToast(context.getApplicationContext(), 0);
			sImageToast.setGravity(Gravity.CENTER, 0, 0);
		}
		sImageToast.setText(message);
		// setImage reads sImageToast directly, so it must run after the creation step above.
		setImage(tipType);
		sImageToast.setDuration(Toast.LENGTH_SHORT);
		return sImageToast;
	}

	private static CommonToast sImageToast;

	public static void setImage(int resId) {
		if (sImageToast.tipImageView != null) {
			sImageToast.tipImageView.setImageResource(resId);
		}
	}

	@Override
	public void show() {
		// Checks the custom TextView rather than the base Toast text, since setText is overridden
		// to write only there.
		if (Utils.isStringEmpty(message.getText().toString())) {
			return;
		}
		super.show();
	}

}
