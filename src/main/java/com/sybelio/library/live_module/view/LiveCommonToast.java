/*
 * A Toast whose view is an inflated layout holding a message line and an optional image. Static
 * factories cache one toast for text-only messages and a separate one for image messages. They
 * reuse the cached instance and rebuild it only when the wanted centring differs from its gravity,
 * then set the text and duration. setText writes into the layout's own TextView, and show() drops
 * messages whose text is empty. All factories are synchronized on the class, so each cache is
 * checked and replaced under one lock.
 */
package com.sybelio.library.live_module.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.library.live_module.R;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.Utils;

public class LiveCommonToast extends Toast {
    
    /**
     * Cache for the text-only factories; it is built with image id 0, so its image is hidden.
     */
    private static Toast sCustomToast;

    /**
     * Kept apart from sCustomToast so text-only calls never change the image state of this one.
     */
    private static Toast sCustomImgToast;
    
    public TextView message;

    public ImageView image;
    
    public View toastLayout;
    

    /**
     * An imgId of 0 means no image, and the image view is set to GONE.
     */
    public LiveCommonToast(Context context, int imgId) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        toastLayout = inflater.inflate(R.layout.live_voice_error_toast, null, false);
        message = (TextView) toastLayout.findViewById(R.id.live_voice_error_line_1);
        image = (ImageView) toastLayout.findViewById(R.id.live_voice_error_img);

        if (image != null && imgId != 0) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(imgId);
        } else {
            image.setVisibility(View.GONE);
        }

        this.setView(toastLayout);
    }

    public static synchronized Toast getCustomToast(Context context, int imgId, String message, int showTime,
            boolean isCenter) {
        // A cached toast is rebuilt only when the wanted centring differs from its current
        // gravity; otherwise the old one is reused with new image, text and duration.
        if (sCustomImgToast == null || isCenter != ((sCustomImgToast.getGravity() == Gravity.CENTER) ? true : false)) {
            // Built on the application context, so the static cache holds that context rather than
            // the caller's.
            sCustomImgToast = new LiveCommonToast(context.getApplicationContext(), imgId);
            // A non-centred toast keeps the default gravity; a later call with isCenter true sees
            // gravity other than CENTER and rebuilds.
            if (isCenter) {
                sCustomImgToast.setGravity(Gravity.CENTER, 0, 0);
            }

        } else if (((LiveCommonToast) sCustomImgToast).image != null) {
            ImageView cachedImage = ((LiveCommonToast) sCustomImgToast).image;
            cachedImage.setVisibility(imgId != 0 ? View.VISIBLE : View.GONE);
            if (imgId != 0) {
                cachedImage.setImageResource(imgId);
            }
        }
        sCustomImgToast.setText(message);
        sCustomImgToast.setDuration(showTime);
        return sCustomImgToast;

    }
    
    public static synchronized Toast getCustomToast(Context context, String message, int showTime) {
        // These two short overloads always ask for a centred toast.
        return getCustomToast(context, message, showTime, true);
    }
    
    public static synchronized Toast getCustomToast(Context context, int messageId, int showTime) {
        return getCustomToast(context, messageId, showTime, true);
    }
    
    public static synchronized Toast getCustomToast(Context context, int messageId, int showTime, boolean isCenter) {
        // If the context is null or the id cannot be resolved, the message stays empty, and show()
        // then skips it; a null context builds the toast on ContextProvider's application context.
        String message = "";
        if (context != null) {
            try {
                message = context.getString(messageId);
            } catch (Exception e) {
                YrLogger.e("DialogFactory", "getCustomToast by resId error !");
                e.printStackTrace();
            }
        }
        return getCustomToast(context != null ? context : ContextProvider.getApplicationContext(), message, showTime, isCenter);
    }
    
    public static synchronized Toast getCustomToast(Context context, String message, int showTime, boolean isCenter) {
        // Same rebuild rule as the image variant: a changed centring builds a new toast with no
        // image.
        if (sCustomToast == null || isCenter != ((sCustomToast.getGravity() == Gravity.CENTER) ? true : false)) {
            sCustomToast = new LiveCommonToast(context.getApplicationContext(), 0);
            if (isCenter) {
                sCustomToast.setGravity(Gravity.CENTER, 0, 0);
            }
            
        }
        sCustomToast.setText(message);
        sCustomToast.setDuration(showTime);
        return sCustomToast;
        
    }
    
    /**
     * Writes into the inflated message view instead of using the base Toast text handling; if the
     * layout lacks that view, the text is not set.
     */
    @Override
    public void setText(CharSequence msg) {
        if (message != null) {
            message.setText(msg);
        }
    }
    
    @Override
    public void show() {
        // An empty text shows nothing, so a cached toast whose message could not be resolved is
        // never displayed.
        if (Utils.isStringEmpty(message.getText().toString())) {
        } else {
            super.show();
        }
    }
    
}
