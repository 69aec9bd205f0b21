/*
 * Shows the update confirmation as a custom dialog: a scrollable HTML message, a text positive
 * button and an image negative button, inside a transparent window three quarters of the screen
 * high. The constructor captures the values and onCreate applies them to the views. updateMessage
 * can change the text before or after that. ConfirmDialogBuilder lets code that expects an
 * AlertDialog.Builder collect the message, button texts and listeners, then produce this dialog
 * from create().
 */
package com.sybenor.sybenor.update.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.utils.Utils;
import com.sybelio.view.dialogs.BaseDialog;
import com.sybelio.view.dialogs.DialogPriority;
import com.sybenor.sybenor.R;

/**
 * 自定义对话框
 */
public final class ConfirmDialog extends BaseDialog {

    private DialogInterface.OnClickListener positiveListener;

    private DialogInterface.OnClickListener negativeListener;

    private String message;

    private TextView messageView;

    private String positiveText;

    private boolean cancelable;

    /**
     * 自定义对话框
     * @param context context
     * @param message 文案
     * @param positiveListener 确定按钮监听
     * @param negativeInfo 确定按钮文字
     * @param negativeListener 取消按钮监听
     */
    public ConfirmDialog(Context context, String message, DialogInterface.OnClickListener positiveListener,
                              DialogInterface.OnClickListener negativeListener, boolean cancelable,
                              String negativeInfo, DialogPriority priority) {
        super(context, priority);
        this.message = message;
        // The parameter named negativeInfo supplies the positive button label; when it is empty
        // the default string resource is used.
        this.positiveText = Utils.isStringEmpty(negativeInfo)?
                context.getString(R.string.base_pos_button_text) : negativeInfo;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.cancelable = cancelable;
    }

    /**
     * 更新内容文本
     * @param s 文案
     */
    public void updateMessage(String s) {
        this.message = s;
        // Before onCreate the view does not exist, so only the field changes and onCreate later
        // renders it as HTML; afterwards the text is set directly, without HTML parsing.
        if (this.messageView != null) {
            this.messageView.setText(s);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the content view is set, so the window background and height apply to the
        // layout that follows.
        adjustWindowHeight();
        super.setContentView(R.layout.xue_update_dlg_layout);
        super.setCancelable(cancelable);

        TextView positiveButton = (TextView) findViewById(R.id.positive_btn);
        ImageView negativeButton = (ImageView) findViewById(R.id.negative_btn);
        messageView = (TextView) findViewById(R.id.message);
        if (Utils.isStringEmpty(message)) {
            // INVISIBLE rather than GONE keeps the message area's space in the layout.
            messageView.setVisibility(View.INVISIBLE);
        } else {
            messageView.setText(Html.fromHtml(message));
        }
        // 使内容可滚动
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss first and then notify. The listener therefore sees an
                // already closed dialog and receives this dialog with BUTTON_POSITIVE or
                // BUTTON_NEGATIVE.
                dismiss();
                if(positiveListener!=null){
                    positiveListener.onClick(ConfirmDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });

        // With no negative listener the close image is hidden, leaving only the positive button.
        if(negativeListener == null){
            negativeButton.setVisibility(View.GONE);
        }else{
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if(negativeListener!=null){
                        negativeListener.onClick(ConfirmDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
        }

        positiveButton.setText(positiveText);
    }

    private void adjustWindowHeight() {
        try {
            if(this.getWindow() != null){
                this.getWindow().setBackgroundDrawableResource(R.color.transparent);
                Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                WindowManager.LayoutParams wlp = this.getWindow().getAttributes();
                // The cast truncates the fraction: a display 1281 pixels high gives 960.75, stored
                // as 960.
                wlp.height = (int)(display.getHeight() * 0.75); //高度设置为屏幕的0.75
                this.getWindow().setAttributes(wlp);
            }
        } catch (Throwable e) {
            // Any failure while adjusting the window is only logged, so the dialog still shows
            // with default sizing.
            e.printStackTrace();
        }
    }


    /**
     * The setters store their values instead of building a platform dialog, and each returns this
     * builder for chaining. The resource-ID overloads resolve their strings at once.
     */
    public static class ConfirmDialogBuilder extends AlertDialog.Builder{

        private CharSequence title;

        private CharSequence message;

        private CharSequence positiveText;

        private CharSequence negativeText;

        private DialogInterface.OnClickListener positiveListener;

        private DialogInterface.OnClickListener negativeListener;

        private Context context;
        public ConfirmDialogBuilder(Context context) {
            super(context);
            // Kept for create(), which hands it to the dialog.
            this.context = context;
        }

        @Override
        public AlertDialog.Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        @Override
        public AlertDialog.Builder setTitle(int titleId) {
            this.title = getContext().getResources().getString(titleId);
            return this;
        }

        @Override
        public AlertDialog.Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        @Override
        public AlertDialog.Builder setMessage(int messageId) {
            this.message = getContext().getResources().getString(messageId);
            return this;
        }

        @Override
        public AlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        @Override
        public AlertDialog.Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.positiveText = getContext().getResources().getString(textId);
            this.positiveListener = listener;
            return this;
        }

        @Override
        public AlertDialog.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        @Override
        public AlertDialog.Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            this.negativeText = getContext().getResources().getString(textId);
            this.negativeListener = listener;
            return this;
        }

        @Override
        public AlertDialog create() {
            // Always yields a non-cancelable dialog with the highest priority. Message and
            // positive text pass through String.valueOf, and the positive text becomes the button
            // label.
            return new ConfirmDialog(context, String.valueOf(message), positiveListener, negativeListener, false, String.valueOf(positiveText), DialogPriority.HIGHEST);
        }
    }
}
