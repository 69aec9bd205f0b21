/*
 * Shows dubbing albums in an AdapterView, reusing one DubingAlbumListItemView per recycled row
 * through a holder kept in the view's tag. refreshDubingAlbumListData copies the given entries
 * into the adapter's own list, so null or empty input just clears it, and then redraws.
 */
package com.sybelio.dub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybelio.dub.R;
import com.sybelio.dub.bean.DubAlbumInfo;
import com.sybelio.dub.view.DubingAlbumListItemView;

import java.util.ArrayList;
import java.util.List;

public class DubingAlbumListAdapter extends BaseAdapter {

    private Context mContext;
    private List<DubAlbumInfo> mAlbumLists = new ArrayList<DubAlbumInfo>();

    public DubingAlbumListAdapter(Context context) {
        this.mContext = context;
    }

    public void refreshDubingAlbumListData(List<DubAlbumInfo> dubLevelInfos) {
        mAlbumLists.clear();
        if (dubLevelInfos != null && dubLevelInfos.size() > 0) {
            mAlbumLists.addAll(dubLevelInfos);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAlbumLists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        ViewHolder holder = null;
        final DubAlbumInfo albumInfo = mAlbumLists.get(position);
        if (converView == null) {
            holder = new ViewHolder();
            // The view is inflated with no parent, so the layout parameters declared on the XML
            // root are not applied.
            DubingAlbumListItemView itemView = (DubingAlbumListItemView) LayoutInflater.from(mContext).inflate(R.layout.dubing_album_list_item_view, null);
            holder.mItemView = itemView;
            converView = itemView;
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }
        // Positions 0 and 1 are always flagged first. The last item is flagged last, and with an
        // even count the one before it too: 5 items flag only 4 as last, while 6 items flag 4 and
        // 5.
        boolean isFirstItem = false;
        boolean isLastItem = false;
        if (position == 0 || position == 1) {
            isFirstItem = true;
        }
        if (position == mAlbumLists.size() - 1) {
            isLastItem = true;
        }
        if (mAlbumLists.size() % 2 == 0) {
            if (position == mAlbumLists.size() - 2) {
                isLastItem = true;
            }
        }
        holder.mItemView.refreshAlbumInfo(albumInfo, isFirstItem, isLastItem);
        return converView;
    }

    public class ViewHolder {
        DubingAlbumListItemView mItemView;
    }

}
