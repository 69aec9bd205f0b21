/*
 * A single process-wide text toast, reached through getInstance, built on a custom layout.
 * Reflection finds the handler inside Toast's internal mTN object, and the constructor wraps it in
 * a ToastUtils.SafeHandler. configure places the toast at the centre or near the bottom and sets
 * its text and duration. show skips the toast when the text is empty.
 */
package com.sybenor.sybenor.common.toast;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.utils.Utils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.SybeNorApp;

import java.lang.reflect.Field;

/**
 * Toast配置优化(替换内部Handler，忽略显示时的异常)
 */
public class SafeToast extends Toast {

    private static Field tnField;
    private static Field handlerField;

    private TextView messageView;

    static {
        // If either reflective lookup throws, that field stays null, hookHandler later fails
        // quietly, and the toast is left unwrapped.
        Field tempTnField = null;
        Field tempHandlerField = null;

        try {
            tempTnField = Toast.class.getDeclaredField("mTN");
            tempTnField.setAccessible(true);
            tempHandlerField = tempTnField.getType().getDeclaredField("mHandler");
            tempHandlerField.setAccessible(true);
        } catch (Exception ignored) {
        }
        tnField = tempTnField;
        handlerField = tempHandlerField;
    }

    /**
     * Built lazily on the first getInstance call and only once, with SybeNorApp.getInstance() as
     * its context.
     */
    private static class Holder {
        private static final SafeToast instance = new SafeToast(SybeNorApp.getInstance());
    }

    public static SafeToast getInstance() {
        return Holder.instance;
    }

    private SafeToast(Context context) {
        super(context);

        hookHandler(this);

        View view = LayoutInflater.from(context).inflate(R.layout.xue_custom_toast, null, false);

        messageView = (TextView) view.findViewById(R.id.custom_toast_message_text);

        setView(view);
    }

    public SafeToast configure(String message, int duration, boolean isCenter) {
        // A non-centred toast sits at the bottom centre with a y offset of 170 pixels, while a
        // centred one has no offset. For example, configure("Saved", Toast.LENGTH_SHORT, false)
        // gives BOTTOM|CENTER with yOffset 170.
        setGravity(isCenter ? Gravity.CENTER : (Gravity.BOTTOM | Gravity.CENTER), 0, isCenter ? 0 : 170);
        setText(message);
        setDuration(duration);
        return this;
    }

    /**
     * Writes the text into the custom layout's message view instead of using the base Toast text
     * handling.
     */
    @Override
    public void setText(CharSequence s) {
        if (messageView != null) {
            messageView.setText(s);
        }
    }

    private void hookHandler(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new ToastUtils.SafeHandler(preHandler));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void show() {
        // Empty text suppresses the toast, so showShortToast("") shows nothing.
        if (Utils.isStringEmpty(messageView.getText().toString())) {
            return;
        }
        super.show();
    }
}
