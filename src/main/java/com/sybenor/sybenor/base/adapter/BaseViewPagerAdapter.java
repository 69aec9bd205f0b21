/*
 * One page per element of the list, which setData clears and refills. Each page view is built by
 * createPageView when the ViewPager instantiates it and removed from the container when it is
 * destroyed. The view itself serves as the page's key object.
 */
package com.sybenor.sybenor.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager Adapter基类：每页一条数据，页面 View 由 {@link #createPageView(ViewGroup, int)} 创建
 *
 * @param <T> 每页数据类型
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {

    private final List<T> pageData = new ArrayList<T>();

    /**
     * Creates the view of one page; {@link #getPageData(int)} gives its data.
     */
    protected abstract View createPageView(ViewGroup container, int position);

    public void setData(List<T> data) {
        pageData.clear();
        if (data != null) {
            pageData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the data; every page view is created again from it.
     */
    public void updateData(List<T> data) {
        setData(data);
    }

    public T getPageData(int position) {
        if (position < 0 || position >= pageData.size()) {
            return null;
        }
        return pageData.get(position);
    }

    @Override
    public int getCount() {
        return pageData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createPageView(container, position);
        // The adapter adds the page itself, so createPageView must return a view that has no
        // parent.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the view, so this is an identity check.
        return view == object;
    }

    /**
     * Pages are built from the data at creation, so after a data change none is kept.
     */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and rebuild
        // each live page.
        return POSITION_NONE;
    }
}
