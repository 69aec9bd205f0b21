/*
 * Shows a single-choice dialog for picking the log level filter, with six rows from verbose to
 * special, each marked by a radio-style image. The Builder creates and lays out the dialog at
 * once, maps each level to its image and attaches one shared click listener to every row. On show,
 * the dialog asks its Callback for the current level and marks it. A row click records the new
 * level, marks the images again, reports the level through the Callback and closes the dialog.
 */
package com.sybelio.catchlogger;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.framework.R;
import com.sybelio.logger.internal.LogLevel;

import java.util.HashMap;
import java.util.Map;

public class CatchLoggerFilterDialog extends Dialog {

	/**
	 * Must be non-null, because both show and the row click handler call it without a check.
	 */
	private CatchLoggerFilterDialog.Callback mCallback = null;
	private CatchLoggerFilterDialog.Builder mBuilder = null;
	private LogLevel mLevel = LogLevel.verbose;
	/**
	 * The Builder fills this with one image per level, and updateItems walks it to mark the
	 * selection.
	 */
	private Map<LogLevel, ImageView> mMapButton = new HashMap<LogLevel, ImageView>();

	private CatchLoggerFilterDialog(Context context) {
		super(context);
	}

	private CatchLoggerFilterDialog(Context context, int theme) {
		super(context, theme);
	}

	public interface Callback {
		public LogLevel onCreate();
		public void onClick(LogLevel logLevel);
	}

	public static class Builder {

		private CatchLoggerFilterDialog mDialog = null;
		private Context mContext = null;
		private Callback mCallback = null;

		public Builder(Context context,
				CatchLoggerFilterDialog.Callback callback) {
			mContext = context;
			mCallback = callback;
			// The dialog is built here, so setType and show can be called right after
			// construction.
			create();
		}

		protected void create() {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			mDialog = new CatchLoggerFilterDialog(mContext,
					R.style.framework_dialog);
			// These private fields can be set directly because the Builder is nested inside the
			// dialog class.
			mDialog.mCallback = mCallback;
			mDialog.mBuilder = this;

			View layout = inflater.inflate(R.layout.framework_filter_dialog,
					null);

			mDialog.setContentView(layout);

			mDialog.mMapButton.put(LogLevel.verbose,
					(ImageView) layout
							.findViewById(R.id.framework_list_item_verbose_button));
			mDialog.mMapButton.put(LogLevel.debug, (ImageView) layout
					.findViewById(R.id.framework_list_item_debug_button));
			mDialog.mMapButton.put(LogLevel.info, (ImageView) layout
					.findViewById(R.id.framework_list_item_info_button));
			mDialog.mMapButton.put(LogLevel.warn, (ImageView) layout
					.findViewById(R.id.framework_list_item_warn_button));
			mDialog.mMapButton.put(LogLevel.error, (ImageView) layout
					.findViewById(R.id.framework_list_item_error_button));
			mDialog.mMapButton.put(LogLevel.special, (ImageView) layout
					.findViewById(R.id.framework_list_item_special_button));

			layout.findViewById(R.id.framework_list_item_verbose_layout)
					.setOnClickListener(mDialog.mOnClickListener);
			layout.findViewById(R.id.framework_list_item_debug_layout)
					.setOnClickListener(mDialog.mOnClickListener);
			layout.findViewById(R.id.framework_list_item_info_layout)
					.setOnClickListener(mDialog.mOnClickListener);
			layout.findViewById(R.id.framework_list_item_warn_layout)
					.setOnClickListener(mDialog.mOnClickListener);
			layout.findViewById(R.id.framework_list_item_error_layout)
					.setOnClickListener(mDialog.mOnClickListener);
			layout.findViewById(R.id.framework_list_item_special_layout)
					.setOnClickListener(mDialog.mOnClickListener);

			layout.findViewById(R.id.framework_filter_dialog_title_layout)
					.setBackgroundDrawable(null);
			// The background resource set in the next statement replaces this transparent colour.
			layout.findViewById(R.id.framework_filter_dialog_main_layout)
					.setBackgroundColor(
							mContext.getResources().getColor(
									android.R.color.transparent));
			layout.findViewById(R.id.framework_filter_dialog_main_layout)
					.setBackgroundResource(
							R.drawable.framework_dialog_full_holo_light);

			WindowManager windowManager = (WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
			// The width is nine tenths of the display width, for example 972 pixels on a display
			// 1080 pixels wide. The height keeps the window's default.
			lp.width = (int) (display.getWidth() * 9 / 10.0); // 宽度
			mDialog.getWindow().setAttributes(lp);
		}

		/**
		 * Applies a window type to the dialog's window and returns the builder for chaining.
		 */
		public Builder setType(int type) {
			if (mDialog != null) {
				mDialog.getWindow().setType(type);
			}
			return this;
		}

		public CatchLoggerFilterDialog show() {
			if (mDialog != null) {
				mDialog.show();
			}
			return mDialog;
		}

	}

	void updateItems() {
		for (Map.Entry<LogLevel, ImageView> entry : mMapButton.entrySet()) {
			// Exactly one image shows as selected when mLevel is one of the six mapped levels, and
			// all the others show the normal image.
			if (entry.getKey() ==  mLevel) {
				entry.getValue().setImageResource(R.drawable.framework_ratio_button_selected);
			}
			else {
				entry.getValue().setImageResource(R.drawable.framework_ratio_button_normal);
			}
		}
	}

	@NBSInstrumented
	protected class RatioButtonOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			// A click from a view whose id matches none of these leaves mLevel unchanged, but the
			// handler still redraws the images, reports the level and dismisses the dialog.
			if (v.getId() == R.id.framework_list_item_verbose_layout) {
				mLevel = LogLevel.verbose;
			}
			else if (v.getId() == R.id.framework_list_item_debug_layout) {
				mLevel = LogLevel.debug;
			}
			else if (v.getId() == R.id.framework_list_item_info_layout) {
				mLevel = LogLevel.info;
			}
			else if (v.getId() == R.id.framework_list_item_warn_layout) {
				mLevel = LogLevel.warn;
			}
			else if (v.getId() == R.id.framework_list_item_error_layout) {
				mLevel = LogLevel.error;
			}
			else if (v.getId() == R.id.framework_list_item_special_layout) {
				mLevel = LogLevel.special;
			}

			updateItems();

			mCallback.onClick(mLevel);
			dismiss();
			NBSActionInstrumentation.onClickEventExit();
		}

	}

	/**
	 * Instance field initializers run during construction, so this listener exists before the
	 * Builder attaches it to the rows.
	 */
	private RatioButtonOnClickListener mOnClickListener = new RatioButtonOnClickListener();

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show() {
		// The level from the callback is applied to the images before the window appears, so the
		// current filter is already marked when the dialog first shows.
		mLevel = mCallback.onCreate();
		updateItems();

		super.show();
	}
}
