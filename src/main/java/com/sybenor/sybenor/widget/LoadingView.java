/*
 * Draws a three-dot loading indicator. It inflates three images, optionally swaps their image and
 * sets margins on the middle one from XML attributes, then pulses them with staggered scale
 * animations. A single AnimatorSet plays all six scale animators together. It starts at
 * construction and is restarted or stopped when this view's own visibility changes, and stopped
 * when the view detaches. The animating flag makes start and stop safe to call twice. Looping is
 * switched on and off by setting every child's repeat count to infinite or zero.
 */
package com.sybenor.sybenor.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.util.ViewUtil;

import java.util.ArrayList;

public class LoadingView extends FrameLayout {

    private AnimatorSet animatorSet;

    private final String TAG = "LoadingView";

    /**
     * True from startAnimation until stopAnimation; it makes repeated start or stop calls return
     * early.
     */
    private boolean animating;

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);

    }

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        int attrColor = 0, attrMargin = 0;
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingView, defStyleAttr, 0);
        if (a != null) {
            // Styleable indices are read directly. Index 1 is read as a resource id that is later
            // set as the dots' image. Index 0 is read as a margin, defaulting to the common_10
            // dimension truncated to int.
            attrColor = a.getResourceId(1, 0);
            attrMargin = (int) a.getDimension(0, (int) getContext().getResources().getDimension(R.dimen.common_10));
            a.recycle();
        }

        inflate(getContext(), R.layout.common_loading_view_layout, this);

        ImageView loadingViewA = (ImageView) findViewById(R.id.loadingViewA);
        ImageView loadingViewB = (ImageView) findViewById(R.id.loadingViewB);
        ImageView loadingViewC = (ImageView) findViewById(R.id.loadingViewC);
        // Zero means no resource was given, so the layout's own images stay.
        if (attrColor != 0) {
            ViewUtil.setImageResourceSafe(loadingViewA, attrColor);
            ViewUtil.setImageResourceSafe(loadingViewB, attrColor);
            ViewUtil.setImageResourceSafe(loadingViewC, attrColor);
        }
        // A margin that resolves to 0 leaves the middle dot's layout params untouched. Any other
        // value is set on all four sides of that dot only.
        if (attrMargin != 0) {
            ViewGroup.LayoutParams params = loadingViewB.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = null;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            } else {
                // Wrapping params that lack margins keeps their width and height while allowing
                // margins to be set.
                marginLayoutParams = new ViewGroup.MarginLayoutParams(params);
            }

            marginLayoutParams.setMargins(attrMargin, attrMargin, attrMargin, attrMargin);
            loadingViewB.setLayoutParams(marginLayoutParams);
        }
        // Each dot shrinks and grows back. Shrink depth and start delay step per dot: A goes to
        // 0.7 at 0 ms, B to 0.6 after 120 ms, and C to 0.5 after 240 ms, giving a wave.
        ObjectAnimator animator_a_x = ObjectAnimator.ofFloat(loadingViewA, "scaleX", 1f, 0.7f, 1f);
        ObjectAnimator animator_a_y = ObjectAnimator.ofFloat(loadingViewA, "scaleY", 1f, 0.7f, 1f);

        ObjectAnimator animator_b_x = ObjectAnimator.ofFloat(loadingViewB, "scaleX", 1f, 0.6f, 1f);
        ObjectAnimator animator_b_y = ObjectAnimator.ofFloat(loadingViewB, "scaleY", 1f, 0.6f, 1f);
        animator_b_x.setStartDelay(120);
        animator_b_y.setStartDelay(120);

        ObjectAnimator animator_c_x = ObjectAnimator.ofFloat(loadingViewC, "scaleX", 1f, 0.5f, 1f);
        ObjectAnimator animator_c_y = ObjectAnimator.ofFloat(loadingViewC, "scaleY", 1f, 0.5f, 1f);
        animator_c_x.setStartDelay(240);
        animator_c_y.setStartDelay(240);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator_a_x, animator_a_y, animator_b_x, animator_b_y, animator_c_x, animator_c_y);
        // Sets the same 700 ms duration on every child, so each dot's cycle lasts 700 ms after its
        // own delay.
        animatorSet.setDuration(700);

        // Starting here means the dots animate from construction on, before the view is attached
        // or shown.
        startAnimation();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Visibility changes of ancestors are ignored; only this view's own visibility starts or
        // stops the loop.
        if (changedView != this) {
            return;
        }

        if (getVisibility() == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public void startAnimation() {
        if (animating) {
            return;
        }

        // Repeat counts are set back to infinite first, because stopAnimation leaves them at zero.
        setAllAnimationsRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.start();
        animating = true;
        Log.d(TAG, "*********startAnimation********, this = " + this);
    }

    public void stopAnimation() {
        if (!animating) {
            return;
        }

        setAllAnimationsRepeatCount(0);
        // With repeat count zero, end() jumps each animator to its last value of 1, so the dots
        // settle at full size.
        animatorSet.end();
        animating = false;
        Log.d(TAG, "*********stopAnimation********, this = " + this);
    }

    /**
     * Only ObjectAnimator children get the count, and all six children of the set are
     * ObjectAnimators.
     */
    private void setAllAnimationsRepeatCount(int count) {
        ArrayList<Animator> animators = animatorSet.getChildAnimations();
        for (Animator animator : animators) {
            if (animator instanceof ObjectAnimator) {
                ((ObjectAnimator) animator).setRepeatCount(count);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ending the animators here stops their infinite repeats once the view leaves the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
