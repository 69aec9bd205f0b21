/*
 * Shows a possibly very large image from a content URI by decoding it twice through the content
 * resolver: first only its bounds, then its pixels at a power-of-two sample size chosen from those
 * bounds. setImage drives both passes, decode opens and closes a fresh stream for each pass, and
 * sampleSize picks the divisor from the view width, or the screen width before layout. The bitmap
 * then goes to the ImageView, which scales it with FIT_CENTER and adjusted bounds.
 */
package com.sybenor.sybenor.widget.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * ImageView for large (e.g. very long) images: {@link #setImage(ImageSources)} decodes the image
 * subsampled by powers of two until it is at most twice as wide as the view (or the screen before
 * layout) and no side exceeds the largest bitmap a canvas draws, then shows it at full width.
 */
public class SubsamplingScaleImageView extends ImageView {

    private static final String TAG = "SubsamplingScaleImage";

    /**
     * Largest side, in pixels, decoded; hardware canvases refuse bigger bitmaps.
     */
    private static final int MAX_BITMAP_SIDE = 4096;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With adjusted view bounds, the view's size follows the decoded bitmap's aspect ratio
        // instead of staying at the layout's fixed size.
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(ImageSources source) {
        if (source == null || source.getUri() == null) {
            return;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // A bounds-only pass returns no bitmap and only fills outWidth and outHeight, so the
            // real decode can be sized before any pixels are allocated.
            bounds.inJustDecodeBounds = true;
            decode(source, bounds);
            // Non-positive sizes mean the stream could not be read as an image; a null stream
            // leaves the fields untouched, so it also stops here.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                Log.e(TAG, "not an image: " + source.getUri());
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            Bitmap bitmap = decode(source, options);
            if (bitmap != null) {
                setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            Log.e(TAG, "setImage failed: ", e);
        }
    }

    private Bitmap decode(ImageSources source, BitmapFactory.Options options) throws IOException {
        // Each call opens its own stream because the bounds pass has already consumed the first
        // one; the finally closes it even when decoding throws.
        InputStream in = getContext().getContentResolver().openInputStream(source.getUri());
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * The smallest power of two that brings the width within twice the target and both sides
     * within {@link #MAX_BITMAP_SIDE}.
     */
    private int sampleSize(int width, int height) {
        // Before layout getWidth is 0, so the screen width is used as the target instead.
        int targetWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int sample = 1;
        // Integer division, so for example a 1080 px wide target and a 1080 x 20000 image pass the
        // width tests at 1, but 20000 > 4096 doubles sample to 2, then 4 (5000), then 8, where
        // 20000 / 8 = 2500 fits.
        while (width / sample > targetWidth * 2
                || width / sample > MAX_BITMAP_SIDE
                || height / sample > MAX_BITMAP_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
