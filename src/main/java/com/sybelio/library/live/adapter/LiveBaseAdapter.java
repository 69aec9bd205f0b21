/*
 * Gives the live screens' list views one shared adapter base. setList swaps the whole item list.
 * The count, items and ids all come from that list, and every getView call goes to the subclass's
 * viewHolder, which builds or reuses the row.
 */
package com.sybelio.library.live.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter of the live screens: holds the raw item list that setList replaces and hands
 * each row to the subclass's viewHolder.
 */
public abstract class LiveBaseAdapter extends BaseAdapter {

    protected List mList = new ArrayList();

    public LiveBaseAdapter() {
    }

    /**
     * Replaces the items; a null list shows nothing. Callers call notifyDataSetChanged themselves.
     */
    public void setList(List list) {
        if (list == null) {
            mList = new ArrayList();
        } else {
            // Keeps the caller's own list object, so later changes to it show in the rows after
            // the next notifyDataSetChanged.
            mList = list;
        }
    }

    public List getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null || position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions, so an id does not follow an item once the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return viewHolder(position, convertView, parent);
    }

    protected abstract View viewHolder(int position, View convertView, ViewGroup parent);
}
