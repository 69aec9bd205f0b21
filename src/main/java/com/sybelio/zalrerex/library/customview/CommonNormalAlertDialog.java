package com.sybelio.zalrerex.library.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.dialogs.DialogFactory;
import com.sybelio.logger.YrLogger;
import com.sybelio.zalrerex.library.R;
import com.sybelio.utils.Utils;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;

/**
 * 通用普通弹框
 */
public class CommonNormalAlertDialog extends BaseDialog {
    private Button mPositiveButton;
    private Button mNegativeButton;
    private String mTitle;
    private String mAlertDialogMsg;
    private String mPositiveText;     //button text, falls back to a default string resource
    private String mNegativeText;     //button text, falls back to a default string resource
    private TextView mAlertDialogMsgTextView;
    private TextView mAlertDialogTitleTextView;
    private View mSeperatorView;//separator between title and message
    private Context mContext;//context used to inflate the layout

    private int mLayout = R.layout.ht_normal_alert_dialog;

    private Drawable mPositiveButtonDrawable = null;

    private Drawable mNegativeButtonDrawable = null;

    private int mPosBtnFontSize = 0;
    private int mNegBtnFontSize = 0;
    private int mTitleFontSize = 0;
    private int mMsgFontSize = 0;
    private boolean mGravityBySelf = false;
    private boolean mIsClickShowing = false;

    /**
     * define the interface object
     */

    private DialogFactory.DialogOnClickListener mPositiveListener;

    private DialogFactory.DialogOnClickListener mNegativeListener;

    private boolean mIsCancelable;

    private View mDilaogBglayout = null;

    private int mWindowAnimType = 0;

    /**
     * constructor
     * @param context                  context
     * @param title                    title
     * @param msg                      message
     * @param positiveListener         positive button click event
     * @param negativeListener         negative button click event
     * @param isCancelable             whether or not can cancel
     * @param positiveText             positive button text
     * @param negativeText             negative button text
     * @param priority                 弹框优先级
     */
    public CommonNormalAlertDialog(
            Context context, String title, String msg,
            DialogFactory.DialogOnClickListener positiveListener,
            DialogFactory.DialogOnClickListener negativeListener,
            boolean isCancelable, String positiveText, String negativeText, DialogPriority priority) {
        super(context, priority);
        mTitle = title;
        mContext = context;
        mAlertDialogMsg = msg;
        /**
         * set the button text, if the input parameter is null, using the default text
         */

        positiveText = Utils.isStringEmpty(
                positiveText) ? context.getString(R.string.base_pos_button_text) : positiveText;

        negativeText = Utils.isStringEmpty(
                negativeText) ? context.getString(R.string.base_neg_button_text) : negativeText;

        mPositiveText = positiveText;
        mNegativeText = negativeText;
        mPositiveListener = positiveListener;
        mNegativeListener = negativeListener;
        mIsCancelable = isCancelable;
    }


    /**
     * constructor
     * @param context              context
     * @param title                title
     * @param msg                  message
     * @param positiveListener     positive button click event
     * @param negativeListener     negative button click event
     * @param isCancelable         whether or not can cancel
     */

    public CommonNormalAlertDialog(Context context, String title, String msg, DialogFactory.DialogOnClickListener positiveListener,
                                   DialogFactory.DialogOnClickListener negativeListener, boolean isCancelable) {
        // Shorter constructors pass null texts, which get the defaults, and LOW priority.
        this(context, title, msg, positiveListener, negativeListener, isCancelable, null, null, DialogPriority.LOW);
    }


    /**
     * constructor
     * @param context              context
     * @param title                title
     * @param msg                  message
     * @param positiveListener     positive button click event
     * @param isCancelable         whether or not can cancel
     */

    public CommonNormalAlertDialog(Context context, String title, String msg, DialogFactory.DialogOnClickListener positiveListener,
                                   boolean isCancelable) {
        this(context, title, msg, positiveListener, null, isCancelable);
    }


    /**
     * constructor, mainly applied to indicate information to the user,
     * indicate the information pop-up boxes, for click then close the dialog box type
     * @param context              context
     * @param title                title
     * @param msg                  message
     * @param isCancelable         whether or not can cancel
     */

