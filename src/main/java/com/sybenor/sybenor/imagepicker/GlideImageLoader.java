package com.sybenor.sybenor.imagepicker;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.sybenor.sybenor.R;

import java.io.File;

/**
 * Bridges the image picker's loader interface to Glide; both load paths show the same default
 * drawable as placeholder and error image and cache every variant on disk.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void a(Activity activity, String path, ImageView imageView, int width, int height) {
        l.a(activity)
                .a(path)
                .d(R.drawable.imagepicker_default_img_drawable)
                .j(R.drawable.imagepicker_default_img_drawable)
                .a(DiskCacheStrategy.ALL)
                .a(imageView);
    }

    /**
     * Local-file variant: the path is wrapped in a File, so it must be a filesystem path rather
     * than a URL string.
     */
    @Override
    public void b(Activity activity, String path, ImageView imageView, int width, int height) {
        l.a(activity)
                .a(new File(path))
                .d(R.drawable.imagepicker_default_img_drawable)
                .j(R.drawable.imagepicker_default_img_drawable)
                .a(DiskCacheStrategy.ALL)
                .a(imageView);
    }

    @Override
    public void a() {

    }

}
