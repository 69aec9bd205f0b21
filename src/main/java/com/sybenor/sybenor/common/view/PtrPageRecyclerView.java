/*
 * Paged list with pull-to-refresh: a PtrClassicFrameLayout holds a RecyclerView, with a
 * CommonEmptyView laid over it for empty and error states. Every load goes through loadPage, which
 * cancels any running task, submits getTask() for currentPage and accepts only the latest task's
 * result. onPageLoaded parses that result, appends to or replaces the adapter data, and chooses
 * the footer or the empty view. Pulling, the refresh event, the first attach and the error retry
 * all restart at page 1, while scrolling to the end or the footer retry asks for the next page.
 */
package com.sybenor.sybenor.common.view;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.adapter.HeaderFooterRecyclerAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.widget.CommonEmptyView;
import com.sybenor.sybenor.widget.ptr.PtrClassicFrameLayout;
import com.sybenor.sybenor.widget.ptr.PtrFrameLayout;
import com.sybenor.sybenor.widget.ptr.PtrRefreshHandler;

import java.util.List;

/**
 * 分页列表控件：下拉刷新的 RecyclerView，按页（从第1页起）请求 {@link #getTask()}，
 * 由 {@link #parseData(Object, boolean)} 解析后交给 {@link #getAdapter()} 创建的 Adapter；
 * 列表为空或首页失败时显示 {@link #emptyView}
 * <p>
 * The first page loads when the view is first attached; {@link #refresh()} and the event
 * {@link #getRefreshEvent()} load it again. Scrolling to the end loads the next page while
 * {@link #currentPage} is below {@link #totalPages}.
 */
public abstract class PtrPageRecyclerView extends FrameLayout implements EventCenterManager.OnHandleEventListener {

    public RecyclerView recyclerView;

    protected PtrClassicFrameLayout ptrLayout;

    protected CommonEmptyView emptyView;

    public BasePageAdapter adapter;

    /**
     * The page last requested, from 1.
     */
    protected int currentPage = 1;

    /**
     * Pages the server reports; parseData sets it.
     */
    protected int totalPages = 1;

    /**
     * The one task whose result is accepted; it is null when no load is running, which is also
     * what allows loadNextPage to start one.
     */
    private TaskExecutor.Task pendingTask;

    /**
     * The last page whose items are shown.
     */
    private int shownPage = 1;

    /**
     * Set on the first attach only, so detaching and re-attaching does not reload; the event
     * listener is still registered again on each attach.
     */
    private boolean loaded;

    public PtrPageRecyclerView(Context context) {
        super(context);
        // initViews calls getAdapter from this constructor, before subclass fields are assigned,
        // so getAdapter must not depend on them.
        initViews();
    }

    /**
     * The request of page {@link #currentPage}, {@link #getPageLength()} items long.
     */
    protected abstract TaskExecutor.Task getTask();

    protected abstract BasePageAdapter getAdapter();

    /**
     * Turns a page's result into its items.
     *
     * @param isRefresh true for the first page
     */
    protected abstract List parseData(Object taskData, boolean isRefresh);

    protected abstract int getPageLength();

    /**
     * EventCenterManager event that reloads the list.
     */
    protected abstract int getRefreshEvent();

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Sectioned lists redraw their item decorations (section headers) after each page.
     */
    protected boolean isSectioned() {
        return false;
    }

