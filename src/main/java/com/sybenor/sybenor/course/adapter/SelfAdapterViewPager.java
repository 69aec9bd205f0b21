/*
 * A ViewPager whose height follows its current page. A page-change listener requests a new layout
 * on each selection. onMeasure then measures the child at the current item index and sets the
 * pager's height from it according to the height mode.
 */
package com.sybenor.sybenor.course.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 高度随当前页自适应的ViewPager
 */
public class SelfAdapterViewPager extends ViewPager {

    private static final String TAG = "AutofitViewPager";

    public SelfAdapterViewPager(Context context) {
        this(context, null);
    }

    public SelfAdapterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    addOnPageChangeListener(new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            // Selecting a page forces a new measure so onMeasure picks up that page's height.
            SelfAdapterViewPager.this.requestLayout();
            NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {}
    });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The current item index is used directly as a child index; when no child sits there, tab
        // is null.
        View tab = getChildAt(getCurrentItem());
        if (tab != null) {
            // The child is measured with the pager's own specs, so its height reflects its content
            // within the given limit.
            tab.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), measureChildHeight(heightMeasureSpec , tab));
    }

    private int measureChildHeight(int spec, View tab) {
        int mode = MeasureSpec.getMode(spec);
        int specHeight = MeasureSpec.getSize(spec);
        int result = specHeight;
        // EXACTLY keeps the given height; AT_MOST takes the smaller of page and limit; UNSPECIFIED
        // uses the page height, or 0 without a page.
        if (mode != MeasureSpec.EXACTLY) {
            int h = tab != null ? tab.getMeasuredHeight() : 0;
            if (mode == MeasureSpec.AT_MOST) {
                // Example: AT_MOST 800 with a page measuring 500 gives 500, and a page of 1000
                // gives 800.
                result = Math.min(h, specHeight);
            } else {
                result = h;
            }
        }
        return result;
    }
}
