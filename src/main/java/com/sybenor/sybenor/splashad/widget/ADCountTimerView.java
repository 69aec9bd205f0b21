/*
 * Draws a round countdown badge on a TextView. It has a filled inner circle whose color follows
 * the view's drawable state, an outline ring, up to two centered lines of text and a progress arc
 * swept from 0 to 360 degrees. A posted Runnable steps progress by one per tick, up for COUNT and
 * down for COUNT_BACK, every timeMillis / 100 ms, reporting each in-range value to an
 * OnProgressListener and redrawing. start() clears any pending tick before posting, and restart()
 * first resets progress to the type's starting value. The tick chain ends on its own once progress
 * would leave 0..100.
 */
package com.sybenor.sybenor.splashad.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sybenor.sybenor.R;

public class ADCountTimerView extends TextView {

    private int outLineColor = Color.BLACK;
    private int outLineWidth = 2;

    /**
     * State list for the inner fill; onDraw resolves it against the current drawable state on each
     * draw, so states such as pressed can show a different fill.
     */
    private ColorStateList inCircleColors = ColorStateList.valueOf(Color.TRANSPARENT);
    private int progressColor = Color.BLUE;
    private int progressLineWidth = 8;
    /**
     * Last resolved inner color, kept so updateStateColor can tell whether a state change needs a
     * redraw; onDraw does not read it.
     */
    private int stateColor;
    private Paint circlePaint = new Paint();

    private RectF progressRect = new RectF();

    /**
     * Percentage 0..100 of the arc; it starts at 100, the starting end for the default COUNT_BACK
     * type.
     */
    private int progress = 100;
    private OnProgressListener progressListener;
    private ProgressType progressType = ProgressType.COUNT_BACK;

    /**
     * Full run length in ms; each of the 100 steps waits timeMillis / 100, so the default 3000
     * gives 30 ms ticks.
     */
    private long timeMillis=3000;

    private CharSequence[] textValues;

    public ADCountTimerView(Context context) {
        this(context, null);
    }

    public ADCountTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ADCountTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        circlePaint.setAntiAlias(true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ADCountTimerView);

        // index 0: inner circle color state list
        if (a.hasValue(0)) {
            inCircleColors = a.getColorStateList(0);
        } else {
            inCircleColors = ColorStateList.valueOf(Color.TRANSPARENT);

        }

        // Seeds the cached color so the first state change only invalidates when the resolved
        // color really differs.
        stateColor = inCircleColors.getColorForState(getDrawableState(), Color.TRANSPARENT);

