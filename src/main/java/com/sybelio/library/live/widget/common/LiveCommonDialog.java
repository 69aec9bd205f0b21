/*
 * Builds a confirm/cancel dialog from the live_dialog_common layout. The title, content, button
 * labels and button visibility given to the setters are stored in fields. Once onCreate has
 * inflated the views, the setters also push them to the views directly, so they work both before
 * and after the dialog is shown. Button clicks go to the OnCloseListener with true for submit and
 * false for cancel. Only cancel also dismisses the dialog, so a submit handler must dismiss it
 * itself if that is wanted.
 */
package com.sybelio.library.live.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live.R;

@NBSInstrumented
public class LiveCommonDialog extends Dialog implements View.OnClickListener {

    private TextView contentTxt;
    private TextView titleTxt;

    private String title;
    private String content;
    /**
     * Visibility constants passed to View.setVisibility; both buttons start visible, and initView
     * applies whatever setBtnVisiable stored.
     */
    private int posVisiable = View.VISIBLE;
    private int negaVisiable = View.VISIBLE;

    private TextView submitTxt;
    private TextView cancelTxt;
    private Context mContext;
    private String positiveName;
    private String negativeName;
    /**
     * Read only in initView, so it must be set before the dialog is first shown to hide the
     * divider and restyle the submit button.
     */
    public boolean isSingleBtn;
    public boolean isPressBackDismiss = true;

    private OnCloseListener listener;

    public LiveCommonDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public LiveCommonDialog(Context context, int theme, String content) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
    }

    public LiveCommonDialog(Context context, int theme, String content,
                            OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public LiveCommonDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
    }

    protected LiveCommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Each setter stores its value and, if the views already exist, updates the text at once;
     * returning this allows chained calls.
     */
    public LiveCommonDialog setTitle(String title) {
        this.title = title;
        if (titleTxt != null) {
            titleTxt.setText(this.title);
        }
        return this;
    }

    public LiveCommonDialog setContent(String content) {
        this.content = content;
        if (contentTxt != null) {
            contentTxt.setText(this.content);
        }
        return this;
    }

    public LiveCommonDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        if (submitTxt != null) {
            submitTxt.setText(this.positiveName);
        }
        return this;
    }

    public LiveCommonDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        if (cancelTxt != null) {
            cancelTxt.setText(this.negativeName);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_dialog_common);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        initView();

    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.live_content);

        titleTxt = (TextView) findViewById(R.id.live_title);
        submitTxt = (TextView) findViewById(R.id.live_submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.live_cancel);
        cancelTxt.setOnClickListener(this);
        View vLine = findViewById(R.id.vertical_line);

        // Content is set even when null, while the title and button labels below are applied only
        // when non-empty, so empty values leave the layout's default texts in place.
        contentTxt.setText(content);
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

        // With a single button the vertical divider is hidden and the submit button gets a
        // background drawn for the bottom corners.
        if (isSingleBtn) {
            vLine.setVisibility(View.GONE);
            submitTxt.setBackground(mContext.getResources().getDrawable(R.drawable.live_bg_dialog_bottom_corner_white));
        }
    }

    /**
     * The color is not stored, so it takes effect only when called after onCreate has found the
     * views.
     */
    public void setSubmitTxtColor(int color) {
        if (submitTxt != null) {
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

    public void setIsSingleBtn(boolean isSingleBtn) {
        this.isSingleBtn = isSingleBtn;
    }

    public void setPressBackDismiss(boolean isPressBackDismiss) {
        this.isPressBackDismiss = isPressBackDismiss;
    }

    public boolean getPressBackDismiss() {
        return isPressBackDismiss;
    }

    /**
     * Cancel reports false to the listener before dismissing; submit reports true and leaves the
     * dialog open.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.live_cancel) {
            if (listener != null)
                listener.onClick(this, false);
            dismiss();

        } else if (id == R.id.live_submit) {
            if (listener != null)
                listener.onClick(this, true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

}
