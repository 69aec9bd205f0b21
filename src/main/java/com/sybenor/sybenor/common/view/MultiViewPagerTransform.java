/*
 * ViewPager that shrinks each page by its distance from the current position, through a
 * PageTransformer installed in the constructor.
 */
package com.sybenor.sybenor.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager that shows the pages beside the current one scaled down, so a banner reads as a row
 * of cards with the current card in front.
 */
public class MultiViewPagerTransform extends ViewPager {

    /**
     * Scale of a page one whole position away from the center.
     */
    private static final float MIN_SCALE = 0.85f;

    public MultiViewPagerTransform(Context context) {
        this(context, null);
    }

    public MultiViewPagerTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets pages draw outside their own bounds, so scaled neighbours are not cut at the edges.
        setClipChildren(false);
        // false keeps the normal drawing order of the pages.
        setPageTransformer(false, new ScalePageTransformer());
    }

    private static class ScalePageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // position: 0 for the current page, -1/1 for its neighbours; beyond that the scale stays
            // at the minimum.
            float offset = Math.min(Math.abs(position), 1f);
            // Example: position 0.5 gives 1 - 0.15 × 0.5 = 0.925; position 2 is capped to offset
            // 1, giving scale 0.85.
            float scale = 1f - (1f - MIN_SCALE) * offset;
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
