/*
 * Lists stream lines by name, coloring the entry at selectedPosition in the highlight color and
 * every other entry in the normal color. setSelectedPosition only stores the index, so the list
 * has to be redrawn before the highlight moves.
 */
package com.sybelio.library.live_module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.kodec.StreamItem;

import java.util.List;

public class LiveLineAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Starts at 0, so the first line is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    private List<StreamItem> mData;

    public LiveLineAdapter(Context context, List<StreamItem> str) {
        mInflater = LayoutInflater.from(context);
        mData = str;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Returns the position itself, not the StreamItem; rows read their names directly from mData.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LiveLineAdapter.ViewHolder holder = null;
        // Every call inflates a new row whatever convertView holds, so a row never carries state
        // over from an earlier position.
        convertView = mInflater.inflate(R.layout.live_line_item, null);
        holder = new LiveLineAdapter.ViewHolder();
        holder.title = (TextView) convertView.findViewById(R.id.live_tv_line);
        holder.title.setTag(position);
        if (selectedPosition == position) {
            holder.title.setTextColor(Color.parseColor("#23CDEE"));
        } else {
            holder.title.setTextColor(Color.parseColor("#2b2b2b"));
        }
        StreamItem s = mData.get(position);
        holder.title.setText(s.name);
        return convertView;
    }

    class ViewHolder {
        public TextView title;
    }
}
