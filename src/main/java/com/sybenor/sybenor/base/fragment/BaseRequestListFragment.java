/*
 * Paged list fragment that shows ListResponse pages in a RecyclerView, with pull-to-refresh and a
 * footer for loading more items. The first page goes through the inherited request slot via
 * createPageRequest(null); later pages go through loadMoreRequest with lastToken, the token
 * returned by the previous page. requestPage guards both paths with the refreshing and loadingMore
 * flags. onComplete picks a branch by which tracked task finished, replaces or appends adapter
 * data, then updates the footer, empty and error views. Loading waits until the fragment is
 * user-visible, and needRefresh records whether the first page still has to be requested.
 */
package com.sybenor.sybenor.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.adapter.HeaderFooterRecyclerAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.base.holder.RecyclerItemListener;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.course.list.CourseListLiveData;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.LogHelper;
import com.sybenor.sybenor.util.NetworkUtils2;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.widget.ptr.PtrClassicDefaultHeader;
import com.sybenor.sybenor.widget.ptr.PtrClassicFrameLayout;
import com.sybenor.sybenor.widget.ptr.PtrFrameLayout;
import com.sybenor.sybenor.widget.ptr.PtrHandler;
import com.sybenor.sybenor.widget.ptr.PtrRefreshHandler;
import com.sybenor.sybenor.widget.recyclerview.SmoothScrollCenterLayoutManager;

/**
 * {@link BaseRequestFragment} 配套的列表 Fragment，支持网络请求并且{@link RecyclerView}显示
 * <p/>
 * 泛型 Model 对应每条显示 Item 的数据类型
 * 泛型 Extra 除去 数据列表以外，我们可能还要需要额外的数据，例如记录列表数据的总数 等等
 */
