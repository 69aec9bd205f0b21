/*
 * Base fragment that inflates the layout returned by getLayoutId, keeps the attached Activity,
 * records when its view exists, and reports visibility changes through onUserVisibleHintChanged.
 * setUserVisibleHint compares the previous hint with the new one and fires the callback only on a
 * change. getUserVisibleHint falls back to a stored flag whenever the framework value is false.
 * onResume and onPause bracket an analytics page session keyed by the Activity's local class name,
 * and a Glide request manager is created lazily on first use.
 */
package com.sybenor.sybenor.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.image.GlideHelper;
import com.sybenor.sybenor.util.LogHelper;

public abstract class BaseFragment extends RxFragment {
    protected Activity activity;
    protected final String className;
    private static final String TAG = "UI.BaseFragment";
    private String pageName;
    private RequestManager requestManager;

    protected boolean viewCreated;
    private boolean userVisible = true;

    public BaseFragment() {
        className = getClass().getSimpleName();
        pageName = className;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read before super stores the new hint, so this holds the previous value. Example: with
        // the hint at true, setUserVisibleHint(false) fires the callback once, and a second call
        // with false fires nothing.
        boolean visibleHintChanged = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (visibleHintChanged != isVisibleToUser) {
            onUserVisibleHintChanged(isVisibleToUser);
        }
        this.userVisible = isVisibleToUser;
    }

    @Override
    public boolean getUserVisibleHint() {
        // When the framework reports false, the flag last passed to setUserVisibleHint is returned
        // instead; that flag starts at true.
        boolean superItem = super.getUserVisibleHint();
        if (!superItem){
            return userVisible;
        }
        return superItem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected String getPageName() {
        return pageName;
    }

    protected synchronized void showMessage(String text) {
        LoadingDialogHelper.show2(activity, text);
    }

    protected synchronized void dismissDialog() {
        LoadingDialogHelper.dismiss();
    }

    protected abstract int getLayoutId();

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogHelper.logVerboseWithTag(TAG, getClass().getSimpleName() + ".onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    protected void onUserVisibleHintChanged(boolean isVisibleToUser) {
        //do nothing
    }

    @Override
    public void onResume() {
        LogHelper.logInfo(getClass().getSimpleName() + ".onResume()");
        // Relies on onAttach having stored the Activity; onPause ends the session under the same
        // page name.
        com.umeng.analytics.MobclickAgent.onPageStart(activity.getLocalClassName());
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(activity.getLocalClassName());
    }


    @Override
    public void onDestroyView() {
        LogHelper.logInfo(getClass().getSimpleName() + ".onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LogHelper.logInfo(getClass().getSimpleName() + ".onDestroy()");
        super.onDestroy();
    }


    public boolean handleBackPressed(int keyCode) {
        return false;
    }

    @MainThread
    public RequestManager getRequestManager() {
        // Created once and then cached; the main-thread annotation is the only guard, since there
        // is no locking.
        if (requestManager == null) {
            requestManager = GlideHelper.getRequestManager(this);
        }
        return requestManager;
    }
}