    public CommonNormalAlertDialog(Context context, String title, String msg, boolean isCancelable) {
        this(context, title, msg, null, null, isCancelable);
    }


    /**
     *  constructor
     *  @param context              context
     *  @param title                title
     *  @param msg                  message
     *  @param positiveListener     positive button click event
     *  @param negativeListener     negative button click event
     *  @param isCancelable         whether or not can cancel
     *  @param positiveText         positive button text
     *  @param negativeText         negative button text
     */

    public CommonNormalAlertDialog(Context context, String title, String msg, DialogFactory.DialogOnClickListener positiveListener,
                                   DialogFactory.DialogOnClickListener negativeListener, boolean isCancelable, String positiveText, String negativeText) {

        this(context, title, msg, positiveListener, negativeListener, isCancelable, positiveText, negativeText, DialogPriority.LOW);

    }


    /**
     * set custom backgrounds for the buttons; null keeps the layout's background
     * @param positiveButton positive button's draw
     * @param negativeButton negative button's draw
     */
    public void initDrawable(Drawable positiveButton, Drawable negativeButton) {
        mPositiveButtonDrawable = positiveButton;
        mNegativeButtonDrawable = negativeButton;
    }


    /**
     * initialize the layout, 0 selects the default layout
     * @param layout
     */
    public void initLayout(int layout) {
        if (layout == 0) {
            mLayout = R.layout.ht_normal_alert_dialog;
        } else {
            mLayout = layout;
        }

    }


    public void setPositiveListener(DialogFactory.DialogOnClickListener dialogOnClickListener) {
        mPositiveListener = dialogOnClickListener;
    }


    public void setNegativeListener(DialogFactory.DialogOnClickListener dialogOnClickListener) {
        mNegativeListener = dialogOnClickListener;
    }


    public void setBgRelativeLayout(RelativeLayout relativeLayout) {
        mDilaogBglayout = relativeLayout;
    }

    public String getNegativeText() {
        return mNegativeText;
    }

    /**
     * No default is applied here, so null or empty text shows as a blank button; it takes effect
     * only if set before onCreate.
     */
    public void setNegativeText(String mNegativeText) {
        this.mNegativeText = mNegativeText;
    }

    public void setPositiveText(String mPositiveText) {
        this.mPositiveText = mPositiveText;
    }

    /**
     * Before onCreate only the field is stored; after it the view is updated as well.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (mAlertDialogTitleTextView != null) {
            mAlertDialogTitleTextView.setText(mTitle);
        }
    }

    public void setMessage(String msg) {
        mAlertDialogMsg = msg;
        if (mAlertDialogMsgTextView != null) {
            mAlertDialogMsgTextView.setText(mAlertDialogMsg);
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
        // Uses mLayout as it stands now, so initLayout must be called before the dialog is first
        // shown. Any custom layout must contain the same view ids looked up below, or those
        // lookups return null and the later calls throw.
        super.setContentView(mLayout);
        if (mContext != null) {
            // Inflates a second copy of the layout into mDilaogBglayout, replacing any view passed
            // to setBgRelativeLayout; it is not the view shown by setContentView.
            mDilaogBglayout = LayoutInflater.from(mContext).inflate(mLayout, null, false);
        }

        super.setTitle(mTitle);
        super.setCancelable(mIsCancelable);
        // get buttons's reference
        mPositiveButton = (Button) findViewById(R.id.custom_alert_dialog_positive_button);
        mNegativeButton = (Button) findViewById(R.id.custom_alert_dialog_negative_button);
        if (mPositiveButtonDrawable != null) {
            // Drawables replace the layout background only when set before onCreate; null keeps
            // the original.
            mPositiveButton.setBackgroundDrawable(mPositiveButtonDrawable);
        }
        if (mNegativeButtonDrawable != null) {
            mNegativeButton.setBackgroundDrawable(mNegativeButtonDrawable);
        }

        mAlertDialogMsgTextView = (TextView) findViewById(R.id.custom_alert_dialog_msg_text);
        // An empty or null message hides the text view rather than showing blank space; setMessage
        // later updates the text but does not make the view visible again.
        if (Utils.isStringEmpty(mAlertDialogMsg)) {
            mAlertDialogMsgTextView.setVisibility(View.GONE);
        } else {
            mAlertDialogMsgTextView.setText(mAlertDialogMsg);
        }

        // Scrolling lets a long message be read inside a fixed-height text view.
        mAlertDialogMsgTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        mAlertDialogTitleTextView = (TextView) findViewById(R.id.alert_title_text);
        if (Utils.isStringEmpty(mTitle)) {
            mAlertDialogTitleTextView.setVisibility(View.GONE);
        } else {
            mAlertDialogTitleTextView.setText(mTitle);
        }

        /**
         * set the listener, set what should happen when the button is clicked
         */
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // When mIsClickShowing is true the dialog stays open after a positive click;
                // otherwise it is dismissed before the listener runs, so the listener sees a
                // closed dialog.
                if (mIsClickShowing) {
                } else {
                    dismiss();
                }

