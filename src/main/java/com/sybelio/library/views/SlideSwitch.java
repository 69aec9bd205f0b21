/*
 * Toggle switch drawn by sliding a wide bottom image sideways behind a fixed mask and compositing
 * the two into an offscreen bitmap the size of the mask. The offset left runs from LEFT_MIN (off)
 * to LEFT_MAX (on). A tap flips the state, while a drag moves the image with the finger and, on
 * release, animates it to the nearer end. isChecked and the listener change only when that
 * animation ends, and touches are refused while it runs. setChecked jumps straight to an end with
 * no animation and no listener call.
 */
package com.sybelio.library.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.R;

/**
 * 一个简单的开关控件，切换状态有动画，有开关效果
 */
@NBSInstrumented
public class SlideSwitch extends View {

    // 上下两张图片
    private Bitmap slideSwitchBottom, slideSwitchMask;
    // 组合后的最终bitmap
    private Bitmap slideSwitch;
    // 最终bitmap作画布
    private Canvas bitmapCanvas;
    // 遮罩画笔
    private Paint maskPaint;

    // 动画偏移量，单位px
    private float left;
    // 事件x、y的前一次触发的坐标
    private float prevX, prevY;
    // x、y移动的距离
    private float deltaX, deltaY;
    // x轴，y轴总共移动的距离
    private float totalDeltaX = 0, totalDeltaY = 0;
    // 切换动画播放速度  单位px/ms
    private float SLIDE_SPEED;
    // 左边位置的最大偏移量
    private float LEFT_MAX;
    // 左边位置的最小偏移量
    private float LEFT_MIN;
    // 左边位置的中间偏移量
    private float LEFT_MIDDLE;
    // 判定手指移动有效的x轴移动距离阈值
    private float DELTA_X_THRESHOLD;
    // 判定手指移动有效的y轴移动距离阈值
    private float DELTA_Y_THRESHOLD;
    // 是否是点击事件
    private boolean isClick;
    // canvas的宽
    private int WIDTH;
    // canvas的高
    private int HEIGHT;
    // 是否处于开关状态（打开）
    private boolean isChecked;
    // 判定是否在播放切换动画
    private boolean isPlaySlideAnimation = false;
    // 状态监听
    private OnCheckedChangeListener listener = null;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes from the mask image plus padding, and the parent's measure specs are
        // ignored.
        setMeasuredDimension(WIDTH + getPaddingLeft() + getPaddingRight(), HEIGHT + getPaddingTop()
                + getPaddingBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refusing the down event while a slide runs drops the whole gesture, since a view that
        // returns false on down receives no later events of it.
        if (isPlaySlideAnimation) {
            return false;
        }
        switch (event.getAction()) {
        // 手指按在屏幕上的一瞬间，目前认为是点击事件
        case MotionEvent.ACTION_DOWN:
            isClick = true;
            totalDeltaX = 0;
            totalDeltaY = 0;
            prevX = event.getX();
            prevY = event.getY();
            break;
        // 手指在屏幕上移动
        case MotionEvent.ACTION_MOVE:
            // Each move adds its x change to the offset, so the image follows the finger. Travel
            // is summed as absolute values, so shaking back and forth also counts toward the
            // thresholds.
            deltaX = event.getX() - prevX;
            prevX = event.getX();
            totalDeltaX += Math.abs(deltaX);
            // 移动偏移量为滑动像素的距离
            left += deltaX;
            deltaY = event.getY() - prevY;
            prevY = event.getY();
            totalDeltaY += Math.abs(deltaY);
            // At density 2.0 the thresholds are 2 px across and 4 px down. Passing either one
            // makes the release decide by position instead of toggling.
            if (totalDeltaX > DELTA_X_THRESHOLD || totalDeltaY > DELTA_Y_THRESHOLD) {
                // 判定为移动
                isClick = false;
            }
            // 是否超出最大最小偏移量范围
            if (left < LEFT_MIN) {
                left = LEFT_MIN;
            }
            if (left > LEFT_MAX) {
                left = LEFT_MAX;
            }
            // View刷新
            postInvalidate();
            break;
        // 手指抬起或事件取消
        case MotionEvent.ACTION_UP:
        // On release or cancel, a tap animates to the opposite state and a drag animates to the
        // nearer end. At density 2.0 the middle is -35 px, so a release at -20 goes on and one at
        // -40 goes off. A release exactly at the middle goes off.
        case MotionEvent.ACTION_CANCEL:
            // 判定为点击事件，就直接转换状态
            if (isClick && !isChecked || !isClick && left > LEFT_MIDDLE) {
                // 设置动画的开启状态
                ValueAnimator anim = ValueAnimator.ofFloat(left, LEFT_MAX);
                // 设置时长
                anim.setDuration((long) ((LEFT_MAX - left) / SLIDE_SPEED));
                anim.setInterpolator(new DecelerateInterpolator());
                anim.addUpdateListener(animatorUpdateListener);
                anim.addListener(new SlideAnimatorListener(true));
                anim.start();
            }
            // The two conditions never hold together, and one of them always holds, so each
            // release starts exactly one animation.
            if (isClick && isChecked || !isClick && left <= LEFT_MIDDLE) {
                // 设置动画的关闭状态
                ValueAnimator anim = ValueAnimator.ofFloat(left, LEFT_MIN);
                // Duration is the remaining distance divided by speed, as in the on branch. At
                // density 2.0 the speed is 0.4 px/ms, so the full 70 px takes 175 ms, and a
                // release already at the end gives 0 ms.
                anim.setDuration((long) ((left - LEFT_MIN) / SLIDE_SPEED));
                anim.setInterpolator(new DecelerateInterpolator());
                anim.addUpdateListener(animatorUpdateListener);
                anim.addListener(new SlideAnimatorListener(false));
                anim.start();
            }
            break;
        }
        return true;
    }

