/*
 * Supplies a list of voice-list fragments as ViewPager pages, taking each page title from its
 * fragment. refreshTabData swaps the list only when the new one is non-empty. getItemPosition
 * returns POSITION_NONE, so each notifyDataSetChanged makes the pager drop and rebuild its pages.
 */
package com.sybelio.dub.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.sybelio.dub.fragment.DubingVoiceListFragment;

import java.lang.reflect.Field;
import java.util.List;

public class DubingVoicePagerTabAdapter extends FragmentStatePagerAdapter {

    private List<DubingVoiceListFragment> mFragmentLists;
    
    public DubingVoicePagerTabAdapter(FragmentManager fm) {
		super(fm);
	}
    
    /**
     * Keeps the caller's list reference, and ignores null or empty input. It does not notify, so
     * the caller must call notifyDataSetChanged.
     */
    public void refreshTabData(List<DubingVoiceListFragment> fragmentLists) {
    	if(fragmentLists != null && fragmentLists.size() > 0){
    		this.mFragmentLists = fragmentLists;
    	}
    }
	
	@Override
	public Fragment getItem(int position) {
		// There is no null check here. The pager only asks for positions below getCount, which is
		// 0 while the list is null.
		return mFragmentLists.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if(mFragmentLists != null){
			return mFragmentLists.get(position).getCurrentTitle();
		}
		return "";
	}
	
	@Override
	public int getCount() {
		if(mFragmentLists != null){
			return mFragmentLists.size();
		}
		return 0;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment f = (Fragment) super.instantiateItem(container, position);
		// give the saved fragment state bundle the fragment's own class loader
		try {
			// getSuperclass() reaches Fragment's field only when the fragment class extends
			// Fragment directly. For deeper hierarchies NoSuchFieldException is caught and
			// printed, and the fragment is returned unchanged.
			Field field = f.getClass().getSuperclass().getDeclaredField("mSavedFragmentState");
			if(field != null){
				field.setAccessible(true);
				Bundle bundle = (Bundle) field.get(f);
				if(bundle != null){
					bundle.setClassLoader(f.getClass().getClassLoader());
				}
				field.setAccessible(false);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return f;
	}
	
	@Override
	public int getItemPosition(Object object){
		// Always treating pages as gone forces the pager to recreate fragments after each data
		// change.
		return POSITION_NONE;
	}
}
