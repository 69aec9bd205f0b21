/*
 * Shows a loading dialog built from an animated progress bar and an optional message, registered
 * with BaseDialog at LOW priority. The constructors only store settings, and onCreate inflates the
 * layout, picks the bar's drawable, starts the animation, fills the message and makes the creating
 * Activity the owner. The shorter constructors fall back to the base_loading_dialog style, no
 * cancel on outside touch, the default loading drawable and no cancel listener.
 */
package com.sybelio.library.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.sybelio.library.R;
import com.sybelio.library.views.CustomProgressBar;
import com.sybelio.logger.YrLogger;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;

public class CustomLoadingProgressDialog extends BaseDialog {
	
	/**
	 * Used for loading the drawable resource and cast to Activity in onCreate, so it must be the
	 * Activity that shows the dialog.
	 */
	private Context mContext;
	private TextView mLoadingDialogMsgTextView;
	private String mProgressDialogMsg;

	/**
	 * Only the six-argument constructor can set this to true; every shorter constructor passes
	 * false.
	 */
	private boolean mIsCancelableOnTouchOut;
	private CustomProgressBar mLoadingDialogImageView;
	private int mImageResourceId;

	
    public CustomLoadingProgressDialog(Context context) {
    	this(context, R.style.base_loading_dialog, null, false, R.drawable.base_default_normal_loading, null);
    }
    
    public CustomLoadingProgressDialog(Context context, String progressDialogMsg, DialogInterface.OnCancelListener onCancelListener) {
    	this(context, R.style.base_loading_dialog, progressDialogMsg, false, R.drawable.base_default_normal_loading, onCancelListener);
    }
    
    public CustomLoadingProgressDialog(Context context, int theme, String progressDialogMsg, DialogInterface.OnCancelListener onCancelListener) {
    	this(context, theme, progressDialogMsg, false, R.drawable.base_default_normal_loading, onCancelListener);
    }

    /**
     * All other constructors funnel here. A null onCancelListener is skipped, so the dialog keeps
     * whatever listener it already has instead of being given null.
     */
    public CustomLoadingProgressDialog(Context context, int theme, String progressDialogMsg, boolean isCancelableOnTouchOut, int imageResourceId, DialogInterface.OnCancelListener onCancelListener) {
        super(context, theme, DialogPriority.LOW);
        mContext = context;
        mProgressDialogMsg = progressDialogMsg;
        mIsCancelableOnTouchOut = isCancelableOnTouchOut;
        mImageResourceId = imageResourceId;
        if (onCancelListener != null) {
        	setOnCancelListener(onCancelListener);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_custom_loading_progress_dialog);
        setCanceledOnTouchOutside(mIsCancelableOnTouchOut);
        
        mLoadingDialogImageView = (CustomProgressBar) findViewById(R.id.base_loading_view_progressBar);
        // A positive id replaces the bar's indeterminate drawable with that resource. Zero or a
        // negative id keeps the bar's current indeterminate drawable from the layout.
        if (mImageResourceId > 0) {
        	Drawable animDrawable = mContext.getResources().getDrawable(mImageResourceId);
        	mLoadingDialogImageView.setIndeterminateDrawable(animDrawable);
        } else {
        	mLoadingDialogImageView.setIndeterminateDrawable(mLoadingDialogImageView
        			.getIndeterminateDrawable());
        }
        mLoadingDialogImageView.startLoading();
        
        mLoadingDialogMsgTextView = (TextView) findViewById(R.id.base_loading_view_text);
        // A null message leaves the TextView with the text the layout gives it.
        if (mProgressDialogMsg != null) {
        	mLoadingDialogMsgTextView.setText(mProgressDialogMsg);
        }
        
		// Throws ClassCastException if the dialog was built with a non-Activity context such as
		// the application context.
		setOwnerActivity((Activity) mContext);
		YrLogger.i("DIALOG FACTORY PROGRESS DIALOG", "BEFORE DISMISS THREAD START");
    }

    @Override
    public void dismiss() {
    	YrLogger.i("DIALOG FACTORY", "DISMISSING PROGRESS DIALOG");
    	super.dismiss();
    }
    
    @Override
    public void cancel() {
    	YrLogger.i("DIALOG FACTORY", "CANCELING PROGRESS DIALOG");
    	super.cancel();
    }
    
    @Override
    public void show() {
    	super.show();
    }
}
