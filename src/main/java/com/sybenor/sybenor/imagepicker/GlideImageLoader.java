/*
 * Adapts the image picker library's loader interface to Glide, so picker thumbnails and previews
 * are fetched, cached on disk and shown with one shared fallback drawable while loading or on
 * failure.
 */
package com.sybenor.sybenor.imagepicker;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.sybenor.sybenor.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path goes to Glide as a plain string, and Glide resolves it itself; width and height
        // are ignored, so Glide sizes the image from the target view.
        Glide.with(activity)
                .load(path)
                .error(R.drawable.imagepicker_default_img_drawable)
                .placeholder(R.drawable.imagepicker_default_img_drawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Wraps the path in a File, so the preview is always read from local storage and the
        // string is never treated as a URL.
        Glide.with(activity)
                .load(new File(path))
                .error(R.drawable.imagepicker_default_img_drawable)
                .placeholder(R.drawable.imagepicker_default_img_drawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }

}
