/*
 * Supplies a two-page ViewPager. Both CommonCourseFragment pages are built in the constructor and
 * are looked up by position, with titles taken from a fixed array.
 */
package com.sybenor.sybenor.study.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sybenor.sybenor.course.fragment.CommonCourseFragment;

import java.util.ArrayList;
import java.util.List;

public class StudyTaskTabAdapter extends FragmentStatePagerAdapter {

    /**
     * getCount uses this array's length, so it must stay in step with the number of fragments
     * added in the constructor.
     */
    private final static String titles[] = {"直播", "作业"};

    private List<Fragment> mFragmentList;

    public StudyTaskTabAdapter(FragmentManager fm) {
        super(fm);
        mFragmentList = new ArrayList<Fragment>();
        // The order here matches titles: index 0 gets argument 1 and index 1 gets argument 2.
        mFragmentList.add(CommonCourseFragment.newInstance(1, ""));
        mFragmentList.add(CommonCourseFragment.newInstance(2, ""));
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
