/*
 * Plays a property animation on a view through one AnimatorSet that each instance creates once and
 * reuses on every play. A caller configures duration, delay, interpolator and callback through
 * chained setters, then calls play. play resets the view to its neutral transform, lets the
 * subclass fill the set in buildAnimators, applies the stored settings and starts the set. A
 * callback, if one is set, receives each of the set's four lifecycle events through its own
 * method.
 */
package com.sybenor.sybenor.common.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * 动画
 */
public abstract class BaseAnimator {

    /**
     * In milliseconds, with a default of 500. AnimatorSet.setDuration applies it to every child
     * animation, overriding any durations given in buildAnimators.
     */
    protected long duration = 500;
    private Interpolator interpolator;
    private AnimatorCallback listener;
    private long startDelay = 0;
    protected AnimatorSet animatorSet;

    public BaseAnimator() {
        animatorSet = new AnimatorSet();
    }

    /**
     * The view is reset before buildAnimators, so animators that read current property values
     * start from the neutral state. The settings are applied after building so they also cover the
     * animators just added.
     */
    protected void runAnimation(View view) {
        resetView(view);
        buildAnimators(view);

        animatorSet.setDuration(duration);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        // A zero or negative delay leaves the set's existing start delay unchanged.
        if (startDelay > 0) {
            animatorSet.setStartDelay(startDelay);
        }

        if (listener != null) {
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart2(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    listener.onAnimationRepeat2(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd2(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel2(animation);
                }
            });
        }
        animatorSet.start();
    }

    /**
     * Restores alpha, scale, translation and rotation to identity, so a view left mid-transform by
     * an earlier run starts clean.
     */
    public static void resetView(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setRotationY(0);
        view.setRotationX(0);
    }

    /**
     * Subclasses add their animators to animatorSet here, and whatever they add is what play runs.
     */
    public abstract void buildAnimators(View view);


    public BaseAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseAnimator setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }


    public BaseAnimator setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }


    public BaseAnimator setListener(AnimatorCallback listener) {
        this.listener = listener;
        return this;
    }

    public void play(View target) {
        runAnimation(target);
    }

    public interface AnimatorCallback {

        void onAnimationStart2(Animator animation);


        void onAnimationRepeat2(Animator animation);


        void onAnimationEnd2(Animator animation);


        void onAnimationCancel2(Animator animation);
    }
}
