/*
 * Drops a view in from above over a duration of 1000, fading it in while its vertical offset
 * overshoots and settles.
 */
package com.sybenor.sybenor.common.dialog;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

public class BounceTopEnter extends BaseAnimatorSet {

    public BounceTopEnter() {
        duration = 1000;
    }

    @Override
    public void setAnimation(View view) {
        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
        // Only the start offset is scaled by density, so on a density of 2 the view starts 500 px
        // up; the 30 and -10 overshoot steps stay raw pixels.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view,"alpha",0f, 1f, 1f, 1f),
                ObjectAnimator.ofFloat(view,"translationY", -250*metrics.density, 30, -10, 0)
        );
    }
}
