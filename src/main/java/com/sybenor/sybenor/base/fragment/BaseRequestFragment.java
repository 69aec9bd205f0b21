/*
 * Fragment base that loads one MODEL through TaskExecutor and switches between content, loading,
 * empty and error views. onCreateView nests the subclass layout inside a container layout that
 * holds those state views. onViewCreated binds them and calls startLoad, which runs onBeforeLoad
 * and then requestData. requestData cancels any running request, builds a new one with
 * createRequest and submits it, first waiting for onDataReady when the task is a
 * CourseListLiveData. onComplete acts only on the task held in request, and retry sets
 * forceRefresh before loading again.
 */
package com.sybenor.sybenor.base.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.course.list.CourseListLiveData;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.TaskExecutor;

/**
 * 使用TaskExecutor加载数据的Fragment基类
 *
 * @param <MODEL> 数据Model
 */
public abstract class BaseRequestFragment<MODEL> extends BaseFragment implements TaskExecutor.Callback2<MODEL> {
    /**
     * Only the task held here is handled in onComplete; results from replaced tasks are ignored.
     */
    protected TaskExecutor.Task<MODEL> request;//当前请求
    protected TaskExecutor.Task<MODEL> pendingRequest;

    private View contentView;
    private View loadingView;
    private StateView emptyLayout;
    private ErrorStateView errorLayout;

    protected boolean forceRefresh;
    protected boolean loadFailed;//加载失败
    protected String loadType;

    private int emptyLayoutOffset;//空布局 offset

