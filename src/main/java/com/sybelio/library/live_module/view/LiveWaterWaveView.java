/*
 * Draws a pulsing ripple with three stacked views from an inflated layout. startAnimation() builds
 * fresh scale-and-fade sets and posts three Handler messages, at 0, OFFSET and twice OFFSET
 * milliseconds. Each message makes one wave visible and starts its looping animation, so the rings
 * pulse out of phase. stopAnimation() clears the animations, hides all three views and drops any
 * message still pending.
 */
package com.sybelio.library.live_module.view;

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

import com.sybelio.library.live_module.R;

public class LiveWaterWaveView extends FrameLayout {

    /**
     * Delay in milliseconds between consecutive wave starts: the waves start at 0, 300 and 600.
     */
    private final static int OFFSET = 300;

    /**
     * Message codes for mHandler, one per wave; stopAnimation removes each one by its code.
     */
    private static final int START_ANIMATION_FIRST_WAVE = 0;
    private static final int START_ANIMATION_SECOND_WAVE = START_ANIMATION_FIRST_WAVE + 1;
    private static final int START_ANIMATION_THIRD_WAVE = START_ANIMATION_FIRST_WAVE + 2;

    /**
     * Per-pulse scale on both axes: a ring grows from 100% to 110% of its size.
     */
    private double mScalePercent = 1.1; // 缩放比例

    private Context mContext;
    private View mFirstWave;
    private View mSecondWave;
    private View mThirdWave;

    private AnimationSet mAnimationSetFirst;
    private AnimationSet mAnimationSetSecond;
    private AnimationSet mAnimationSetThird;

    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * constructed the view. It relies on the animation sets that startAnimation() creates before
     * posting.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_ANIMATION_FIRST_WAVE:
                    mFirstWave.setVisibility(View.VISIBLE);
                    mFirstWave.startAnimation(mAnimationSetFirst);
                    break;
                case START_ANIMATION_SECOND_WAVE:
                    mSecondWave.setVisibility(View.VISIBLE);
                    mSecondWave.startAnimation(mAnimationSetSecond);
                    break;
                case START_ANIMATION_THIRD_WAVE:
                    mThirdWave.setVisibility(View.VISIBLE);
                    mThirdWave.startAnimation(mAnimationSetThird);
                    break;

                default:
                    break;
            }
        }
    };

    public LiveWaterWaveView(Context context) {
        this(context, null);
    }

    public LiveWaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.live_water_wave_layout, this, true);
        initView(view);
    }

    private void initView(View view) {
        mFirstWave = view.findViewById(R.id.live_water_wave_circle_first);
        mSecondWave = view.findViewById(R.id.live_water_wave_circle_second);
        mThirdWave = view.findViewById(R.id.live_water_wave_circle_third);
    }

    /**
     * Runs on each start, so each wave gets its own new set and no set is shared between views.
     */
    private void initAnimationAllSet() {
        mAnimationSetFirst = initAnimationSet();
        mAnimationSetSecond = initAnimationSet();
        mAnimationSetThird = initAnimationSet();
    }

    /**
     * Passing true makes the set's linear interpolator apply to both children. The scale pivots on
     * the view's center, and both animations last 900 ms and repeat forever, fading from full
     * opacity to 0.1 as the ring grows.
     */
    private AnimationSet initAnimationSet() {
        AnimationSet animationSet = new AnimationSet(true);
        Animation animationScale = null;
        Animation alphaAnim = null;
        animationSet.setInterpolator(new LinearInterpolator());

        animationScale = new ScaleAnimation(1.0f, (float) mScalePercent, 1.0f, (float) mScalePercent, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationScale.setDuration(900);
        animationScale.setRepeatCount(Animation.INFINITE);

        alphaAnim = new AlphaAnimation(1.0f, 0.1f);
        alphaAnim.setDuration(900);
        alphaAnim.setRepeatCount(Animation.INFINITE);

        animationSet.addAnimation(animationScale);
        animationSet.addAnimation(alphaAnim);
        return animationSet;
    }

    // start
    public void startAnimation() {
        initAnimationAllSet();

        // The first wave starts on a later handler turn, not within this call.
        mHandler.sendEmptyMessage(START_ANIMATION_FIRST_WAVE);
        mHandler.sendEmptyMessageDelayed(START_ANIMATION_SECOND_WAVE, OFFSET);
        mHandler.sendEmptyMessageDelayed(START_ANIMATION_THIRD_WAVE, OFFSET * 2);
    }

    // stop
    public void stopAnimation() {
        // Removing pending messages matters when stop follows start within 600 ms, because a
        // delayed message would otherwise make a wave visible again.
        mFirstWave.clearAnimation();
        mFirstWave.setVisibility(View.GONE);
        mHandler.removeMessages(START_ANIMATION_FIRST_WAVE);

        mSecondWave.clearAnimation();
        mSecondWave.setVisibility(View.GONE);
        mHandler.removeMessages(START_ANIMATION_SECOND_WAVE);

        mThirdWave.clearAnimation();
        mThirdWave.setVisibility(View.GONE);
        mHandler.removeMessages(START_ANIMATION_THIRD_WAVE);
    }
}
