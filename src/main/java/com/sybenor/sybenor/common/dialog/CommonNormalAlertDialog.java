/*
 * Builds a titled alert with a message, a positive button and an optional negative button,
 * inflated from a replaceable layout. Constructors and setters only record text, listeners,
 * drawables, font sizes and animations in fields. onCreate reads those fields to configure the
 * views, so most of them must be set before the dialog is first shown. Once the dialog is attached
 * to a window, an optional BaseAnimatorSet plays on a background view, and show applies a window
 * animation style first. Clicking a button dismisses the dialog and then calls the matching
 * DialogFactory listener.
 */
package com.sybenor.sybenor.common.dialog;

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

import com.sybelio.library.dialogs.DialogFactory;
import com.sybelio.utils.Utils;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;
import com.sybenor.sybenor.R;

public class CommonNormalAlertDialog extends BaseDialog{
    private String mTitle;
    private Context mContext;
    private String mAlertDialogMsg;
    private String mPositiveText;
    private String mNegativeText;
    private DialogFactory.DialogOnClickListener mPositiveListener;
    private DialogFactory.DialogOnClickListener mNegativeListener;
    private TextView mAlertDialogTitleTextView;
    private TextView mAlertDialogMsgTextView;
    private View mSeperatorView;
    private Button mPositiveButton;
    private Button mNegativeButton;
    private boolean mIsCancelable;
    /**
     * Layout used by onCreate; any replacement must contain the button, message and title ids that
     * onCreate uses without null checks.
     */
    private int mLayout = R.layout.update_alert_dialog;
    private Drawable mPositiveButtonDrawable = null;
    private Drawable mNegativeButtonDrawable = null;
    /**
     * Font sizes are pixel values; 0 means keep the size from the layout.
     */
    private int mPosBtnFontSize = 0;
    private int mNegBtnFontSize = 0;
    private int mTitleFontSize = 0;
    private int mMsgFontSize = 0;
    private boolean mGravityBySelf = false;
    /**
     * When true, the positive button leaves the dialog open after calling its listener.
     */
    private boolean mIsClickShowing = false;
    private BaseAnimatorSet mBaseAnimatorSet = null;
    private ImageView mCancelBtn;
    private View mDilaogBglayout = null;
    /**
     * Window animation style id applied in show; 0 keeps the platform default.
     */
    private int mWindowAnimType = 0;

    /**
     * Null or empty button texts fall back to string resources, so the buttons never get blank
     * text from here; each shorter constructor funnels into this one with LOW priority.
     */
    public CommonNormalAlertDialog(Context context, String title, String alertMsg, DialogFactory.DialogOnClickListener positiveListener, DialogFactory.DialogOnClickListener negativeListener, boolean isCancelable, String positiveText, String negativeText, DialogPriority priority){
        super(context,priority);
        mTitle = title;
        mContext = context;
        mAlertDialogMsg = alertMsg;
        if (Utils.isStringEmpty(positiveText)) {
            positiveText = context.getString(R.string.base_pos_button_text);
        }
        if (Utils.isStringEmpty(negativeText)) {
            negativeText = context.getString(R.string.base_neg_button_text);
        }
        mPositiveText = positiveText;
        mNegativeText = negativeText;
        mPositiveListener = positiveListener;
        mNegativeListener = negativeListener;
        mIsCancelable = isCancelable;
    }

    public CommonNormalAlertDialog(Context context, String title, String alertMsg, DialogFactory.DialogOnClickListener positiveListener, DialogFactory.DialogOnClickListener negativeListener, boolean isCancelable){
        this(context, title, alertMsg, positiveListener, negativeListener, isCancelable, null, null, DialogPriority.LOW);
    }

    /**
     * Passing no negative listener hides the negative button in onCreate, giving a single-button
     * dialog.
     */
    public CommonNormalAlertDialog(Context context, String title, String alertMsg, DialogFactory.DialogOnClickListener positiveListener, boolean isCancelable){
        this(context, title, alertMsg, positiveListener, null, isCancelable);
    }

    /**
     * With no listeners both clicks only dismiss, and the negative button is hidden.
     */
    public CommonNormalAlertDialog(Context context, String title, String alertMsg, boolean isCancelable){
        this(context, title, alertMsg, null, null, isCancelable);
    }

