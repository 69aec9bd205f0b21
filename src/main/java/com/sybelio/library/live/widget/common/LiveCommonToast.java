/*
 * Shows toasts with a custom layout that holds a message line and an optional image. Two static
 * toasts are kept and reused, one for image toasts and one for text-only toasts. Each
 * getCustomToast call updates the text and duration of the cached instance, which is rebuilt only
 * when none exists yet or when the requested centering differs from the cached toast's gravity.
 * The resource-id overloads resolve the string and fall through to the text overload, which builds
 * on the application context. show() skips empty messages.
 */
package com.sybelio.library.live.widget.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.library.live.R;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.Utils;

public class LiveCommonToast extends Toast {

    /**
     * Shared across all callers; every getCustomToast overload is static synchronized, so reads
     * and rebuilds of these fields happen under the class lock.
     */
    private static Toast sCustomToast;
    private static Toast sCustomImgToast;

    public TextView message;
    public ImageView image;

    public View toastLayout;

    /**
     * The image argument is a drawable resource id; zero hides the image view.
     */
    public LiveCommonToast(Context context, int image) {
        super(context);
        toastLayout = LayoutInflater.from(context).inflate(R.layout.live_voice_error_toast, null, false);
        message = (TextView) toastLayout.findViewById(R.id.live_voice_error_line_1);
        this.image = (ImageView) toastLayout.findViewById(R.id.live_voice_error_img);
        if (this.image == null || image == 0) {
            this.image.setVisibility(View.GONE);
        } else {
            this.image.setVisibility(View.VISIBLE);
            this.image.setImageResource(image);
        }
        setView(toastLayout);
    }

    public synchronized static Toast getCustomToast(Context context, int image, String content, int duration, boolean isCenter) {
        boolean toastGravityIsCenter = true;
        // Worked case: a centered cached toast with isCenter false gives true != false, so a new
        // toast with the default gravity replaces it; an uncentered cached toast with isCenter
        // false is reused.
        if (sCustomImgToast != null) {
            if (sCustomImgToast.getGravity() == Gravity.CENTER) {
                toastGravityIsCenter = true;
            } else {
                toastGravityIsCenter = false;
            }
        }
        if (sCustomImgToast == null || isCenter != toastGravityIsCenter) {
            // The image is applied only when the toast is built, so a later call with the same
            // centering keeps the earlier image and changes only the text and duration.
            sCustomImgToast = new LiveCommonToast(context.getApplicationContext(), image);
            if (isCenter) {
                sCustomImgToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }
        sCustomImgToast.setText(content);
        sCustomImgToast.setDuration(duration);
        return sCustomImgToast;
    }

    public static synchronized Toast getCustomToast(Context context, String text, int duration) {
        return getCustomToast(context, text, duration, true);
    }

    public static synchronized Toast getCustomToast(Context context, int resId, int duration) {
        return getCustomToast(context, resId, duration, true);
    }


    /**
     * A missing resource or null context leaves the text empty, and show() then does nothing; with
     * a null context the toast is built on the application context from ContextProvider.
     */
    public static synchronized Toast getCustomToast(Context context, int resId, int duration, boolean isCenter) {
        String content = "";
        try {
            if (context != null) {
                content = context.getString(resId);
            }
        } catch (Exception e) {
            YrLogger.e("DialogFactory", "getCustomToast by resId error !");
            e.printStackTrace();
        }
        return getCustomToast(context != null ? context : ContextProvider.getApplicationContext(), content, duration, isCenter);
    }

    public static synchronized Toast getCustomToast(Context context, String text, int duration, boolean isCenter) {
        boolean toastGravityIsCenter = true;
        if (sCustomToast != null) {
            if (sCustomToast.getGravity() == Gravity.CENTER) {
                toastGravityIsCenter = true;
            } else {
                toastGravityIsCenter = false;
            }
        }
        if (sCustomToast == null || isCenter != toastGravityIsCenter) {
            sCustomToast = new LiveCommonToast(context.getApplicationContext(), 0);
            if (isCenter) {
                sCustomToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }
        sCustomToast.setText(text);
        sCustomToast.setDuration(duration);
        return sCustomToast;
    }

    @Override
    public void setText(CharSequence s) {
        if (message != null) {
            message.setText(s);
        }
    }

    @Override
    public void show() {
        // An empty message, such as one from a missing string resource, makes show() do nothing.
        if (!Utils.isStringEmpty(message.getText().toString())) {
            super.show();
        }
    }
}
