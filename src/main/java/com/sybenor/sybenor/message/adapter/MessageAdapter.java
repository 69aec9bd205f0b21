/*
 * Supplies the list section for message rows. Each MessageBean item gets a view holder inflated
 * from item_message, wired so that marking a message read redraws its row and broadcasts an event.
 */
package com.sybenor.sybenor.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.message.body.MessageBean;
import com.sybenor.sybenor.message.wiget.MessageFragment;

public class MessageAdapter extends BasePageAdapter {

    @Override
    public BaseRecyclerViewAdapter.ItemSection getItemSection(int type) {
        // Looks up the item using the argument passed in as type; only MessageBean items get a
        // section, and anything else yields null.
        final Object item = getItem(type);
        if(item instanceof MessageBean){
            return new BaseRecyclerViewAdapter.ItemSection() {
                @Override
                public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                    Context context = parent.getContext();
                    View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
                    MessageItemHolder vh = new MessageItemHolder(view);
                    vh.setListener(new MessageFragment.OnCountChangeListener() {
                        @Override
                        public void onCountChanged(int position) {
                            // Redraws the row so its unread tip reflects the new status, then
                            // sends event 5002 with -1 asynchronously.
                            notifyItemChanged(position);
                            EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(5002,-1));
                        }
                    });
                    return vh;
                }
            };
        }
        return null;
    }
}
