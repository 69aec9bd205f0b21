/*
 * Draws two overlapping filled wave shapes and scrolls them sideways with animators. onLayout
 * derives the wave width (1.3 times the view width) and the baseline (two thirds of the height),
 * then restarts two infinite linear animators that move offset and offset2 from 0 to one wave
 * width. Each update stores its offset and invalidates; onDraw then rebuilds both paths from those
 * offsets. Attach and detach start and cancel the animators, and resumeAnimation and
 * pauseAnimation let callers freeze and continue them.
 */
package com.sybenor.sybenor.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveView extends View {
    private Paint mPaint;
    private Paint mPaint2;
    private int width = 0;
    private int height = 0;
    private int baseLine = 0;
    /**
     * Amplitude in raw pixels, not scaled by density: control points sit 80px above or below
     * baseLine.
     */
    private int waveHeight = 80;
    private float offset = 0;
    /**
     * Starts at 10 so the second wave is slightly out of phase until its animator first updates.
     */
    private float offset2 = 10;
    private int waveWidth ;

    ValueAnimator mAnimator;
    ValueAnimator mAnimator1;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();

    }

    public void resumeAnimation() {
        // Both animators exist only after the first layout pass; before that these calls do
        // nothing.
        if (mAnimator != null && mAnimator1 != null) {
            mAnimator.resume();
            mAnimator1.resume();
        }
    }

    public void pauseAnimation() {
        if (mAnimator !=null && mAnimator1 != null) {
            mAnimator.pause();
            mAnimator1.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Before the first layout the animators are null, and onLayout starts them instead.
        if (mAnimator != null && mAnimator1 != null) {
            mAnimator.start();
            mAnimator1.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mAnimator1 != null) {
            mAnimator1.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void updateXControl() {
        // Stop animators from an earlier layout pass before starting new ones
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mAnimator1 != null) {
            mAnimator1.cancel();
        }

        // The path repeats every waveWidth (two half-waves), so jumping from waveWidth back to 0
        // on each repeat looks seamless.
        mAnimator = ValueAnimator.ofFloat(0, waveWidth);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                offset = x;
                postInvalidate();
            }
        });

        mAnimator.setDuration(5000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.start();

        mAnimator1 = ValueAnimator.ofFloat(0, waveWidth);
        mAnimator1.setInterpolator(new LinearInterpolator());
        mAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                offset2 = x;
                postInvalidate();
            }
        });

        // The 5500ms duration against 5000ms makes the two waves drift relative to each other.
        mAnimator1.setDuration(5500);
        mAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator1.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the mPaint2 wave is drawn underneath and the mPaint wave over it.
        canvas.drawPath(getPath2(), mPaint2);
        canvas.drawPath(getPath(), mPaint);

    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#ff8080"));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAlpha(110);
        mPaint.setAntiAlias(true);

        mPaint2 = new Paint();
        mPaint2.setColor(Color.parseColor("#f6f4f1"));
        mPaint2.setStyle(Paint.Style.FILL);
        mPaint2.setAlpha(100);
        mPaint2.setAntiAlias(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width =  getMeasuredWidth();
        height = getMeasuredHeight();
        // Example: width 1000 and height 600 give waveWidth 1300 and baseLine 400; since onLayout
        // runs on every layout, the animators are recreated each time.
        waveWidth = (int)(width * 1.3f);
        baseLine = height * 2/3;

        updateXControl();
    }

    private Path getPath() {
        int halfWaveWidth = waveWidth /2;
        Path path = new Path();
        // With half-wave h, the path starts at -3h and five curves end at 2h + offset; for any
        // offset from 0 to 2h, the left end stays off-screen and the right end reaches at least
        // waveWidth, wider than the view.
        path.moveTo((int)(-3 * halfWaveWidth), baseLine);
        for (int i = -3; i < 2; i++) {
            int waveWidthInterval = i * halfWaveWidth;
            int x1 = waveWidthInterval + halfWaveWidth/2;
            int x2 = waveWidthInterval + halfWaveWidth;
            // Each curve ends on baseLine with its control point a quarter-wave in, alternating
            // above and below via getWaveHeigh.
            path.quadTo(x1+offset, getWaveHeigh(i), x2+offset, baseLine);
        }
        // Drops to the bottom corners so close() yields a filled area below the wave.
        path.lineTo(width, height);
        path.lineTo(0, height);

        path.close();
        return path;
    }

    private int getWaveHeigh(int pos) {
        // Java gives -3 % 2 == -1, so negative odd positions also take the else branch; even
        // positions bulge downward.
        if (pos % 2 == 0) {
            return baseLine + waveHeight;
        } else {
            return baseLine - waveHeight;
        }
    }

    private Path getPath2() {
        int halfWaveWidth = waveWidth /2;
        Path path = new Path();
        path.moveTo((int)(-3 * halfWaveWidth), baseLine);
        for (int i = -3; i < 2; i++) {
            int waveWidthInterval = i * halfWaveWidth;
            int x1 = waveWidthInterval + halfWaveWidth/2;
            int x2 = waveWidthInterval + halfWaveWidth;
            path.quadTo(x1+offset2, getWaveHeigh2(i), x2+offset2, baseLine);
        }
        path.lineTo(width, height);
        path.lineTo(0, height);

        path.close();
        return path;
    }

    /**
     * Same rule as getWaveHeigh, so the two waves share amplitude and shape and differ only in
     * offset and paint.
     */
    private int getWaveHeigh2(int pos) {
        if (pos % 2 == 0) {
            return baseLine + waveHeight;
        } else {
            return baseLine - waveHeight;
        }
    }
}
