/*
 * Builds and reuses one centered toast whose view is a dark rounded text bubble, using the
 * application Context from ContextProvider. All three getCustomToast overloads end in the (String,
 * int) one. That overload creates the shared CustomToast on first use, sets its text and duration,
 * and returns it; the caller must still call show. The methods are synchronized on the class, so
 * concurrent first calls cannot build two toasts. A toast handed out earlier is the same object,
 * so its text changes when a later call sets new text.
 */
package com.sybelio.view.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.logger.YrLogger;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.Utils;

/**
 * 通用Toast：居中显示的文字提示，使用应用的Context
 */
public final class YQZYToast {

    /**
     * One shared toast is reused, so repeated calls replace the text instead of stacking toasts.
     */
    private static CustomToast sCustomToast;

    public synchronized static Toast getCustomToast(final String text, int duration) {
        YrLogger.d("getCustomToast", text);
        if (sCustomToast == null) {
            // Created lazily on the first request and kept for the life of the process in the
            // static field.
            sCustomToast = new CustomToast(ContextProvider.getApplicationContext());
        }
        sCustomToast.setText(text);
        sCustomToast.setDuration(duration);
        return sCustomToast;
    }

    public synchronized static Toast getCustomToast(final String text) {
        // Duration 0 equals Toast.LENGTH_SHORT.
        return getCustomToast(text, Toast.LENGTH_SHORT);
    }

    public synchronized static Toast getCustomToast(int stringId) {
        String text = "";
        Context context = ContextProvider.getApplicationContext();
        // A missing resource leaves the text empty, and show then does nothing.
        try {
            // With a null application context no lookup is attempted, and the text also stays
            // empty.
            if (context != null) {
                text = context.getString(stringId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getCustomToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Toast whose view is a rounded text bubble built in code.
     */
    private static class CustomToast extends Toast {

        private TextView mMessage;

        CustomToast(Context context) {
            super(context);
            // Sizes are given in dp and converted to pixels for this context: 16 dp horizontal
            // padding, 10 dp vertical padding, 6 dp corner radius.
            int paddingH = Utils.dip2px(context, 16);
            int paddingV = Utils.dip2px(context, 10);
            GradientDrawable background = new GradientDrawable();
            // ARGB form: alpha 0xCC (204 of 255, about 80% opaque) over black.
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(Utils.dip2px(context, 6));

            mMessage = new TextView(context);
            mMessage.setTextColor(Color.WHITE);
            mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mMessage.setGravity(Gravity.CENTER);
            mMessage.setPadding(paddingH, paddingV, paddingH, paddingV);
            mMessage.setBackgroundDrawable(background);
            setView(mMessage);
            // Centered with zero x and y offset, in place of the default toast position.
            setGravity(Gravity.CENTER, 0, 0);
        }

        @Override
        public void setText(CharSequence textToShow) {
            // The text goes into the code-built view, because the toast uses a custom view.
            mMessage.setText(textToShow);
        }

        @Override
        public void show() {
            // Empty text is never shown, so callers may call show unconditionally.
            if (!Utils.isStringEmpty(mMessage.getText().toString())) {
                super.show();
            }
        }
    }

    private YQZYToast() {
    }
}
