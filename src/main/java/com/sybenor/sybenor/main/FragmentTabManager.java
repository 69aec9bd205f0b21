/*
 * Keeps one fragment per tab of an android.widget.TabHost and swaps them in a container view when
 * the selected tab changes. addTab records a TabInfo keyed by the tab's tag and picks up any
 * fragment the FragmentManager already holds under that tag. onTabChanged, registered as the
 * host's listener in the constructor, hides the previous fragment, shows or lazily creates the new
 * one, and then forwards the event to an optional outer listener. The tabs map and currentTab are
 * the shared state, so tabs must be added through addTab, not directly on the host, for the
 * lookups to find them.
 */
package com.sybenor.sybenor.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TabHost;

import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.util.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 因为从activity中把ui和逻辑代码分离开来
 */
public class FragmentTabManager implements TabHost.OnTabChangeListener {

    private TabHost tabHost;
    private FragmentManager fragmentManager;
    /**
     * Keyed by tab tag; a second addTab with the same tag replaces the earlier entry.
     */
    private Map<String, TabInfo> tabs = new HashMap<String, TabInfo>();
    private FragmentActivity activity;
    /**
     * Tab whose fragment is showing. It is null until the first change, and after switching to a
     * tag that was never added.
     */
    private TabInfo currentTab;

    /**
     * Outer listener called after every tab-change event, including ones that reselect the current
     * tab.
     */
    private TabHost.OnTabChangeListener listener;
    private int containerId;

    public FragmentTabManager(FragmentActivity activity, FragmentManager fm,
                              TabHost tabHost, int containerId) {
        this.activity = activity;
        this.fragmentManager = fm;
        this.tabHost = tabHost;
        // The host holds a single change listener, so setting another one on the host later
        // replaces this manager and fragments stop being swapped.
        this.tabHost.setOnTabChangedListener(this);
        this.containerId = containerId;
    }

    public FragmentTabManager(FragmentActivity activity, TabHost tabHost,
                              int containerId) {
        this(activity, activity.getSupportFragmentManager(), tabHost, containerId);
    }

    public Fragment getFragmentByTag(String tabName) {
        // A null or empty tag returns null without a lookup.
        if (TextUtils.isEmpty(tabName)) {
            return null;
        }
        TabInfo info = tabs.get(tabName);

        if (info != null) {
            return info.fragment;
        } else {
            return null;
        }
    }

    public BaseFragment getCurrentFragment() {
        // Resolved through the host's current tag, so it is null before any added tab has been
        // selected.
        String tabName = tabHost.getCurrentTabTag();
        TabInfo info = tabs.get(tabName);

        if (info != null) {
            // The cast throws ClassCastException when the tab's fragment class is not a
            // BaseFragment.
            return (BaseFragment) info.fragment;
        } else {
            return null;
        }
    }

    public TabHost getTabHost() {
        return this.tabHost;
    }

    public void setTabChangeListener(TabHost.OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void addTab(TabHost.TabSpec spec, Class<?> clss, Bundle args) {
        String tag = spec.getTag();

        TabInfo info = new TabInfo(tag, clss, args);

        // 已由 FragmentManager 恢复的 fragment 先隐藏
        info.fragment = fragmentManager.findFragmentByTag(tag);
        // Only an attached fragment is hidden. Either way the found fragment is stored, so
        // onTabChanged reuses it instead of adding a second instance under the same tag.
        if (info.fragment != null && !info.fragment.isDetached()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.hide(info.fragment);
            ft.commitAllowingStateLoss();
        }

        // The TabInfo must be in the map before the host adds the spec, because the host can fire
        // onTabChanged for this tag during its own addTab.
        tabs.put(tag, info);
        this.tabHost.addTab(spec);
    }

    @Override
    public void onTabChanged(String tabId) {
        // Events are ignored once the activity is destroyed, since a fragment transaction can no
        // longer be committed then.
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }

        TabInfo newTab = tabs.get(tabId);

        // Reselecting the current tab skips the transaction but still reaches the outer listener
        // below.
        if (currentTab != newTab) {

            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (currentTab != null && currentTab.fragment != null) {
                ft.hide(currentTab.fragment);
            }

            // An unknown tabId leaves newTab null: the old fragment is hidden, nothing is shown,
            // and currentTab becomes null.
            if (newTab != null) {
                if (newTab.fragment == null) {
                    // On first selection the fragment is built from its class and args and added
                    // under the tab tag. That tag is what findFragmentByTag in addTab finds after
                    // the activity is recreated.
                    newTab.fragment = Fragment.instantiate(activity, newTab.clazz.getName(), newTab.args);
                    ft.add(containerId, newTab.fragment, newTab.tag);
                } else {
                    ft.show(newTab.fragment);
                }
            }
            currentTab = newTab;

            ft.commitAllowingStateLoss();

            // Runs the commit at once, so the new fragment is attached before the outer listener
            // or getCurrentFragment look at it.
            fragmentManager.executePendingTransactions();
        }

        if (listener != null) {
            listener.onTabChanged(tabId);
        }
    }

    /**
     * Per-tab record. The tag, fragment class and args are fixed at addTab time; the fragment is
     * filled in lazily.
     */
    static class TabInfo {
        private final String tag;
        private final Class<?> clazz;
        private final Bundle args;
        private Fragment fragment;

        TabInfo(String _tag, Class<?> _class, Bundle _args) {
            tag = _tag;
            clazz = _class;
            args = _args;
        }
    }
}
