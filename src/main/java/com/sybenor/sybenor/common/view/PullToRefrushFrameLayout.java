/*
 * Wraps a pull-to-refresh list and an error/empty-state view, both found by id after inflation,
 * behind one layout that screens call instead of touching either child directly. List calls
 * (adapter, headers, footers, selection, refresh mode) go through to the list or its inner
 * ListView, and state calls go to the error view. The layout registers itself as the list's
 * refresh listener once inflation finishes. It also scrolls the inner ListView by calling a
 * non-public ListView method found through reflection on the UI thread.
 */
package com.sybenor.sybenor.common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sybelio.library.pulltorefresh.PullToRefreshListView;
import com.sybelio.library.pulltorefresh.internal.Mode;
import com.sybenor.sybenor.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PullToRefrushFrameLayout extends FrameLayout implements PullToRefreshListView.RefreshListener {

    private PullToRefreshListView mPullToRefreshListView = null;
    private CustomErrorInfoView mErrorView = null;
    private PullToRefreshListener mPullToRefreshListener = null;
    private boolean mIsShowTime = false;
    private boolean mIsSwipeMenu = true;

    public PullToRefrushFrameLayout(Context context) {
        super(context);
    }

    public PullToRefrushFrameLayout(Context context,
                                    AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every other method dereferences the two fields set here, so none may be called before
     * inflation completes. A layout built in code without children carrying these ids leaves the
     * fields null, and a child of another type fails the cast.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
        mErrorView = (CustomErrorInfoView) findViewById(R.id.pull_to_refresh_error_view);
        // Only this layout is registered as the refresh listener, so refresh events reach
        // onRefresh below rather than any PullToRefreshListener passed to
        // setPullToRefreshListener.
        mPullToRefreshListView.setRefreshListener(this);
    }

    /**
     * The flag is kept here and also forwarded at once, so the list's swipe-menu behaviour changes
     * immediately.
     */
    public void setSwipeMenu(boolean isOpenSwipeMenu) {
        mIsSwipeMenu = isOpenSwipeMenu;
        mPullToRefreshListView.setSwipeMenu(mIsSwipeMenu);
    }

    public void setState(CustomErrorInfoView.ErrorViewState state) {
        mErrorView.setState(state);
    }

    public void setState(CustomErrorInfoView.ErrorViewState state, String errorInfo) {
        mErrorView.setState(state, errorInfo);
    }

    public void setStateDrawble(int resId){
        mErrorView.setShowErrorIcon(resId);
    }

    /**
     * Unlike setStateData, this clears the error view's click listener, so tapping the empty-data
     * view does nothing afterwards.
     */
    public void setStateNullData(CustomErrorInfoView.ErrorViewState state, String errorInfo, int resId) {
        mErrorView.setState(state, errorInfo);
        mErrorView.setShowErrorNullIcon(resId);
        mErrorView.setOnClickListener(null);
    }

    public void setStateData(CustomErrorInfoView.ErrorViewState state, String errorInfo, int resId) {
        mErrorView.setState(state, errorInfo);
        mErrorView.setShowErrorIcon(resId);
    }

    public void setTitleDisappear(boolean disappear) {
        mErrorView.setShowTitleView(disappear);
    }

    public void onRefreshComplete() {
        mPullToRefreshListView.onRefreshComplete();
    }


    /**
     * When refreshing from the start, the inner ListView also jumps to row 0, so the refresh that
     * starts at the top of the list is in view.
     */
    public void setRefreshing(Mode mode) {
        mPullToRefreshListView.setRefreshing(mode);
        if (mode == Mode.PULL_FROM_START) {
            mPullToRefreshListView.getRefreshableView().setSelection(0);
        }
    }

    public void setBackGroudResource(int resId) {
        mPullToRefreshListView.getRefreshableView().setBackgroundColor(resId);
    }

    public void setPullToRefreshMode(Mode mode) {
        mPullToRefreshListView.setMode(mode);
    }

    /**
     * 将listview对应的刷新条行滚动到listview的底部
     */
    public void setListViewBottom() {
        // The list is briefly switched to stack from the bottom while the selection is applied,
        // then switched back so later layouts fill from the top as usual.
        int bottom = mPullToRefreshListView.getRefreshableView().getBottom();
        mPullToRefreshListView.getRefreshableView().setStackFromBottom(true);
        mPullToRefreshListView.getRefreshableView().setSelection(bottom);
        mPullToRefreshListView.getRefreshableView().setStackFromBottom(false);
    }

    public void setListSelectionFromTop(int position,int y) {
        mPullToRefreshListView.getRefreshableView().setSelectionFromTop(position,y);
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.mPullToRefreshListener = listener;
    }

    public void addHeaderView(View view) {
        mPullToRefreshListView.getRefreshableView().addHeaderView(view);
    }

    public void removeHeaderView(View view) {
        mPullToRefreshListView.getRefreshableView().removeHeaderView(view);
    }

    public void addSelfhoodFooterView(View view) {
        mPullToRefreshListView.getRefreshableView().addFooterView(view);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mPullToRefreshListView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mPullToRefreshListView.setOnScrollListener(listener);
    }

    public PullToRefreshListView getPullToRefreshListView() {
        return mPullToRefreshListView;
    }

    public void setAdapter(ListAdapter adapter) {
        mPullToRefreshListView.setAdapter(adapter);
    }

    public void setTimeViewGone() {
        mIsShowTime = false;
    }

    public void setTimeViewVisible() {
        mIsShowTime = true;
    }

    public void addFooterView() {

    }


    @Override
    public void onRefresh(ListView view, Mode refreshType) {

    }

    /**
     * 在ListView中，失效判断是以Item方式来的，当Item的条数低于屏幕像素的最大个数时候，
     * 会导致滑动时候，界面效果失效，通过该方式方式界面，使之listview中所有的Item滑动
     * 出屏幕.形成所谓下的假象上滑状态
     *
     * @param activity 页面上下文
     * @param direct   向上复位，还是向下复位，<0 ，> 0
     */
    public void scrollListVertical(final Activity activity, final int direct) {
        final ListView  listView = getPullToRefreshListView().getRefreshableView();
        scrollVertical(listView, activity, direct);
    }

    /**
     * Only listView is null-checked, so activity must be non-null. The call is posted with
     * runOnUiThread because it moves views.
     */
    public void scrollVertical(final ListView listView, final Activity activity, final int direct) {

        if(null == listView){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both arguments are the negated direction, so direct = 40 becomes
                // trackMotionScroll(-40, -40). The lookup starts at the ListView's runtime class
                // and climbs, so it still finds the method when it is declared in an ancestor.
                invokeMethod(listView, "trackMotionScroll",
                        new Object[]{-direct, -direct},
                        new Class<?>[]{int.class, int.class});
            }
        });
    }


    /**
     * 利用反射机制来管理私用方法
     *
     * @param instance      方法所属类的实例
     * @param methodName    方法名
     * @param args          参数
     * @param parameterType 参数类型
     * @return 方法执行结果
     */
    public Object invokeMethod(Object instance, String methodName,
                               Object[] args, Class<?>[] parameterType) {
        // Returns the method's result, or null when the instance is null, no matching method
        // exists, or the call throws. A null result therefore cannot be told apart from a void
        // method that ran.
        Class<?> cls;
        Method method = null;
        if (instance == null)
            return null;
        else
            cls = instance.getClass();
        // getDeclaredMethod sees only the methods a class declares itself, including private ones,
        // so the loop climbs one superclass per miss and stops before Object. A method declared
        // only on Object is never found.
        while (cls != Object.class) {
            try {
                method = cls.getDeclaredMethod(methodName, parameterType);
            } catch (NoSuchMethodException e) {
                cls = cls.getSuperclass();
                continue;
            } catch (SecurityException e) {
                cls = cls.getSuperclass();
                continue;
            }
            break;
        }
        if (method == null)
            return null;
        // The method may be private, so access checks are switched off before invoking it.
        method.setAccessible(true);
        try {
            return method.invoke(instance, args);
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
