/*
 * Drives the main screen's tabs on top of FragmentTabManager and the custom TabHost. It forwards
 * back presses and activity results to the current tab's fragment. setupTabs must run first: it
 * stores the host, lets a subclass prepare it, builds the manager, presets the host's private
 * current index by reflection, and has the subclass add the course, study, message and mine tabs
 * in that order. onRestoreState then picks the starting tab from saved state or the launching
 * intent. Each change comes back through onTabChanged, which refreshes icons and tells the
 * TabCallback.
 */
package com.sybenor.sybenor.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.base.fragment.BaseRequestFragment;
import com.sybenor.sybenor.main.tab.MainTabControl;
import com.sybenor.sybenor.main.tab.MainTabRegistry;
import com.sybenor.sybenor.widget.tab.TabHost;

import java.lang.reflect.Field;

public abstract class MainTabController implements android.widget.TabHost.OnTabChangeListener, MainTabControl {

    /**
     * Intent extra naming the tab to open, read in onRestoreState and onNewIntent.
     */
    public static final String TAB_NAME_EXTRA = "key_main_tab_name";
    /**
     * Bundle key for the saved current tab index.
     */
    private static final String TAB_INDEX = "main_activity_tab_index";
    protected final FragmentActivity activity;
    protected TabHost tabHost;
    protected TabCallback tabCallback;
    private FragmentTabManager tabManager;
    /**
     * Index chosen by onRestoreState; selectTab and tab taps do not update it.
     */
    private int currentTabIndex;

    public MainTabController(FragmentActivity activity, TabCallback tabCallback) {
        this.activity = activity;
        this.tabCallback = tabCallback;
    }

    @Override
    public BaseFragment getFragment(String tabName) {
        return getTabFragment(tabName);
    }

    /**
     * Receives the tag of each newly selected tab, and a separate signal when the current tab is
     * tapped again.
     */
    public interface TabCallback {
        void onTabSelected(String name);

        void onCurrentTabReselected();
    }

    @Override
    public void setupTabs(final TabHost tabHost, int indicatorHeight) {
        this.tabHost = tabHost;

        prepareTabHost(tabHost, indicatorHeight);

        // The manager listens on the host and forwards to this controller, so onTabChanged here
        // runs after the fragment swap has executed. The reflective preset that follows gives the
        // host a non-negative current index. This keeps android.widget.TabHost.addTab from
        // auto-selecting the first tab while the four tabs are being added.
        tabManager = new FragmentTabManager(this.activity, tabHost, indicatorHeight);
        tabManager.setTabChangeListener(this);
        // 通过反射预设 TabHost 的 mCurrentTab
        setCurrentTabField(3);

        LayoutInflater inflater = LayoutInflater.from(activity);

        // course
        addCourseTab(tabManager, inflater);

        // study
        addStudyTab(tabManager, inflater);

        // message
        addMessageTab(tabManager, inflater);

        // mine
        addMineTab(tabManager, inflater);
    }

    @Override
    public int getTabHeight() {
        // Zero until the host has been laid out.
        return tabHost.getHeight();
    }

