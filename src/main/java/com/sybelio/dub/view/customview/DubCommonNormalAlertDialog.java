/*
 * Alert dialog with an optional title and message, a positive button, and a negative button that
 * appears only when it has a listener. Every constructor chains into the nine-argument one, which
 * swaps empty button texts for string resources. The layout, drawables, font sizes and window
 * animation are only stored by their setters and read in onCreate or show, so they must be set
 * before the dialog is shown. setTitle and setMessage also update views once they exist. A click
 * dismisses the dialog unless mIsClickShowing is set, and then calls the listener; once attached
 * to a window, the dialog can play an animator set on a background view.
 */
package com.sybelio.dub.view.customview;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.dub.R;
import com.sybelio.dub.view.customview.anim.DubBaseAnimatorSet;
import com.sybelio.library.dialogs.DialogFactory;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.Utils;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;

public class DubCommonNormalAlertDialog extends BaseDialog {

    private Context mContext;
    private String mTitle;
    private String mAlertDialogMsg;
    /**
     * Any layout used in its place must provide the button, message and title ids that onCreate
     * looks up.
     */
    private int mLayout = R.layout.dubing_common_alert_dialog;
    private String mPositiveText;
    private String mNegativeText;
    private boolean mIsCancelable;
    private TextView mAlertDialogMsgTextView;
    private TextView mAlertDialogTitleTextView;
    private Button mPositiveButton;
    private Button mNegativeButton;
    private DialogFactory.DialogOnClickListener mPositiveListener;
    private DialogFactory.DialogOnClickListener mNegativeListener;

    private View mSeperatorView;

    private Drawable mPositiveButtonDrawable = null;//可动态定义按钮背景
    private Drawable mNegativeButtonDrawable = null;

    /**
     * Text sizes in pixels; 0 keeps the size from the layout.
     */
    private int mPosBtnFontSize = 0;
    private int mNegBtnFontSize = 0;
    private int mTitleFontSize = 0;
    private int mMsgFontSize = 0;

    private ImageView mCancelBtn;

    private boolean mGravityBySelf = false;//是否由自身设置gravity

    /**
     * When true, a positive click calls its listener without dismissing the dialog.
     */
    private boolean mIsClickShowing = false;

    /**
     * dialog加载动画api
     */
    private DubBaseAnimatorSet mBaseAnimatorSet = null;
    /**
     * Target view for mBaseAnimatorSet, set through setBgRelativeLayout and replaced in onCreate
     * when mContext is non-null.
     */
    private View mDilaogBglayout = null;
    /**
     * Window animation style resource; 0 keeps the window's default.
     */
    private int mWindowAnimType = 0;

    public DubCommonNormalAlertDialog(final Context context, final String title, final String msg, final DialogFactory.DialogOnClickListener posListener,
                                      final DialogFactory.DialogOnClickListener negListener, final boolean isCancelable, String posText, String negText, DialogPriority priority) {
        super(context, priority);
        this.mTitle = title;
        this.mContext = context;
        this.mAlertDialogMsg = msg;
        // Null or empty texts fall back to string resources, so the buttons always get a label.
        if (Utils.isStringEmpty(posText)) {
            posText = context.getString(R.string.base_pos_button_text);
        }
        if (Utils.isStringEmpty(negText)) {
            negText = context.getString(R.string.base_neg_button_text);
        }
        mPositiveText = posText;
        mNegativeText = negText;
        mPositiveListener = posListener;
        mNegativeListener = negListener;
        mIsCancelable = isCancelable;
    }


    public DubCommonNormalAlertDialog(final Context context, final String title, final String msg, final DialogFactory.DialogOnClickListener posListener,
                                      final DialogFactory.DialogOnClickListener negListener, final boolean isCancelable) {
        // Default button texts and LOW priority.
        this(context, title, msg, posListener, negListener, isCancelable, null, null, DialogPriority.LOW);
    }


