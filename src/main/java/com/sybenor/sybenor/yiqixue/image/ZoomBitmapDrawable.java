package com.sybenor.sybenor.yiqixue.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * A helper class which provides a bitmap zooming & scrolling control.
 */
public class ZoomBitmapDrawable extends Drawable {
    /**
     * Offsets are canvas positions of the scaled bitmap's top-left corner, kept between the min
     * and max bounds that calcScrollCtrl derives from view and bitmap size.
     */
    static class ScrollCtrl {
        float mOffsetX;
        float mOffsetY;
        float mPivotX;
        float mPivotY;
        float mPivotImageX;
        float mPivotImageY;
        float mOffsetMinX;
        float mOffsetMinY;
        float mOffsetMaxX;
        float mOffsetMaxY;
    }
    private static final Paint sPaint = new Paint(
            Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG|Paint.DITHER_FLAG);

    private Bitmap mBitmap;
    private boolean mQuickDraw;
    private float mScale;
    private PointF mPivot;
    private PointF mPivotImage;
    private ScrollCtrl mScrollControl;

    /**
     * Build a zoom-bitmap-drawable with {@code bitmap} as content.
     */
    public ZoomBitmapDrawable(Bitmap bitmap) {
        mBitmap	= bitmap;
        mScale	= 1.0f;
        mQuickDraw = false;

        mPivot	= new PointF();
        mPivotImage = new PointF();
        mScrollControl = new ScrollCtrl();
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }

        // Scale is applied before translation, so offsets are in view pixels and are not
        // multiplied by the scale.
        Matrix matrix = new Matrix();
        matrix.preScale(mScale, mScale);
        matrix.postTranslate(mScrollControl.mOffsetX, mScrollControl.mOffsetY);

        int sc = canvas.save();
        // A null paint in quick-draw mode skips anti-aliasing, filtering and dithering, which is
        // cheaper while a gesture is in progress.
        Paint paint = mQuickDraw ? null : sPaint;
        canvas.drawBitmap(mBitmap, matrix, paint);

        canvas.restoreToCount(sc);
    }

    /**
     * Get the intrisic width of the bitmap, after applied with zooming.
     */
    @Override
    public int getIntrinsicWidth() {
        if (mBitmap == null) {
            return 0;
        }
        return (int)(mBitmap.getWidth() * mScale);
    }

    /**
     * Get the intrisic height of the bitmap, after applied with zooming.
     */
    @Override
    public int getIntrinsicHeight() {
        if (mBitmap == null) {
            return 0;
        }
        return (int)(mBitmap.getHeight() * mScale);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        if (mBitmap != null) {
            calcScrollCtrl(mBitmap, mScrollControl);
        }
    }

    /**
     * Example: bounds 1000 wide, bitmap 400 at scale 2 gives 1000 - 800 = 200 of slack, so min and
     * max both become 100 and the image stays centred. At scale 3 the slack is -200, so the offset
     * may range from -200 to 0.
     */
    private void calcScrollCtrl(Bitmap bitmap, ScrollCtrl sc) {
        PointF bsz = new PointF();
        PointF offset = new PointF();
        PointF min = new PointF();
        PointF max = new PointF();

        // Calculate the offset by view size & bimtap size.
        if (bitmap != null) {
            // A negative value means the scaled bitmap is larger than the view, by that many
            // pixels.
            bsz.x = getBounds().width() - bitmap.getWidth() * mScale;
            bsz.y = getBounds().height() - bitmap.getHeight() * mScale;
        } else {
            bsz.set(0, 0);
        }
        if (bsz.x > 0) {
            min.x = max.x = bsz.x / 2;
        } else {
            max.x = Math.max(0, bsz.x);
            min.x = Math.min(0, bsz.x);
        }

        if (bsz.y > 0) {
            min.y = max.y = bsz.y/2;
        } else {
            max.y = Math.max(0, bsz.y);
            min.y = Math.min(0, bsz.y);
        }

        // The starting offset is 0 clamped into the range: a centring offset if the image fits,
        // otherwise the top-left edge.
        offset.x = Math.max(min.x, Math.min(max.x, 0));
        offset.y = Math.max(min.y, Math.min(max.y, 0));

        sc.mOffsetX = offset.x;
        sc.mOffsetY = offset.y;
        sc.mOffsetMinX = min.x;
        sc.mOffsetMinY = min.y;
        sc.mOffsetMaxX = max.x;
        sc.mOffsetMaxY = max.y;
    }

    /**
     * Set zoom scale value.
     */
    public void setScale(float scale) {
        // Without a bitmap the scale is left as it was, so getIntrinsicWidth and
        // getIntrinsicHeight keep their values.
        if (mBitmap == null) {
            return;
        }
        mScale = scale;
        // Bounds must be recalculated for the new scale before setOffset clamps into them.
        calcScrollCtrl(mBitmap, mScrollControl);
        // Keeps the image point under the pivot fixed on screen. Example: pivot 300, image point
        // 100 at scale 3 gives an offset of 300 - 300 = 0, clamped if that is out of range.
        setOffset(mPivot.x - (mPivotImage.x * mScale),
                mPivot.y - (mPivotImage.y * mScale));
    }

    /**
     * Set zoom center.
     */
    public void setScalePivot(float pivotX, float pivotY) {
        mPivot.set(pivotX, pivotY);
        mPivotImage.set((mPivot.x - mScrollControl.mOffsetX) / mScale,
                (mPivot.y - getOffsetY()) / mScale);
    }

    /**
     * Set offset of content in bitmap.
     */
    public void setOffset(float x, float y) {
        // The offset is clamped into the range from the last calcScrollCtrl. If setBounds has not
        // run yet, that range is all zero.
        float tx = Math.max(mScrollControl.mOffsetMinX,
                Math.min(mScrollControl.mOffsetMaxX, x));
        float ty = Math.max(mScrollControl.mOffsetMinY,
                Math.min(mScrollControl.mOffsetMaxY, y));

        mScrollControl.mOffsetX = tx;
        mScrollControl.mOffsetY = ty;
    }

    /**
     * Set to not smooth picture when zooming.
     */
    public void setQuickDraw(boolean fastDraw) {
        mQuickDraw = fastDraw;
    }

    /**
     * Get current scale value.
     */
    public float getScale() {
        return mScale;
    }

    /**
     * Get current X offset of contents in current scale.
     */
    public float getOffsetX() {
        return mScrollControl.mOffsetX;
    }

    /**
     * Get current Y offset of contents in current scale.
     */
    public float getOffsetY() {
        return mScrollControl.mOffsetY;
    }

    /**
     * Get maximum X offset of contents in current scale.
     */
    public float getOffsetMaxX() {
        return mScrollControl.mOffsetMaxX;
    }

    /**
     * Get maximum Y offset of contents in current scale.
     */
    public float getOffsetMaxY() {
        return mScrollControl.mOffsetMaxY;
    }

    /**
     * Get minimum X offset of contents in current scale.
     */
    public float getOffsetMinX() {
        return mScrollControl.mOffsetMinX;
    }

    /**
     * Get minimum Y offset of contents in current scale.
     */
    public float getOffsetMinY() {
        return mScrollControl.mOffsetMinY;
    }
}
