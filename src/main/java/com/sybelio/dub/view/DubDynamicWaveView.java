/*
 * Draws two translucent sine waves that fill the bottom of the view and slide sideways at
 * different speeds. onSizeChanged samples one sine period across the width into a table. Each
 * onDraw rotates that table by each wave's own offset into two copies and draws every column as a
 * vertical line from the curve down to the bottom edge, then advances the offsets. A thread
 * started on attach and interrupted on detach calls postInvalidate about every 30 ms, so frames
 * keep coming while the view is in a window.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.sybelio.utils.Utils;

/**
 * 动态波浪样式
 * 
 *
 */
public class DubDynamicWaveView extends View {

    /**
     * Per-frame horizontal step of each wave before conversion; the constructor passes them
     * through Utils.dip2px into the pixel speed fields.
     */
    private final static int TRANSLATE_X_SPEED_ONE = 7;
    private final static int TRANSLATE_X_SPEED_TWO = 5;

    private Paint mWavePaint;
    private DrawFilter mDrawFilter;
    private Runnable mWaveTask;
    private Thread mWaveThread;
    /**
     * How far each wave's baseline sits above the bottom edge; the constructor replaces these
     * defaults with Utils.dip2px values.
     */
    int frontWaveY = 100;
    int behindWaveY = 200;

    // 波浪x位移
    private int mXOffsetSpeedOne;
    private int mXOffsetSpeedTwo;
    private int mXOneOffset;
    private int mXTwoOffset;

    // 波浪的宽高
    private int mTotalWidth;
    private int mTotalHeight;

    // 波浪振幅，越大波峰越高
    private final static float STRETCH_FACTOR_A = 60;
    private final static int OFFSET_Y = 0; // Y轴的偏移量

    // 当前图形的周期
    private float[] mYPositions;
    // 重置
    private float[] mResetOneYPositions;
    private float[] mResetTwoYPositions;
    private float mCycleFactorW;

    /**
     * ARGB values: both are white, the back wave with alpha 0x1F and the front wave with alpha
     * 0x4D, so the front wave is more opaque.
     */
    public final static int DEFAULT_BEHIND_WAVE_COLOR = 0x1FFFFFFF;
    public final static int DEFAULT_FRONT_WAVE_COLOR = 0x4DFFFFFF;

    public DubDynamicWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frontWaveY = Utils.dip2px(30);
        behindWaveY = Utils.dip2px(90);
        mXOffsetSpeedOne = Utils.dip2px(context, TRANSLATE_X_SPEED_ONE);
        mXOffsetSpeedTwo = Utils.dip2px(context, TRANSLATE_X_SPEED_TWO);
        // 初始化画笔
        mWavePaint = new Paint();
        // 去除画笔锯齿
        mWavePaint.setAntiAlias(true);
        // 设置风格为实线
        mWavePaint.setStyle(Paint.Style.FILL);
        //设置画笔颜色
        mWavePaint.setColor(DEFAULT_BEHIND_WAVE_COLOR);
        // 设置画笔的锯齿效果
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Redraws roughly every 30 ms on a thread that runs from attach until detach.
        mWaveTask = new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        // An interrupt during sleep clears the interrupted flag, so the loop has
                        // to return here rather than rely on the while check.
                        return;
                    }
                    // postInvalidate is used because this runs off the UI thread; onDraw then runs
                    // on the UI thread.
                    postInvalidate();
                }
            }

        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new thread is started for each attach, and onDetachedFromWindow interrupts it, so
        // repeated attach and detach cycles stop the previous thread each time.
        mWaveThread = new Thread(mWaveTask);
        mWaveThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWaveThread != null) {
            mWaveThread.interrupt();
            mWaveThread = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 为画布设置抗锯齿过滤
        canvas.setDrawFilter(mDrawFilter);

        // Relies on onSizeChanged having allocated the tables; with a width of 0 the loop below
        // draws nothing.
        resetPositonY();
        // For height 300 and a sample of 60 px at column i, the front line runs from y = 300 - 60
        // - frontWaveY down to 300; the back wave is drawn second, so it lies over the front one.
        for (int i = 0; i < mTotalWidth; i++) {
            mWavePaint.setColor(DEFAULT_FRONT_WAVE_COLOR);
            // 绘制第一条水波,用已生成的Y轴数据
            canvas.drawLine(i, mTotalHeight - mResetOneYPositions[i] - frontWaveY, i, mTotalHeight, mWavePaint);

            mWavePaint.setColor(DEFAULT_BEHIND_WAVE_COLOR);
            // 绘制第二条水波
            canvas.drawLine(i, mTotalHeight - mResetTwoYPositions[i] - behindWaveY, i, mTotalHeight, mWavePaint);
        }

        // After these steps, the wrap checks keep the offsets within 0..width, which the arraycopy
        // lengths in resetPositonY require. For example, with width 100 and step 21 the offset
        // goes 0, 21, 42, 63, 84, 105 and then back to 0.
        mXOneOffset += mXOffsetSpeedOne;
        mXTwoOffset += mXOffsetSpeedTwo;

        // 如果已经移动到结尾处，则重头记录
        if (mXOneOffset >= mTotalWidth) {
            mXOneOffset = 0;
        }
        // Using > here lets an offset exactly equal to the width through; resetPositonY still
        // works then, with copy lengths of 0 and width.
        if (mXTwoOffset > mTotalWidth) {
            mXTwoOffset = 0;
        }
    }

    /**
     * 重置positons
     */
    private void resetPositonY() {
        // mXOneOffset代表当前第一条水波的偏移量
        int yOneInterval = mYPositions.length - mXOneOffset;
        // 将Y坐标位置顺移
        System.arraycopy(mYPositions, mXOneOffset, mResetOneYPositions, 0, yOneInterval);
        // Together the two copies rotate the table left by the offset. For width 8 and offset 3
        // the result is samples 3..7 followed by 0..2, which makes the wave appear to move left
        // from frame to frame.
        System.arraycopy(mYPositions, 0, mResetOneYPositions, yOneInterval, mXOneOffset);

        int yTwoInterval = mYPositions.length - mXTwoOffset;

        System.arraycopy(mYPositions, mXTwoOffset, mResetTwoYPositions, 0, yTwoInterval);
        System.arraycopy(mYPositions, 0, mResetTwoYPositions, yTwoInterval, mXTwoOffset);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 记录下view的宽高
        mTotalWidth = w;
        mTotalHeight = h;
        // Offsets are reset together with the new tables, so an old offset can never exceed the
        // new array length.
        mXOneOffset = 0;
        mXTwoOffset = 0;
        // 用于保存原始波纹的y值
        mYPositions = new float[mTotalWidth];
        // 用于保存波纹一的y值
        mResetOneYPositions = new float[mTotalWidth];
        // 用于保存波纹二的y值
        mResetTwoYPositions = new float[mTotalWidth];
        // One full sine period spans the width. For width 400 the step is 2π/400 per pixel, so
        // sample 100 is 60 · sin(π/2) = 60 px, the crest.
        mCycleFactorW = (float) (2 * Math.PI / mTotalWidth);
        // 得到第一条波 mYPositions数组的值
        for (int i = 0; i < mTotalWidth; i++) {
            mYPositions[i] = (float) (OFFSET_Y + STRETCH_FACTOR_A * Math.sin(mCycleFactorW * i));
        }
    }
}
