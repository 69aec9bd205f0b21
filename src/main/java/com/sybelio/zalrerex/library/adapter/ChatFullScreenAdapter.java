/*
 * Feeds a list with two row layouts, chosen per item by whether it is a ChatEntity. Every other
 * message becomes a system row showing its content. getViewTypeCount reports both types, so the
 * list hands back a recycled view only for the same type, and the casts and findViewById calls
 * always match the inflated layout.
 */
package com.sybelio.zalrerex.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrerex.sdk.module.ChatEntity;
import com.zalrerex.sdk.module.HtBaseMessageEntity;
import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.util.ExpressionUtil;

import java.util.ArrayList;

/**
 * Chat list rows: a chat line (name and text with expressions) or a system line (notices). The
 * list given is the one shown, so the owner may refill it and call notifyDataSetChanged.
 */
public class ChatFullScreenAdapter extends BaseAdapter {
    private static final int TYPE_CHAT = 0;
    private static final int TYPE_SYSTEM = 1;

    private final Context mContext;
    /**
     * Held by reference, not copied, so changes the owner makes to this list show after
     * notifyDataSetChanged.
     */
    private final ArrayList<HtBaseMessageEntity> mList;

    public ChatFullScreenAdapter(Context context, ArrayList<HtBaseMessageEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void appendList(HtBaseMessageEntity entity) {
        // Each append refreshes the whole list.
        mList.add(entity);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public HtBaseMessageEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list is refilled.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entity that is not a ChatEntity falls to the system row.
        return mList.get(position) instanceof ChatEntity ? TYPE_CHAT : TYPE_SYSTEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HtBaseMessageEntity entity = mList.get(position);
        if (getItemViewType(position) == TYPE_CHAT) {
            // A non-null convertView here was created for a chat row, because recycling is per
            // view type.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.ht_fullscreen_simple_chat_item_layout, null);
            }
            ChatEntity chat = (ChatEntity) entity;
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView content = (TextView) convertView.findViewById(R.id.content);
            name.setText(chat.getNickname());
            content.setText(ExpressionUtil.getExpressionString(mContext, chat.getContent(), "mipmap"));
        } else {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.ht_fullscreen_system_chat_item_layout, null);
            }
            TextView systemMsg = (TextView) convertView.findViewById(R.id.system_msg);
            systemMsg.setText(entity.getContent());
        }
        return convertView;
    }
}
