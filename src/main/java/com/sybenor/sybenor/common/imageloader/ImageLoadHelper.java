/*
 * Static helpers that build Glide request chains to load images into an ImageView, with an error
 * drawable, a shared disk cache strategy and, for avatars and rectangles, circle or rounded
 * transforms. The Context overloads check that the owning activity is alive and then hand off to
 * the matching RequestManager overloads, which hold the actual chain. Most loaders catch and log
 * failures raised while building the request, so the caller's flow continues; loadImage has no
 * such guard. getGlideUrl adds request headers while keeping cache identity tied to the URL alone,
 * and the timeout getters return fixed defaults.
 */
package com.sybenor.sybenor.common.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.RequestManager;
import com.sybenor.sybenor.utils.ActivityHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImageLoadHelper {
    private static final String TAG = "ImageLoadHelper";

    public static final int DEFAULT_THUMB_TIMEOUT = 3000;
    public static final int DEFAULT_LARGE_TIMEOUT = 15000;
    public static final int DEFAULT_DOWNLOAD_TIMEOUT = 15000;

    /**
     * ALL keeps both the original download and the resized result on disk, so later loads of the
     * same URL at other sizes can skip the network.
     */
    public static final DiskCacheStrategy DEFAULT_CACHE_STRATEGY = DiskCacheStrategy.ALL;

    private static final String KEY_CFG_GLIDE_TIMEOUT_THUMB = "glide_timeout_thumb";
    private static final String KEY_CFG_GLIDE_TIMEOUT_LARGE = "glide_timeout_large";
    private static final String KEY_CFG_GLIDE_TIMEOUT_DOWNLOAD = "glide_timeout_download";

    public static void loadUri(RequestManager requestManager, String url, final ImageView imageView, int errorResId) {
        loadUri(requestManager, url, imageView, errorResId, false);
    }


    public static void loadUri(RequestManager requestManager, String url, final ImageView imageView, int errorResId, boolean debug) {
        try {
            // A null or empty URL skips Glide and shows the error drawable directly, so the view
            // never keeps a stale image from an earlier load.
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(errorResId);
            } else {
                requestManager.load(url)
                        .error(errorResId)
                        .diskCacheStrategy(DEFAULT_CACHE_STRATEGY)
                        .crossFade()
                        .priority(Priority.HIGH)
                        .into(imageView);
            }
        } catch (Exception e) {
            Log.e(TAG, "load url failed: ", e);
        }
    }


    public static void loadAvatarUrl(Context context, String url, final ImageView imageView, int errorResId) {
        try {
            // Glide.with throws for a destroyed activity, so the call returns early and loads
            // nothing when the activity is gone.
            if (ActivityHelper.activityIsDead(context)) {
                return;
            }
            // The RequestManager is bound to this context's lifecycle, so the load is cancelled
            // when that lifecycle ends.
            loadAvatarUrl(Glide.with(context), url, imageView, errorResId);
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
            loadAvatarUrlNoAnimation(Glide.with(context), url, imageView, errorResId);
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e(TAG, "load url failed: ", th);
        }
    }

    /**
     * Unlike the other loaders, this has no try/catch and no dead-activity check, so any error
     * from Glide.with reaches the caller.
     */
    public static void loadImage(Context context, int resId, final ImageView iv) {
        Glide.with(context)
                .load(resId)
                .into(iv);
    }

    public static void loadAvatarUrl(RequestManager requestManager, String url, final ImageView imageView, int errorResId) {
        try {
            // The circle transform is built from the view's own context, so the view must already
            // be attached to a context.
            requestManager.load(url)
                    .error(errorResId)
                    .crossFade()
                    .centerCrop()
                    .transform(new GlideCircleTransform(imageView.getContext()))
                    .diskCacheStrategy(DEFAULT_CACHE_STRATEGY)
                    .into(imageView);
        } catch (Throwable th) {
            Log.e(TAG, "load url failed: ", th);
        }
    }

    /**
     * This is the same chain as loadAvatarUrl except that dontAnimate() replaces the first crossFade().
     */
    public static void loadAvatarUrlNoAnimation(RequestManager requestManager, String url, final ImageView imageView, int errorResId) {
        try {
            requestManager.load(url)
                    .error(errorResId)
                    .dontAnimate()
                    .centerCrop()
                    .transform(new GlideCircleTransform(imageView.getContext()))
                    .diskCacheStrategy(DEFAULT_CACHE_STRATEGY)
                    .into(imageView);
        } catch (Throwable th) {
            Log.e(TAG, "load url failed: ", th);
        }
    }

    public static void loadRectangleUrl(RequestManager requestManager, String url, final ImageView imageView, int errorResId) {
        try {
            // No disk cache strategy is set here, so Glide's default applies rather than
            // DEFAULT_CACHE_STRATEGY.
            requestManager.load(url)
                    .error(errorResId)
                    .crossFade()
                    .centerCrop()
                    .transform(new GlideRoundTransform(imageView.getContext(), 3))
                    .crossFade()
                    .into(imageView);
        } catch (Throwable th) {
            Log.e(TAG, "load url failed: ", th);
        }
    }

    public static GlideUrl getGlideUrl(String url, String key) {
        // The random UUID minus its hyphens gives a 32-character hex id, so each call sends a
        // distinct trace_id.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        LazyHeaders headers = new LazyHeaders.Builder()
                .addHeader("portal", key)
                .addHeader("trace_id", uuid)
                .build();
        // Equality and hashing use only the cache key, which is built from the URL and not the
        // headers, so two instances for the same URL match even though their trace_id values
        // differ, and the cache can reuse entries.
        return new GlideUrl(url, headers) {
            public boolean equals(Object o) {
                if (o instanceof GlideUrl) {
                    GlideUrl g = (GlideUrl) o;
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
     * Returns a new list on each call, always holding these three keys in this order: thumb,
     * large, download.
     */
    public static List<String> getGlideConfig() {
        List<String> result = new ArrayList<>();
        result.add(KEY_CFG_GLIDE_TIMEOUT_THUMB);
        result.add(KEY_CFG_GLIDE_TIMEOUT_LARGE);
        result.add(KEY_CFG_GLIDE_TIMEOUT_DOWNLOAD);
        return result;
    }


    /**
     * These three getters ignore the config keys and return the constants: 3000 for thumbnails,
     * 15000 for large images and downloads.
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
