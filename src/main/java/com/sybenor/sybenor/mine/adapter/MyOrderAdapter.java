/*
 * Supplies the order list's row type to the shared paging adapter. When the item returned by
 * getItem for the given view type is an order, it returns a section that inflates the order row
 * layout and wraps it in a CommonOrderHolder; otherwise it returns null.
 */
package com.sybenor.sybenor.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.mine.holder.CommonOrderHolder;
import com.sybenor.sybenor.model.MyOrderInfo;

/**
 * 订单页面适配器
 */
public class MyOrderAdapter extends BasePageAdapter {


    @Override
    public BaseRecyclerViewAdapter.ItemSection getItemSection(int viewType) {
        if (getItem(viewType) instanceof MyOrderInfo.Order) {
            return new BaseRecyclerViewAdapter.ItemSection() {
                @Override
                public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_list_item, parent, false);
                    BaseRecyclerViewHolder recyclerViewHolder = new CommonOrderHolder(itemView);
                    return recyclerViewHolder;
                }
            };
        }

        // Any item that is not an order gets no section.
        return null;
    }

}
