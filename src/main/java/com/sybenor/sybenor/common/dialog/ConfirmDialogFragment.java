/*
 * Shows a confirmation with an optional title, a plain or rich message, one or two buttons and an
 * optional checkbox. onCreate reads the texts and button colour from the argument bundle. Mode,
 * checkbox, cancelability and full-screen flags come from setters that must run before the dialog
 * and its views are built. bindView fills the layout. Each button dismisses, reports the checkbox
 * state to onCheck and then calls onOk or onCancel, and a back-key or outside cancel also reaches
 * onCancel.
 */
package com.sybenor.sybenor.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.dialog.BaseDialogFragment;
import com.sybenor.sybenor.utils.HtmlUtils;

@NBSInstrumented
public class ConfirmDialogFragment extends BaseDialogFragment {

	/**
	 * Argument keys read in onCreate; callers put the texts under these keys before the fragment
	 * is created.
	 */
	public static final String EXTRA_MSG = "msg";

	public static final String EXTRA_TITLE = "title";

	public static final String EXTRA_RICH_MSG = "rich_msg";

	public static final String EXTRA_BTN_OK_TEXT = "btn1";

	public static final String EXTRA_BTN_CANCEL_TEXT = "btn2";

	public static final String EXTRA_BTN_TEXT_COLOR_RES = "btn_color_res";

    /**
     * ONE_BUTTON hides the cancel button; TWO_BUTTON, the default, shows both.
     */
    public enum ConfirmMode{
        /**
         * 单个按钮对话框
         */
        ONE_BUTTON,
        /**
         * 两个按钮对话框
         */
        TWO_BUTTON
    }
    
	private String mTitle;

	private String mMessage;

    private CharSequence mRichMessage;
    
    private int mBtnColorRes;

    private boolean isFullScreen = false;

	private boolean mShowCheckBox = false;

	private String mCheckInfo;

	private boolean mCheck = false;

	private boolean mCouldCancel = true;

	private TextView mMessageView;

	private ConfirmMode mMode = ConfirmMode.TWO_BUTTON;
	
    private String mBtnOkText = null;
	
	private String mBtnCancelText = null;

