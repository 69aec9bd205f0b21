/*
 * Wraps a tab host and an animated tab controller so an activity can drive its main tabs through
 * one object. The constructor only stores the context and host. setupTabs must run before
 * selectTab, getCurrentTab and onActivityResult, because only setupTabs creates the controller
 * those methods call. The context must be a FragmentActivity, since setupTabs casts it.
 * installTabInterceptor decides at call time whether logged-out users are sent to the login screen
 * when they pick any tab except the first.
 */
package com.sybenor.sybenor.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.login.LoginRegActivity;
import com.sybenor.sybenor.main.MainTabController;
import com.sybenor.sybenor.main.tab.AnimatedMainTabController;
import com.sybenor.sybenor.main.tab.MainTabControl;
import com.sybenor.sybenor.main.tab.MainTabRegistry;
import com.sybenor.sybenor.widget.tab.TabHost;

/**
 * 主Tab管理器 - 封装MainTabControl的使用细节
 */
public final class MainTabManager {

    private TabHost tabHost;
    private MainTabControl mainTabs;
    private Context context;

    public MainTabManager(Context context, TabHost tabHost) {
        this.tabHost = tabHost;
        this.context = context;
    }

    /**
     * 初始化Tab系统
     */
    public void setupTabs(MainTabController.TabCallback callback, Bundle savedInstanceState) {
        tabHost.setup();
        tabHost.getTabWidget().setOrientation(LinearLayout.HORIZONTAL);
        tabHost.getTabWidget().setDividerDrawable(
            context.getResources().getDrawable(R.drawable.main_tab_widget_divider)
        );

        // The cast throws ClassCastException if the manager was built with a context that is not a
        // FragmentActivity.
        mainTabs = new AnimatedMainTabController((FragmentActivity) context, callback);
        mainTabs.setupTabs(tabHost, R.id.tab_content);
        // Restoring runs after setupTabs so the tabs it may select already exist.
        mainTabs.onRestoreState(savedInstanceState);
    }

    /**
     * 切换Tab
     */
    public void selectTab(int index) {
        // Throws NullPointerException if setupTabs has not run yet.
        mainTabs.setCurrentTab(index);
    }

    /**
     * 获取当前Tab索引
     */
    public int getCurrentTab() {
        return mainTabs.getSelectedTabIndex();
    }

    /**
     * 设置Tab拦截监听器
     */
    public void installTabInterceptor() {
        // The listener is chosen once, from the login state at this call, so call again after that
        // state changes to switch it.
        tabHost.setOnTabInterceptEventListener(createInterceptListener());
    }

    /**
     * 获取消息计数器View（第3个Tab中）
     */
    public TextView getMessageCountView() {
        // Each link of the chain is checked, so a missing controller, widget, third tab (index 2)
        // or count view yields null instead of an exception.
        if (mainTabs == null
                || mainTabs.getTabHost() == null
                || mainTabs.getTabHost().getTabWidget() == null
                || mainTabs.getTabHost().getTabWidget().getChildAt(2) == null
                || mainTabs.getTabHost().getTabWidget().getChildAt(2).findViewById(R.id.tab_message_count) == null) {
            return null;
        }
        return (TextView) mainTabs.getTabHost().getTabWidget().getChildAt(2).findViewById(R.id.tab_message_count);
    }

    /**
     * 处理Activity Result
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mainTabs.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 导航到指定Tab
     */
    public void navigateTo(String tabKey) {
        // Only records the key in the registry; the tab host is not touched here.
        MainTabRegistry.setCurrentTabKey(tabKey);
    }

    /**
     * 创建Tab拦截监听器，已登录时返回null；未登录时切换到首个Tab以外的Tab会跳转登录页
     */
    private TabHost.OnTabInterceptListener createInterceptListener() {
        // When logged in, null is handed to the host as the listener. Otherwise the listener
        // checks login again on every tap, so logging in later lets taps through. Example: index 0
        // returns false; index 2 while logged out opens login and returns true to block the
        // switch.
        return LoginManager.isLoggedIn() ? null : new TabHost.OnTabInterceptListener() {
            @Override
            public boolean onTabIntercept(int index) {
                if (index != 0) {
                    if (!LoginManager.isLoggedIn()) {
                        LoginRegActivity.start(context);
                        return true;
                    }
                }
                return false;
            }
        };
    }
}
