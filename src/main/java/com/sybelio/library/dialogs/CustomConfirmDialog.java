/*
 * Shows a single-button confirmation with a title and a message. Constructors record the settings
 * and a layout id, and onCreate inflates that layout and binds its views. The message and title
 * views are optional in the layout, but the button with the fixed id must exist. A click cancels
 * the dialog and then calls the listener.
 */
package com.sybelio.library.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.R;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;

public class CustomConfirmDialog extends BaseDialog {
	private String mTitle;
	private int mLayout_id;
	private String mConfirmDialogMsg;
	private boolean mIsCancelable;
	private DialogFactory.DialogOnClickListener mConfirmListener;
	private TextView mConfirmDialogMsgTextView;
	private TextView mConfirmTitleView;
	private Button mPositiveButton;

	public CustomConfirmDialog(Context context, String title, String msg,
			boolean isCancelable, int layoutId, DialogFactory.DialogOnClickListener listener) {
		// Defaults to LOW priority. Constructors that take no isCancelable argument pass false,
		// making the dialog non-cancelable.
		this(context, title, msg, isCancelable, layoutId, listener,
				DialogPriority.LOW);
	}

	public CustomConfirmDialog(Context context, String title, String msg,
			boolean isCancelable, DialogFactory.DialogOnClickListener listener) {
		this(context, title, msg, isCancelable,
				R.layout.base_custom_confirm_dialog, listener);
	}

	public CustomConfirmDialog(Context context, String title, String msg,
			boolean isCancelable, int layoutId,
			DialogFactory.DialogOnClickListener listener, DialogPriority priority) {
		super(context, priority);
		mTitle = title;
		mConfirmDialogMsg = msg;
		mIsCancelable = isCancelable;
		mLayout_id = layoutId;
		mConfirmListener = listener;
	}

	/**
	 * Takes effect only before onCreate, because the layout is inflated there.
	 */
	public void setLayoutId(int layoutId) {
		mLayout_id = layoutId;
	}

	public CustomConfirmDialog(Context context, String title, String msg) {
		this(context, title, msg, false,
				R.layout.base_custom_confirm_dialog, null);
	}

	public CustomConfirmDialog(Context context, String title, String msg,
			int layoutId, DialogFactory.DialogOnClickListener listener) {
		this(context, title, msg, false, layoutId, listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A layout id of 0 falls back to the default confirm layout.
		if (mLayout_id == 0) {
			mLayout_id = R.layout.base_custom_confirm_dialog;
		}

		super.setContentView(mLayout_id);

		super.setTitle(mTitle);

		super.setCancelable(mIsCancelable);

		mPositiveButton = (Button) findViewById(R.id.base_custom_confirm_dialog_button);
		mPositiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				// cancel also fires any cancel listener before dismissing. The confirm listener
				// runs afterwards, with the dialog already closing.
				cancel();
				if (null != mConfirmListener) {
					mConfirmListener.onClick();
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		mConfirmDialogMsgTextView = (TextView) findViewById(R.id.base_custom_confirm_dialog_msg_text);
		if (null != mConfirmDialogMsgTextView) {
			mConfirmDialogMsgTextView.setText(mConfirmDialogMsg);
		}

		if (null != mConfirmDialogMsgTextView) {
			// A one-line message is centered; any other line count is left-aligned.
			if (mConfirmDialogMsgTextView.getLineCount() == 1) {
				mConfirmDialogMsgTextView.setGravity(Gravity.CENTER);
			} else {
				mConfirmDialogMsgTextView.setGravity(Gravity.LEFT);
			}
		}

		if (null != mConfirmDialogMsgTextView) {
			mConfirmDialogMsgTextView
					.setMovementMethod(ScrollingMovementMethod.getInstance());
		}

		// Missing from some layouts; if absent, the title is then shown only through setTitle
		// above.
		mConfirmTitleView = (TextView) findViewById(R.id.base_confirm_title_text);
		if (null != mConfirmTitleView) {
			mConfirmTitleView.setText(mTitle);
		}
	}

}
