/*
 * Shows a two-button alert whose title, message and click listeners come from the constructor.
 * onCreate calls init to inflate the layout and fill the five view fields, then hides each part
 * that has nothing to show. A subclass may override init to use another layout, but it must fill
 * all five fields, directly or through the setters, or onCreate throws. Each button click
 * dismisses the dialog first and then hands the clicked view to its listener.
 */
package com.sybelio.library.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.R;
import com.sybelio.utils.Utils;
import com.sybelio.view.dialogs.BaseDialog;

public class CommonAlertDialog extends BaseDialog {
    private Button mPositiveButton;
    private Button mNegativeButton;
    private TextView mAlertDialogMsgTextView;
    private TextView mAlertDialogTitleTextView;
    /**
     * Caller click handlers. A null positive listener still leaves a button that only dismisses,
     * while a null negative listener hides the negative button.
     */
    private View.OnClickListener mPositiveListener;
    private View.OnClickListener mNegativeListener;
    private String title;
    private String msg;
    /**
     * Divider between title and message; it is shown only when both strings are non-empty.
     */
    private View mSeperatorView;

    /**
     * With no title, message or listeners, the negative button is hidden and the positive button
     * only dismisses.
     */
    public CommonAlertDialog(Context context) {
        super(context);
    }

    public CommonAlertDialog(Context context, String title, String msg) {
        super(context);
        this.title = title;
        this.msg = msg;
    }

    public CommonAlertDialog(Context context, String title, String msg, View.OnClickListener mPositiveListener,
            View.OnClickListener mNegativeListener) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.mPositiveListener = mPositiveListener;
        this.mNegativeListener = mNegativeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init has to run before this check. Any of the five views that it leaves null, for
        // example when an override skips a lookup, makes onCreate throw.
        init();

        if (mPositiveButton == null || mNegativeButton == null || mAlertDialogMsgTextView == null
                || mAlertDialogTitleTextView == null || mSeperatorView == null) {
            throw new RuntimeException("if you extends CommonAlertDialoag,you must override 'init'");
        }

        if (Utils.isStringEmpty(msg)) {
            mAlertDialogMsgTextView.setVisibility(View.GONE);
        } else {
            mAlertDialogMsgTextView.setText(msg);
        }

        // Scrolling lets a message longer than the text view's height be scrolled inside the
        // dialog. It is set even when the view is hidden.
        mAlertDialogMsgTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (Utils.isStringEmpty(title)) {
            mAlertDialogTitleTextView.setVisibility(View.GONE);
        } else {
            mAlertDialogTitleTextView.setText(title);
        }

        mPositiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The dialog is dismissed before the listener runs, so the listener cannot keep it
                // open. The listener receives the clicked button view.
                dismiss();
                if (null != mPositiveListener) {
                    mPositiveListener.onClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The negative button's visibility depends only on whether a listener was given, never on
        // any text.
        if (null == mNegativeListener) {
            mNegativeButton.setVisibility(View.GONE);
        } else {
            mNegativeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dismiss();
                    if (null != mNegativeListener) {
                        mNegativeListener.onClick(v);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // Example: title "A" with an empty message hides the divider. It appears only when both
        // are non-empty.
        if (!Utils.isStringEmpty(msg) && !Utils.isStringEmpty(title)) {
            mSeperatorView.setVisibility(View.VISIBLE);
        } else {
            mSeperatorView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the default layout and looks up views by fixed ids. findViewById returns null for
     * an id that is not in the layout, which trips the check in onCreate.
     */
    public void init() {
        super.setContentView(R.layout.base_custom_alert_dialog);
        mPositiveButton = (Button) findViewById(R.id.base_custom_alert_dialog_positive_button);
        mNegativeButton = (Button) findViewById(R.id.base_custom_alert_dialog_negative_button);
        mAlertDialogMsgTextView = (TextView) findViewById(R.id.base_custom_alert_dialog_msg_text);
        mAlertDialogTitleTextView = (TextView) findViewById(R.id.base_alert_title_text);
        mSeperatorView = findViewById(R.id.base_hori_black_line);
    }

    /**
     * These getters return null until onCreate has called init.
     */
    public View getmSeperatorView() {
        return mSeperatorView;
    }

    public Button getmPositiveButton() {
        return mPositiveButton;
    }

    public Button getmNegativeButton() {
        return mNegativeButton;
    }

    public TextView getmAlertDialogMsgTextView() {
        return mAlertDialogMsgTextView;
    }

    public TextView getmAlertDialogTitleTextView() {
        return mAlertDialogTitleTextView;
    }

    /**
     * The setters only change the field. Text and listeners already bound in onCreate stay on the
     * earlier views.
     */
    public void setmPositiveButton(Button mPositiveButton) {
        this.mPositiveButton = mPositiveButton;
    }

    public void setmNegativeButton(Button mNegativeButton) {
        this.mNegativeButton = mNegativeButton;
    }

    public void setmAlertDialogMsgTextView(TextView mAlertDialogMsgTextView) {
        this.mAlertDialogMsgTextView = mAlertDialogMsgTextView;
    }

    public void setmAlertDialogTitleTextView(TextView mAlertDialogTitleTextView) {
        this.mAlertDialogTitleTextView = mAlertDialogTitleTextView;
    }

    public void setmSeperatorView(View mSeperatorView) {
        this.mSeperatorView = mSeperatorView;
    }
}
