/*
 * Plays a bounce-in on a view over a duration of 700: it fades in while scaling from half size,
 * overshooting to 1.05 and dipping to 0.95 before settling at full size.
 */
package com.sybenor.sybenor.common.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

public class BounceEnter extends BaseAnimatorSet {

    public BounceEnter() {
        duration = 700;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view,"alpha",0f, 1f, 1f, 1f),
                ObjectAnimator.ofFloat(view,"scaleX", 0.5f, 1.05f, 0.95f, 1f),
                ObjectAnimator.ofFloat(view,"scaleY", 0.5f, 1.05f, 0.95f, 1f)
        );
    }
}
