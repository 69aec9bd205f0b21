/*
 * Pages a ViewPager by level: each page is a new DubingAlbumListFragment whose arguments carry the
 * level entry and the category id and name. setCategoryIdName and setmLevelInfos must be called
 * before pages are built, since getItem reads them only at that point. FragmentStatePagerAdapter
 * keeps those arguments with each fragment's saved state. The page count and titles follow the
 * level list, giving 0 pages and empty titles when it is null.
 */
package com.sybelio.dub.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.sybelio.dub.bean.DubLevelInfo;
import com.sybelio.dub.fragment.DubingAlbumListFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DubingAlbumPagerTabAdapter extends FragmentStatePagerAdapter {
    private int parentTabNum;
    private List<DubLevelInfo> mLevelInfos = new ArrayList<DubLevelInfo>();
    private String mCategoryId = "";
    private String mCategoryName = "";

    public DubingAlbumPagerTabAdapter(FragmentManager fm) {
        super(fm);
        this.parentTabNum = 0;
    }

    public void setCategoryIdName(String id, String name) {
        this.mCategoryId = id;
        this.mCategoryName = name;
    }

    @Override
    public Fragment getItem(int position) {
        if (mLevelInfos != null && mLevelInfos.size() >= position) {
            Bundle bundle = new Bundle();
            Fragment f = new DubingAlbumListFragment();
            // putSerializable needs DubLevelInfo to be Serializable.
            bundle.putSerializable("key_level_data", mLevelInfos.get(position));
            bundle.putString("key_category_id", mCategoryId);
            bundle.putString("key_category_name", mCategoryName);
            f.setArguments(bundle);
            return f;
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mLevelInfos != null && mLevelInfos.size() > position) {
            return mLevelInfos.get(position).getLevel_name();
        }
        return "";
    }

    @Override
    public int getCount() {
        if (mLevelInfos != null) {
            return mLevelInfos.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // mSavedFragmentState is looked up by reflection on the fragment's direct superclass, so
        // it is found only when that superclass declares it, as Fragment does. Otherwise
        // NoSuchFieldException is printed and the fragment is returned as is. Setting the class
        // loader lets the saved bundle unparcel the fragment's own classes.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Let the restored fragment state bundle use the fragment's class loader
        try {
            Field f;
            f = fragment.getClass().getSuperclass().getDeclaredField("mSavedFragmentState");
            if (f != null) {
                f.setAccessible(true);
                Bundle b = (Bundle) f.get(fragment);
                if (b != null)
                    b.setClassLoader(fragment.getClass().getClassLoader());
                f.setAccessible(false);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Stores the caller's list itself and does not notify the pager.
     */
    public void setmLevelInfos(List<DubLevelInfo> mLevelInfos) {
        this.mLevelInfos = mLevelInfos;
    }

    public void setParentTabNum(int parentTabNum) {
        this.parentTabNum = parentTabNum;
    }
}
