/*
 * Supplies a list screen with its network task, adapter and footer binding; the base list fragment
 * drives loading and display through these overrides.
 */
package com.sybenor.sybenor.mine.fragment;

import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.fragment.BaseRequestListFragment;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.mine.adapter.MySeeStarAdapter;
import com.sybenor.sybenor.request.RequestManager;
import com.sybenor.sybenor.utils.TaskHelper;

public class MySeeStarFragment extends BaseRequestListFragment {

    private MySeeStarAdapter adapter = null;

    @Override
    public TaskHelper.Task loadNet(String data) {
        // Always requests the first page with 20 items, whatever the incoming data string holds.
        return RequestManager.getInstance().getSeaStarTask(0, 20);
    }

    @Override
    public String getLocalCacheKey() {
        // No cache key is given.
        return null;
    }

    @Override
    protected BasePageAdapter createAdapter() {
        adapter = new MySeeStarAdapter();
        return adapter;
    }

    @Override
    public void onBindFooter(BaseRecyclerViewHolder footerHolder, Object extra) {

    }
}