	private int mCheckBoxImageResource = -1;
	private ImageView mCheckBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// getArguments must be non-null, since every field is read from it without a check; a
		// missing colour key yields 0, which keeps the layout's colour.
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.NoTitleTransparent);
		Bundle bl = getArguments();
		mMessage = bl.getString(EXTRA_MSG);
		mTitle = bl.getString(EXTRA_TITLE);
		mRichMessage = bl.getCharSequence(EXTRA_RICH_MSG);
		mBtnOkText = bl.getString(EXTRA_BTN_OK_TEXT);
		mBtnCancelText = bl.getString(EXTRA_BTN_CANCEL_TEXT);
		mBtnColorRes = bl.getInt(EXTRA_BTN_TEXT_COLOR_RES, 0);
	}

	@Override
	public void bindView(View v) {
        // A non-empty rich message wins; otherwise the plain message has its line breaks converted
        // by HtmlUtils and is rendered as HTML, so a rich message of "" with a plain message set
        // shows the plain one.
        final boolean rich = !TextUtils.isEmpty(mRichMessage);
		mMessageView = (TextView) v.findViewById(R.id.content);
		if (mRichMessage != null || mMessage != null) {
            mMessageView.setText(rich?mRichMessage:Html.fromHtml(HtmlUtils.replaceLineBreak(mMessage)));
		} else {
			mMessageView.setVisibility(View.GONE);
		}

		TextView title = (TextView) v.findViewById(R.id.title_text);
		if (mTitle != null) {
			title.setText(mTitle);
		} else {
			title.setVisibility(View.GONE);
		}

		TextView btn1 = (TextView) v.findViewById(R.id.quit_ok);
		TextView btn2 = (TextView) v.findViewById(R.id.quit_cancel);

		// The colour resource applies only to the OK button.
		if(mBtnColorRes != 0){
			btn1.setTextColor(getResources().getColor(mBtnColorRes));
		}
		
		switch (mMode) {
		case ONE_BUTTON:
			if(mBtnOkText != null){
				btn1.setText(mBtnOkText);
			}
			btn2.setVisibility(View.GONE);
			break;
		case TWO_BUTTON:
			if(mBtnOkText != null){
				btn1.setText(mBtnOkText);
			}
			if(mBtnCancelText != null){
				btn2.setText(mBtnCancelText);
			}
			break;
		default:
			break;
		}

		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// onCheck runs after the dismiss call and before onOk or onCancel, carrying the
				// checkbox state at click time.
				dismiss();
                onCheck(mCheck);
                onOk();
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
                onCheck(mCheck);
                onCancel();
			}
		});

		if (mCheckInfo != null) {
			TextView checkinfo = (TextView) v.findViewById(R.id.checkinfo);
			checkinfo.setText(mCheckInfo);
		}
		// The check row must exist in the layout even when hidden, since it and its checkbox are
		// looked up and wired unconditionally.
		View checklayout = v.findViewById(R.id.check);
		checklayout.setVisibility(mShowCheckBox ? View.VISIBLE : View.GONE);
		mCheckBox = (ImageView) checklayout.findViewById(R.id.checkbox);
		checklayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCheck = !mCheck;
				mCheckBox.setSelected(mCheck);
			}
		});

		// The default -1 keeps the layout's checkbox image; only positive resource ids replace it.
		if (mCheckBoxImageResource > 0) {
			mCheckBox.setImageResource(mCheckBoxImageResource);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling by the back key or a touch outside calls onCancel without onCheck, unlike the
		// cancel button.
		super.onCancel(dialog);
		onCancel();
	}

    /**
     * Override it to response clicking OK/CHECK button
     * 
     * @param isChecked
     *            if SHOW_CHECK set to true, this param represent whether user
     *            click the CheckBox or not
     */
	public void onCheck(boolean isChecked) {
	};

	public final void setCanCancel(boolean cancel) {
		mCouldCancel = cancel;
	}

	public final void setMode(ConfirmMode mode) {
		mMode = mode;
	}

	public final void setShowCheck(boolean showcheck) {
		mShowCheckBox = showcheck;
	}

	public final void setShowCheck(boolean showcheck, String checkinfo) {
		mShowCheckBox = showcheck;
		mCheckInfo = checkinfo;
	}

	public final boolean isChecked() {
		return mCheck;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// mCouldCancel is applied when the dialog is created, so setCanCancel takes effect only if
		// called before that.
		Dialog alert = super.onCreateDialog(savedInstanceState);
       
        if (isFullScreen) {
            WindowManager.LayoutParams params = alert.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            alert.getWindow().setAttributes(params);

        }
		if (alert != null) {
			alert.setCanceledOnTouchOutside(mCouldCancel);
			alert.setCancelable(mCouldCancel);
			alert.setOnKeyListener(mKeyListener);
		}

		return alert;
	}

	/**
	 * Consumes the first back press when cancelling is disabled and lets every other key event
	 * through.
	 */
	private DialogInterface.OnKeyListener mKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (!mCouldCancel && keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				return true;
			} else
				return false;
		}
	};
	
    public final void setFullScreen() {
        isFullScreen = true;
    }
    
	@Override
	public int getLayoutId() {
		return R.layout.widget_confirm_dialog_fragment;
	}

	public void setCheckBoxImageResource(int imageResource){
		mCheckBoxImageResource = imageResource;
	}

	/**
	 * 弹窗显示的时候再更新信息
	 *
	 * @param message
	 */
	public final void updateMessage(String message) {
		// Requires bindView to have run, or mMessageView is null; the new text is shown as plain
		// text, without the HTML conversion bindView applies.
		this.mMessage = message;
		mMessageView.setText(this.mMessage);
	}

}
