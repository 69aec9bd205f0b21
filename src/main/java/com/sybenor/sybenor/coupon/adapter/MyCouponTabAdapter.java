/*
 * Pager adapter that serves four ItemCouponFragment pages, all built in the constructor. Page
 * indexes 0 to 3 map to fragment arguments 0, 2, 1 and 3 in that order, and every page title is
 * empty.
 */
package com.sybenor.sybenor.coupon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sybenor.sybenor.coupon.view.ItemCouponFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyCouponTabAdapter  extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public List<Fragment> getFragments() {
        // Callers get a read-only view over the live list, so they can reach the fragments but
        // cannot add or remove pages.
        return Collections.unmodifiableList(fragments);
    }

    public MyCouponTabAdapter(FragmentManager fm) {
        super(fm);

        fragments.add(ItemCouponFragment.newInstance(0));
        fragments.add(ItemCouponFragment.newInstance(2));
        fragments.add(ItemCouponFragment.newInstance(1));
        fragments.add(ItemCouponFragment.newInstance(3));

    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than building a new one. An index outside 0 to 3
        // throws IndexOutOfBoundsException.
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
