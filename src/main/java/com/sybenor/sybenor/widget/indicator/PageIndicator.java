/*
 * Contract for a view that tracks which page a ViewPager shows: it receives the pager's
 * page-change callbacks itself and accepts another listener alongside.
 */
package com.sybenor.sybenor.widget.indicator;

import android.support.v4.view.ViewPager;

public  interface PageIndicator extends ViewPager.OnPageChangeListener {

    public abstract void setViewPager(ViewPager pager);
    public abstract void setViewPager(ViewPager view, int initialPosition);
    public abstract void setCurrentItem(int item);
    public abstract void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    public void notifyDataSetChanged();
}
