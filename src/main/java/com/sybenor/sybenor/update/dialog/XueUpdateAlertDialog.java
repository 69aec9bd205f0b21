/*
 * Custom alert dialog with a title, a scrollable message and up to two buttons, laid out from
 * xue_normal_dialog. Texts, listeners, drawables and font sizes are stored in fields and applied
 * to the views only in onCreate, so most setters take effect only if called before the dialog is
 * shown. setTitle and setMessage also update views that already exist. The nested builder collects
 * AlertDialog.Builder calls and turns them into this dialog instead of a standard AlertDialog.
 */
package com.sybenor.sybenor.update.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.Utils;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;
import com.sybenor.sybenor.R;

/**
 * 
 * 普通Activity界面弹框
 *
 */

public final class XueUpdateAlertDialog extends BaseDialog {

    private String mTitle;
    
    private String mAlertDialogMsg;
    
    private String mPositiveText;
    
    private String mNegativeText;

    private OnClickListener mPositiveListener;
    
    private OnClickListener mNegativeListener;

    /**
     * The view fields stay null until onCreate has run.
     */
    private TextView mAlertDialogMsgTextView;
    
    private TextView mAlertDialogTitleTextView;
    
    private boolean mIsCancelable;
    
    private Button mPositiveButton;
    
    private Button mNegativeButton;
    
    /**
     * A null drawable keeps the layout's own button background.
     */
    private Drawable mPositiveButtonDrawable = null;
    
    private Drawable mNegativeButtonDrawable = null;

    /**
     * A font size of 0 keeps the layout's size; any other value is applied in pixels.
     */
    private int		 mPosBtnFontSize=0;
    
    private int		 mNegBtnFontSize=0;
    
    private int		 mTitleFontSize=0;
    
    private int		 mMsgFontSize=0;
    
    private boolean  mGravityBySelf=false; //是否自己调整弹框位置标示
    
    /**
     * When true, a positive click leaves the dialog open and only calls the listener.
     */
    private boolean mIsClickShowing = false;
    
    /**
     * Must be called before the dialog is shown, because onCreate is the only place the drawables
     * are applied.
     */
    public void initDrawable(Drawable positiveButtonDrawable,Drawable negativeButtonDrawable) {
    	mPositiveButtonDrawable = positiveButtonDrawable;
    	mNegativeButtonDrawable = negativeButtonDrawable;
    }

    public XueUpdateAlertDialog(Context context, String title, String msg, OnClickListener positiveListener,
            OnClickListener negativeListener, boolean cancelable,String positiveBtnText,String negativeBtnText,DialogPriority priority) {
        super(context,priority);
        mTitle = title;
        mAlertDialogMsg = msg;
        // A null or empty button text falls back to a string resource, so passing null for the
        // positive text shows base_pos_button_text.
        mPositiveText = (Utils.isStringEmpty(positiveBtnText))?context.getString(R.string.base_pos_button_text):positiveBtnText;
        mNegativeText = (Utils.isStringEmpty(negativeBtnText))?context.getString(R.string.base_neg_button_text):negativeBtnText;
        mPositiveListener = positiveListener;
        mNegativeListener = negativeListener;
        mIsCancelable = cancelable;
    }
    
    public XueUpdateAlertDialog(Context context, String title, String msg, OnClickListener positiveListener,
            OnClickListener negativeListener, boolean cancelable) {
    	// Uses default button texts and low priority, and leaves cancelability to the caller.
    	this(context,title,msg,positiveListener,negativeListener,cancelable,null,null,DialogPriority.LOW);
    }
    
    public void setPositiveListener(OnClickListener positiveListener) {
        mPositiveListener = positiveListener;
    }

    public void setNegativeListener(OnClickListener negativeListener) {
        mNegativeListener = negativeListener;
    }

    public String getNegativeText() {
        return mNegativeText;
    }

    /**
     * The button texts are read only in onCreate, so changing them after the dialog is shown does
     * not change the buttons.
     */
    public void setNegativeText(String negativeText) {
        mNegativeText = negativeText;
    }

    public void setPositiveText(String positiveText) {
        mPositiveText = positiveText;
    }
    