    public CommonNormalAlertDialog(Context context, String title, String alertMsg, DialogFactory.DialogOnClickListener positiveListener, DialogFactory.DialogOnClickListener negativeListener, boolean isCancelable, String positiveText, String negativeText){
        this(context, title, alertMsg, positiveListener, negativeListener, isCancelable, positiveText, negativeText, DialogPriority.LOW);
    }

    /**
     * Drawables are applied only in onCreate, so calls after the dialog has been created have no
     * visible effect; a null keeps the layout's background for that button.
     */
    public void initDrawable(Drawable positiveButtonDrawable,Drawable negativeButtonDrawable){
        mPositiveButtonDrawable = positiveButtonDrawable;
        mNegativeButtonDrawable = negativeButtonDrawable;
    }

    /**
     * A value of 0 restores the default layout; call this before onCreate, since setContentView
     * reads mLayout there.
     */
    public void initLayout(int alertDialogLayout){
        if(0==alertDialogLayout){
            mLayout = R.layout.update_alert_dialog;
        }else{
            mLayout = alertDialogLayout;
        }
    }

    public void setPositiveListener(DialogFactory.DialogOnClickListener listener){
        mPositiveListener = listener;
    }

    public void setNegativeListener(DialogFactory.DialogOnClickListener listener){mNegativeListener = listener;}

    /**
     * The given view becomes the target of the animator set in onAttachedToWindow, replacing the
     * copy that onCreate would inflate.
     */
    public void setBgRelativeLayout(RelativeLayout relativeLayout){
        this.mDilaogBglayout = relativeLayout;
    }

    public void setBgRelativeLayoutAnim(BaseAnimatorSet baseAnimatorSet){
        this.mBaseAnimatorSet = baseAnimatorSet;
    }

    public String getNegativeText() {
        return mNegativeText;
    }

    public void setNegativeText(String negativeText) {
        mNegativeText = negativeText;
    }

