/*
 * Static shortcut for loading images when only a Context is at hand. Each call first gets a
 * RequestManager through GlideHelper, then leaves the url, placeholder and error handling to
 * ImageLoadHelper.
 */
package com.sybenor.sybenor.common.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

/**
 * Short entry for holders that only have a Context: the RequestManager comes from
 * {@link GlideHelper} (application context once the activity is destroyed) and the loading from
 * {@link ImageLoadHelper}.
 */
public class ImageLoader {

    public static RequestManager getRequestManager(Context context) {
        return GlideHelper.getRequestManager(context);
    }

    /**
     * An empty url shows defaultResId; a failed load shows it as the error image.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int defaultResId) {
        // The RequestManager is fetched on every call, so the context check happens at load time.
        ImageLoadHelper.loadImage(getRequestManager(context), url, imageView, defaultResId);
    }
}
