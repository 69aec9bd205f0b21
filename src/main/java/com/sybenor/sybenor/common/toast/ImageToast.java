/*
 * A single process-wide toast, reached through getInstance, that uses a custom layout to show a
 * message with an image. The class initializer looks up Toast's internal mTN object and that
 * object's mHandler field by reflection. The constructor then replaces that handler with a
 * ToastUtils.SafeHandler wrapping the original. configure sets centred gravity, text, icon and
 * short duration, and show does nothing when the message is empty.
 */
package com.sybenor.sybenor.common.toast;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.utils.Utils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.SybeNorApp;

import java.lang.reflect.Field;

/**
 * 带显示提示图片的弹出Toast配置优化(替换内部Handler，忽略显示时的异常)
 */
public class ImageToast extends Toast {

    private static Field tnField;
    private static Field handlerField;

    private TextView messageView;
    private ImageView imageView;

    static {
        // Temporaries let each static field be assigned exactly once. If a lookup throws, the
        // affected field stays null, and hookHandler then fails inside its own try and leaves the
        // toast unwrapped.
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
     * The holder class loads on the first getInstance call, so the single instance is built lazily
     * and only once, with SybeNorApp.getInstance() as its context.
     */
    private static class Holder {
        private static final ImageToast instance = new ImageToast(SybeNorApp.getInstance());
    }

    public static ImageToast getInstance() {
        return Holder.instance;
    }

    private ImageToast(Context context) {
        super(context);

        // The wrapper passes handleMessage on to the previous handler, so normal toast behaviour
        // is kept while exceptions thrown during dispatch are dropped.
        hookHandler(this);

        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom_tip, null, false);

        messageView = (TextView) view.findViewById(R.id.custom_toast_message_text);
        imageView = (ImageView) view.findViewById(R.id.custom_toast_image);

        setView(view);
    }

    /**
     * Every call overwrites the shared instance's text and icon, so the last configure before show
     * decides what appears.
     */
    public ImageToast configure(String message, int image) {
        setGravity(Gravity.CENTER, 0, 0);
        setText(message);
        setIcon(image);
        setDuration(LENGTH_SHORT);
        return this;
    }

    @Override
    public void setText(CharSequence s) {
        if (messageView != null) {
            messageView.setText(s);
        }
    }

    public void setIcon(int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    private void hookHandler(Toast toast) {
        try {
            // Any failure here, including null fields left by a failed lookup, is swallowed, and
            // the toast keeps its original handler.
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new ToastUtils.SafeHandler(preHandler));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void show() {
        // Empty text means nothing is shown, so configure("", icon).show() has no effect.
        if (Utils.isStringEmpty(messageView.getText().toString())) {
            return;
        }
        super.show();
    }
}
