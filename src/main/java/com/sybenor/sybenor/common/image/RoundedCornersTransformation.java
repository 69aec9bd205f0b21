/*
 * Glide bitmap transformation that redraws an image with rounded corners. The radius is converted
 * from dp to pixels once in the constructor. transform draws the source through a clamped
 * BitmapShader into a bitmap of the same size taken from the pool. getId puts the rounded pixel
 * radius into the cache key.
 */
package com.sybenor.sybenor.common.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角图片变换，圆角半径以dp为单位
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private float radius;

    public RoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    public RoundedCornersTransformation(Context context, int dp) {
        super(context);
        // Uses the system display density, e.g. 4 dp at density 2.75 gives 11.0 px.
        radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * outWidth and outHeight are ignored, so the output keeps the source's dimensions.
     */
    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return toRoundedBitmap(pool, toTransform);
    }

    private Bitmap toRoundedBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // The pool may return null when no matching bitmap is free, so a new one is allocated.
        if (result == null) result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the rounded rectangle with the source pixels, mapped one to one because
        // both bitmaps have the same size.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override public String getId() {
        // The radius is rounded into the id, e.g. 11.0 px gives the class name followed by 11, so
        // instances with the same pixel radius share cached results.
        return getClass().getName() + Math.round(radius);
    }
}
