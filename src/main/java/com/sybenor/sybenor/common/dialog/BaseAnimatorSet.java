/*
 * Adapter layer between dialog animations and BaseAnimator. The animator build step is routed to
 * the subclass's setAnimation, listener wraps a plain AnimatorListener into BaseAnimator's
 * callback, and playOn starts the run.
 */
package com.sybenor.sybenor.common.dialog;

import android.animation.Animator;
import android.view.View;

/**
 * Dialog animation in the form the dialogs call it: subclasses fill {@link #animatorSet} in
 * {@link #setAnimation(View)}, callers chain {@link #listener(AnimatorListener)} and
 * {@link #playOn(View)}. The running is {@link BaseAnimator}'s.
 */
public abstract class BaseAnimatorSet extends BaseAnimator {

    public abstract void setAnimation(View view);

    @Override
    public void buildAnimators(View view) {
        setAnimation(view);
    }

    public BaseAnimatorSet listener(final AnimatorListener listener) {
        // Each callback forwards straight to listener, so listener must not be null.
        setListener(new AnimatorCallback() {
            @Override
            public void onAnimationStart2(Animator animation) {
                listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationRepeat2(Animator animation) {
                listener.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationEnd2(Animator animation) {
                listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationCancel2(Animator animation) {
                listener.onAnimationCancel(animation);
            }
        });
        // Returns this so listener(...).playOn(view) can be chained.
        return this;
    }

    public void playOn(View view) {
        play(view);
    }

    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationRepeat(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);
    }
}