        a.recycle();
    }

    public void setOutLineColor(@ColorInt int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setOutLineWidth(@ColorInt int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    /**
     * Replaces the whole state list with one color, so every drawable state then draws the same
     * fill.
     */
    public void setInCircleColor(@ColorInt int inCircleColor) {
        this.inCircleColors = ColorStateList.valueOf(inCircleColor);
        invalidate();
    }

    /**
     * Runs after each drawable state change and redraws only when the color resolved for the new
     * state differs from the cached one.
     */
    private void updateStateColor(){
        int color = inCircleColors.getColorForState(getDrawableState(), Color.TRANSPARENT);
        if (stateColor != color) {
            stateColor = color;
            invalidate();
        }
    }

    public void setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    /**
     * Out-of-range input is clamped, e.g. 150 becomes 100 and -5 becomes 0.
     */
    public void setProgress(int progress) {
        this.progress = clampProgress(progress);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        invalidate();
    }

    public long getTimeMillis() {
        return timeMillis;
    }


    /**
     * Changing the type also moves progress to its starting end, 0 for COUNT or 100 for
     * COUNT_BACK, so the next run begins from there.
     */
    public void setProgressType(ProgressType progressType) {
        this.progressType=progressType;
        resetProgress();
        invalidate();
    }

    private void resetProgress() {
        switch (progressType){
            case COUNT:
                progress=0;
                break;
            case COUNT_BACK:
                progress=100;
                break;
        }
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    /**
     * The id is handed back as the first argument of every onProgress call.
     */
    public void setCountdownProgressListener(int listenerId, OnProgressListener progressListener) {
        this.listenerId = listenerId;
        this.progressListener = progressListener;
    }

    /**
     * start() does not reset progress: after a finished COUNT_BACK run progress is 0, so the first
     * tick goes to -1, is clamped and ends the chain with no callback; restart() resets first.
     */
    public void start() {
        stop();
        post(tickRunnable);
    }

    public void restart(){
        resetProgress();
        start();
    }

    public void stop() {
        removeCallbacks(tickRunnable);
    }

    final Rect drawingRect = new Rect();

    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(drawingRect);

        // Half the shorter side, divided in int before the float conversion, so a 101 x 80 view
        // gives 40.
        float radius = ((drawingRect.height() > drawingRect.width() ? drawingRect.width() : drawingRect.height()) / 2);

        // Resolved from the current state on every draw rather than taken from stateColor.
        int inCircleColor = inCircleColors.getColorForState(getDrawableState(), Color.TRANSPARENT);

        circlePaint.setStyle(Paint.Style.FILL);

        circlePaint.setColor(inCircleColor);
        // Inset by the outline width so the fill sits inside the ring.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - outLineWidth, circlePaint);

        circlePaint.setStyle(Paint.Style.STROKE);

        circlePaint.setStrokeWidth(outLineWidth);
        circlePaint.setColor(outLineColor);
        // A stroke is centered on its path, so a radius of radius - outLineWidth / 2 keeps the
        // ring's outer edge at radius; with width 2 the ring spans radius - 2 to radius.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - outLineWidth / 2, circlePaint);

        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so subtracting half of ascent + descent shifts the baseline until
        // the glyphs' vertical middle lands on centerY.
        float textY = drawingRect.centerY() - (paint.descent() + paint.ascent()) / 2;
        // Text is drawn only when at least two values are set, the first two above and below
        // center by the splash_ad_text_spacing dimension; super.onDraw is not called, so the
        // TextView's own text is not drawn.
        if(textValues!=null&&textValues.length>1){
            canvas.drawText(((textValues[0])).toString() + "\n",drawingRect.centerX(),textY - getResources().getDimension(R.dimen.splash_ad_text_spacing),paint);
            canvas.drawText(((textValues[1])).toString(),drawingRect.centerX(),textY + getResources().getDimension(R.dimen.splash_ad_text_spacing),paint);
        }

        circlePaint.setColor(progressColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(progressLineWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        int beginAngle = 0;
        // Integer math gives the sweep, e.g. progress 25 gives 90 degrees; angle 0 is the 3
        // o'clock position and the arc runs clockwise.
        int totalAngle = 360 * progress / 100;

        // Insetting by half of progress plus outline width keeps the stroke inside the view, e.g.
        // (8 + 2) / 2 = 5 px per side with the defaults; the rect follows the full drawing rect,
        // so a non-square view gives an oval arc.
        int l = progressLineWidth + outLineWidth;
        progressRect.set(drawingRect.left + l / 2, drawingRect.top + l / 2, drawingRect.right - l / 2, drawingRect.bottom - l / 2);
        canvas.drawArc(progressRect, beginAngle, totalAngle, false, circlePaint);
    }

    private void drawCenteredText(Canvas canvas, CharSequence text, float xCenter, float yCenter) {
        TextPaint paint = new TextPaint();
        paint.setColor(getCurrentTextColor());
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);

        StaticLayout staticLayout = new StaticLayout(text, paint, 2, Layout.Alignment.ALIGN_CENTER, 1, 0F, true);

        canvas.save();
        canvas.translate(xCenter, yCenter);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Press and other state changes come through here so the inner fill can follow inCircleColors.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateStateColor();
    }

    /**
     * Does not invalidate; new values show on the next draw.
     */
    public void setTextValue(CharSequence... textValues) {
        this.textValues = textValues;
    }

    private int listenerId=0;

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending copy of this Runnable so at most one tick stays queued.
            removeCallbacks(this);

            switch (progressType){
                case COUNT:
                    progress++;
                    break;
                case COUNT_BACK:
                    progress--;
                    break;
            }

            // Stepping past either end clamps back and returns without reposting, which ends the
            // run; for COUNT_BACK from 100 the listener sees 99 down to 0, and the tick after 0
            // stops it.
            if (progress < 0 || progress > 100) {
                progress = clampProgress(progress);
                return;
            }

            if(progressListener!=null){
                progressListener.onProgress(listenerId,progress);
            }

            invalidate();

            // A timeMillis below 100 gives a zero delay, so ticks then run back to back.
            postDelayed(this, timeMillis / 100);
        }
    };

    /**
     * Bounds are inclusive, so 0 and 100 pass through unchanged.
     */
    private int clampProgress(int progress) {
        if (progress > 100) {
            return 100;
        }
        if (progress < 0) {
            return 0;
        }
        return progress;
    }

    public interface OnProgressListener {
        void onProgress(int id, int progress);
    }

    /**
     * Implemented by the splash ad screen (SplashADFragment).
     */
    public interface OnTimerUpdateListener {
        void onTimerUpdate(int progress, int total);
    }

    /**
     * COUNT runs progress from 0 up to 100, COUNT_BACK from 100 down to 0.
     */
    public static enum ProgressType {
        COUNT, COUNT_BACK
    }
}
