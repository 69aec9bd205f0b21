/*
 * Base RecyclerView holder that keeps the bound item, position and tag, caches child view lookups
 * and sends item clicks to a RecyclerItemListener. setItem stores the item and calls bind, which
 * calls bindData, so subclasses override either hook; bindItem stores without binding. Images go
 * through a request manager obtained at construction and the helper methods at the end.
 */
package com.sybenor.sybenor.base.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybenor.sybenor.common.image.GlideHelper;
import com.sybenor.sybenor.common.image.ImageLoadHelper;

/**
 * RecyclerView ViewHolder基类
 *
 * @param <T> List中item对象类型
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. A miss stores null, and because get then returns null again, ids that are
     * missing from the layout are searched for on every call.
     */
    private SparseArray<View> viewCache = new SparseArray<View>();

    private T item;

    protected int position;

    protected String tag;

    private RecyclerItemListener<T> listener;

    private RequestManager imageLoader;

    /**
     * This constructor attaches no item click listener, so onItemClick fires only for holders
     * built from a layout id.
     */
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        imageLoader = GlideHelper.getRequestManager(itemView.getContext());
    }

    public BaseRecyclerViewHolder(ViewGroup viewGroup, int layoutId, RequestManager imageLoader) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
        // itemClickListener is already set here because field initializers run before the rest of
        // the constructor body.
        itemView.setOnClickListener(itemClickListener);
        this.imageLoader = imageLoader;
    }

    public BaseRecyclerViewHolder(ViewGroup viewGroup, int layoutId) {
        this(viewGroup, layoutId, GlideHelper.getRequestManager(viewGroup.getContext()));
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Stores first so bind and bindData overrides can also read the item through getItem2.
     */
    public void setItem(T item) {
        this.item = item;
        bind(item);
    }

    /**
     * Shows the item; subclasses fill their views here or in {@link #bindData(Object)}.
     */
    public void bind(T item) {
        bindData(item);
    }

    public void bindData(T item) {
    }

    public void onBindViewHolder(T item) {
        setItem(item);
    }

    public void clearTag() {
        itemView.setTag(null);
    }

    public T getItem2() {
        return item;
    }

    /**
     * Stores the item without calling bind; footers use it so their display is driven by setState
     * instead.
     */
    public void bindItem(T item) {
        this.item = item;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (listener != null) {
                // The view id argument is always 1, whichever part of the item view was clicked.
                listener.onItemClick(BaseRecyclerViewHolder.this, 1);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

    };

    public final Context getContext() {
        if (itemView != null) {
            return itemView.getContext();
        }
        return null;
    }

    protected final View getItemView() {
        return itemView;
    }

    protected final View getCachedView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.append(viewId, view);
        }
        return view;
    }

    public RequestManager getImageLoader() {
        return imageLoader;
    }

    /**
     * Silently does nothing when the item layout has no view with that id.
     */
    public void setChildClickListener(int viewId, View.OnClickListener listener) {
        View view = getCachedView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public RecyclerItemListener<T> getListener() {
        return listener;
    }

    public void setListener(RecyclerItemListener<T> listener) {
        this.listener = listener;
    }

    protected void clearImageTag(ImageView iv) {
        iv.getTag();
        iv.setTag(null);
    }

    protected void clearImage(ImageView iv) {
        iv.setImageBitmap(null);
        // The bitmap is dropped before the tag is removed.
        clearImageTag(iv);
    }

    protected void loadImage(RequestManager glide, ImageView target, String url, int defaultId) {
        ImageLoadHelper.loadImage(glide, url, target, defaultId);
    }

    protected void loadImageWithContext(ImageView target, String url, int defaultId) {
        ImageLoadHelper.loadImageSafe(target.getContext(), url, target, defaultId);
    }

    protected void reloadImage(RequestManager glide, ImageView target, String url, int defaultId) {
        ImageLoadHelper.loadImage(glide, url, target, defaultId);
    }
}