public abstract class BaseRequestListFragment<Model, Extra> extends BaseRequestFragment<ListResponse<Model, Extra>>
        implements HeaderFooterRecyclerAdapter.ItemClickListener<Model>, HeaderFooterRecyclerAdapter.FooterRetryListener<Integer>, RecyclerItemListener<Model> {

    protected RecyclerView recyclerView;
    protected PtrClassicFrameLayout refreshLayout;
    protected BasePageAdapter<Model> adapter;
    private TaskExecutor.Task<ListResponse<Model, Extra>> loadMoreRequest;
    /**
     * Null means there is no further page: the footer shows no-more and load-more clicks do
     * nothing. The value is kept across instance state under LAST_TOKEN.
     */
    private String lastToken;

    private Extra extra;

    /**
     * refreshing and loadingMore are set by requestPage and cleared in onComplete or
     * cancelRequests; while either is true, requestPage does nothing.
     */
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Cleared by refreshData and set again by cancelRequests, so the next visibility change loads
     * the first page anew.
     */
    protected boolean needRefresh = true;//是否需要刷新

    private boolean refreshEnabled = true;

    @Override
    public TaskExecutor.Task createRequest() {
        // The first page has no token, so the inherited requestData always asks for page one.
        return createPageRequest(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        if (saveInstance != null) {
            lastToken = saveInstance.getString("LAST_TOKEN");
        }

        // Built in onCreate rather than initViews, so the adapter exists before the RecyclerView
        // is set up and outlives a recreated view.
        adapter = initAdapter();
        adapter.setItemClickListener(this);
        adapter.setFooterRetryListener(this);
        adapter.addRecyclerItemListener(new RecyclerItemListener() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder holder, int viewType) {
                Pair<Boolean, Boolean> networkState = NetworkUtils2.getNetworkState(getContext());
                // When both values of the network state pair are false, a toast is shown and no
                // page is requested.
                if (!networkState.first && !networkState.second) {
                    ToastUtils.showToastRes(R.string.common_no_network);
                    return;
                }
                // The holder's item is read as an Integer and passed to onLoadMoreClick, which
                // requests the next page only when lastToken is set.
                Integer item = holder == null ? null : (Integer) holder.getItem2();
                onLoadMoreClick(item);
            }

            @Override
            public void onItemAction(BaseRecyclerViewHolder holder, int position, Object obj, int action) {

            }
        });
        adapter.setRecyclerItemListener(this);
    }

    protected void tryStartLoad(boolean isVisibleToUser, boolean isViewCreated) {
        // Returns only when the fragment is neither visible nor has a view; either one alone is
        // enough to continue.
        if (!isVisibleToUser && !isViewCreated) {
            return;
        }
        if (isErrorShowing()) {
            loadFailed = true;
            if (clickLoad) {
                loadType = "load_network_click";
            } else {
                loadType = "load_network_auth";
            }
            // Triggers the pull-to-refresh header, whose handler calls onRefresh and so
            // requestPage(null). clickLoad is reset afterwards, so the next retry is tagged
            // load_network_auth.
            refreshLayout.autoRefresh();
            clickLoad = false;
        }
    }

    @Override
    protected void cancelRequests() {
        if (loadMoreRequest != null) {
            loadMoreRequest.cancel(true);
        }
        if (pendingRequest != null) {
            pendingRequest.cancel(true);
        }
        if (request != null) {
            request.cancel(true);
        }
        loadMoreRequest = null;
        pendingRequest = null;
        request = null;
        // Besides cancelling all three tasks, this resets the gating flags so a later requestPage
        // is not blocked, and marks the first page as needed again.
        needRefresh = true;
        refreshing = false;
        loadingMore = false;
    }


    /**
     * 判断错误页面是否在显示状态
     *
     * @return 如果错误页面在显示，则返回true，否则返回false
     */
    protected boolean isErrorShowing() {
        return getErrorLayout() != null && getErrorLayout().isErrorShown();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("LAST_TOKEN", lastToken);

    }

    public BasePageAdapter<Model> getAdapter() {
        return adapter;
    }


    /**
     * 通过 {@link #createAdapter()} 创建 Adapter，并回调 {@link #onAdapterCreated(BasePageAdapter)}
     *
     * @return 创建好的 Adapter
     */
    private BasePageAdapter<Model> initAdapter() {
        BasePageAdapter<Model> adapter = createAdapter();
        if (adapter == null) {
            throw new RuntimeException("You must create adapter");
        }
        onAdapterCreated(adapter);
        return adapter;
    }

    /**
     * 创建列表 Adapter，不能返回 null
     *
     * @return Adapter
     */
    protected abstract BasePageAdapter<Model> createAdapter();

    protected void onAdapterCreated(BasePageAdapter adapter) {

    }

    /**
     * 当列表初始创建完毕
     *
     * @param recyclerView 当前列表 recyclerview
     */
    protected void onRecyclerViewReady(RecyclerView recyclerView) {

    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_layout);
        if (refreshLayout != null) {
            refreshLayout.setPtrClassicHeader(createRefreshHeader(getContext()));
            refreshLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    LogHelper.logDebugWithTag("kurt_test", "###onRefreshBegin: " + BaseRequestListFragment.this.getClass().getSimpleName());
                    LogHelper.logDebugWithTag(getPageName(), "onRefreshBegin");
                    onRefresh();
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    if (refreshEnabled) {
                        // Pull-down is allowed only when refreshing is enabled and
                        // PtrRefreshHandler.canPullDown agrees for this frame, content and header.
                        return PtrRefreshHandler.canPullDown(frame, content, header);
                    } else {
                        return false;
                    }
                }
            });
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The layout must provide R.id.recycler_view; the adapter set here is the one created in
        // onCreate.
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports the first visible position on each scroll state change, or -1 when the
                // layout manager is not a LinearLayoutManager.
                onScrollPositionChanged(getFirstVisiblePosition());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        onRecyclerViewReady(recyclerView);
    }

    protected void onRefresh() {
        requestPage(null);
    }

    protected int getFirstVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return -1;
    }

    protected int getLastVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return -1;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        SmoothScrollCenterLayoutManager layoutManager = new SmoothScrollCenterLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BaseFragment already sets this inside super, before startLoad runs.
        viewCreated = true;
    }

    @Override
    protected void startLoad() {
        // An invisible fragment does not load here; onUserVisibleHintChanged starts the load once
        // it becomes visible.
        if (getUserVisibleHint()) {
            refreshData();
        }
    }

    protected void refreshData() {
        // Cleared before loading so that a later visibility change does not request the first page
        // again. This path calls requestData directly and leaves refreshing false.
        needRefresh = false;
        onBeforeLoad();
        requestData();
    }

    public abstract TaskExecutor.Task createPageRequest(String token);

    @Override
    public abstract String getRequestTag();

    /**
     * @param token - null for the first load or a refresh
     */
    public void requestPage(String token) {
        final boolean firstLoad = token == null;
        // A refresh cancels a running load-more so that it can proceed. Example: with loadingMore
        // true and refreshing false, requestPage(null) cancels the page fetch and loads page one.
        if (firstLoad && loadingMore && !refreshing) {
            if (loadMoreRequest != null) {
                loadMoreRequest.cancel(true);
            }
            loadMoreRequest = null;
            loadingMore = false;
        }
        // Any other overlap is dropped, for example a second load-more while one is in flight, or
        // a refresh while another refresh runs.
        if (refreshing || loadingMore) {
            return;
        }
        if (firstLoad) {
            requestData();
        } else {
            loadMore();
        }
        // The flag is set after dispatch, and it stays set even when CourseListLiveData defers the
        // task submission.
        if (firstLoad) {
            refreshing = true;
        } else {
            loadingMore = true;
        }
    }

    public void loadMore() {
        if (loadMoreRequest != null) {
            loadMoreRequest.cancel(true);
        }
        // Passes lastToken as stored when this runs; a deferred CourseListLiveData submits
        // whatever loadMoreRequest holds at onDataReady.
        loadMoreRequest = createPageRequest(lastToken);
        if (loadMoreRequest != null) {
            if (loadMoreRequest instanceof CourseListLiveData) {
                ((CourseListLiveData) loadMoreRequest).subscribe(new CourseListLiveData.ResultListener() {
                    @Override
                    public void onDataReady() {
                        TaskExecutor.submit(loadMoreRequest, BaseRequestListFragment.this);
                    }
                });
            } else {
                TaskExecutor.submit(loadMoreRequest, this);
            }
        }
    }

    @Override
    public boolean shouldShowLoading() {
        // 只有 Adapter 为空时才显示 Loading View
        if (getAdapter() == null) {
            return false;
        }
        return getAdapter().isEmpty();
    }

    private void updateViewState() {
        if (getAdapter() != null) {
            setLoadingVisible(false);
            setEmptyVisible(getAdapter().isEmpty());
            setErrorVisible(false);
        }
    }

    @Override
    public void onComplete(TaskExecutor.Task<ListResponse<Model, Extra>> task, XueError error, ListResponse<Model, Extra> result) {
        if (task == request) {
            // In the first-page branch the request slot is released, so a later completion cannot
            // match it again.
            refreshing = false;
            request = null;
            // Only a successful first page cancels pendingRequest; after a failure, pendingRequest
            // may still complete and fill the list.
            if (error == null) {//没出错才去cancel
                if (pendingRequest != null) {
                    pendingRequest.cancel(true);
                }
                pendingRequest = null;
                extra = result.mExtra;
                lastToken = result.mLastToken;
                // The adapter and refresh header are touched only while the fragment is attached;
                // the token and extra are stored either way.
                if (isAdded()) {
                    stopRefreshing(true);
                    if (adapter != null) {
                        // The boolean is true for first-page and reset data and false for appended
                        // load-more pages.
                        adapter.updateData(result.mList, true);
                        updateFooterState();
                        updateEmptyState();
                    }
                }

                forceRefresh = false;
                loadFailed = false;
                updateViewState();
            } else {
                if (forceRefresh) {
                    forceRefresh = false;
                }
                if (loadFailed) {
                    loadFailed = false;
                }
                stopRefreshing(true);
                if (getAdapter() != null) {
                    getAdapter().showErrorFooter();
                }
                setLoadingVisible(false);
                // The full error view appears only when the list is empty; with existing items,
                // the error footer alone reports the failure.
                setErrorVisible(getAdapter().isEmpty());
            }
        } else if (task == pendingRequest) {
            // pendingRequest is handled like a first page, but only loadingMore is cleared.
            loadingMore = false;
            pendingRequest = null;
            if (error == null) {
                extra = result.mExtra;
                lastToken = result.mLastToken;
                if (adapter != null) {
                    adapter.updateData(result.mList, true);
                    updateFooterState();
                    updateEmptyState();
                }
            }
        } else if (task == loadMoreRequest) {
            // Load-more results update lastToken but leave extra unchanged.
            loadMoreRequest = null;
            loadingMore = false;
            if (error == null) {
                lastToken = result.mLastToken;
                if (adapter != null) {
                    adapter.updateData(result.mList, false);
                    updateFooterState();
                    updateEmptyState();
                }
            } else if (adapter != null) {
                adapter.showErrorFooter();
            }
        }
    }


    protected void updateEmptyState() {
        setEmptyVisible(getAdapter().isEmpty());
    }

    protected void updateFooterState() {
        if (getAdapter() == null) {
            return;
        }
        // Example: 5 items and a token give the loading footer, 5 items and a null token give the
        // no-more footer, and 0 items hide the footer.
        if (getAdapter().isEmpty()) {
            LogHelper.logDebugWithTag(getPageName(), "updateFooterState: noFooter");
            getAdapter().hideFooter();
        } else if (lastToken != null) {
            LogHelper.logDebugWithTag(getPageName(), "updateFooterState: hasMore");
            getAdapter().showLoadingFooter();
        } else {
            LogHelper.logDebugWithTag(getPageName(), "updateFooterState: noMore");
            getAdapter().showNoMoreFooter();
        }
    }

    public void resetList() {
        if (getAdapter() != null) {
            getAdapter().hideFooter();
            // The footer is hidden first, then null is passed as first-page data.
            getAdapter().updateData(null, true);
        }
    }


    @Override
    protected void onUserVisibleHintChanged(boolean isVisibleToUser) {
        super.onUserVisibleHintChanged(isVisibleToUser);
        LogHelper.logDebugWithTag(getPageName(), "onUserVisibleHintChanged, isVisibleToUser: " + isVisibleToUser + ", isViewCreated: " + viewCreated);
        // Loads only when the fragment becomes visible and has a view. Example: with needRefresh
        // true this calls refreshData; after that load, needRefresh is false and loadWhenVisible
        // returns without loading unless a subclass overrides it.
        if ((isVisibleToUser && viewCreated)) {
            if (!needRefresh) {
                loadWhenVisible();
            } else {
                refreshData();
            }
        }
    }

    protected void loadWhenVisible() {
        LogHelper.logDebugWithTag(getPageName(), "loadOnUserVisible! try to check refresh");
        if (needRefresh) {
            refreshData();
        }
    }

    @Override
    public void onItemClicked(BaseRecyclerViewHolder<Model> holder, int position) {

    }

    @Override
    public void onItemAction(BaseRecyclerViewHolder<Model> holder, int position, Object data, int action) {

    }

    @Override
    public void onItemClick(BaseRecyclerViewHolder<Model> baseRecyclerViewHolder, int i) {
        // Only the value 1 of the second argument is forwarded, with the holder's item cast to
        // Model.
        if (i == 1) {
            Model item = baseRecyclerViewHolder == null ? null : (Model) baseRecyclerViewHolder.getItem2();
            onItemClick(baseRecyclerViewHolder, item);
        }
    }

    protected void onItemClick(BaseRecyclerViewHolder<Model> holder, Model item) {

    }

    protected void onLoadMoreClick(Integer footerType) {
        // Without a token there is no further page, so the click does nothing. The footer state is
        // changed before loadingMore is checked.
        if (lastToken != null) {
            adapter.setFooterState(0);
            if (!loadingMore) {
                requestPage(lastToken);
            }
        }
    }

    @Override
    public void onFooterRetry(final BaseRecyclerViewHolder<Integer> holder, Integer item) {
        if (lastToken != null && recyclerView != null) {
            // Posting defers requestPage to a later main-thread message, outside the current
            // footer callback, and reads lastToken when it runs.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    requestPage(lastToken);
                }
            });
        }
    }



    protected void onScrollPositionChanged(int firstVisiblePosition) {

    }


    @Override
    public void onDestroy() {
        if (recyclerView != null) {
            // Detaching the layout manager, adapter and view pool drops the RecyclerView's
            // references to them before super cancels the requests.
            recyclerView.setLayoutManager(null);
            recyclerView.setAdapter(null);
            recyclerView.setRecycledViewPool(null);
        }
        super.onDestroy();
    }

    protected void stopRefreshing(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void showRefreshing(boolean show) {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }

    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void scrollToPosition(int position) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Offset 0 aligns the item with the top edge; other layout managers are left
            // unscrolled.
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    protected PtrClassicDefaultHeader createRefreshHeader(Context context) {
        return new PtrClassicDefaultHeader(context);
    }
}
