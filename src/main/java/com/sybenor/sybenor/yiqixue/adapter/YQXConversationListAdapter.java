/*
 * Backs a ListView of one-to-one conversations with an internal list. Each row is a
 * YQXConversationListItemView inflated once and reused through a tag-held holder, and
 * refreshConversationInfos fills it for the row's entry.
 */
package com.sybenor.sybenor.yiqixue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.yiqixue.bean.YQXC2CConversationInfo;
import com.sybenor.sybenor.yiqixue.view.YQXConversationListItemView;

import java.util.ArrayList;
import java.util.List;

public class YQXConversationListAdapter extends BaseAdapter {

    private List<YQXC2CConversationInfo> mConversatioinInfos = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    public YQXConversationListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the contents of the internal list rather than keeping the caller's list; null or
     * empty input leaves it empty. The list does not redraw until the caller notifies the adapter.
     */
    public void refreshConversationDatas(List<YQXC2CConversationInfo> conversationInfos) {
        mConversatioinInfos.clear();
        if (conversationInfos != null && conversationInfos.size() > 0) {
            mConversatioinInfos.addAll(conversationInfos);
        }
    }

    @Override
    public int getCount() {
        return mConversatioinInfos.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so positions are the only
     * handle on rows.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View converterView, ViewGroup parent) {
        // The position must be below getCount, or the list lookup throws.
        YQXC2CConversationInfo yqxc2CConversationInfo = mConversatioinInfos.get(position);
        ViewHodler viewHodler = null;
        View view = converterView;
        if (view == null) {
            viewHodler = new ViewHodler();
            // The layout's root view must itself be a YQXConversationListItemView, because it is
            // cast directly and kept as the holder's only view.
            view = mInflater.inflate(R.layout.yqx_item_conversation_list, null);
            viewHodler.conversationListItemView = (YQXConversationListItemView) view;
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) converterView.getTag();
        }
        viewHodler.conversationListItemView.refreshConversationInfos(yqxc2CConversationInfo);
        return view;
    }


    class ViewHodler {
        YQXConversationListItemView conversationListItemView;
    }
}
