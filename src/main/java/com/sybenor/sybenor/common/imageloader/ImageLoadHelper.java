package com.sybenor.sybenor.common.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.d;
import com.bumptech.glide.load.b.j;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.e;
import com.bumptech.glide.o;
import com.sybenor.sybenor.utils.ActivityHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImageLoadHelper {
    private static final String TAG = "ImageLoadHelper";

    public static final int DEFAULT_THUMB_TIMEOUT = 3000;
    public static final int DEFAULT_LARGE_TIMEOUT = 15000;
    public static final int DEFAULT_DOWNLOAD_TIMEOUT = 15000;

    public static final DiskCacheStrategy DEFAULT_CACHE_STRATEGY = DiskCacheStrategy.ALL;

    private static final String KEY_CFG_GLIDE_TIMEOUT_THUMB = "glide_timeout_thumb";
    private static final String KEY_CFG_GLIDE_TIMEOUT_LARGE = "glide_timeout_large";
    private static final String KEY_CFG_GLIDE_TIMEOUT_DOWNLOAD = "glide_timeout_download";

    public static void loadUri(o requestManager, String url, final ImageView imageView, int errorResId) {
        loadUri(requestManager, url, imageView, errorResId, false);
    }


    public static void loadUri(o requestManager, String url, final ImageView imageView, int errorResId, boolean debug) {
        try {
            // A null or empty url shows the error resource directly and never reaches the request
            // manager.
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(errorResId);
            } else {
                requestManager.a(url)
                        .d(errorResId)
                        .a(DEFAULT_CACHE_STRATEGY)
                        .f()
                        .a(Priority.HIGH)
                        .a(imageView);
            }
        } catch (Exception e) {
            Log.e(TAG, "load url failed: ", e);
        }
    }


    public static void loadAvatarUrl(Context context, String url, final ImageView imageView, int errorResId) {
        try {
            // If the context's activity is dead, this returns without touching imageView, so it
            // keeps whatever it showed before.
            if (ActivityHelper.activityIsDead(context)) {
                return;
            }
            loadAvatarUrl(l.c(context), url, imageView, errorResId);
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e(TAG, "load url failed: ", th);
        }
    }


    public static void loadAvatarUrlNoAnimation(Context context, String url, final ImageView imageView, int errorResId) {
        try {
            if (ActivityHelper.activityIsDead(context)) {
                return;
            }
            loadAvatarUrlNoAnimation(l.c(context), url, imageView, errorResId);
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e(TAG, "load url failed: ", th);
        }
    }

    public static void loadImage(Context context, int resId, final ImageView iv) {
        l.c(context)
                .a(resId)
                .a(iv);
    }

    /**
     * Unlike loadUri, this does not check for an empty url; it passes any url to the request
     * manager as is.
     */
    public static void loadAvatarUrl(o requestManager, String url, final ImageView imageView, int errorResId) {
        try {
            requestManager.a(url)
                    .d(errorResId)
                    .f()
                    .d()
                    .a(new GlideCircleTransform(imageView.getContext()))
                    .a(DEFAULT_CACHE_STRATEGY)
                    .a(imageView);
        } catch (Throwable th) {
            Log.e(TAG, "load url failed: ", th);
        }
    }

    /**
     * This is the same chain as loadAvatarUrl except that g() replaces the first f().
     */
    public static void loadAvatarUrlNoAnimation(o requestManager, String url, final ImageView imageView, int errorResId) {
        try {
            requestManager.a(url)
                    .d(errorResId)
                    .g()
                    .d()
                    .a(new GlideCircleTransform(imageView.getContext()))
                    .a(DEFAULT_CACHE_STRATEGY)
                    .a(imageView);
        } catch (Throwable th) {
            Log.e(TAG, "load url failed: ", th);
        }
    }

    /**
     * The round transform is given the value 3, and no cache strategy is set here, unlike the
     * avatar loaders.
     */
    public static void loadRectangleUrl(o requestManager, String url, final ImageView imageView, int errorResId) {
        try {
            requestManager.a(url)
                    .d(errorResId)
                    .f()
                    .d()
                    .a(new GlideRoundTransform(imageView.getContext(), 3))
                    .f()
                    .a(imageView);
        } catch (Throwable th) {
            Log.e(TAG, "load url failed: ", th);
        }
    }

    public static d getGlideUrl(String url, String key) {
        // Hyphens are stripped, so the trace id is the 32 hex digits of a fresh random UUID, and
        // each call gets a different one.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        j headers = new j.a_2()
                .a("portal", key)
                .a("trace_id", uuid)
                .a();
        // Equality and hash code depend only on getCacheKey(), so two objects with the same cache
        // key compare equal even when their trace_id headers differ.
        return new d(url, headers) {
            public boolean equals(Object o) {
                if (o instanceof d) {
                    d g = (d) o;
                    return this.getCacheKey().equals(g.getCacheKey());
                } else {
                    return false;
                }
            }

            @Override
            public int hashCode() {
                return getCacheKey().hashCode();
            }
        };
    }

    /**
     * These keys name the three timeouts, in the same order as the getters below.
     */
    public static List<String> getGlideConfig() {
        List<String> result = new ArrayList<>();
        result.add(KEY_CFG_GLIDE_TIMEOUT_THUMB);
        result.add(KEY_CFG_GLIDE_TIMEOUT_LARGE);
        result.add(KEY_CFG_GLIDE_TIMEOUT_DOWNLOAD);
        return result;
    }


    /**
     * This always returns the fixed default; none of the config keys is read in this class.
     */
    public static int getThumbTimeout() {
        return DEFAULT_THUMB_TIMEOUT;
    }

    public static int getLargeTimeout() {
        return DEFAULT_LARGE_TIMEOUT;
    }

    public static int getDownloadTimeout() {
        return DEFAULT_DOWNLOAD_TIMEOUT;
    }
}
