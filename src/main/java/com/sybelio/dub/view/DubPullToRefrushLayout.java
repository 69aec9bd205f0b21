/*
 * Wraps a pull-to-refresh list and an error or empty-state view in one frame, and turns their
 * events into calls on a single DubPullToRefreshListener. Both children are found by id in
 * onFinishInflate, so the layout must be inflated from XML that holds them before any other method
 * runs. Pulling down, pulling up, tapping the error view, tapping the load-more footer and
 * reaching the last item each call onRefresh with a source constant and a type constant. The
 * remaining methods pass state on to the error view, the footer and the list, and scrollVertical
 * moves the list through a method found by reflection.
 */
package com.sybelio.dub.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.dub.R;
import com.sybelio.dub.view.DubCustomFooterLoadMoreView.LoadMoreStatus;
import com.sybelio.dub.view.DubingErrorInfoView.ErrorViewState;
import com.sybelio.library.pulltorefresh.PullToRefreshAdapterViewBase;
import com.sybelio.library.pulltorefresh.PullToRefreshListView;
import com.sybelio.library.pulltorefresh.PullToRefreshListView.RefreshListener;
import com.sybelio.library.pulltorefresh.internal.Mode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

public class DubPullToRefrushLayout extends FrameLayout implements RefreshListener {

    /**
     * 下拉刷新listView
     */
    private PullToRefreshListView mPullToRefreshListView = null;
    /**
     * 错误界面
     */
    private DubingErrorInfoView mErrorView = null;
    /**
     * 刷新监听
     */
    private DubPullToRefreshListener mPullToRefreshListener = null;
    /**
     * 底部加载更多
     */
    private DubCustomFooterLoadMoreView mListFooter = null;

    /**
     * When true, a pull from the top writes the current time into the list's last-updated label
     * before the listener is called.
     */
    private boolean mIsShowTime = false;

    /** 重试点击 */
    private OnClickListener mRetryClickListener = null;

    /** 是否启用滑动菜单 */
    private boolean mIsSwipeMenu = true;

    public DubPullToRefrushLayout(Context context) {
        super(context);
    }

