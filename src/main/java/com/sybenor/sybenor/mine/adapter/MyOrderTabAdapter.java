/*
 * Feeds the order screen's view pager with four order list fragments, created once in the
 * constructor with the indices 0 to 3 and handed back by position.
 */
package com.sybenor.sybenor.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sybenor.sybenor.order.OrderItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 首页 tab页面Fragment Adapter
 */
public class MyOrderTabAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public MyOrderTabAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(OrderItemFragment.newInstance(0));
        fragments.add(OrderItemFragment.newInstance(1));
        fragments.add(OrderItemFragment.newInstance(2));
        fragments.add(OrderItemFragment.newInstance(3));
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance for a position on every call; a position beyond 3 throws from
        // the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
