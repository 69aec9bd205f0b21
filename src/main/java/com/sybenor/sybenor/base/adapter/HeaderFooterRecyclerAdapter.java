/*
 * Adds one footer row at position items.size(), after every item, tracked by footerShown and bound
 * with footerItem. Showing, rebinding and hiding the footer send targeted insert, change and
 * remove notifications at that position, while item changes still go through the base setItems.
 * Item holders get a listener that forwards to the item listeners. The footer holder gets one that
 * fans out to the added footer listeners and, on a retry footer, to the FooterRetryListener.
 */
package com.sybenor.sybenor.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.base.holder.RecyclerItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link BaseRecyclerViewAdapter} with an optional footer row after the items. The footer is bound
 * with its own item (for example a state code) and has its own listeners.
 *
 * @param <T> List中item对象类型
 * @param <F> footer item type
 */
public abstract class HeaderFooterRecyclerAdapter<T, F> extends BaseRecyclerViewAdapter<T, RecyclerView.ViewHolder> {

    /**
     * Item rows use their position as view type, so the footer takes a value no position has.
     */
    public static final int VIEW_TYPE_FOOTER = Integer.MIN_VALUE;

    /**
     * False until showFooter is called; getItemCount adds one row while it is true.
     */
    private boolean footerShown;

    /**
     * Kept after hideFooter and bound again by the next showFooter.
     */
    private F footerItem;

    private ItemClickListener<T> itemClickListener;

    private FooterRetryListener<F> footerRetryListener;

    private RecyclerItemListener<T> recyclerItemListener;

    private final List<RecyclerItemListener<F>> footerListeners = new ArrayList<RecyclerItemListener<F>>();

    /**
     * Creates the holder of the footer row.
     */
    protected abstract BaseRecyclerViewHolder<F> createFooterHolder(ViewGroup parent);

    /**
     * Whether a click on the footer showing this item asks for a retry.
     */
    protected abstract boolean isRetryFooter(F footerItem);

    public void setItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void setFooterRetryListener(FooterRetryListener<F> listener) {
        this.footerRetryListener = listener;
    }

    /**
     * Listener of the item rows' clicks and actions.
     */
    public void setRecyclerItemListener(RecyclerItemListener<T> listener) {
        this.recyclerItemListener = listener;
    }

    /**
     * Adds a listener of the footer row's clicks and actions.
     */
    public void addRecyclerItemListener(RecyclerItemListener<F> listener) {
        // A null or already added listener is ignored, and there is no removal.
        if (listener != null && !footerListeners.contains(listener)) {
            footerListeners.add(listener);
        }
    }

    public boolean isEmpty() {
        // Counts the items only, never the footer.
        return getItems().isEmpty();
    }

    /**
     * Shows the footer bound with item, or rebinds it when already shown.
     */
    public void showFooter(F item) {
        footerItem = item;
        if (footerShown) {
            // With 20 items the footer sits at position 20: the first call inserts it there, and
            // later calls rebind it in place.
            notifyItemChanged(getItems().size());
        } else {
            footerShown = true;
            notifyItemInserted(getItems().size());
        }
    }

    public void hideFooter() {
        // Does nothing when the footer is already hidden, so a repeated hide sends no
        // notification.
        if (footerShown) {
            footerShown = false;
            notifyItemRemoved(getItems().size());
        }
    }

    public boolean isFooterShown() {
        return footerShown;
    }

    public F getFooterItem() {
        return footerItem;
    }

    protected boolean isFooterPosition(int position) {
        // Position items.size() is the footer only while it is shown; without a footer, no row
        // exists there.
        return footerShown && position == getItems().size();
    }

    @Override
    public int getItemCount() {
        return getItems().size() + (footerShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return VIEW_TYPE_FOOTER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder comes from the subclass and never from getItemSection.
        if (viewType == VIEW_TYPE_FOOTER) {
            return createFooterHolder(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooterPosition(position)) {
            BaseRecyclerViewHolder<F> footerHolder = (BaseRecyclerViewHolder<F>) holder;
            footerHolder.setPosition(position);
            footerHolder.setItem(footerItem);
            // Set on every bind, so the footer always uses the adapter's own listener.
            footerHolder.setListener(footerListener);
            return;
        }
        super.onBindViewHolder(holder, position);
        // A holder that set its own listener keeps it.
        if (holder instanceof BaseRecyclerViewHolder && ((BaseRecyclerViewHolder<T>) holder).getListener() == null) {
            ((BaseRecyclerViewHolder<T>) holder).setListener(itemListener);
        }
    }

    /**
     * Item rows: every click and action goes to the RecyclerItemListener; a whole-row click
     * (viewId 1) also goes to the ItemClickListener with the row's position.
     */
    private final RecyclerItemListener<T> itemListener = new RecyclerItemListener<T>() {
        @Override
        public void onItemClick(BaseRecyclerViewHolder<T> holder, int viewId) {
            if (recyclerItemListener != null) {
                recyclerItemListener.onItemClick(holder, viewId);
            }
            if (viewId == 1 && itemClickListener != null) {
                // getAdapterPosition is the row's current position. It can differ from the bound
                // position while changes are pending, and can be RecyclerView.NO_POSITION.
                itemClickListener.onItemClicked(holder, holder.getAdapterPosition());
            }
        }

        @Override
        public void onItemAction(BaseRecyclerViewHolder<T> holder, int viewId, Object extra, int state) {
            if (recyclerItemListener != null) {
                recyclerItemListener.onItemAction(holder, viewId, extra, state);
            }
        }
    };

    /**
     * Footer row: clicks and actions go to every added footer listener; a click on a retry footer
     * also goes to the FooterRetryListener.
     */
    private final RecyclerItemListener<F> footerListener = new RecyclerItemListener<F>() {
        @Override
        public void onItemClick(BaseRecyclerViewHolder<F> holder, int viewId) {
            // Iterating over a copy lets a listener add footer listeners while it is being called.
            for (RecyclerItemListener<F> l : new ArrayList<RecyclerItemListener<F>>(footerListeners)) {
                l.onItemClick(holder, viewId);
            }
            F item = holder.getItem2();
            // Every footer listener runs before the retry. The retry needs both a
            // FooterRetryListener and isRetryFooter to agree.
            if (footerRetryListener != null && isRetryFooter(item)) {
                footerRetryListener.onFooterRetry(holder, item);
            }
        }

        @Override
        public void onItemAction(BaseRecyclerViewHolder<F> holder, int viewId, Object extra, int state) {
            for (RecyclerItemListener<F> l : new ArrayList<RecyclerItemListener<F>>(footerListeners)) {
                l.onItemAction(holder, viewId, extra, state);
            }
        }
    };

    public interface ItemClickListener<T> {
        void onItemClicked(BaseRecyclerViewHolder<T> holder, int position);
    }

    public interface FooterRetryListener<F> {
        void onFooterRetry(BaseRecyclerViewHolder<F> holder, F item);
    }
}