    private void initViews() {
        ptrLayout = new PtrClassicFrameLayout(getContext());
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ptrLayout.addView(recyclerView, new PtrFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(ptrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = new CommonEmptyView(getContext());
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        adapter = getAdapter();
        adapter.setFooterRetryListener(new HeaderFooterRecyclerAdapter.FooterRetryListener<Integer>() {
            @Override
            public void onFooterRetry(BaseRecyclerViewHolder<Integer> holder, Integer item) {
                // A failed next page moved currentPage back, so this retry asks for the same page
                // again.
                loadNextPage();
            }
        });
        recyclerView.setAdapter(adapter);

        ptrLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 means scrolling toward the end; loadNextPage's own checks stop repeated
                // or extra requests.
                if (dy > 0 && isAtEnd()) {
                    loadNextPage();
                }
            }
        });
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so a detached list gets no refresh events.
        EventCenterManager.addEventListener(getRefreshEvent(), this);
        if (!loaded) {
            loaded = true;
            refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventCenterManager.deleteEventListener(getRefreshEvent(), this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage message) {
        if (message != null && message.mEvent == getRefreshEvent()) {
            refresh();
        }
    }

    /**
     * Loads the first page again; a request still running is dropped.
     */
    public void refresh() {
        currentPage = 1;
        loadPage(true);
    }

    private boolean isAtEnd() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            return false;
        }
        // True when the last adapter position is on screen.
        return ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
    }

    private void loadNextPage() {
        // Skipped when load-more is off, a load is running, the last page is shown, or the list is
        // empty; an empty list reloads only through refresh.
        if (!isLoadMoreEnabled() || pendingTask != null || currentPage >= totalPages || adapter.isEmpty()) {
            return;
        }
        currentPage++;
        loadPage(false);
    }

    private void loadPage(final boolean isRefresh) {
        if (pendingTask != null) {
            // Cancelling lets a refresh replace a running next-page load; the identity check below
            // also drops the cancelled task's callback if it still arrives.
            pendingTask.cancel(true);
        }
        TaskExecutor.Task task = getTask();
        pendingTask = task;
        TaskExecutor.submit(task, new TaskExecutor.Callback2() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, Object result) {
                // Results from any task other than the latest are ignored.
                if (task != pendingTask) {
                    return;
                }
                pendingTask = null;
                // Called for every accepted result, load-more included, so the pull indicator
                // never stays open.
                ptrLayout.refreshComplete();
                onPageLoaded(isRefresh, error, result);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void onPageLoaded(boolean isRefresh, XueError error, Object result) {
        if (error != null) {
            if (adapter.isEmpty()) {
                showError();
            } else {
                adapter.showErrorFooter();
            }
            // The failed page is asked for again by the next load.
            if (!isRefresh && currentPage > 1) {
                // Example: with pages 1 and 2 shown, page 3 fails, currentPage goes back to 2, and
                // the next load asks for 3 again.
                currentPage--;
            }
            if (isRefresh) {
                // A failed refresh keeps the pages still on screen: with three pages shown,
                // currentPage returns to 3, so load-more continues with page 4.
                currentPage = shownPage;
            }
            return;
        }
        List list = parseData(result, isRefresh);
        adapter.updateData(list, isRefresh);
        // On success the requested page becomes the shown one; a refresh resets it to 1.
        shownPage = currentPage;
        if (isSectioned()) {
            recyclerView.invalidateItemDecorations();
        }
        if (adapter.isEmpty()) {
            // An empty list gets no footer; the empty view covers the list instead.
            adapter.hideFooter();
            showEmpty();
        } else {
            showContent();
            checkLastPage();
        }
    }

    /**
     * Footer after a page: no more data on the last page, loading while more pages follow.
     */
    protected void checkLastPage() {
        // Example: with totalPages 3, page 3 shows the no-more footer, while page 2 shows the
        // loading footer that the next scroll fills.
        if (currentPage >= totalPages) {
            adapter.showNoMoreData();
        } else if (isLoadMoreEnabled()) {
            adapter.showLoadingFooter();
        } else {
            adapter.hideFooter();
        }
    }

    protected void showContent() {
        emptyView.setVisibility(GONE);
        ptrLayout.setVisibility(VISIBLE);
    }

    /**
     * The list is empty: the empty view shows, see {@link #showEmptyView()}.
     */
    public void showEmpty() {
        showEmptyView();
    }

    /**
     * Shows the empty view with no button; subclasses set its icon and text after this.
     */
    public void showEmptyView() {
        // Hides any retry button an earlier showError left visible.
        emptyView.hideOptButton();
        emptyView.setText("暂无数据");
        emptyView.setVisibility(VISIBLE);
        ptrLayout.setVisibility(GONE);
    }

    /**
     * The first page failed: the empty view shows a retry button that sends the refresh event.
     */
    public void showError() {
        emptyView.setText("加载失败，请稍后重试");
        emptyView.showOptButton();
        emptyView.setOptBtnTxt("重新加载");
        // The retry button carries getRefreshEvent, which this view's onHandleEvent turns into a
        // reload of page 1 while it is attached.
        emptyView.setOptEvent(getRefreshEvent());
        emptyView.setVisibility(VISIBLE);
        ptrLayout.setVisibility(GONE);
    }
}
