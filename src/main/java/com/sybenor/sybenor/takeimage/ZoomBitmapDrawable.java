/*
 * Draws a bitmap zoomed by a scale and panned by an offset, keeping the offset inside a range that
 * centers an image smaller than the bounds and lets a larger one slide only until its edge meets
 * the bounds edge. setBounds and setScale rebuild that range through computeBounds, which also
 * resets the offset. setScale then re-anchors the image under the point last given to
 * setTouchPoint, so setTouchPoint must come first for a zoom to stay under the finger. setOffset
 * clamps each pan into the range.
 */
package com.sybenor.sybenor.takeimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

public class ZoomBitmapDrawable extends Drawable {

    /**
     * Shared by all instances. When paintDisabled is set, draw passes null instead, which drops
     * the smoothing flags.
     */
    private static final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    private float scale;
    //偏移
    /**
     * 图片偏移范围, minX<=offsetX<=maxX, minY<=offsetY<=maxY
     * 绘制图片点(offsetX, offsetY)
     */
    private PanBounds bounds;

    /**
     * Last touch position, and the bitmap pixel that lay under it when setTouchPoint ran; setScale
     * keeps that pixel under the touch.
     */
    private PointF touchPoint;
    private PointF imagePoint;

    private Bitmap bitmap;

    //默认绘制图片设置
    private boolean paintDisabled;

    public ZoomBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.scale = 1f;

        this.paintDisabled = false;

        touchPoint = new PointF();
        imagePoint = new PointF();

        this.bounds = new PanBounds();
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Scale is applied before translation, so bitmap pixel (x, y) lands at (x*scale + offsetX,
        // y*scale + offsetY).
        Matrix m = new Matrix();
        m.preScale(scale, scale);
        m.postTranslate(bounds.offsetX, bounds.offsetY);

        int sc = canvas.save();

        Paint p = paintDisabled ? null : defaultPaint;

        canvas.drawBitmap(bitmap, m, p);

        canvas.restoreToCount(sc);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    public int getIntrinsicWidth() {
        return bitmap == null ? 0 : (int) (bitmap.getWidth() * scale);
    }

    public int getIntrinsicHeight() {
        return bitmap == null ? 0 : (int) (bitmap.getHeight() * scale);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        if (bitmap != null) {
            computeBounds(bitmap, bounds);
        }
    }

    /**
     * 计算缩放后图片的偏移范围
     */
    private void computeBounds(Bitmap audioBitmap, PanBounds bounds) {
        final PointF scaledImageSize = new PointF();
        final PointF center = new PointF();
        final PointF min = new PointF();
        final PointF max = new PointF();

        if (audioBitmap != null) {
            // Free space along each axis: the bounds size minus the scaled bitmap size, which is
            // negative when the image overflows the bounds.
            scaledImageSize.x = getBounds().width() - (audioBitmap.getWidth() * scale);
            scaledImageSize.y = getBounds().height() - (audioBitmap.getHeight() * scale);
        } else {
            scaledImageSize.set(0, 0);
        }

        // Example: bounds 1080 wide and a bitmap 800 wide at scale 1 give 280, so min = max = 140
        // and the image is centered. A 2000-wide bitmap gives -920, so the offset may run from
        // -920 to 0.
        if (scaledImageSize.x > 0) {
            min.x = max.x = scaledImageSize.x / 2;
        } else {
            max.x = Math.max(0, scaledImageSize.x);
            min.x = Math.min(0, scaledImageSize.x);
        }
        if (scaledImageSize.y > 0) {
            min.y = max.y = scaledImageSize.y / 2;
        } else {
            max.y = Math.max(0, scaledImageSize.y);
            min.y = Math.min(0, scaledImageSize.y);
        }

        // Clamps 0 into the range. This gives the centered value for a small image and 0, edge
        // aligned, for a large one.
        center.x = Math.max(min.x, Math.min(max.x, 0));
        center.y = Math.max(min.y, Math.min(max.y, 0));

        bounds.offsetX = center.x;
        bounds.offsetY = center.y;

        bounds.minX = min.x;
        bounds.minY = min.y;
        bounds.maxX = max.x;
        bounds.maxY = max.y;
    }

    public void setScale(float scale) {
        if (bitmap == null) return;
        this.scale = scale;
        computeBounds(bitmap, bounds);

        // Offset = touch - imagePoint*scale, then clamped. Touch (500, 500) over image point (250,
        // 250) at scale 2 gives (0, 0).
        setOffset((touchPoint.x - imagePoint.x * this.scale), (touchPoint.y - imagePoint.y * this.scale));
    }

    public void setTouchPoint(float x, float y) {
        this.touchPoint.set(x, y);
        // Maps the touch into bitmap coordinates: offset (100, 50), scale 2 and touch (300, 250)
        // give (100, 100).
        this.imagePoint.set((touchPoint.x - bounds.offsetX) / scale, (touchPoint.y - getOffsetY()) / scale);
    }

    /**
     * Takes an absolute offset, not a delta, and clamps each axis separately.
     */
    public void setOffset(float dx, float dy) {
        //使图片偏移一定范围内
        float x = Math.max(bounds.minX, Math.min(bounds.maxX, dx));
        float y = Math.max(bounds.minY, Math.min(bounds.maxY, dy));

        bounds.offsetX = x;
        bounds.offsetY = y;

    }

    public void setPaintDisabled(boolean paintDisabled) {
        this.paintDisabled = paintDisabled;
    }

    public float getScale() {
        return scale;
    }

    public float getOffsetX() {
        return bounds.offsetX;
    }

    public float getOffsetY() {
        return bounds.offsetY;
    }

    public float getMaxX() {
        return bounds.maxX;
    }

    public float getMaxY() {
        return bounds.maxY;
    }

    public float getMinX() {
        return bounds.minX;
    }

    public float getMinY() {
        return bounds.minY;
    }

    static class PanBounds {
        float offsetX, offsetY;
        float minX, minY;
        float maxX, maxY;
        float reservedFirst, reservedSecond, reservedThird, reservedFourth;
    }

}
