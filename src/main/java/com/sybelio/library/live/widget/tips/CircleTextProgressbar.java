/*
 * Text view drawn as a round badge. onMeasure makes it a square big enough for the text plus the
 * rings. onDraw paints the filled inner circle, the outline ring, the TextView text, and then a
 * progress arc from twelve o'clock sweeping clockwise. Each setter stores its value and calls
 * invalidate so the next draw shows it, and the fill color follows the view's drawable state.
 */
package com.sybelio.library.live.widget.tips;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.TextView;
import android.util.AttributeSet;

import com.sybelio.library.live.R;

/**
 * Round text view with a progress ring: a filled inner circle (attribute in_circle_color), an
 * outline ring and a progress arc from the top. The progress runs 0..100; COUNT draws the arc
 * growing with the progress, COUNT_BACK draws what is left.
 */
public class CircleTextProgressbar extends TextView {

    public enum ProgressType {
        /** The arc grows from 0 to 100. */
        COUNT,
        /** The arc shrinks from 100 to 0. */
        COUNT_BACK
    }

    private int outLineColor = Color.BLACK;
    private int outLineWidth = 2;
    private ColorStateList inCircleColors = ColorStateList.valueOf(Color.TRANSPARENT);
    /**
     * Last resolved fill color, compared in drawableStateChanged so the view redraws only when a
     * state change actually changes the color.
     */
    private int circleColor;
    private int progressLineColor = Color.BLUE;
    private int progressLineWidth = 8;
    private Paint mPaint = new Paint();
    private RectF mArcRect = new RectF();
    private int progress = 0;
    private ProgressType mProgressType = ProgressType.COUNT;
    private final Rect bounds = new Rect();

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attributeSet) {
        mPaint.setAntiAlias(true);
        // Only in_circle_color is read from XML, so ring colors and widths keep their defaults
        // until a setter changes them.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CircleTextProgressbar);
        if (typedArray.hasValue(R.styleable.CircleTextProgressbar_in_circle_color)) {
            inCircleColors = typedArray.getColorStateList(R.styleable.CircleTextProgressbar_in_circle_color);
        }
        typedArray.recycle();
        // Resolved here so the first drawableStateChanged has a value to compare against.
        circleColor = inCircleColors.getColorForState(getDrawableState(), Color.TRANSPARENT);
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setOutLineWidth(int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    public void setInCircleColor(int inCircleColor) {
        this.inCircleColors = ColorStateList.valueOf(inCircleColor);
        invalidate();
    }

    public void setProgressColor(int progressLineColor) {
        this.progressLineColor = progressLineColor;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    public void setProgressType(ProgressType progressType) {
        this.mProgressType = progressType;
        invalidate();
    }

    public ProgressType getProgressType() {
        return mProgressType;
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        // Example: -5 becomes 0 and 150 becomes 100.
        this.progress = progress < 0 ? 0 : (progress > 100 ? 100 : progress);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        int color = inCircleColors.getColorForState(getDrawableState(), Color.TRANSPARENT);
        if (circleColor != color) {
            circleColor = color;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: the longer measured side plus four times both line widths. Width 100, height 40
        // and the default widths 2 and 8 give 100 + 40 = 140, so the view is 140x140.
        int lineWidth = 4 * (outLineWidth + progressLineWidth);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size = (width > height ? width : height) + lineWidth;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(bounds);
        // The shorter side sets the diameter, so the circles still fit if the drawing rect is not
        // square.
        int size = bounds.height() > bounds.width() ? bounds.width() : bounds.height();
        float outerRadius = size / 2;

        // inner circle
        int circleColor = inCircleColors.getColorForState(getDrawableState(), 0);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(circleColor);
        // The fill is inset by the outline width so it sits inside the outline ring.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), outerRadius - outLineWidth, mPaint);

        // outline
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(outLineWidth);
        mPaint.setColor(outLineColor);
        // A stroke is centred on its path, so insetting by half its width keeps the whole outline
        // inside the bounds.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), outerRadius - outLineWidth / 2, mPaint);

        // text
        super.onDraw(canvas);

        // progress arc
        mPaint.setColor(progressLineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progressLineWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        int deleteWidth = progressLineWidth + outLineWidth;
        // The rect is inset by half the combined line widths so the thick, round-capped arc stays
        // inside the view.
        mArcRect.set(bounds.left + deleteWidth / 2, bounds.top + deleteWidth / 2,
                bounds.right - deleteWidth / 2, bounds.bottom - deleteWidth / 2);
        int drawn = mProgressType == ProgressType.COUNT ? progress : 100 - progress;
        // The arc starts at -90 degrees, the top, and its sweep uses integer math: progress 25
        // gives 90 degrees for COUNT and 270 for COUNT_BACK.
        canvas.drawArc(mArcRect, -90, 360 * drawn / 100, false, mPaint);
    }
}
