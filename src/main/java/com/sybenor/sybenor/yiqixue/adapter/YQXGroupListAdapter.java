/*
 * Supplies chat group rows to a list widget. Each row is a custom item view that draws itself from
 * one group entry through refreshGroupInfo.
 */
package com.sybenor.sybenor.yiqixue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.yiqixue.bean.YQXGroupInfo;
import com.sybenor.sybenor.yiqixue.view.YQXGroupListItemView;

import java.util.ArrayList;
import java.util.List;

public class YQXGroupListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<YQXGroupInfo> mGroupInfos = new ArrayList<YQXGroupInfo>();
    private Context mContext;

    public YQXGroupListAdapter(Context context){
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only replaces the stored entries; it does not notify, so the caller must call
     * notifyDataSetChanged before the list next asks for views. A null or empty input empties the
     * list.
     */
    public void refreshGroupDatas(List<YQXGroupInfo> nGroupInfos){
        mGroupInfos.clear();
        if(nGroupInfos != null && nGroupInfos.size() > 0){
            mGroupInfos.addAll(nGroupInfos);
        }
    }

    @Override
    public int getCount() {
        return mGroupInfos.size();
    }

    @Override
    public YQXGroupInfo getItem(int i) {
        // Out-of-range indexes, including negative ones, return null instead of throwing.
        if(i < getCount() && i >= 0){
            return mGroupInfos.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Unlike getItem, this index is not checked, so an out-of-range position throws.
        YQXGroupInfo groupInfo = mGroupInfos.get(i);

        ViewHodler viewHodler = null;
        if(view == null){
            viewHodler = new ViewHodler();
            view = mInflater.inflate(R.layout.yqx_item_group_list, null);
            // The root element of yqx_item_group_list must itself be a YQXGroupListItemView, or
            // this cast throws on the first row.
            viewHodler.yqxGroupListItemView = (YQXGroupListItemView)view;
            view.setTag(viewHodler);
        }else{
            viewHodler = (ViewHodler)view.getTag();
        }

        viewHodler.yqxGroupListItemView.refreshGroupInfo(groupInfo);
        return view;
    }

    class ViewHodler {
        YQXGroupListItemView yqxGroupListItemView;
    }

}
