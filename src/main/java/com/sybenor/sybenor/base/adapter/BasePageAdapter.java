/*
 * Pages of items go through setItems, replacing or appending. The footer row is bound with one of
 * the three Integer state codes below, so a single footer holder shows loading, error or no more.
 * A click on the footer asks for a retry only in the error state.
 */
package com.sybenor.sybenor.base.adapter;

import android.view.ViewGroup;

import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.base.holder.CommonFooterHolder;

import java.util.List;

/**
 * 分页列表Adapter：数据按页追加，列表底部的 {@link CommonFooterHolder} 显示加载中、加载失败或没有更多
 *
 * @param <Model> List中item对象类型
 */
public abstract class BasePageAdapter<Model> extends HeaderFooterRecyclerAdapter<Model, Integer> {

    /**
     * Footer states, as {@link CommonFooterHolder#setState(int)} shows them.
     */
    public static final int FOOTER_STATE_LOADING = 0;
    public static final int FOOTER_STATE_ERROR = 1;
    public static final int FOOTER_STATE_NO_MORE = 2;

    /**
     * @param replace true for the first page or a refresh (a null list then clears the items),
     *                false to append a following page
     */
    public void updateData(List<Model> data, boolean replace) {
        setItems(data, replace);
    }

    public void setFooterState(int state) {
        showFooter(state);
    }

    public void showLoadingFooter() {
        setFooterState(FOOTER_STATE_LOADING);
    }

    public void showErrorFooter() {
        setFooterState(FOOTER_STATE_ERROR);
    }

    public void showNoMoreFooter() {
        setFooterState(FOOTER_STATE_NO_MORE);
    }

    public void showNoMoreData() {
        showNoMoreFooter();
    }

    @Override
    protected BaseRecyclerViewHolder<Integer> createFooterHolder(ViewGroup parent) {
        return new CommonFooterHolder(parent);
    }

    @Override
    protected boolean isRetryFooter(Integer footerItem) {
        // A null footer item is not a retry; checking for null first also avoids unboxing null.
        return footerItem != null && footerItem == FOOTER_STATE_ERROR;
    }
}
