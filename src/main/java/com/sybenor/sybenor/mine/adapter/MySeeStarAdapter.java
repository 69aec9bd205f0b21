/*
 * Supplies the see-star list's row type to the shared paging adapter. When the item returned by
 * getItem for the given view type is a SeeStarInfo.SeeStar, the returned section inflates the
 * see_start_item layout into a CommonSeaStarHolder.
 */
package com.sybenor.sybenor.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.mine.holder.CommonSeaStarHolder;
import com.sybenor.sybenor.model.SeeStarInfo;

public class MySeeStarAdapter extends BasePageAdapter {


    @Override
    public BaseRecyclerViewAdapter.ItemSection getItemSection(int viewType) {
        if (getItem(viewType) instanceof SeeStarInfo.SeeStar) {
            return new BaseRecyclerViewAdapter.ItemSection() {
                @Override
                public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.see_start_item, parent, false);
                    BaseRecyclerViewHolder recyclerViewHolder = new CommonSeaStarHolder(itemView);
                    return recyclerViewHolder;
                }
            };
        }

        // Any item that is not a see-star entry gets no section.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

}
