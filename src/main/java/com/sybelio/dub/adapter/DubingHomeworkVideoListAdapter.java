/*
 * Pages homework videos in a ViewPager, one inflated item view per video. refreshData replaces the
 * list and stores header and point heights. instantiateItem passes those heights to each page,
 * together with the album id and the category set by setCategoryIdName. A page is locked when
 * neither its own video nor the previous one is finished. Each page also learns its index and the
 * total count through setIsCallbackResult.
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
import com.sybelio.dub.view.DubingHomeworkVideoListItemView;

import java.util.ArrayList;
import java.util.List;

public class DubingHomeworkVideoListAdapter extends PagerAdapter {

    private List<DubVideoInfo> mVideoLists = new ArrayList<DubVideoInfo>();
    LayoutInflater mInflaster;
    private Context mContext;
    private String mAlbumId;
    private String mCategoryId;
    private String mCategoryName;
    private int mHeaderHeight;
    private int mPointHeight;

    public DubingHomeworkVideoListAdapter(Context context, String albumId) {
        this.mInflaster = LayoutInflater.from(context);
        this.mContext = context;
        this.mAlbumId = albumId;
    }

    /**
     * Read only in instantiateItem, so this must be called before pages are built; pages already
     * instantiated keep the old values.
     */
    public void setCategoryIdName(String categoryId, String categoryName) {
        this.mCategoryId = categoryId;
        this.mCategoryName = categoryName;
    }

    /**
     * Heights are stored even for an empty list. Existing pages are not rebound here, because the
     * default getItemPosition reports them unchanged.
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
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return mVideoLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its item view, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DubingHomeworkVideoListItemView itemView = (DubingHomeworkVideoListItemView) mInflaster.inflate(
                R.layout.dubing_homework_video_list_item_view, container, false);
        DubVideoInfo videoInfo = mVideoLists.get(position);
        // Position 0 is never locked. At position 2, the page locks only if videos 1 and 2 are
        // both unfinished; if either is finished, it stays open. Pages are numbered from 1 by
        // passing position + 1.
        boolean lock = position != 0 && !mVideoLists.get(position - 1).isDubbing_is_finished()
                && !mVideoLists.get(position).isDubbing_is_finished();
        itemView.setCategoryIdName(mCategoryId, mCategoryName);
        itemView.refreshUIContent(position + 1, lock, videoInfo, mAlbumId, mHeaderHeight, mPointHeight);
        itemView.setIsCallbackResult(position, mVideoLists.size());
        ((ViewPager) container).addView(itemView, 0);
        return itemView;
    }
}
