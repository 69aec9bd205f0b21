/*
 * A horizontal scroll view that holds one LinearLayout of equal-weight TextViews, one per pager
 * page. setViewPager stores the pager, registers the strip as its page listener and builds the
 * tabs. notifyDataSetChanged rebuilds every tab from the adapter's page titles, so callers use it
 * whenever titles change. onPageSelected recolors the tabs and scrolls the chosen one into view.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelio.utils.Utils;

/**
 * Tab titles of a ViewPager in one row: a tap selects its page, and the selected page's title is
 * highlighted.
 */
public class DubingPagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int TAB_TEXT_COLOR = Color.parseColor("#666666");
    private static final int TAB_SELECTED_TEXT_COLOR = Color.parseColor("#0277BD");

    private LinearLayout mTabsContainer;
    private ViewPager mPager;

    public DubingPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public DubingPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the container to the strip's width, so the weight-1 tabs share
        // the full width when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Removing before adding keeps a repeated setViewPager with the same pager from
        // registering this strip twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Requires setViewPager first, since mPager is read without a null check. All old tabs are
     * discarded, so click listeners and colors are rebuilt from scratch.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        // A pager without an adapter yields zero tabs and an empty strip.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of the index is needed so each tab's click listener selects its own
            // page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int padding = Utils.dip2px(getContext(), 12);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives each of n tabs 1/n of the container. For example, two
            // tabs in 720 px are 360 px each.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // New tabs have no color yet, so they are styled against the pager's current page.
        updateTabStyles(mPager.getCurrentItem());
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? TAB_SELECTED_TEXT_COLOR : TAB_TEXT_COLOR);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabStyles(position);
        // Scrolls so the selected tab's left edge sits at the strip's left. The null check covers
        // a position that has no tab yet, for example before a rebuild.
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft(), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