    protected boolean clickLoad = false;
    protected void setEmptyLayoutOffset(int offset) {
        this.emptyLayoutOffset = offset;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayoutId(), container, false);
        ViewGroup rootView = (ViewGroup) view.findViewById(R.id.root);
        // Falls back to the inflated view itself when the container layout has no root id.
        ViewGroup root = rootView != null ? rootView : (ViewGroup) view;
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView != null) {
            // Index 0 puts the content first in drawing order, so the loading, empty and error
            // views that come later in the container draw over it.
            root.addView(contentView, 0);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because startLoad shows the loading view that is looked up
        // there.
        initViews(view);
        startLoad();
    }

    public abstract String getRequestTag();

    public abstract TaskExecutor.Task createRequest();

    protected int getContentLayoutId() {
        return R.layout.base_request_fragment_layout;
    }


    @Override
    public void onDestroy() {
        cancelRequests();
        super.onDestroy();
    }

    protected void initViews(View view) {
        loadingView = view.findViewById(R.id.loading_view);
        if (loadingView != null) {
            loadingView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true by default keeps touches from reaching the content while the
                    // loading view is shown.
                    return shouldConsumeTouch();
                }
            });
        }
        setLoadingVisible(false);
        emptyLayout = createEmptyLayout(view);
        errorLayout = createErrorLayout(view);
    }

    protected ErrorStateView getErrorLayout() {
        return errorLayout;
    }

    protected StateView createEmptyLayout(View view) {
        return new StateView(view, R.id.base_empty_layout, R.layout.base_empty_layout, new StateView.Listener() {
            @Override
            public void onEmptyAction() {
                onEmptyClick();
            }

            @Override
            public void onViewInflated(View emptyView) {
                //customize empty view
            }
        });
    }

    /**
     * 重写来定制文字
     */
    protected String getLoadFailedMsg() {
        return getResources().getString(R.string.request_failed_network_msg);
    }

    /**
     * 重写来定制 无网络提示文案
     */
    protected String getNetworkErrorMsg() {
        return getResources().getString(R.string.request_failed_network_msg);
    }

    protected ErrorStateView createErrorLayout(View view) {
        return new ErrorStateView(view, R.id.base_error_layout, getErrorLayoutId(), new ErrorStateView.ErrorCallback() {

            @Override
            public String getErrorMessage() {
                return getLoadFailedMsg();
            }

            @Override
            public String getEmptyMessage() {
                // The empty message and icon come from getNetworkErrorMsg and getErrorTextRes, and
                // both messages default to the same string.
                return getNetworkErrorMsg();
            }

            @Override
            public int getErrorIcon() {
                return getErrorIconRes();
            }

            @Override
            public int getEmptyIcon() {
                return getErrorTextRes();
            }

            @Override
            public void onRetryClick() {
                retry();
            }

            @Override
            public void onEmptyAction() {
            }

            @Override
            public void onViewInflated(View errorView) {
                //can customize error view here
            }
        });
    }


    protected boolean shouldConsumeTouch() {
        return true;
    }

    protected void startLoad() {
        onBeforeLoad();
        requestData();
    }


    protected void setLoading(boolean loading) {
        // The loading view appears only when both the argument and shouldShowLoading are true; the
        // empty and error views are hidden in every case.
        setLoadingVisible(loading && shouldShowLoading());
        setEmptyVisible(false);
        setErrorVisible(false);
    }


    /**
     * 是否显示Loading
     *
     * @return
     */
    protected boolean shouldShowLoading() {
        return true;
    }

    @SuppressLint("CheckResult")
    public void requestData() {
        // Cancels the previous task so only the newest one is tracked.
        if (request != null) {
            request.cancel(true);
        }
        request = createRequest();
        // A null task from createRequest starts nothing and leaves the views unchanged.
        if (request != null) {
            setLoading(true);
            if (request instanceof CourseListLiveData) {
                ((CourseListLiveData) request).subscribe(new CourseListLiveData.ResultListener() {
                    @Override
                    public void onDataReady() {
                        executeRequest();
                    }
                });
            } else {
                executeRequest();
            }
        }
    }

    public void executeRequest() {
        // Submits whatever request holds when this runs, which for a deferred CourseListLiveData
        // is the field's value at onDataReady time.
        TaskExecutor.submit(request, this);
    }

    protected void retry() {
        // The flag stays set until onComplete handles the matching task.
        forceRefresh = true;
        requestData();
    }

    public void onEmptyClick() {
    }

    /**
     * {@link BaseRequestListFragment} 在 Adapter 为空时才显示 Loading，
     * {@link BaseRequestFragment} 在调用 {@link BaseRequestFragment#requestData} 时显示 Loading
     */
    protected void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setErrorVisible(boolean visible) {
        if (errorLayout != null) {
            errorLayout.setVisible(visible);
        }
    }

    protected void setEmptyVisible(boolean visible) {
        if (emptyLayout != null) {
            emptyLayout.setVisible(visible);
            int offset = emptyLayoutOffset;
            // The offset is applied on every call, whether the empty view is being shown or
            // hidden.
            emptyLayout.showEmptyState(offset);
        }
    }


    protected int getErrorIconRes() {
        // Unless a subclass overrides them, the error view receives zero from both icon hooks.
        return 0;
    }

    protected int getErrorTextRes() {
        return 0;
    }

    protected int getErrorLayoutId() {
        return R.layout.base_error_layout;
    }


    public void onBeforeLoad() {

    }

    @Override
    public void onComplete(TaskExecutor.Task<MODEL> task, XueError error, MODEL result) {
        // A completion for any other task, such as one replaced by a later requestData, changes
        // nothing.
        if (task == request) {
            //取消 pendingRequest
            if (pendingRequest != null) {
                pendingRequest.cancel(true);
                pendingRequest = null;
            }
            // On failure the error view replaces the loading view, and loadFailed stays true until
            // a later success clears it.
            if (error != null) {
                setLoadingVisible(false);
                setErrorVisible(true);
                if (forceRefresh) {
                    forceRefresh = false;
                }
                loadFailed = true;
            } else {
                setLoadingVisible(false);

                if (forceRefresh) {
                    forceRefresh = false;
                }
                if (loadFailed) {
                    loadFailed = false;
                }
            }
        }
    }

    /**
     * Called from onDestroy before super, so both tracked tasks are cancelled and released before
     * the fragment goes away.
     */
    protected void cancelRequests() {
        if (request != null) {
            request.cancel(true);
            request = null;
        }
        if (pendingRequest != null) {
            pendingRequest.cancel(true);
            pendingRequest = null;
        }

    }


}