    public void setPositiveText(String positiveText) {
        mPositiveText = positiveText;
    }
    /**
     * Before onCreate the title is only stored; afterwards the text view is updated too, but a
     * title view hidden for an empty title stays hidden.
     */
    public void setTitle(String title) {
        mTitle = title;
        if(mAlertDialogTitleTextView != null) {
            mAlertDialogTitleTextView.setText(mTitle);
        }
    }
    /**
     * Same rule as setTitle, applied to the message view.
     */
    public void setMessage(String msg){
        mAlertDialogMsg = msg;
        if(mAlertDialogMsgTextView != null) {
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
        super.onCreate(savedInstanceState);
        super.setContentView(mLayout);
        if(mContext!=null && mDilaogBglayout == null) {
            // When no view was passed to setBgRelativeLayout, a separate copy of the layout is
            // inflated here; onAttachedToWindow animates this copy, not the views the dialog
            // shows.
            mDilaogBglayout = LayoutInflater.from(mContext).inflate(mLayout, null, false);
        }
        super.setTitle(mTitle);
        super.setCancelable(mIsCancelable);
        // Both buttons, the message view and the title view are used without checks, so a layout
        // missing any of these ids throws NullPointerException during onCreate.
        mPositiveButton = (Button) findViewById(R.id.custom_alert_dialog_positive_button);
        mNegativeButton = (Button) findViewById(R.id.custom_alert_dialog_negative_button);
        if(mPositiveButtonDrawable !=null) {
            mPositiveButton.setBackgroundDrawable(mPositiveButtonDrawable);
        }
        if(mNegativeButtonDrawable !=null) {
            mNegativeButton.setBackgroundDrawable(mNegativeButtonDrawable);
        }
        mAlertDialogMsgTextView = (TextView) findViewById(R.id.custom_alert_dialog_msg_text);

        // The close icon is optional; layouts without it simply have no extra dismiss control.
        mCancelBtn = (ImageView) findViewById(R.id.parent_point_read_setting_cancel);
        if(mCancelBtn != null) {
            mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // An empty or null message hides the message view, leaving only the title and buttons.
        if(Utils.isStringEmpty(mAlertDialogMsg)){
            mAlertDialogMsgTextView.setVisibility(View.GONE);
        }else {
            mAlertDialogMsgTextView.setText(mAlertDialogMsg);
        }
        // Lets a long message scroll within its text view.
        mAlertDialogMsgTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        mAlertDialogTitleTextView = (TextView) findViewById(R.id.alert_title_text);
        if(Utils.isStringEmpty(mTitle)){
            mAlertDialogTitleTextView.setVisibility(View.GONE);
        }else{
            mAlertDialogTitleTextView.setText(mTitle);
        }
        // Dismissal runs before the listener, so the listener sees a closed dialog unless
        // setIsClickShowing(true) was called.
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!mIsClickShowing) {
                    dismiss();
                }
                if (mPositiveListener != null) {
                    mPositiveListener.onClick();
                }
            }
        });

        // Whether the negative button shows depends only on a negative listener being present at
        // creation; its text is still set below.
        if(mNegativeListener==null){
            mNegativeButton.setVisibility(View.GONE);
        }else{
            mNegativeButton
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!mIsClickShowing) {
                                dismiss();
                            }
                            dismiss();
                            if (mNegativeListener != null) {
                                mNegativeListener.onClick();
                            }
                        }
                    });
        }
        mPositiveButton.setText(mPositiveText);
        mNegativeButton.setText(mNegativeText);
        mSeperatorView = findViewById(R.id.view_line);
        //标题或内容为空时隐藏间隔线
        if(mSeperatorView!=null) {
            if (Utils.isStringEmpty(mTitle) || Utils.isStringEmpty(mAlertDialogMsg)) {
                mSeperatorView.setVisibility(View.GONE);
            }
        }
        // Sizes use COMPLEX_UNIT_PX, so for example setPosBtnFontSize(36) gives 36 px text
        // whatever the screen density.
        if(mPosBtnFontSize!=0){
            if(mPositiveButton!=null){
                mPositiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPosBtnFontSize);
            }
        }
        if(mNegBtnFontSize!=0){
            if(mNegativeButton!=null){
                mNegativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNegBtnFontSize);
            }
        }
        if(mTitleFontSize!=0){
            if(mAlertDialogTitleTextView!=null){
                mAlertDialogTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleFontSize);
            }
        }
        if(mMsgFontSize!=0){
            if(mAlertDialogMsgTextView!=null){
                mAlertDialogMsgTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMsgFontSize);
            }
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //动画
        if(mBaseAnimatorSet!=null && mDilaogBglayout != null ){
            mBaseAnimatorSet.listener(new BaseAnimatorSet.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).playOn(mDilaogBglayout);
        }
    }

    @Override
    public void show() {
        if (mWindowAnimType != 0) {
            getWindow().setWindowAnimations(mWindowAnimType);
        }
        super.show();
    }

    /**
     * 设置进入和消失的动画
     * @param animType 动画类型
     */
    public void showWindowAnimType(int animType){
        mWindowAnimType = animType;
    }

    public void setPosBtnFontSize(int fontSize){
        mPosBtnFontSize = fontSize;
    }

    public void setNegBtnFontSize(int fontSize){
        mNegBtnFontSize = fontSize;
    }

    public void setTitleFontSize(int fontSize){
        mTitleFontSize = fontSize;
    }

    public void setMsgFontSize(int fontSize){
        mMsgFontSize = fontSize;
    }

    public void setGravityBySelf(boolean gravityBySelf) {
        this.mGravityBySelf = gravityBySelf;
    }

    /**
     * Returns null until onCreate has run.
     */
    public TextView getAlertMessageTextView(){
        return mAlertDialogMsgTextView;
    }


    /**
     * 设置是否提示框点击后还显示
     * @param isClickShowing
     */
    public void setIsClickShowing(boolean isClickShowing){
        // The flag is read at click time, so it can be changed while the dialog is showing.
        mIsClickShowing = isClickShowing;
    }

    public boolean isClickShowing() {
        return mIsClickShowing;
    }

    /**
     * Works only after onCreate has found the title view; before that the call does nothing and is
     * not remembered.
     */
    public void setTitleSingleLine(){
        if(mAlertDialogTitleTextView!=null){
            mAlertDialogTitleTextView.setSingleLine(true);
            mAlertDialogTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
