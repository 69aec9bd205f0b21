/*
 * Static helpers that start Glide image loads into ImageViews and a SubsamplingScaleImageView,
 * with variants for plain, circle-cropped and rounded-corner images, preloading, explicit disk
 * cache strategies and size overrides. Methods taking a RequestManager pair with GlideHelper,
 * which chooses one, and they and the Safe variants catch and log exceptions instead of throwing.
 * buildGlideUrl attaches per-request headers, and the timeout keys and getters expose fixed
 * thumbnail, large and download timeouts.
 */
package com.sybenor.sybenor.common.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.sybenor.sybenor.util.ActivityUtils;
import com.sybenor.sybenor.util.LogHelper;
import com.sybenor.sybenor.widget.subscaleview.ImageSources;
import com.sybenor.sybenor.widget.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImageLoadHelper {
    public static final int THUMB_TIMEOUT = 3000;
    public static final int LARGE_TIMEOUT = 15000;
    public static final int DOWNLOAD_TIMEOUT = 15000;

    private static final String LOG_TAG = "ImageLoadHelper";
    //timeout的配置key
    private static final String THUMB_TIMEOUT_KEY = "glide_timeout_thumb";
    private static final String LARGE_TIMEOUT_KEY = "glide_timeout_large";
    private static final String DOWNLOAD_TIMEOUT_KEY = "glide_timeout_download";
    /**
     * In Glide 3, ALL keeps both the original data and the transformed result in the disk cache.
     */
    public static final DiskCacheStrategy DEFAULT_CACHE_STRATEGY = DiskCacheStrategy.ALL;


    public static void loadImage(RequestManager requestManager, String url, ImageView imageView, int defaultResId) {
        loadImage(requestManager, url, imageView, defaultResId, false);
    }

    public static void loadImage(RequestManager requestManager, String url, ImageView imageView, int defaultResId, boolean isRoundedCorner) {
        try {
            // Null counts as empty here too; the default resource is shown directly and no request
            // is started.
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(defaultResId);
                return;
            }

            // The default resource is used only if the load fails, and HIGH priority moves this
            // request ahead of normal-priority ones.
            requestManager.load(url).error(defaultResId).diskCacheStrategy(DEFAULT_CACHE_STRATEGY).crossFade()
                    .priority(Priority.HIGH).into(imageView);

        } catch (Exception e) {
            LogHelper.logErrorWithException(LOG_TAG, "load url failed: ", e);
        }
    }

    public static void loadImageSafe(Context context, String url, ImageView imageView, int defaultResId) {
        try {
            // Glide rejects loads for a destroyed Activity, so this returns without loading or
            // setting a default image.
            if (ActivityUtils.isContextDestroyed(context)) {
                return;
            }
            // Delegates to the circle-crop loader, so the result is drawn circular.
            loadCircleImage(Glide.with(context), url, imageView, defaultResId);
        } catch (Throwable e) {
            // Catching Throwable also covers errors such as OutOfMemoryError, not only exceptions.
            e.printStackTrace();
            LogHelper.logErrorWithException(LOG_TAG, "load url failed: ", e);
        }
    }

    public static void loadCircleImageSafe(Context context, String url, ImageView imageView, int defaultResId) {
        try {
            if (ActivityUtils.isContextDestroyed(context)) {
                return;
            }
            // Delegates to loadGif, which circle-crops without the cross-fade.
            loadGif(Glide.with(context), url, imageView, defaultResId);
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.logErrorWithException(LOG_TAG, "load url failed: ", e);
        }
    }

    public static void loadCircleImage(RequestManager requestManager, String url, ImageView imageView, int defaultResId) {
        try {
            requestManager.load(url)
                    .error(defaultResId)
                    .crossFade().centerCrop().transform(new BitmapTransformation[]{new CircleCropTransformation(imageView.getContext())})
                    .diskCacheStrategy(DEFAULT_CACHE_STRATEGY)
                    .into(imageView);

        } catch (Throwable e) {
            LogHelper.logErrorWithException(LOG_TAG, "load url failed: ", e);
        }

    }

    public static void loadGif(RequestManager requestManager, String url, ImageView imageView, int defaultResId) {
        try {
            // dontAnimate shows the result at once, unlike the cross-fade in loadCircleImage.
            requestManager.load(url).error(defaultResId)
                    .dontAnimate()
                    .centerCrop().transform(new BitmapTransformation[]{new CircleCropTransformation(imageView.getContext())})
                    .diskCacheStrategy(DEFAULT_CACHE_STRATEGY)
                    .into(imageView);

        } catch (Throwable e) {
            LogHelper.logErrorWithException(LOG_TAG, "load url failed: ", e);
        }
    }

    public static void loadRoundedImage(RequestManager requestManager, String url, ImageView imageView, int defaultResId) {
        try {
            requestManager.load(url).error(defaultResId)
                    .crossFade()
                    .centerCrop().transform(new BitmapTransformation[]{new RoundedCornersTransformation(imageView.getContext(), 3)})
                    .diskCacheStrategy(DEFAULT_CACHE_STRATEGY)
                    .into(imageView);

        } catch (Throwable e) {
            LogHelper.logErrorWithException(LOG_TAG, "load url failed: ", e);
        }
    }


    // 带portal和trace_id请求头的GlideUrl，equals和hashCode只比较getCacheKey()
    public static GlideUrl buildGlideUrl(String url, String portal) {
        // A random UUID has 36 characters, 32 once its four hyphens are removed; since this trace
        // id differs on every call, equality ignores the headers.
        String traceId = UUID.randomUUID().toString().replaceAll("-", "");
        LazyHeaders glideHeaders = new LazyHeaders.Builder()
                .addHeader("portal", portal)
                .addHeader("trace_id", traceId)
                .build();
        return new GlideUrl(url, glideHeaders) {
            @Override
            public boolean equals(Object o) {
                if (o instanceof GlideUrl) {
                    GlideUrl other = (GlideUrl) o;
                    return getCacheKey().equals(other.getCacheKey());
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

    public static List<String> getTimeoutKeys() {
        // A new list on each call, so callers can change it freely; the order is thumb, large,
        // download.
        List<String> timeoutKeyList = new ArrayList<>();
        timeoutKeyList.add(THUMB_TIMEOUT_KEY);
        timeoutKeyList.add(LARGE_TIMEOUT_KEY);
        timeoutKeyList.add(DOWNLOAD_TIMEOUT_KEY);
        return timeoutKeyList;
    }

    public static void loadResourceImage(Context context, int resId, ImageView imageView) {
        // No error image and no catch here, so an exception from Glide reaches the caller.
        Glide
                .with(context)
                .load(resId)
                .into(imageView);
    }

    /**
     * 指定url
     */
    public static void loadUrlImage(Context context, String url, ImageView imageView) {
        Glide
                .with(context)
                .load(url)
                .into(imageView);
    }

    public static void downloadImage(Context context, String url, int width, int height) {
        // With no view, preload only fetches and caches; SOURCE stores just the original data on
        // disk, sized by the width and height passed in.
        Glide
                .with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .preload(width, height);
    }

    public static void loadImageWithStrategy(Context context, String url, ImageView imageView, DiskCacheStrategy strategy, int width, int height) {
        // override fixes the decode size in pixels, whatever the ImageView's own size is.
        Glide
                .with(context)
                .load(url)
                .diskCacheStrategy(strategy)
                .override(width, height)
                .into(imageView);

    }

    public static void loadBitmapWithStrategy(Context context, String url, ImageView imageView, DiskCacheStrategy strategy, int width, int height) {
        // asGif decodes the data as an animated GIF, so a URL that isn't a GIF fails to load.
        Glide
                .with(context)
                .load(url)
                .asGif()
                .diskCacheStrategy(strategy)
                .override(width, height)
                .into(imageView);

    }

    /**
     * 将图片文件加载到SubsamplingScaleImageView
     */
    public static void loadLargeImage(Context context, String url, final SubsamplingScaleImageView pv, int defaultResId) {
        // downloadOnly fetches the original file into Glide's cache and delivers it as a File; the
        // ViewTarget ties the request to pv.
        Glide
                .with(context)
                .load(url)
                .downloadOnly(new ViewTarget(pv) {
                    @Override
                    public void onResourceReady(Object resource,
                                                GlideAnimation glideAnimation) {
                        // The ViewTarget is raw, so the resource arrives as Object and is cast to
                        // the File that downloadOnly produces.
                        setImageFromFile((File) resource, glideAnimation);
                    }

                    public void setImageFromFile(
                            File result,
                            GlideAnimation<? super File> glideAnimation) {
                        // Passes the cached file to the view as a file Uri.
                        pv.setImage(ImageSources.fromUri(Uri
                                .fromFile(result)));
                    }
                });

    }

    /**
     * Returns fixed values equal to THUMB_TIMEOUT, LARGE_TIMEOUT and DOWNLOAD_TIMEOUT.
     */
    public static int getThumbTimeout() {
        return 3000;
    }
    public static int getLargeTimeout() {
        return 15000;
    }

    public static int getDownloadTimeout() {
        return 15000;
    }
}