    public View findTabView(int resId) {
        return activity.findViewById(resId);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        int tabIndex = 0;
        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt(TAB_INDEX, 0);
        } else {
            // 没有保存状态时，取 intent 中的 tab name
            Intent intent = activity.getIntent();
            // A missing or unknown extra maps to index 0 through MainTabRegistry.getTabIndex.
            tabIndex = MainTabRegistry.getTabIndex(intent.getStringExtra(TAB_NAME_EXTRA));
        }
        // Clamped to the host's real tab count, so a saved index of 5 with four tabs, or an index
        // of -1, becomes 0.
        currentTabIndex = (tabIndex >= tabHost.getTabWidget().getTabCount() || tabIndex < 0) ?
                0 : tabIndex;
        if (currentTabIndex == tabHost.getCurrentTab()) {
            // The preset index matches the restored tab; clear it so the switch still fires.
            setCurrentTabField(-1);
        }
        // With the preset of 3 from setupTabs, restoring the mine tab at index 3 would otherwise
        // hit the early return in setCurrentTab and never create its fragment.
        setCurrentTab(currentTabIndex);
    }

    @Override
    public void setCurrentTab(int index) {
        // The same index returns without touching the host, so no change event, icon refresh or
        // callback follows.
        if (index == tabHost.getCurrentTab()) {
            return;
        }
        tabHost.setCurrentTab(index);
    }

    /**
     * 直接跳到某个Tab
     */
    @Override
    public void selectTab(String tabName) {
        // Unknown or empty names resolve to 0, and the result is clamped as in onRestoreState, so
        // bad input opens the first tab.
        int tabIndex = MainTabRegistry.getTabIndex(tabName);
        tabIndex = (tabIndex >= tabHost.getTabWidget().getTabCount() || tabIndex < 0) ?
                0 : tabIndex;
        setCurrentTab(tabIndex);
    }

    @Override
    public BaseFragment getCurrentFragment() {
        return tabManager.getCurrentFragment();
    }

    public BaseRequestFragment getTabFragment(String tabName) {
        // Throws ClassCastException if the tab's fragment is not a BaseRequestFragment. Returns
        // null for tabs that are unknown or have never been opened.
        return (BaseRequestFragment) tabManager.getFragmentByTag(tabName);
    }

    @Override
    public int getCurrentTabIndex() {
        // Live index from the host, unlike getSelectedTabIndex.
        return tabHost.getCurrentTab();
    }

    @Override
    public int getSelectedTabIndex() {
        return currentTabIndex;
    }

    @Override
    public void onSaveState(Bundle outState) {
        // Saves the host's live index, which onRestoreState reads back under TAB_INDEX.
        int tabIndex = tabHost.getCurrentTab();
        outState.putInt(TAB_INDEX, tabIndex);
    }

    @Override
    public boolean handleBackPressed() {
        // tabManager is null until setupTabs runs, and this method then returns false.
        if (tabManager != null) {
            BaseFragment fragment = tabManager.getCurrentFragment();
            if (fragment != null) {
                // The fragment consumes the back press when it returns true.
                if (fragment.handleBackPressed(4)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Hook that runs before the manager exists; it is empty here.
     */
    protected void prepareTabHost(final TabHost tabHost, int indicatorHeight) {
    }

    /**
     * Subclasses build each indicator and register its fragment with tabManager.addTab. The call
     * order in setupTabs fixes the tab indices.
     */
    protected abstract void addCourseTab(FragmentTabManager tabManager,
                                         LayoutInflater inflater);

    protected abstract void addStudyTab(FragmentTabManager tabManager,
                                        LayoutInflater inflater);

    protected abstract void addMessageTab(FragmentTabManager tabManager,
                                          LayoutInflater inflater);

    protected abstract void addMineTab(FragmentTabManager tabManager,
                                       LayoutInflater inflater);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (tabManager != null) {
            // Only the current tab's fragment receives the result.
            BaseFragment fragment = tabManager.getCurrentFragment();
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Without the extra, the current tab is left as it is.
        if (intent.hasExtra(TAB_NAME_EXTRA)) {
            selectTab(intent.getStringExtra(TAB_NAME_EXTRA));
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onTabChanged(String tabId) {
        // With a null callback, the icons are not refreshed either.
        if (tabCallback != null) {
            updateTabIcons(tabHost);
            tabCallback.onTabSelected(tabId);
        }
    }

    @Override
    public TabHost getTabHost() {
        return this.tabHost;
    }

    /**
     * Failures are printed and swallowed, so a missing field leaves the host's index unchanged
     * without stopping setup.
     */
    private void setCurrentTabField(int index) {
        try {
            setPrivateField(tabHost, "mCurrentTab", new Integer(
                    index));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on each tab change handled here, to redraw the indicator icons for the new current
     * tab.
     */
    protected abstract void updateTabIcons(TabHost tabHost);

    /**
     * 通过反射设置对象父类中声明的私有字段
     */
    private static void setPrivateField(Object object, String fieldName,
                                        Object value) throws NoSuchFieldException, IllegalAccessException {
        // Looks only in the direct superclass of the object's runtime class, so the field must be
        // declared exactly there; otherwise NoSuchFieldException is thrown.
        Field field = object.getClass().getSuperclass().getDeclaredField(fieldName);
        // Needed because the field is private.
        field.setAccessible(true);
        field.set(object, value);
    }
}
