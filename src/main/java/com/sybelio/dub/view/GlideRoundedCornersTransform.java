/*
 * Glide bitmap transformation that copies a bitmap into an ARGB_8888 bitmap of the same size,
 * rounding only the corners picked by a CornerType using one radius. Glide calls transform, which
 * hands off to roundCrop: it takes a bitmap from the pool or creates one, and sets up a paint that
 * fills with the source pixels. drawRoundRect then turns the corner type into an eight-value radii
 * array, and drawPath fills a rounded rectangle covering the whole bitmap with it. The radius and
 * corner type are fixed at construction, and getId builds the identifier Glide reads from the
 * class name and the radius.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideRoundedCornersTransform extends BitmapTransformation {

    /**
     * Radius in pixels, used for both the x and y radius of every rounded corner; it stays 0 with
     * the two-argument constructors, so those give square corners.
     */
    private float mRadius;


    /**
     * The constructors that take no corner type leave this at ALL.
     */
    private CornerType mCornerType = CornerType.ALL;


    /**
     * 圆角的类型： 上左、上右、下左、下右、所有，默认全部
     */
    public enum CornerType {
        /**
         * All four corners are rounded
         */
        ALL,
        /**
         * The upper left corner is rounded
         */
        TOP_LEFT,
        /**
         * The upper right corner is rounded
         */
        TOP_RIGHT,
        /**
         * The lower left corner is rounded
         */
        BOTTOM_LEFT,
        /**
         * The right lower corner is rounded
         */
        BOTTOM_RIGHT,
        /**
         * Top two corners are rounded
         */
        TOP,
        /**
         * The bottom two corners are rounded
         */
        BOTTOM,
        /**
         * The two corners on the left are round
         */
        LEFT,
        /**
         * The two corners on the right are round
         */
        RIGHT,
        /**
         * Top left corner and bottom right corner rounded
         */
        TOP_LEFT_BOTTOM_RIGHT,
        /**
         * Upper right corner and lower left corner rounded
         */
        TOP_RIGHT_BOTTOM_LEFT,
        /**
         * The upper left, the upper right and the lower right corners are rounded
         */
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        /**
         * The upper right, the lower right and the lower left corners are rounded
         */
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }


    /**
     * Leaves mRadius at 0, so the output is an unrounded copy of the source.
     */
    public GlideRoundedCornersTransform(BitmapPool bitmapPool) {
        super(bitmapPool);
    }

    public GlideRoundedCornersTransform(Context context) {
        super(context);
    }

    /**
     * 初始化构造方法
     * @param context 上下文
     * @param radius 圆角半径
     * @param cornerType 圆角的类型
     */
    public GlideRoundedCornersTransform(Context context,int radius,CornerType cornerType) {
        // The int radius is widened to float for the radii arrays.
        super(context);
        this.mRadius = radius;
        // A null cornerType is stored as given; the enum switch in drawRoundRect then throws
        // NullPointerException at transform time.
        mCornerType = cornerType;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used: the result always has the source bitmap's own size.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        // A null source gives a null result, with no pool access.
        if (source == null) return null;

        int width = source.getWidth();
        int height = source.getHeight();

        // The pool may return null when it holds no bitmap of this size and config, so a new
        // bitmap is created below in that case.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader and the canvas share the same origin and size, so source pixels land 1:1;
        // CLAMP only matters at the edges, and pixels outside the path are left as the result
        // bitmap had them.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        Path path = new Path();
        // A fresh Path for each call keeps rounded rectangles from earlier transforms out of this
        // one.
        drawRoundRect(canvas, paint, path, width, height);
        return  result;
    }

    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int width, int height) {
        // Radii arrays hold x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // as Path.addRoundRect expects. For example, TOP_LEFT with radius 20 gives
        // {20,20,0,0,0,0,0,0}, so only the top-left corner curves. The default branch is reached
        // by no value of the enum.
        switch (mCornerType) {
            case ALL:
                drawPath(new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                drawPath(new float[]{mRadius, mRadius, 0, 0, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                drawPath(new float[]{0, 0, mRadius, mRadius, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                drawPath(new float[]{0, 0, 0, 0, mRadius, mRadius, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                drawPath(new float[]{0, 0, 0, 0, 0, 0, mRadius, mRadius}, canvas, paint, path, width, height);
                break;
            case TOP:
                drawPath(new float[]{mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                drawPath(new float[]{0, 0, 0, 0, mRadius, mRadius, mRadius, mRadius}, canvas, paint, path, width, height);
                break;
            case LEFT:
                drawPath(new float[]{mRadius, mRadius, 0, 0, 0, 0, mRadius, mRadius}, canvas, paint, path, width, height);
                break;
            case RIGHT:
                drawPath(new float[]{0, 0, mRadius, mRadius, mRadius, mRadius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                drawPath(new float[]{mRadius, mRadius, 0, 0, mRadius, mRadius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                drawPath(new float[]{0, 0, mRadius, mRadius, 0, 0, mRadius, mRadius}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                drawPath(new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                drawPath(new float[]{0, 0, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius}, canvas, paint, path, width, height);
                break;
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");

        }
    }

    private void drawPath(float[] rx, Canvas canvas, Paint paint, Path path, int width, int height) {
        // The rectangle spans the whole bitmap, so only the rounded corners leave area unpainted.
        path.addRoundRect(new RectF(0, 0, width, height), rx, Path.Direction.CW);
        canvas.drawPath(path, paint);

    }


    @Override
    public String getId() {
        // String.valueOf of the float adds a decimal part, e.g. radius 12 gives the class name
        // followed by "12.0".
        return getClass().getName() + String.valueOf(mRadius);
    }
}
