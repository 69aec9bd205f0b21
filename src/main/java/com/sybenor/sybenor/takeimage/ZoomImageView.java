/*
 * Draws the image through three matrices: a base matrix that fits the drawable centred in the
 * view, a supplementary matrix that collects the user's zoom and pan, and a draw matrix that
 * applies base then supplementary and is passed to setImageMatrix. Touches go to a
 * ScaleGestureDetector (only when zoomable) and a GestureDetector, whose callbacks either call
 * zoomBy or translate the supplementary matrix. Every change ends in applyMatrix, which clamps the
 * pan before drawing. A new drawable or a new view size rebuilds the base matrix and drops any
 * zoom.
 */
package com.sybenor.sybenor.takeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * ImageView that fits its image to the view and, when zoomable, lets the user pinch to zoom,
 * drag the zoomed image and double-tap to switch between fitted and doubled size.
 */
public class ZoomImageView extends ImageView {
    /**
     * Upper bound of mScale; the lower bound is 1, the fitted size.
     */
    private static final float MAX_SCALE = 4.0f;

    /**
     * When false, pinch, double-tap and drag are ignored, but single taps and long presses still
     * reach the click listeners.
     */
    private boolean mZoomable = false;
    /**
     * Total zoom held in mSuppMatrix relative to the fitted size; zoomBy keeps it within 1 to
     * MAX_SCALE.
     */
    private float mScale = 1.0f;
    /**
     * Fit of the drawable into the view; rebuilt only by updateBaseMatrix.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after mBaseMatrix; resetZoom clears it.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Base then supplementary, recomputed on every applyMatrix.
     */
    private final Matrix mDrawMatrix = new Matrix();

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes ImageView draw with setImageMatrix instead of its own scaling.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous event, so zoomBy multiplies it
                // into mScale; for example mScale 2 with factor 1.1 gives 2.2.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed taps arrive only after the double-tap timeout, so a double tap does
                // not also fire a click.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mZoomable) {
                    return false;
                }
                // From the fitted size the factor is 2 (1 becomes 2); above 1 it is 1/mScale, so a
                // zoom of 3 goes back to 1.
                zoomBy(mScale > 1.0f ? 1.0f / mScale : 2.0f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mZoomable) {
                    return false;
                }
                // distanceX is the previous minus the current position, so its negative moves the
                // image with the finger; applyMatrix then pulls it back inside the view.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * Decodes the file and shows it fitted to the view.
     *
     * @param imageFile the image file
     * @throws IOException when the file cannot be decoded
     */
    public void setImageFile(File imageFile) throws IOException {
        // decodeFile returns null instead of throwing when the file is missing or not an image,
        // hence the check below.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("Could not decode " + imageFile.getAbsolutePath());
        }
        // setImageBitmap goes through the overridden setImageDrawable, which refits the image.
        setImageBitmap(bitmap);
    }

    /**
     * Turns zooming on or off; turning it off puts the image back to its fitted size.
     */
    public void setZoomable(boolean zoomable) {
        mZoomable = zoomable;
        if (!zoomable) {
            resetZoom();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable needs a fresh fit, and updateBaseMatrix also clears the previous zoom.
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, which is 0 before the first layout.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector runs even when not zoomable so taps and long presses still work.
        if (mZoomable) {
            mScaleDetector.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps by shrinking the factor so the product lands on the bound: mScale 3 with factor 2
        // would give 6, so the factor becomes 4/3 and mScale ends at 4; mScale 1.2 with factor 0.5
        // becomes factor 1/1.2 and ends at 1.
        float target = mScale * factor;
        if (target < 1.0f) {
            factor = 1.0f / mScale;
        } else if (target > MAX_SCALE) {
            factor = MAX_SCALE / mScale;
        }
        mScale *= factor;
        // Scaling around the focus point keeps the spot under the fingers or the tap in place.
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    private void resetZoom() {
        mScale = 1.0f;
        mSuppMatrix.reset();
        applyMatrix();
    }

    /**
     * Fits the drawable inside the view, centred, keeping its aspect ratio.
     */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // The matrix fields are not set yet while the super constructor runs.
        if (mBaseMatrix == null) {
            return;
        }
        mBaseMatrix.reset();
        // The fit area excludes padding.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable, no size yet, or a drawable without an intrinsic size, the base matrix
        // stays identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales by the smaller ratio and centres: a 1000×500 image in a 500×500 view
            // is scaled by 0.5 to 500×250 and moved 125 down.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // Drops any zoom made for the old image or size; resetZoom also redraws.
        resetZoom();
    }

    /**
     * Keeps the zoomed image covering the view where it is larger than the view, and centred where
     * it is smaller, then shows it.
     */
    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Now rect is where the image would appear on screen with the current zoom and pan.
            mDrawMatrix.mapRect(rect);
            float viewWidth = getWidth();
            float viewHeight = getHeight();
            float dx = 0;
            float dy = 0;
            // Narrower than the view: centre it, e.g. 300 wide at left 50 in a 500 view gives dx =
            // 100 - 50 = 50, moving its left edge to 100.
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            // The correction goes into mSuppMatrix so later pans and zooms start from the clamped
            // position, then the draw matrix is rebuilt with it.
            mSuppMatrix.postTranslate(dx, dy);
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
        }
        setImageMatrix(mDrawMatrix);
    }
}