    public DubCommonNormalAlertDialog(final Context context, final String title, final String msg, final DialogFactory.DialogOnClickListener listener, final boolean isCancelable) {
        // The single listener goes to the positive button; with no negative listener, onCreate
        // hides the negative button.
        this(context, title, msg, listener, null, isCancelable);
    }

    /**
     * With no listeners, the positive button only dismisses, and the negative button is hidden.
     */
    public DubCommonNormalAlertDialog(final Context context, final String title, final String msg, final boolean isCancelable) {
        this(context, title, msg, null, null, isCancelable);
    }

    public DubCommonNormalAlertDialog(final Context context, final String title, final String msg, final DialogFactory.DialogOnClickListener posListener,
                                      final DialogFactory.DialogOnClickListener negListener, final boolean isCancelable, final String posText, final String negText) {
        this(context, title, msg, posListener, negListener, isCancelable, posText, negText, DialogPriority.LOW);
    }

    /**
     * A null drawable leaves the layout's own button background in place.
     */
    public void initDrawable(Drawable positiveDrawable, Drawable negativeDrawable) {
        mPositiveButtonDrawable = positiveDrawable;
        mNegativeButtonDrawable = negativeDrawable;
    }


    /**
     * 0 restores the default layout instead of being passed to setContentView.
     */
    public void initLayout(int layout) {
        if (layout == 0) {
            mLayout = R.layout.dubing_common_alert_dialog;
            return;
        }

        mLayout = layout;

    }

    public void setPositiveListener(DialogFactory.DialogOnClickListener listener) {
        mPositiveListener = listener;
    }

    public void setNegativeListener(DialogFactory.DialogOnClickListener listener) {
        mNegativeListener = listener;
    }

    public void setBgRelativeLayout(RelativeLayout layout) {
        mDilaogBglayout = layout;
    }

    public void setBgRelativeLayoutAnim(DubBaseAnimatorSet animatorSet) {
        mBaseAnimatorSet = animatorSet;
    }

    public String getNegativeText() {
        return mNegativeText;
    }

    public void setNegativeText(String negative) {
        mNegativeText = negative;
    }

    public void setPositiveText(String positive) {
        mPositiveText = positive;
    }


