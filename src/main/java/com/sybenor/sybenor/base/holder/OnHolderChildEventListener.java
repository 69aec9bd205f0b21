/*
 * Callback contract that reports a holder's child-item events with the item and its type, and
 * child-view events, each with an int event code.
 */
package com.sybenor.sybenor.base.holder;

public interface OnHolderChildEventListener<T> {
    void onHolderChildItemEvent(BaseRecyclerViewHolder<T> holder, int eventType, Object item, int itemType);

    void onHolderChildViewEvent(BaseRecyclerViewHolder<T> holder, int eventType);
}