                if (mPositiveListener != null) {
                    mPositiveListener.onClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // With no negative listener the button is hidden and never gets a click handler;
        // setNegativeListener after onCreate will not bring it back.
        if (mNegativeListener == null) {
            mNegativeButton.setVisibility(View.GONE);
        } else {
            mNegativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (mIsClickShowing) {
                    } else {
                        dismiss();
                    }

                    // This second dismiss() runs even when mIsClickShowing is true, so the
                    // negative button always closes the dialog before its listener fires.
                    dismiss();

                    if (mNegativeListener != null) {
                        mNegativeListener.onClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        //set the button
        mPositiveButton.setText(mPositiveText);
        mNegativeButton.setText(mNegativeText);

        mSeperatorView = findViewById(R.id.view_line);
        if (mSeperatorView != null) {
            // The separator is hidden unless both title and message are non-empty; it is optional
            // in the layout, hence the null check.
            if (Utils.isStringEmpty(mTitle) || Utils.isStringEmpty(mAlertDialogMsg)) {
                mSeperatorView.setVisibility(View.GONE);
            }
        }

        // Font sizes are in pixels, not sp; 0 means keep the layout's size, so a size of 0 cannot
        // be requested.
        if (mPosBtnFontSize != 0 && mPositiveButton != null) {
            mPositiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPosBtnFontSize);
        }

        if (mNegBtnFontSize != 0 && mNegativeButton != null) {
            mNegativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNegBtnFontSize);
        }

        if (mTitleFontSize != 0 && mAlertDialogTitleTextView != null) {
            mAlertDialogTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleFontSize);
        }

        if (mMsgFontSize != 0 && mAlertDialogMsgTextView != null) {
            mAlertDialogMsgTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMsgFontSize);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void show() {
        // A value of 0 keeps the default window animation; otherwise the style is applied before
        // every show().
        if (mWindowAnimType != 0) {
            getWindow().setWindowAnimations(mWindowAnimType);
        }
        super.show();
    }

    /**
     * set the prompt box appears animation.
     * @param animation
     */
    public void showWindowAnimType(int animation) {
        mWindowAnimType = animation;
    }

    //Modify the font size of the positive button
    public void setPosBtnFontSize(int size) {
        mPosBtnFontSize = size;
    }

    //Modify the font size of the negative button
    public void setNegBtnFontSize(int size) {
        mNegBtnFontSize = size;
    }

    //Modify the font size of the title
    public void setTitleFontSize(int size) {
        mTitleFontSize = size;
    }

    //Modify the font size of the information
    public void setMsgFontSize(int size) {
        mMsgFontSize = size;
    }

    public void setGravityBySelf(boolean mGravityBySelf) {
        this.mGravityBySelf = mGravityBySelf;
    }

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
     * Has no effect before onCreate, because the title view does not exist yet.
     */
    public void setTitleSingleLine() {
        if (mAlertDialogTitleTextView != null) {
            mAlertDialogTitleTextView.setSingleLine(true);
            mAlertDialogTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        }

    }

}