    public DubPullToRefrushLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.dubing_pull_to_refresh_listview);
        mErrorView = (DubingErrorInfoView) findViewById(R.id.dubing_pull_to_refresh_error_view);
        // Registers this layout as the list's RefreshListener, so pulls arrive in
        // onRefresh(ListView, Mode) below.
        mPullToRefreshListView.setRefreshListener(this);
        //重试
        mRetryClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the handler body so the click
                // is recorded; the exit call has to come after the body.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Shows LOADING first, then asks for a fresh top load with the same arguments a
                // pull from the top uses.
                mErrorView.setState(ErrorViewState.LOADING);
                if (mPullToRefreshListener != null) {
                    mPullToRefreshListener.onRefresh(DubPullToRefreshListener.FROM_HEADER,
                            DubPullToRefreshListener.FROM_HEADER);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        mErrorView.setOnClickListener(mRetryClickListener);
    }

    /**
     * 设置是否启用滑动菜单
     */
    public void setSwipeMenu(boolean isSwipeMenu) {
        mIsSwipeMenu = isSwipeMenu;
        mPullToRefreshListView.setSwipeMenu(mIsSwipeMenu);
    }

    /**
     * 界面状态
     * 
     * @param errorViewState
     */
    public void setState(ErrorViewState errorViewState) {
        // Puts back the retry listener, which setStateNullData removes.
        mErrorView.setOnClickListener(mRetryClickListener);
        mErrorView.setState(errorViewState);
        // Only SUCCESS makes the list visible again; other states leave its visibility as it was,
        // so a list hidden by setStateNullData stays hidden until SUCCESS arrives.
        if (errorViewState == ErrorViewState.SUCCESS) {
            mPullToRefreshListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 
     * @param errorViewState
     * @param content
     */
    public void setState(ErrorViewState errorViewState, String content) {
        // Unlike the one-argument overload, this one never changes the list's visibility, even for
        // SUCCESS.
        mErrorView.setOnClickListener(mRetryClickListener);
        mErrorView.setState(errorViewState, content);
    }

    /**
     * 设置icon
     * 
     * @param resid
     */
    public void setStateDrawble(int resid) {
        mErrorView.setShowErrorIcon(resid);
    }

    /**
     * 
     * @param errorViewState
     * @param content
     */
    public void setStateNullData(ErrorViewState errorViewState, String content, int iconId) {
        mErrorView.setState(errorViewState, content);
        mErrorView.setShowErrorNullIcon(iconId);
        // Removes the retry click, so an empty-data screen is not reloaded by tapping; the other
        // state setters put it back.
        mErrorView.setOnClickListener(null);
        mPullToRefreshListView.setVisibility(View.GONE);
    }
    
    /**
     * 
     * @param errorViewState
     * @param content
     */
    public void setStateData(ErrorViewState errorViewState, String content, int iconId) {
        mErrorView.setOnClickListener(mRetryClickListener);
        mErrorView.setState(errorViewState, content);
        mErrorView.setShowErrorIcon(iconId);
    }

    /**
     * 头部是否隐藏
     */
    public void setTitleDisappear(boolean isTitleShow) {
        mErrorView.setShowTitleView(isTitleShow);
    }

    
    /**
     * 刷新结束
     */
    public void onRefreshComplete() {
        mPullToRefreshListView.onRefreshComplete();
    }

    /**
     * 设置状态
     * 
     * @param state
     */
    public void setFooterState(LoadMoreStatus state) {
        // Does nothing until addFooterView has created the footer.
        if (mListFooter != null) {
            mListFooter.setState(state);
        }
    }

    /**
     * 手动刷新
     * 
     * @param pullModel
     */
    public void setRefreshing(Mode pullModel) {
        mPullToRefreshListView.setRefreshing(pullModel);
        // After a refresh started from code at the top, the list also jumps to its first row.
        if (pullModel == Mode.PULL_FROM_START) {
            mPullToRefreshListView.getRefreshableView().setSelection(0);
        }
    }

    /**
     * 设置下拉刷新模式
     * 
     * @param mode
     */
    public void setPullToRefreshMode(Mode mode) {
        mPullToRefreshListView.setMode(mode);
    }

    /**
     * 把listview移动到最底端
     */
    public void setListViewBottom() {
        // The index passed to setSelection is the list's bottom edge in pixels, read with
        // getBottom. Stack-from-bottom is switched on only around that call and switched off again
        // afterwards.
        int itemCount = mPullToRefreshListView.getRefreshableView().getBottom();
        mPullToRefreshListView.getRefreshableView().setStackFromBottom(true);
        mPullToRefreshListView.getRefreshableView().setSelection(itemCount);
        mPullToRefreshListView.getRefreshableView().setStackFromBottom(false);
    }

    /**
     * listView移动位置
     * 
     * @param position
     * @param x
     */
    public void setListSelectionFromTop(int position, int x) {
        // The second argument is the distance in pixels from the list's top edge to the top of the
        // selected row.
        mPullToRefreshListView.getRefreshableView().setSelectionFromTop(position, x);
    }

    /**
     * 设置刷新监听
     * @param listener
     */
    public void setPullToRefreshListener(DubPullToRefreshListener listener) {
        mPullToRefreshListener = listener;
    }

    /**
     * 增加底部加载更多
     */
    @SuppressWarnings("deprecation")
    public void addFooterView() {
        // Inflated without a parent, so the footer receives its layout params from the ListView
        // when it is added. Each call adds another footer, and mListFooter refers only to the
        // latest one.
        mListFooter = (DubCustomFooterLoadMoreView) LayoutInflater.from(getContext()).inflate(
                R.layout.dubing_custom_footer_load_more_layout, null);
        mPullToRefreshListView.getRefreshableView().addFooterView(mListFooter);
        mListFooter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A footer tap reports FROM_FOOTER with type FROM_HEADER, while reaching the last
                // item reports FROM_FOOTER with FROM_HEADER_NO_LOAD; the listener tells the two
                // apart by the second argument.
                mListFooter.setState(LoadMoreStatus.enLoadMoreStatusLoading);
                if (mPullToRefreshListener != null) {
                    mPullToRefreshListener.onRefresh(DubPullToRefreshListener.FROM_FOOTER,
                            DubPullToRefreshListener.FROM_HEADER);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mPullToRefreshListView.setOnLastItemVisibleListener(new PullToRefreshAdapterViewBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // When the list's isScrollToTop returns true, the last-item event is ignored and
                // the footer keeps its current state.
                if(!mPullToRefreshListView.isScrollToTop()){
                    // The footer shows loading before the listener is called; the listener later
                    // moves it on through setFooterState.
                    mListFooter.setState(LoadMoreStatus.enLoadMoreStatusLoading);
                    if (mPullToRefreshListener != null) {
                        mPullToRefreshListener.onRefresh(DubPullToRefreshListener.FROM_FOOTER, DubPullToRefreshListener.FROM_HEADER_NO_LOAD);
                    }
                }
                
            }
        });
        // The footer starts hidden; callers show it through setFooterState.
        mListFooter.setState(LoadMoreStatus.enLoadMoreStatusHide);
    }

    /**
     * 增加headerView
     * 
     * @param view
     */
    public void addHeaderView(View view) {
        mPullToRefreshListView.getRefreshableView().addHeaderView(view);
    }
    
    public void removeHeaderView(View view){
        mPullToRefreshListView.getRefreshableView().removeHeaderView(view);
    }

    /**
     * 增加自定义的footerView
     * 
     * @param view
     */
    public void addSelfhoodFooterView(View view) {
        mPullToRefreshListView.getRefreshableView().addFooterView(view);
    }

    /**
     * listView item click
     * 
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mPullToRefreshListView.setOnItemClickListener(listener);
    }

    /**
     * setOnScrollListener
     * 
     * @param l
     */
    public void setOnScrollListener(OnScrollListener l) {
        mPullToRefreshListView.setOnScrollListener(l);
    }

    public PullToRefreshListView getPullToRefreshListView() {
        return mPullToRefreshListView;
    }

    /**
     * listview设置adapter
     * 
     * @param adapter
     */
    public void setAdapter(ListAdapter adapter) {
        mPullToRefreshListView.setAdapter(adapter);
    }

    public void setTimeViewGone() {
        mIsShowTime = false;
    }

    public void setTimeViewVisible() {
        mIsShowTime = true;
    }

    @Override
    public void onRefresh(ListView recyclerView, Mode mode) {
        // A pull from the top reports a header load, and a pull from the bottom reports the same
        // pair as reaching the last item; any other mode does nothing.
        if (mode == Mode.PULL_FROM_START) {
            if (mIsShowTime) {
                // Date.toLocaleString formats the time using the default locale.
                mPullToRefreshListView.setLastUpdatedLabel(getResources().getString(R.string.dubing_refresh_last_refresh)
                        + new Date().toLocaleString());
            }
            if (mPullToRefreshListener != null) {
                mPullToRefreshListener.onRefresh(DubPullToRefreshListener.FROM_HEADER,
                        DubPullToRefreshListener.FROM_HEADER);
            }
        } else if (mode == Mode.PULL_FROM_END) {
            if (mPullToRefreshListener != null) {
                mPullToRefreshListener.onRefresh(DubPullToRefreshListener.FROM_FOOTER,
                        DubPullToRefreshListener.FROM_HEADER_NO_LOAD);
            }
        }
    }

    /**
     * scroll滚动到某个位置 Y 位置
     * 
     * @param y
     */
    public void scrollListVertical(Activity activity 
            ,final int y) {
        ListView list = (ListView) mPullToRefreshListView.getRefreshableView();
        scrollVertical(list, activity, y);
    }

    /**
     * 反射调用滚动事件
     * 
     * @param listView
     * @param y
     */
    public void scrollVertical(final ListView listView, Activity activity, final int y) {
        // A null list returns quietly without posting anything.
        if (listView == null) {
            return;
        }
        
        // The scroll changes views, so it is posted to the UI thread; when called from the UI
        // thread, runOnUiThread runs it at once.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Both arguments receive -y, the negated requested distance. If no
                // trackMotionScroll(int, int) is found, invokeMethod returns null and the list
                // does not move.
                invokeMethod(listView, "trackMotionScroll", new Object[] { -y, -y }, new Class[] { int.class, int.class });
            }
        });
    }

    /**
     * Searches the owner's class and then each superclass, stopping before Object, for a declared
     * method with exactly these parameter types, private ones included. It makes that method
     * accessible and invokes it, returning its result. It returns null when owner is null, when no
     * method matches, or when the call throws, in which case the stack trace is printed. A method
     * declared only in a superclass is found after the loop has stepped up one or more levels.
     */
    public Object invokeMethod(Object owner, String methodName, Object[] args, Class[] agrsClass) {
        if (owner == null) {
            return null;
        }
        Method method = null;
        Class ownerClass = owner.getClass();
        while (ownerClass != Object.class) {
            try {
                method = ownerClass.getDeclaredMethod(methodName, agrsClass);
                // Breaking on the first match keeps the most derived declaration, so a subclass
                // override wins over its parent's version.
                break;
            } catch (NoSuchMethodException e) {
                // Method 不在当前类定义,继续向上转型
            } catch (SecurityException e) {

            }
            // 得到父类,有可能是Object
            ownerClass = ownerClass.getSuperclass();
        }
        if (method == null) {
            return null;
        }
        // Needed so that private and package-private methods can be invoked from this class.
        method.setAccessible(true);
        try {
            return method.invoke(owner, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

}
