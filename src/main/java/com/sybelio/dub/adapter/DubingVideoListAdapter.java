/*
 * Pages dubbing videos in a ViewPager, one inflated item view per video. refreshData replaces the
 * list and stores header and point heights. instantiateItem hands those heights to each page,
 * along with the album id and the category from setCategoryIdName. A page is locked when neither
 * its own video nor the previous one is finished.
 */
package com.sybelio.dub.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.dub.R;
import com.sybelio.dub.bean.DubVideoInfo;
import com.sybelio.dub.view.DubingVideoListItemView;

import java.util.ArrayList;
import java.util.List;

public class DubingVideoListAdapter extends PagerAdapter {

	private List<DubVideoInfo> mVideoLists = new ArrayList<DubVideoInfo>();
	LayoutInflater mInflaster;
	private Context mContext;
	private String mAlbumId;
	private String mCategoryId;
	private String mCategoryName;
	private int mHeaderHeight;
	private int mPointHeight;
	
	public DubingVideoListAdapter(Context context, String albumId) {
		this.mInflaster = LayoutInflater.from(context);
		this.mContext = context;
		this.mAlbumId = albumId;
	}
	
	/**
	 * Read only when pages are instantiated, so set this before the pager builds its pages.
	 */
	public void setCategoryIdName(String categoryId, String categoryName){
		this.mCategoryId = categoryId;
		this.mCategoryName = categoryName;
	}

	/**
	 * Null or empty input clears the pager. Already-built pages keep their content, since the
	 * default getItemPosition treats them as unchanged.
	 */
	public void refreshData(List<DubVideoInfo> videoLists, int headerHeight, int pointHeight) {
		mVideoLists.clear();
		if (videoLists != null && videoLists.size() > 0) {
			mVideoLists.addAll(videoLists);
		}
		this.mHeaderHeight = headerHeight;
		this.mPointHeight = pointHeight;
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return mVideoLists.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The object returned by instantiateItem is the view itself, so identity matching
		// suffices.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		DubingVideoListItemView itemView = (DubingVideoListItemView)mInflaster.inflate(R.layout.dubing_video_list_item_view,
				container, false);
		DubVideoInfo videoInfo = mVideoLists.get(position);
		// Example: at position 3, the page locks when video 2 and video 3 are both unfinished. The
		// first page is never locked and is numbered 1.
		boolean lock = position != 0 && !mVideoLists.get(position - 1).isDubbing_is_finished() && !mVideoLists.get(position).isDubbing_is_finished();
		itemView.setCategoryIdName(mCategoryId, mCategoryName);
		itemView.refreshUIContent(position + 1, lock, videoInfo, mAlbumId, mHeaderHeight, mPointHeight);
		((ViewPager)container).addView(itemView, 0);
		return itemView;
	}
}
