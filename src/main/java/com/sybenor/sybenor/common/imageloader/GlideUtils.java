/*
 * Static access to Glide's RequestManager for the imageloader package, delegating every call to
 * GlideHelper so both packages pick the context by one rule.
 */
package com.sybenor.sybenor.common.imageloader;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.common.image.GlideHelper;

/**
 * RequestManager for the imageloader package; the same rule as {@link GlideHelper}: a destroyed
 * activity context is swapped for the application context.
 */
public class GlideUtils {

    public static RequestManager getRequestManager(Context context) {
        return GlideHelper.getRequestManager(context);
    }
}
