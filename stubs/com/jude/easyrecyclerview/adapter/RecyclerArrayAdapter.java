// Stand-in for Jude EasyRecyclerView 4.x (not served by any registry): a list-backed RecyclerView adapter with header rows.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows are the headers followed by the data items. A header's view type is its hashCode, as in
 * the library; data rows use getViewType(dataPosition).
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    private final Context mContext;
    private final List<T> mObjects = new ArrayList<T>();
    private final List<ItemView> mHeaders = new ArrayList<ItemView>();

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addHeader(ItemView header) {
        if (header == null) {
            throw new NullPointerException("ItemView can't be null");
        }
        mHeaders.add(header);
        notifyItemInserted(mHeaders.size() - 1);
    }

    public void removeHeader(ItemView header) {
        int position = mHeaders.indexOf(header);
        if (position >= 0) {
            mHeaders.remove(position);
            notifyItemRemoved(position);
        }
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public void add(T object) {
        mObjects.add(object);
        notifyItemInserted(mHeaders.size() + mObjects.size() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        int start = mObjects.size();
        mObjects.addAll(collection);
        notifyItemRangeInserted(mHeaders.size() + start, collection.size());
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        notifyItemInserted(mHeaders.size() + index);
    }

    public void insertAll(Collection<? extends T> collection, int index) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        mObjects.addAll(index, collection);
        notifyItemRangeInserted(mHeaders.size() + index, collection.size());
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) {
            remove(position);
        }
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(mHeaders.size() + position);
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return mObjects;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    /** Number of data items, headers not counted. */
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public final int getItemCount() {
        // Only headers and data rows are counted, since this stub has no footer rows, unlike the
        // library, which also adds its footers to the count.
        return mHeaders.size() + mObjects.size();
    }

    /** View type of the data item at this data position. */
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return mHeaders.get(position).hashCode();
        }
        return getViewType(position - mHeaders.size());
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (ItemView header : mHeaders) {
            if (header.hashCode() == viewType) {
                return new HeaderViewHolder(header.onCreateView(parent));
            }
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.ownerAdapter = this;
        if (position < mHeaders.size()) {
            mHeaders.get(position).onBindView(holder.itemView);
            return;
        }
        OnBindViewHolder(holder, position - mHeaders.size());
    }

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    private static class HeaderViewHolder extends BaseViewHolder<Object> {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
