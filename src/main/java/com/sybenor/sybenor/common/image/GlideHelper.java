/*
 * Picks the Glide RequestManager for a load, falling back to an application-level context when the
 * given context is destroyed or the fragment is not attached, and otherwise binding the request to
 * the given context or fragment.
 */
package com.sybenor.sybenor.common.image;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.util.ActivityUtils;

/**
 * 获取RequestManager，context已销毁时使用application的context
 */
public class GlideHelper {

    public static RequestManager getRequestManager(Context context) {
        // 表示context已经销毁了
        if (ActivityUtils.isContextDestroyed(context)) {
            return Glide.with(context.getApplicationContext());
        }
        return Glide.with(context);
    }

    public static RequestManager getRequestManager(Fragment fragment) {
        // This null check must come before the destroyed check, which is passed
        // fragment.getContext().
        if (fragment.getContext() == null) {
            // fragment未attach，使用全局context
            return Glide.with(ObjectStore.getAppContext());
        }
        if (ActivityUtils.isContextDestroyed(fragment.getContext())) {
            //已经destroy了，这时候拿appcontext
            return Glide.with(fragment.getContext().getApplicationContext());
        }
        // Binding to the fragment ties the request to the fragment's lifecycle instead of the
        // Activity's.
        return Glide.with(fragment);
    }
}
