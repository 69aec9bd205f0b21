/*
 * Base for non-view controllers that register with the shared OpenClassObserverSubject as both
 * activity and layout-data observers. Construction registers the instance and keeps the returned
 * index in injectIndex, which this class uses only in log lines. The activity and layout data then
 * arrive through the inject methods and are cleared by the unject methods. The screen-event hooks
 * are empty so subclasses can override them, and onDestroy must be called to remove the
 * registration.
 */
package com.sybelio.library.live.widget.tips;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.library.live.beans.OpenClassLayoutData;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.vo.OpenClassObserverSubject;
import com.sybelio.library.live.vo.activity.OpenClassActivityObserver;
import com.sybelio.library.live.vo.layoutdata.OpenClassLayoutDataObserver;
import com.sybelio.library.live.widget.base.BasePermissionActivity;

/**
 * 控制类的注入调用管理
 * 继承此类，对注入部分的对象进行逻辑处理，不再使用时需调用onDestroy取消注册
 *
 */
public abstract class BaseObserverManager implements OpenClassActivityObserver, OpenClassLayoutDataObserver {
    /**
     * Set by injectActivity and reset to null by unjectActivity; it stays null until the first
     * injection, so subclasses must check it before use.
     */
    protected BasePermissionActivity context;
    protected OpenClassLayoutData openClassLayoutData;
    protected ViewGroup viewContainer;
    /**
     * Stays -1 until initInject stores the value returned by addObserver.
     */
    protected int injectIndex = -1;

    public BaseObserverManager(ViewGroup viewGroup) {
        // Registration runs before viewContainer is assigned, so the container is still null while
        // initInject executes.
        initInject();
        viewContainer = viewGroup;


    }

    public void initInject() {
        injectIndex = OpenClassObserverSubject.getInstance().addObserver(this);
        // The global inject-log flag gates all logging here, and every inject and unject method
        // uses the same gate.
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "初始化注入对象:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
        }
    }

    public BasePermissionActivity getActivity() {
        return context;
    }

    /**
     * 为true时容器拦截所有触摸事件
     */
    protected void modelView(boolean isView) {
        // With no container there is nothing to block, so the call does nothing.
        if (viewContainer == null) {
            return;
        }
        if (isView) {
            // A listener that returns true consumes every touch reaching the container itself, so
            // touches don't fall through to views behind it; children still get events first
            // through normal dispatch.
            viewContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        } else {
            // Removing the listener restores the container's default touch handling.
            viewContainer.setOnTouchListener(null);
        }
    }

    /**
     * 注入上下文对象
     *
     * @param activity
     */
    @Override
    public void injectActivity(BasePermissionActivity activity) {
        context = activity;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "注入Activity:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            // The completion log is written only once both the activity and the layout data are
            // present, whichever of them was injected second.
            if (activity != null && openClassLayoutData != null) {
                LiveLog.d("Inject", "注入对象完毕！！！:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            }
        }
    }

    /**
     * 取消注入对象
     */
    @Override
    public void unjectActivity() {
        context = null;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "取消注入Activity:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            // context was just set to null, so whether the completion log is written depends only
            // on whether the layout data has also been cleared.
            if (context == null && openClassLayoutData == null) {
                LiveLog.d("Inject", "取消注入对象完毕！！！:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            }
        }
    }

    /**
     * 注入数据对象
     *
     * @param layoutData
     */
    @Override
    public void injectOpenClassLayoutData(OpenClassLayoutData layoutData) {
        openClassLayoutData = layoutData;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "注入LayoutData:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            if (context != null && layoutData != null) {
                LiveLog.d("Inject", "注入对象完毕！！！:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            }
        }
    }

    /**
     * 取消注入数据对象
     */
    @Override
    public void unjectOpenClassLayoutData() {
        openClassLayoutData = null;
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportInjectLog()) {
            LiveLog.d("Inject", "取消注入Activity:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            if (context == null && openClassLayoutData == null) {
                LiveLog.d("Inject", "取消注入对象完毕！！！:" + getClass().getSimpleName() + "====::" + injectIndex + "::====");
            }
        }
    }

    /**
     * 切换屏幕方向事件
     */
    @Override
    public void onSwitchScreenOrientation() {

    }

    /**
     * 切换全屏事件
     */
    @Override
    public void onSwitchFullScreen() {


    }

    /**
     * 切换沉浸式事件
     */
    @Override
    public void onSwitchImmersive() {


    }

    /**
     * Call this when the controller is no longer needed; it only unregisters and leaves context
     * and openClassLayoutData as they are.
     */
    public void onDestroy() {
        OpenClassObserverSubject.getInstance().removeObserver(this);
    }

}