    /**
     * Before onCreate this only stores the title that onCreate will apply.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (mAlertDialogTitleTextView != null) {
            mAlertDialogTitleTextView.setText(title);
        }
    }

    public void setMessage(String msg) {
        mAlertDialogMsg = msg;
        if (mAlertDialogMsgTextView != null) {
            mAlertDialogMsgTextView.setText(msg);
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
        //动态加载layout的实际作用
        //先加载了，然后在重新设置一次
        super.setContentView(mLayout);
        if (mContext != null) {
            // This inflated view is a separate instance from the content set above, and it
            // replaces any view passed to setBgRelativeLayout.
            mDilaogBglayout = LayoutInflater.from(mContext).inflate(mLayout, null, false);
        }
        super.setTitle(mTitle);
        super.setCancelable(mIsCancelable);
        // The lookups assume the layout has these ids; a missing button or text view leads to
        // NullPointerException in the calls below.
        mPositiveButton = (Button) findViewById(R.id.custom_alert_dialog_positive_button);
        mNegativeButton = (Button) findViewById(R.id.custom_alert_dialog_negative_button);
        if (mPositiveButtonDrawable != null) {
            mPositiveButton.setBackgroundDrawable(mPositiveButtonDrawable);
        }

        if (mNegativeButtonDrawable != null) {
            mNegativeButton.setBackgroundDrawable(mNegativeButtonDrawable);
        }
        mAlertDialogMsgTextView = (TextView) findViewById(R.id.custom_alert_dialog_msg_text);

        // Null or empty message hides the message view instead of showing blank space.
        if (Utils.isStringEmpty(mAlertDialogMsg)) {
            mAlertDialogMsgTextView.setVisibility(View.GONE);
        } else {
            mAlertDialogMsgTextView.setText(mAlertDialogMsg);
        }
        mAlertDialogMsgTextView.setMovementMethod(ScrollingMovementMethod.getInstance());//让textview中的内容可滑动
        mAlertDialogTitleTextView = (TextView) findViewById(R.id.alert_title_text);
        // Same rule as the message: an empty title hides its view.
        if (Utils.isStringEmpty(mTitle)) {
            mAlertDialogTitleTextView.setVisibility(View.GONE);
        } else {

            mAlertDialogTitleTextView.setText(mTitle);
        }

        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The dialog is dismissed before the listener runs, so the listener can show
                // another dialog.
                if (!mIsClickShowing) {
                    DubCommonNormalAlertDialog.this.dismiss();
                }
                if (mPositiveListener != null) {
                    mPositiveListener.onClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Without a negative listener the button is hidden, though its text is still set below.
        if (mNegativeListener == null) {
            mNegativeButton.setVisibility(View.GONE);
        } else {
            mNegativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (!mIsClickShowing) {
                        DubCommonNormalAlertDialog.this.dismiss();
                    }
                    // This call dismisses regardless of mIsClickShowing, so that flag only keeps
                    // the dialog open for the positive button.
                    DubCommonNormalAlertDialog.this.dismiss();
                    if (mNegativeListener != null) {
                        mNegativeListener.onClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        mPositiveButton.setText(mPositiveText);
        mNegativeButton.setText(mNegativeText);
        mSeperatorView = findViewById(R.id.view_line);
        // The separator is optional in the layout; it stays visible only when both title and
        // message are present.
        if (mSeperatorView != null) {
            if (Utils.isStringEmpty(mTitle) || Utils.isStringEmpty(mAlertDialogMsg)) {
                mSeperatorView.setVisibility(View.GONE);
            }
        }

        if (mPosBtnFontSize != 0) {
            if (mPositiveButton != null) {
                mPositiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPosBtnFontSize);
            }
        }

        if (mNegBtnFontSize != 0) {
            if (mNegativeButton != null) {
                mNegativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNegBtnFontSize);
            }
        }

        if (mTitleFontSize != 0) {
            if (mAlertDialogTitleTextView != null) {
                mAlertDialogTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleFontSize);
            }
        }

        if (mMsgFontSize != 0) {
            if (mAlertDialogMsgTextView != null) {
                mAlertDialogMsgTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMsgFontSize);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing is played unless both the animator set and the target view are set; the listener
        // callbacks do nothing.
        if (mBaseAnimatorSet != null && mDilaogBglayout != null) {
            mBaseAnimatorSet.listener(new DubBaseAnimatorSet.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).playOn(mDilaogBglayout);
        }

    }


    @Override
    public void show() {
        // The window animation must be set before super.show() for the opening animation to use
        // it.
        if (mWindowAnimType != 0) {
            getWindow().setWindowAnimations(mWindowAnimType);
        }

        super.show();
    }


    /**
     * 设置窗口动画
     */
    public void showWindowAnimType(int windowAnim) {
        // Only stored; it takes effect on the next show().
        mWindowAnimType = windowAnim;
    }


    public void setPosBtnFontSize(int fontSize) {
        mPosBtnFontSize = fontSize;
    }

    public void setNegBtnFontSize(int fontSize) {
        mNegBtnFontSize = fontSize;
    }

    public void setTitleFontSize(int fontSize) {
        mTitleFontSize = fontSize;
    }

    public void setMsgFontSize(int fontSize) {
        mMsgFontSize = fontSize;
    }

    public void setGravityBySelf(boolean gravity) {
        mGravityBySelf = gravity;
    }


    /**
     * Returns null until onCreate has run.
     */
    public TextView getAlertMessageTextView() {
        return mAlertDialogMsgTextView;
    }


    /**
     * 点击之后不关闭dialog
     */
    public boolean isClickShowing() {
        return mIsClickShowing;
    }

    public void setIsClickShowing(boolean isClickShowing) {
        mIsClickShowing = isClickShowing;
    }


    public void setTitleSingleLine() {
        // Before onCreate the title view is null, so this call does nothing.
        if (mAlertDialogTitleTextView != null) {
            mAlertDialogTitleTextView.setSingleLine(true);
            mAlertDialogTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

}
