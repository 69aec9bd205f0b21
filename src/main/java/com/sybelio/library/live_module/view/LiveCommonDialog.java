/*
 * A confirmation dialog with a title, a message and up to two buttons, which reports the user's
 * choice through OnCloseListener. Text and button visibility set before the dialog is created are
 * kept in fields, and initView applies them when onCreate inflates the layout. Set afterwards,
 * they also go straight to the views. Cancel notifies the listener with false and then dismisses;
 * submit notifies with true and leaves the dialog open, so the listener decides whether to close
 * it.
 */
package com.sybelio.library.live_module.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live_module.R;

@NBSInstrumented
public class LiveCommonDialog extends Dialog implements android.view.View.OnClickListener {

	private Context mContext;
	private OnCloseListener listener;
	private String title;
	private String content;
	private String negativeName;
	private String positiveName;
	private TextView contentTxt;
	private TextView submitTxt;
	private TextView cancelTxt;
	private TextView titleTxt;
	/**
	 * Stored visibility values for the submit and cancel buttons, kept so that setBtnVisiable
	 * works before the views exist.
	 */
	private int posVisiable = View.VISIBLE;
	private int negaVisiable = View.VISIBLE;
	public boolean isPressBackDismiss = true;

	public LiveCommonDialog(Context context, int theme, String content, OnCloseListener listener) {
		super(context, theme);
		mContext = context;
		this.content = content;
		this.listener = listener;
	}

	public LiveCommonDialog(Context context, int theme, String content) {
		super(context, theme);
		mContext = context;
		this.content = content;
	}

	/**
	 * Uses the platform's cancelable-dialog constructor, so the R.style.dialog theme that the
	 * other constructors apply is not used here.
	 */
	protected LiveCommonDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}

	public LiveCommonDialog(Context context) {
		super(context, R.style.dialog);
		mContext = context;
	}

	public LiveCommonDialog(Context context, String content) {
		super(context, R.style.dialog);
		mContext = context;
		this.content = content;
	}

	public LiveCommonDialog setTitle(String tite) {
		this.title = tite;
		if (titleTxt != null) {
			titleTxt.setText(tite);
		}
		return this;
	}

	public LiveCommonDialog setContent(String content) {
		this.content = content;
		if (contentTxt != null) {
			contentTxt.setText(content);
		}
		return this;
	}

	public LiveCommonDialog setPositiveButton(String positiveName) {
		this.positiveName = positiveName;
		if (submitTxt != null) {
			submitTxt.setText(positiveName);
		}
		return this;
	}

	public LiveCommonDialog setNegativeButton(String navitiveName) {
		this.negativeName = navitiveName;
		if (cancelTxt != null) {
			cancelTxt.setText(navitiveName);
		}
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_dialog_common);
		// Touches outside the dialog do not dismiss it; only the buttons, or back when the dialog
		// stays cancelable, close it.
		setCanceledOnTouchOutside(false);
		initView();
	}

	private void initView() {
		contentTxt = (TextView) findViewById(R.id.live_content);
		titleTxt = (TextView) findViewById(R.id.live_title);
		submitTxt = (TextView) findViewById(R.id.live_submit);
		// The views are looked up once per creation; the setters reach them through these fields
		// only after this has run.
		submitTxt.setOnClickListener(this);
		cancelTxt = (TextView) findViewById(R.id.live_cancel);
		cancelTxt.setOnClickListener(this);
		contentTxt.setText(content);
		// An empty or null name leaves the layout's own button text in place.
		if (!TextUtils.isEmpty(positiveName)) {
			submitTxt.setText(positiveName);
		}

		if (!TextUtils.isEmpty(negativeName)) {
			cancelTxt.setText(negativeName);
		}

		if (!TextUtils.isEmpty(title)) {
			titleTxt.setText(title);
		}
		submitTxt.setVisibility(posVisiable);
		cancelTxt.setVisibility(negaVisiable);
		
	}
	
	/**
	 * The color is not stored, so this takes effect only after onCreate has found the views;
	 * called earlier, it does nothing.
	 */
	public void setSubmitTxtColor(int color){
		if(submitTxt!=null){
			submitTxt.setTextColor(color);
		}
	}

	public void setBtnVisiable(int posVisiable, int negaVisiable) {
		this.posVisiable = posVisiable;
		this.negaVisiable = negaVisiable;

		if (submitTxt != null) {
			submitTxt.setVisibility(posVisiable);
		}

		if (cancelTxt != null) {
			cancelTxt.setVisibility(negaVisiable);
		}
	}

	public void setPressBackDismiss(boolean isPressBackDismiss) {
		this.isPressBackDismiss = isPressBackDismiss;
	}

	public boolean getPressBackDismiss() {
		return isPressBackDismiss;
	}

	@Override
	public void onClick(View v) {
		// The enter and exit instrumentation calls wrap the handling of every click.
		NBSActionInstrumentation.onClickEventEnter(v, this);
		int id = v.getId();
		if (id == R.id.live_cancel) {
			if (listener != null) {
				listener.onClick(this, false);
			}
			// Only cancel dismisses here, and it does so after the listener has run.
			dismiss();
		} else if (id == R.id.live_submit) {
			if (listener != null) {
				listener.onClick(this, true);
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	public void setOnCloseListener(OnCloseListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the dialog itself, plus true for submit or false for cancel.
	 */
	public interface OnCloseListener {
		public void onClick(Dialog dialog, boolean submit);
	}

}
