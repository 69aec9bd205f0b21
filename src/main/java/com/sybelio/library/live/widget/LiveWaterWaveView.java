/*
 * Plays a ripple made of three circle views from its inflated layout: each circle repeatedly grows
 * to 110 percent around its center while fading from full to one-tenth opacity. startAnimation
 * builds three fresh animation sets and starts the circles through Handler messages at 0, 300 and
 * 600 ms, so they pulse out of step. stopAnimation cancels any start still pending, clears the
 * animations and hides all three. The circles are looked up once in the constructor and reused by
 * both calls.
 */
package com.sybelio.library.live.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.sybelio.library.live.R;

@Deprecated
public class LiveWaterWaveView extends FrameLayout {

    private static final int START_ANIMATION_FIRST_WAVE = 0;
    private static final int START_ANIMATION_SECOND_WAVE = 1;
    private static final int START_ANIMATION_THIRD_WAVE = 2;

    /**
     * Delay in milliseconds between starting one circle and the next.
     */
    private static final int OFFSET = 300;

    private Context mContext;
    private View mFirstWave;
    private View mSecondWave;
    private View mThirdWave;
    /**
     * Final scale factor on both axes, cast to float when each ScaleAnimation is built.
     */
    private double mScalePercent = 1.1;
    private AnimationSet mAnimationSetFirst;
    private AnimationSet mAnimationSetSecond;
    private AnimationSet mAnimationSetThird;

    public LiveWaterWaveView(Context context) {
        this(context, null);
    }

    public LiveWaterWaveView(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
        // With attachToRoot true the layout's children are added to this FrameLayout and the
        // returned view is this layout, so initView searches its own children.
        View mView = LayoutInflater.from(mContext)
                .inflate(R.layout.live_water_wave_layout,this,true);
        initView(mView);
    }

    private void initView(View view) {
        mFirstWave = view.findViewById(R.id.live_water_wave_circle_first);
        mSecondWave = view.findViewById(R.id.live_water_wave_circle_second);
        mThirdWave = view.findViewById(R.id.live_water_wave_circle_third);
    }

    private void initAnimationAllSet() {
        mAnimationSetFirst = initAnimationSet();
        mAnimationSetSecond = initAnimationSet();
        mAnimationSetThird = initAnimationSet();
    }

    private AnimationSet initAnimationSet() {
        // Passing true makes the set's linear interpolator apply to both child animations.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new LinearInterpolator());
        // A pivot of 0.5 of the view's own size on each axis scales about the center, so the
        // circle grows evenly in all directions.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f,
                (float)mScalePercent, 1.0f, (float)mScalePercent,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(900);
        // Both parts repeat forever with the same 900 ms duration, so scale and fade stay in step
        // each cycle until clearAnimation stops them.
        scaleAnimation.setRepeatCount(AlphaAnimation.INFINITE);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setDuration(900);
        alphaAnimation.setRepeatCount(AlphaAnimation.INFINITE);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case START_ANIMATION_FIRST_WAVE:
                // Made visible here because stopAnimation leaves every circle GONE.
                mFirstWave.setVisibility(VISIBLE);
                mFirstWave.startAnimation(mAnimationSetFirst);
                break;
            case START_ANIMATION_SECOND_WAVE:
                mSecondWave.setVisibility(VISIBLE);
                mSecondWave.startAnimation(mAnimationSetSecond);
                break;
            case START_ANIMATION_THIRD_WAVE:
                mThirdWave.setVisibility(VISIBLE);
                mThirdWave.startAnimation(mAnimationSetThird);
                break;
            default:
                break;
            }
        }

    };

    /**
     * Rebuilds the sets on every call, so a restart gives each circle a new set rather than one
     * already running.
     */
    public void startAnimation() {
        initAnimationAllSet();
        mHandler.sendEmptyMessage(START_ANIMATION_FIRST_WAVE);
        // With OFFSET 300 and a 900 ms cycle, the second circle starts a third of a cycle after
        // the first and the third two-thirds after, spacing the rings evenly.
        mHandler.sendEmptyMessageDelayed(START_ANIMATION_SECOND_WAVE, OFFSET);
        mHandler.sendEmptyMessageDelayed(START_ANIMATION_THIRD_WAVE, OFFSET * 2);
    }

    /**
     * Removing pending messages matters: stopping within the first 600 ms would otherwise let a
     * delayed message show and animate a circle again after stop.
     */
    public void stopAnimation() {
        mFirstWave.clearAnimation();
        mFirstWave.setVisibility(GONE);
        mHandler.removeMessages(START_ANIMATION_FIRST_WAVE);

        mSecondWave.clearAnimation();
        mSecondWave.setVisibility(GONE);
        mHandler.removeMessages(START_ANIMATION_SECOND_WAVE);

        mThirdWave.clearAnimation();
        mThirdWave.setVisibility(GONE);
        mHandler.removeMessages(START_ANIMATION_THIRD_WAVE);
    }
}
