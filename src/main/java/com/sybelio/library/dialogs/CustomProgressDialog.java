/*
 * Shows a progress dialog with an optional title, image and message and a cancel button, and
 * cancels itself if it is still showing when a timeout runs out. The constructors store settings
 * and build a Handler and a Runnable, and onCreate inflates the layout and binds the views. show()
 * re-arms the timeout on that Handler before calling the base show. The cancel button and the
 * timeout both go through cancel(), so an OnCancelListener passed to a constructor is reached from
 * either path.
 */
package com.sybelio.library.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.R;
import com.sybelio.logger.YrLogger;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;

public class CustomProgressDialog extends BaseDialog {
	private Context mContext;

	private String mProgressDialogMsg;
	private String mTitle;
	
	/**
	 * Drives both setCancelable and whether the negative button is visible.
	 */
	private boolean mIsCancelable;
	private int mImageResourceId;
	
	private Button mNegativeButton;
	
	private TextView mProgressDialogMsgTextView;
	
	private ImageView mProgressDialogImageView;
	
	/**
	 * Created with no argument, so it uses the Looper of the thread that runs the constructor, and
	 * the timeout Runnable runs on that thread. Construct on a thread with a Looper, normally the
	 * main thread.
	 */
	private Handler mHandler;
	/**
	 * Delay in milliseconds between show() and the automatic cancel.
	 */
	private int mTimeOut;
	
	/**
	 * Default timeout in milliseconds, 10000 ms or 10 seconds, used by the two-argument
	 * constructor.
	 */
	public final static int TIME_OUT = 10000;
	
	private final Runnable mCancelRunnable;
	
	public CustomProgressDialog(Context context, String title, String progressDialogMsg,
			boolean isCancelable, int imageResourceId,
			DialogInterface.OnCancelListener onCancelListener, int timeOut) {
		this(context, title, progressDialogMsg, isCancelable, imageResourceId,
				onCancelListener, timeOut, DialogPriority.LOW);
	}
	
	/**
	 * A null onCancelListener is skipped, so the dialog keeps any existing listener.
	 */
	public CustomProgressDialog(Context context, String title, String progressDialogMsg,
			boolean isCancelable, int imageResourceId,
			DialogInterface.OnCancelListener onCancelListener, int timeOut, DialogPriority priority) {
		super(context, priority);
		mContext = context;
		mTitle = title;
		mProgressDialogMsg = progressDialogMsg;
		mIsCancelable = isCancelable;
		mImageResourceId = imageResourceId;
        if (onCancelListener != null) {
            super.setOnCancelListener(onCancelListener);
        }
        mTimeOut = timeOut;

        mHandler = new Handler();
        // Cancels the dialog once the timeout has elapsed after show()
        mCancelRunnable = new Runnable() {
			public void run() {				
				YrLogger.i("dialog factory progress", "in post delay!");
				// A dialog that was dismissed or canceled before the delay ran out is not canceled
				// a second time.
				if (CustomProgressDialog.this.isShowing()) {
					YrLogger.i("dialog factory progress", "in post delay, about to cancel!");
					CustomProgressDialog.this.cancel();
					YrLogger.i("dialog factory progress", "in post delay, canceled!");
				}
			}
		};
	}
	
	
	
	public CustomProgressDialog(Context context, String progressDialogMsg) {
		// Passing -1 as the image id hides the image, because onCreate only shows ids above zero.
		// The dialog is also not cancelable.
		this(context, null, progressDialogMsg, false, -1, null, TIME_OUT);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.base_custom_progress_dialog);
        if (mTitle != null) {
        	super.setTitle(mTitle);
        }
        // When false, the back key does not cancel the dialog, which leaves the timeout as the
        // only way it closes by itself.
        super.setCancelable(mIsCancelable);
        
        mNegativeButton = (Button) findViewById(R.id.base_custom_progress_dialog_negative_button);
        // A hidden button keeps its click listener but cannot be tapped.
        if (mIsCancelable == false) {
        	mNegativeButton.setVisibility(View.GONE);
        }
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				CustomProgressDialog.this.cancel();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
        
        mProgressDialogImageView = (ImageView) findViewById(R.id.base_custom_progress_dialog_image);
        // Zero or negative ids hide the ImageView so the layout collapses around the message.
        if (mImageResourceId > 0) {
        	mProgressDialogImageView.setImageResource(mImageResourceId);
        } else {
        	mProgressDialogImageView.setVisibility(View.GONE);
        }
        
        mProgressDialogMsgTextView = (TextView) findViewById(R.id.base_custom_progress_dialog_msg_text);
        // Set even when null, which leaves the TextView empty.
        mProgressDialogMsgTextView.setText(mProgressDialogMsg);

		// Requires the constructor's context to be an Activity, otherwise this cast throws
		// ClassCastException.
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
    	YrLogger.i("DIALOG FACTORY", "SHOWING PROGRESS DIALOG");
    	// Removing any pending cancel first makes a repeated show() restart the countdown. With
    	// the 10000 ms default, a show() at 0 ms and another at 4000 ms give one cancel at 14000
    	// ms, not one at 10000 ms.
    	mHandler.removeCallbacks(mCancelRunnable);
    	mHandler.postDelayed(mCancelRunnable, mTimeOut);
    	super.show();
    }
}
