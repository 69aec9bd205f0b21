/*
 * Holder callbacks; BaseRecyclerViewHolder calls onItemClick with viewId 1 on an item click and
 * never calls onItemAction itself.
 */
package com.sybenor.sybenor.base.holder;

public interface RecyclerItemListener<T> {

    void onItemClick(BaseRecyclerViewHolder<T> holder, int viewId);

    void onItemAction(BaseRecyclerViewHolder<T> holder, int viewId, Object extra, int state);
}
