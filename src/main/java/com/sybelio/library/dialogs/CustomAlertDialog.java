/*
 * Builds a configurable alert with a title, a message and up to two buttons. Constructors and
 * setters collect settings into fields, and onCreate applies them to the views it looks up. The
 * layout and view ids default to the library alert layout through initLayout(0) in the
 * constructor, and another initLayout call before creation replaces them. Drawables, font sizes
 * and button texts take effect only when set before onCreate, while setTitle and setMessage also
 * update views that already exist. mIsClickShowing keeps the dialog open after a positive-button
 * click.
 */
package com.sybelio.library.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.R;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.Utils;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;

public class CustomAlertDialog extends BaseDialog {
	private String mTitle;
	private String mAlertDialogMsg;
	private String mPositiveText;
	private String mNegativeText;
	private boolean mIsCancelable;
	/**
	 * 0 means unset; the constructor always replaces it through initLayout(0).
	 */
	private int mLayout = 0;

	/**
	 * Ids that onCreate looks up in mLayout. Both buttons and both text views must exist there.
	 */
	private int mPositiveButtonID;
	private int mNegativeButtonID;
	private int mAlertDialogMsgTextViewID;
	private int mAlertDialogTitleTextViewID;
	private int mSeperatorViewID;

	private DialogFactory.DialogOnClickListener mPositiveListener;
	private DialogFactory.DialogOnClickListener mNegativeListener;

	private Button mPositiveButton;
	private Button mNegativeButton;
	private TextView mAlertDialogMsgTextView;
	private TextView mAlertDialogTitleTextView;

	private Drawable mPositiveButtonDrawable = null;
	private Drawable mNegativeButtonDrawable = null;

	/**
	 * Font sizes in pixels; 0 keeps the size the layout defines.
	 */
	private int mPosBtnFontSize = 0;
	private int mNegBtnFontSize = 0;
	private int mTitleFontSize = 0;
	private int mMsgFontSize = 0;

	private View mSeperatorView;

	private boolean mGravityBySelf = false;

	/**
	 * When true, a positive click runs its listener without dismissing.
	 */
	private boolean mIsClickShowing = false;

	public CustomAlertDialog(Context context, String title,
			String alertDialogMsg, DialogFactory.DialogOnClickListener positiveListener,
			DialogFactory.DialogOnClickListener negativeListener, boolean isCancelable,
			String positiveText, String negativeText, DialogPriority priority) {
		super(context, priority);
		// Selects the default layout and view ids. Calling initLayout again after construction and
		// before the dialog is shown overrides this choice.
		initLayout(0);
		mTitle = title;
		mAlertDialogMsg = alertDialogMsg;
		// Empty texts fall back to string resources. For example, a null positiveText becomes
		// base_pos_button_text.
		String posTxt = Utils.isStringEmpty(positiveText) ? context
				.getString(R.string.base_pos_button_text) : positiveText;
		String negTxt = Utils.isStringEmpty(negativeText) ? context
				.getString(R.string.base_neg_button_text) : negativeText;
		mPositiveText = posTxt;
		mNegativeText = negTxt;
		mPositiveListener = positiveListener;
		mNegativeListener = negativeListener;
		mIsCancelable = isCancelable;
	}

	public CustomAlertDialog(Context context, String title,
			String alertDialogMsg, DialogFactory.DialogOnClickListener positiveListener,
			DialogFactory.DialogOnClickListener negativeListener, boolean isCancelable) {
		// Uses default button texts and LOW priority.
		this(context, title, alertDialogMsg, positiveListener,
				negativeListener, isCancelable, null, null, DialogPriority.LOW);
	}

	public CustomAlertDialog(Context context, String title,
			String alertDialogMsg, DialogFactory.DialogOnClickListener positiveListener,
			boolean isCancelable) {
		// With no negative listener, onCreate hides the negative button.
		this(context, title, alertDialogMsg, positiveListener, null,
				isCancelable);
	}

	public CustomAlertDialog(Context context, String title,
			String alertDialogMsg, boolean isCancelable) {
		// With no listeners at all, only the positive button shows, and it just dismisses.
		this(context, title, alertDialogMsg, null, null, isCancelable);
	}

