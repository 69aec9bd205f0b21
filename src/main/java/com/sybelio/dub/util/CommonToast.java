/*
 * Shows toasts with the app's custom layout, and keeps two shared instances so that a new message
 * replaces the text of the toast already on screen instead of stacking a new one. The static
 * getCustomToast methods pick or rebuild the cached instance, then set its text and duration.
 * setText writes into the custom TextView, and show does nothing when that text is empty.
 */
package com.sybelio.dub.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.dub.R;
import com.sybelio.utils.Utils;

public class CommonToast extends Toast {
	
	public View toastLayout;
	public TextView message;

	/**
	 * showPosition is accepted but not read here; the layout is inflated without a parent and
	 * becomes the toast's view.
	 */
	public CommonToast(Context context, int showPosition) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		toastLayout = inflater.inflate(R.layout.dubing_parent_custom_toast, null, false);
		message = (TextView) toastLayout.findViewById(R.id.dubing_custom_toast_message_text);
		setView(toastLayout);
	}

	private static Toast sCustomImgToast;

	public synchronized static Toast getCustomToast(final Context context, int showPosition,
			final String text, int duration, boolean textCenter) {

		// 居中方式变化时重新生成
		if (sCustomImgToast == null
				|| (textCenter != (sCustomImgToast.getGravity() == Gravity.CENTER))) {
			// The application context is used so the cached toast does not hold on to an activity.
			sCustomImgToast = new CommonToast(context.getApplicationContext(),
					showPosition);

			if (textCenter) {
				sCustomImgToast.setGravity(Gravity.CENTER, 0, 0);
			}
		}

		sCustomImgToast.setText(text);
		sCustomImgToast.setDuration(duration);
		return sCustomImgToast;
	}

	/**
	 * Separate from sCustomImgToast, so the positioned overload and the plain overloads never
	 * share an instance.
	 */
	private static Toast sCustomToast;

	public synchronized static Toast getCustomToast(final Context context,
			final String text, int duration) {
		return getCustomToast(context, text, duration, true);
	}

	public synchronized static Toast getCustomToast(final Context context,
			int stringId, int duration) {
		return getCustomToast(context, stringId, duration, true);
	}

	public synchronized static Toast getCustomToast(final Context context,
			int stringId, int duration, boolean textCenter) {
		// A failed resource lookup or a null context leaves the text empty; if a cached toast
		// exists it gets the empty text, and show then does nothing.
		String template = "";
		try {
			if (context != null) {
				template = context.getString(stringId);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return getCustomToast(context, template, duration, textCenter);
	}

	public synchronized static Toast getCustomToast(final Context context,
			final String text, int duration,boolean textCenter) {
		if (sCustomToast == null
				|| (textCenter != (sCustomToast.getGravity() == Gravity.CENTER))) {
			// context must not be null when the toast is first built or rebuilt, since
			// getApplicationContext is called on it.
			sCustomToast = new CommonToast(context.getApplicationContext(),
					0);

			if (textCenter) {
				sCustomToast.setGravity(Gravity.CENTER, 0, 0);
			}
		}

		sCustomToast.setText(text);
		sCustomToast.setDuration(duration);
		return sCustomToast;
	}

	@Override
	public void setText(CharSequence textToShow) {
		if (message != null) {
			message.setText(textToShow);
		}
	}

	@Override
	public void show() {
		// Skips showing when the text is empty.
		if (!Utils.isStringEmpty(message.getText().toString())) {
			super.show();
		}
	}
}