    /**
     * Each frame redraws the bottom image at offset left into the offscreen bitmap. The mask is
     * then drawn with DST_IN, which keeps those pixels only where the mask is opaque.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 将slideSwitchBottom以偏移量为X轴的位置，没有Y轴偏移量，在mask画布上画出其位图
        bitmapCanvas.drawBitmap(slideSwitchBottom, left, 0, null);
        // 在mask画板上，根据mask的遮层效果，将slideSwitchMask切割出内部部分，贴到slideSwitch
        // 画布上
        bitmapCanvas.drawBitmap(slideSwitchMask, 0, 0, maskPaint);
        // 画出slideSwitch位图，此时得到当前状态位图
        canvas.drawBitmap(slideSwitch, getPaddingLeft(), getPaddingTop(), null);
    }

    /**
     * 设置状态监听
     * 
     * @param listener
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置是否开启开关
     * 
     * @param isChecked
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        // A slide still running when this is called overwrites isChecked again when it ends.
        left = isChecked ? LEFT_MAX : LEFT_MIN;
        postInvalidate();
    }

    /**
     * 主要初始化工作
     */
    private void init() {
        slideSwitchBottom = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.base_slideswitch_bottom);
        slideSwitchMask = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.base_slideswitch_mask);
        // 获取Mask的高宽
        WIDTH = slideSwitchMask.getWidth();
        HEIGHT = slideSwitchMask.getHeight();
        // 左边位置最大、最小偏移量
        LEFT_MAX = 0 * getResources().getDisplayMetrics().density;
        LEFT_MIN = -35 * getResources().getDisplayMetrics().density;
        LEFT_MIDDLE = (LEFT_MAX + LEFT_MIN) / 2;
        // 有效移动距离阈值
        DELTA_X_THRESHOLD = 1 * getResources().getDisplayMetrics().density;
        DELTA_Y_THRESHOLD = 2 * getResources().getDisplayMetrics().density;
        // 滑动速度
        SLIDE_SPEED = 0.2f * getResources().getDisplayMetrics().density;
        // 实例化一个原生画布
        slideSwitch = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        // 将原生画布设置成自定义画布
        bitmapCanvas = new Canvas(slideSwitch);
        // 自定义一个画笔，开启抗锯齿
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔的遮罩效果
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        setChecked(false);
    }

    /**
     * 动画监听
     */
    private final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            // Copies each animated offset into left, which onDraw reads on the next redraw.
            left = (Float) animator.getAnimatedValue();
            postInvalidate();
        }
    };

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View v, boolean isChecked);
    }

    public class SlideAnimatorListener implements Animator.AnimatorListener {

        final boolean checked;
        // 状态是否已经改变
        final boolean isCheckedChanged;

        SlideAnimatorListener(boolean checked) {
            this.checked = checked;
            // This is computed when the release animation is built, so the listener fires only if
            // the target differs from the state at that moment.
            this.isCheckedChanged = isChecked != checked;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            isPlaySlideAnimation = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Only here does a touch change the checked state, so isChecked keeps its old value
            // for the whole slide.
            isChecked = checked;
            isPlaySlideAnimation = false;
            if (isCheckedChanged && listener != null) {
                listener.onCheckedChanged(SlideSwitch.this, isChecked);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            onAnimationEnd(animator);
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }
}