	public CustomAlertDialog(Context context, String title,
			String alertDialogMsg, DialogFactory.DialogOnClickListener positiveListener,
			DialogFactory.DialogOnClickListener negativeListener, boolean isCancelable,
			String posTxt, String negTxt) {
		this(context, title, alertDialogMsg, positiveListener,
				negativeListener, isCancelable, posTxt, negTxt,
				DialogPriority.LOW);
	}

	/**
	 * 0 picks the default layout. Any other layout is still paired with the default view ids, so
	 * it must contain views with those ids.
	 */
	public void initLayout(int layoutId) {
		int layout = layoutId == 0 ? R.layout.base_custom_alert_dialog
				: layoutId;
		initLayout(layout, R.id.base_custom_alert_dialog_positive_button,
				R.id.base_custom_alert_dialog_negative_button,
				R.id.base_custom_alert_dialog_msg_text,
				R.id.base_alert_title_text, R.id.base_hori_black_line);
	}

	/**
	 * Only records the ids. The views are found in onCreate, so this has no effect once the dialog
	 * has been created.
	 */
	public void initLayout(int layout, int positiveButtonId,
			int negtiveButtonId, int msgTextviewId, int titleTextviewId,
			int seperatedLineId) {
		mLayout = layout;
		mPositiveButtonID = positiveButtonId;
		mNegativeButtonID = negtiveButtonId;
		mAlertDialogMsgTextViewID = msgTextviewId;
		mAlertDialogTitleTextViewID = titleTextviewId;
		mSeperatorViewID = seperatedLineId;
	}

	/**
	 * A null drawable leaves that button's background as the layout defines it.
	 */
	public void initDrawable(Drawable posDrawable, Drawable negDrawable) {
		mPositiveButtonDrawable = posDrawable;
		mNegativeButtonDrawable = negDrawable;
	}

	public void setPositiveListener(DialogFactory.DialogOnClickListener positiveListener) {
		mPositiveListener = positiveListener;
	}

	public void setNegativeListener(DialogFactory.DialogOnClickListener negativeListener) {
		mNegativeListener = negativeListener;
	}

	public String getNegativeText() {
		return mNegativeText;
	}

	/**
	 * Stored as given, without the resource fallback the constructor applies. onCreate puts it on
	 * the button.
	 */
	public void setNegativeText(String negativeText) {
		mNegativeText = negativeText;
	}

	public void setPositiveText(String positiveText) {
		mPositiveText = positiveText;
	}

	/**
	 * Stores the title for onCreate and updates an existing view directly. It does not change
	 * visibility, so a title view hidden for an empty title stays hidden.
	 */
	public void setTitle(String title) {
		mTitle = title;
		if (null != mAlertDialogTitleTextView) {
			mAlertDialogTitleTextView.setText(title);
		}
	}

	public void setMessage(String message) {
		mAlertDialogMsg = message;
		if (null != mAlertDialogMsgTextView) {
			mAlertDialogMsgTextView.setText(message);
		}
	}

	public String getTitle() {
		return mTitle;
	}

	public String getAlertDialogMsg() {
		return mAlertDialogMsg;
	}

	public String getPositiveText() {
		return mPositiveText;
	}

	public DialogFactory.DialogOnClickListener getPositiveListener() {
		return mPositiveListener;
	}