    /**
     * Before onCreate, the title is only stored and is applied when the views are built.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (null != mAlertDialogTitleTextView) {
            mAlertDialogTitleTextView.setText(mTitle);
        }
    }

    public void setMessage(String msg) {
        mAlertDialogMsg = msg;
        if (null != mAlertDialogMsgTextView) {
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

    public OnClickListener getPositiveListener() {
        return mPositiveListener;
    }
    
    public OnClickListener getNegativeListener() {
        return mNegativeListener;
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YrLogger.i("dialog factory", "on create custom alert dialog");
        super.onCreate(savedInstanceState);

        // The content view must be set before the findViewById calls below, otherwise they find
        // nothing.
        super.setContentView(R.layout.xue_normal_dialog);
        super.setTitle(mTitle);
        super.setCancelable(mIsCancelable);
        mPositiveButton = (Button) findViewById(R.id.xue_normal_custom_alert_dialog_positive_button);
        mNegativeButton = (Button) findViewById(R.id.xue_normal_custom_alert_dialog_negative_button);
        
        if(mPositiveButtonDrawable!=null) {
            mPositiveButton.setBackgroundDrawable(mPositiveButtonDrawable); 
        }
        
        if(mNegativeButtonDrawable!=null) {
            mNegativeButton.setBackgroundDrawable(mNegativeButtonDrawable); 
        }
        
        mAlertDialogMsgTextView = (TextView) findViewById(R.id.xue_normal_custom_alert_dialog_msg_text);
        // A null or empty message hides the message view entirely rather than leaving a blank gap.
        if (Utils.isStringEmpty(mAlertDialogMsg)) {
            mAlertDialogMsgTextView.setVisibility(View.GONE);
        } else {
            mAlertDialogMsgTextView.setText(mAlertDialogMsg);
        }
        // Lets a message longer than the view scroll inside it.
        mAlertDialogMsgTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        mAlertDialogTitleTextView = (TextView) findViewById(R.id.xue_normal_alert_title_text);
        if (Utils.isStringEmpty(mTitle)) {
        	mAlertDialogTitleTextView.setVisibility(View.GONE);
        } else {
        	mAlertDialogTitleTextView.setText(mTitle);
        }
        
        // The positive click dismisses first unless mIsClickShowing is set, then reports
        // BUTTON_POSITIVE with this dialog as the source.
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!mIsClickShowing) {
                    dismiss();
                }
                if (null != mPositiveListener) {
                    mPositiveListener.onClick(XueUpdateAlertDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The negative listener decides whether a second button exists: with none set, only the
        // positive button is shown.
        if (mNegativeListener == null) {
            // 无取消按钮监听就隐藏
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
                        mNegativeListener.onClick(XueUpdateAlertDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Texts are set after the listeners. The negative text is set even when that button is
        // hidden.
        mPositiveButton.setText(mPositiveText);
        mNegativeButton.setText(mNegativeText);
        // The custom sizes are applied last, in pixels, so they replace the sizes from the layout.
        if(mPosBtnFontSize!=0 && mPositiveButton!=null) {
        	mPositiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPosBtnFontSize);
        }
        if(mNegBtnFontSize!=0 && mNegativeButton!=null) {
        	mNegativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNegBtnFontSize);
        }
        
        if(mTitleFontSize!=0 && mAlertDialogTitleTextView!=null) {
        	mAlertDialogTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleFontSize);
        }
        if(mMsgFontSize!=0 && mAlertDialogMsgTextView!=null) {
        	mAlertDialogMsgTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMsgFontSize);
        }
    }

	/**
	 * This and the other font size setters only store the value, so call them before the dialog is
	 * shown.
	 */
	public void setPosBtnFontSize(int size) {
		mPosBtnFontSize=size;
	}
	
	public void setNegBtnFontSize(int size) {
		mNegBtnFontSize=size;
	}
	
	public void setTitleFontSize(int size) {
		mTitleFontSize=size;
	}
	
	public void setMsgFontSize(int size) {
		mMsgFontSize=size;
	}
	
	public void setGravityBySelf(boolean isGrawitySelf) {
		mGravityBySelf=isGrawitySelf;
	}
    
    public TextView getAlertMessageTextView() {
    	return mAlertDialogMsgTextView;
    }
    
    public boolean isClickShowing() {
        return mIsClickShowing;
    }

    public void setIsClickShowing(boolean isClickShowing) {
        this.mIsClickShowing = isClickShowing;
    }
    
    /**
     * Does nothing until onCreate has built the title view, so call it after the dialog is shown.
     * Long titles are then cut with an ellipsis at the end.
     */
    public void setTitleSingleLine() {
    	if(mAlertDialogTitleTextView!=null) {
	        mAlertDialogTitleTextView.setSingleLine(true);//让标题单行
	        mAlertDialogTitleTextView.setEllipsize(TextUtils.TruncateAt.END); 
    	}
    }

    /**
     * 构造XueUpdateAlertDialog的Builder
     */
    public static class XueUpdateDialogBuilder extends AlertDialog.Builder {
        /**
         * These fields replace the base builder's own state, since the setters below store into
         * them and create() reads only them.
         */
        private Context mContext;
        private CharSequence mTitle;
        private CharSequence mMsg;
        private CharSequence mPositionText;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mPositionListener;
        private DialogInterface.OnClickListener mNegativeListener;

        public XueUpdateDialogBuilder(Context context) {
            super(context);
            mContext = context;
        }

        /**
         * The setters do not call the super versions, so the standard AlertDialog is never
         * configured. Each one returns this so calls can be chained.
         */
        @Override
        public AlertDialog.Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        /**
         * Resource ids are resolved to strings at the time of the call, using the builder's
         * context.
         */
        @Override
        public AlertDialog.Builder setTitle(int titleId) {
            mTitle = getContext().getResources().getString(titleId);
            return this;
        }

        @Override
        public AlertDialog.Builder setMessage(CharSequence message) {
            mMsg = message;
            return this;
        }

        @Override
        public AlertDialog.Builder setMessage(int messageId) {
            mMsg = getContext().getResources().getString(messageId);
            return this;
        }

        /**
         * A builder given only setPositiveButton produces a dialog with one button, because the
         * negative listener stays null.
         */
        @Override
        public AlertDialog.Builder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            mPositionText = text;
            mPositionListener = listener;
            return this;
        }

        @Override
        public AlertDialog.Builder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
            mPositionText = getContext().getResources().getString(textId);
            mPositionListener = listener;
            return this;
        }

        @Override
        public AlertDialog.Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        @Override
        public AlertDialog.Builder setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
            mNegativeText = getContext().getResources().getString(textId);
            mNegativeListener = listener;
            return this;
        }

        /**
         * 构造基础又明确的Alert dialog
         */
        @Override
        public AlertDialog create() {

            // An unset title or message is passed as null and hidden, and unset button texts fall
            // back to the default. The dialog cannot be cancelled and has the highest priority.
            return new XueUpdateAlertDialog(mContext, mTitle == null ? null : mTitle.toString(), mMsg == null ? null : mMsg.toString(),
                    mPositionListener, mNegativeListener, false,mPositionText == null ? null : mPositionText.toString(),mNegativeText == null ? null : mNegativeText.toString(),DialogPriority.HIGHEST);
        }
    }
    
}
