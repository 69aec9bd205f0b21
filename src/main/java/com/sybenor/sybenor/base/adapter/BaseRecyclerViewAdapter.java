/*
 * Keeps the rows in one adapter-owned list that every read goes through. setItems changes it and
 * ends with notifyDataSetChanged, while clearItems and changes made through getItems notify
 * nothing. Holders are created per position through getItemSection and bound with their position
 * and item when they are BaseRecyclerViewHolder instances.
 */
package com.sybenor.sybenor.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter基类：持有数据列表，每个位置的 ViewHolder 由 {@link #getItemSection(int)}
 * 返回的 {@link ItemSection} 创建
 * <p>
 * The view type of a row is its position, so getItemSection receives the position of the row it
 * creates a holder for and can pick the holder from {@link #getItem(int)}. Subclasses with their
 * own view types override getItemViewType/onCreateViewHolder and may return null there.
 *
 * @param <T>  List中item对象类型
 * @param <VH> ViewHolder类型
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * setItems copies the elements of the given list into this one, so later changes to the
     * caller's list don't show here.
     */
    private final List<T> items = new ArrayList<T>();

    /**
     * @param position the position of the row whose holder is created
     */
    public abstract ItemSection getItemSection(int position);

    /**
     * 替换全部数据
     */
    public void setData(List<T> data) {
        setItems(data, true);
    }

    public void setItems(List<T> data) {
        setItems(data, true);
    }

    /**
     * @param replace true drops the current items first, false appends; a null list adds nothing
     */
    public void setItems(List<T> data, boolean replace) {
        // Clearing first and adding afterwards means a replace with null leaves the list empty.
        if (replace) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
        // The whole list is reported as changed, even for an append.
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list; changes to it show after a notify call.
     */
    public List<T> getItems() {
        return items;
    }

    public List<T> getDataList() {
        return items;
    }

    /**
     * Null for a position outside the list.
     */
    public T getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public T getItemInfo(int position) {
        return getItem(position);
    }

    /**
     * Drops every item without notifying; the next setItems or notify shows it.
     */
    public void clearItems() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // No two rows share a view type, so a recycled holder is only reused for a row at the same
        // position.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast is unchecked: a section must create a holder of the adapter's VH type.
        return (VH) getItemSection(viewType).createViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Holders of any other type are left for subclasses to bind.
        if (holder instanceof BaseRecyclerViewHolder) {
            BaseRecyclerViewHolder<T> viewHolder = (BaseRecyclerViewHolder<T>) holder;
            viewHolder.setPosition(position);
            viewHolder.setItem(getItem(position));
        }
    }

    /**
     * 创建一种 item 的 ViewHolder
     */
    public interface ItemSection {
        BaseRecyclerViewHolder createViewHolder(ViewGroup parent);
    }

    /**
     * The older name of {@link ItemSection}: its holderCreator is what createViewHolder runs.
     */
    public interface HolderCreator extends ItemSection {
        BaseRecyclerViewHolder holderCreator(ViewGroup parent);

        /**
         * This default lets a HolderCreator, including a lambda, be used wherever an ItemSection
         * is expected.
         */
        @Override
        default BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
            return holderCreator(parent);
        }
    }
}