	public DialogFactory.DialogOnClickListener getNegativeListener() {
		return mNegativeListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		YrLogger.i("dialog factory", "on create custom alert dialog");
		super.onCreate(savedInstanceState);
		// The content view must be set before the findViewById calls below can find anything.
		super.setContentView(mLayout);
		// Sets the Dialog's own window title. The visible title is the text view bound further
		// down.
		super.setTitle(mTitle);
		super.setCancelable(mIsCancelable);

		mPositiveButton = (Button) findViewById(mPositiveButtonID);
		mNegativeButton = (Button) findViewById(mNegativeButtonID);
		// A background drawable is applied only when one was given through initDrawable.
		if (null != mPositiveButtonDrawable) {
			mPositiveButton.setBackgroundDrawable(mPositiveButtonDrawable);
		}

		if (null != mNegativeButtonDrawable) {
			mNegativeButton.setBackgroundDrawable(mNegativeButtonDrawable);
		}

		mAlertDialogMsgTextView = (TextView) findViewById(mAlertDialogMsgTextViewID);
		// An empty message hides the message view. The text is otherwise applied as given.
		if (Utils.isStringEmpty(mAlertDialogMsg)) {
			mAlertDialogMsgTextView.setVisibility(View.GONE);
		} else {
			mAlertDialogMsgTextView.setText(mAlertDialogMsg);
		}

		mAlertDialogMsgTextView
				.setMovementMethod(ScrollingMovementMethod.getInstance());

		mAlertDialogTitleTextView = (TextView) findViewById(mAlertDialogTitleTextViewID);
		if (Utils.isStringEmpty(mTitle)) {
			mAlertDialogTitleTextView.setVisibility(View.GONE);
		} else {
			mAlertDialogTitleTextView.setText(mTitle);
		}

		mPositiveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				// The listener runs whether or not the dialog was dismissed.
				if (!mIsClickShowing) {
					dismiss();
				}
				if (null != mPositiveListener) {
					mPositiveListener.onClick();
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		// Without a listener the negative button is hidden, though its text is still set below.
		if (null == mNegativeListener) {
			mNegativeButton.setVisibility(View.GONE);
		} else {
			mNegativeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					if (!mIsClickShowing) {
						dismiss();
					}
					dismiss();
					if (null != mNegativeListener) {
						mNegativeListener.onClick();
					}
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}

		mPositiveButton.setText(mPositiveText);
		mNegativeButton.setText(mNegativeText);

		mSeperatorView = (View) findViewById(mSeperatorViewID);

		// The divider may be missing from a custom layout. When present, it is hidden if either
		// the title or the message is empty, and otherwise keeps its layout visibility.
		if (null != mSeperatorView) {
			if ((Utils.isStringEmpty(mTitle) || Utils
					.isStringEmpty(mAlertDialogMsg))) {
				mSeperatorView.setVisibility(View.GONE);
			}
		}

		// Sizes are raw pixels. For example, setPosBtnFontSize(36) gives 36 px on any screen
		// density.
		if (mPosBtnFontSize != 0 && null != mPositiveButton) {
			mPositiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					mPosBtnFontSize);
		}

		if (mNegBtnFontSize != 0 && null != mNegativeButton) {
			mNegativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					mNegBtnFontSize);
		}

		if (mTitleFontSize != 0 && null != mAlertDialogTitleTextView) {
			mAlertDialogTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					mTitleFontSize);
		}

		if (mMsgFontSize != 0 && null != mAlertDialogMsgTextView) {
			mAlertDialogMsgTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					mMsgFontSize);
		}
	}

	public void setPosBtnFontSize(int size) {
		mPosBtnFontSize = size;
	}

	/**
	 * Acts on the button directly, so it needs the button that onCreate finds.
	 */
	public void setPosBtnEnable(boolean enabled) {
		mPositiveButton.setEnabled(enabled);
	}

	public void setNegBtnFontSize(int size) {
		mNegBtnFontSize = size;
	}

	public void setTitleFontSize(int size) {
		mTitleFontSize = size;
	}

	public void setMsgFontSize(int size) {
		mMsgFontSize = size;
	}

	public void setGravityBySelf(boolean gravityBySelf) {
		mGravityBySelf = gravityBySelf;
	}

	/**
	 * Null until onCreate has run.
	 */
	public TextView getAlertMessageTextView() {
		return mAlertDialogMsgTextView;
	}

	public boolean isClickShowing() {
		return mIsClickShowing;
	}

	public void setIsClickShowing(boolean mIsClickShowing) {
		this.mIsClickShowing = mIsClickShowing;
	}

	/**
	 * Acts only on an existing title view. Before onCreate it does nothing, and later recreation
	 * does not repeat it.
	 */
	public void setTitleSingleLine() {
		if (mAlertDialogTitleTextView != null) {
			mAlertDialogTitleTextView.setSingleLine(true);
			mAlertDialogTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
		}
	}
}
