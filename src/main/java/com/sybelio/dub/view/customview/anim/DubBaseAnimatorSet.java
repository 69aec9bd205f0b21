/*
 * A template for one animation run: playOn makes a new AnimatorSet, has the subclass's
 * setAnimation fill it for the given view, applies mDuration, wraps the optional listener and
 * starts the set. listener() returns this so it can be chained before playOn.
 */
package com.sybelio.dub.view.customview.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * An animation of a dialog's background view: a subclass fills the animator set for the view, and
 * playOn runs it with the listener given.
 */
public abstract class DubBaseAnimatorSet {

    /**
     * In milliseconds. Applied to the whole set in playOn, so a subclass changes it through this
     * field rather than per animator.
     */
    protected long mDuration = 500;
    /**
     * Replaced on every playOn, so setAnimation must add its animators to this field during that
     * call rather than keep an earlier set.
     */
    protected AnimatorSet mAnimatorSet = new AnimatorSet();
    private AnimatorListener mListener;

    public abstract void setAnimation(View view);

    public DubBaseAnimatorSet listener(AnimatorListener listener) {
        mListener = listener;
        return this;
    }

    public void playOn(View view) {
        // A new set per run keeps animators and listeners of earlier runs from piling up. An
        // earlier set that is still running is not cancelled here.
        mAnimatorSet = new AnimatorSet();
        setAnimation(view);
        // Set after setAnimation, so this duration overrides whatever each child animator was
        // given.
        mAnimatorSet.setDuration(mDuration);
        // The forwarding listener is attached only if one was set before this playOn.
        if (mListener != null) {
            mAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    mListener.onAnimationStart(animator);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mListener.onAnimationEnd(animator);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    mListener.onAnimationCancel(animator);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    mListener.onAnimationRepeat(animator);
                }
            });
        }
        mAnimatorSet.start();
    }

    /**
     * Mirrors the four callbacks of Animator.AnimatorListener, so callers do not implement the
     * framework interface themselves.
     */
    public interface AnimatorListener {
        void onAnimationStart(Animator animator);

        void onAnimationEnd(Animator animator);

        void onAnimationCancel(Animator animator);

        void onAnimationRepeat(Animator animator);
    }
}
