/*
 * Drives a bottom tab bar inside a FragmentActivity. initTabView takes over the given TabHost and
 * lets a subclass hook in through initTabHostEx. It then builds a FragmentTabManager over the
 * container and has the subclass add the four tabs in a fixed order. onCreate must run after
 * initTabView because it reads the tab count from mTabHost, and it picks the starting tab from
 * saved state or the launch intent. Tab switches come back through onTabChanged, which redraws the
 * icons and tells the listener, while back presses and activity results go to the current tab's
 * fragment.
 */
package com.sybenor.sybenor.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.base.fragment.BaseRequestFragment;
import com.sybenor.sybenor.main.tab.ITabViewController;
import com.sybenor.sybenor.main.tab.TabNaviModel;

public abstract class BaseTabViewController
    implements TabHost.OnTabChangeListener, ITabViewController {

  /**
   * Intent extra key whose value is a tab id such as "course"; both onCreate and onNewIntent read
   * it to choose a tab.
   */
  public static final String KEY_MAIN_TAB_NAME = "key_main_tab_name";

  protected final FragmentActivity mActivity;

  /**
   * Null until initTabView runs, so every method that reads it needs initTabView to have been
   * called first.
   */
  protected com.sybenor.sybenor.widget.tab.TabHost mTabHost;

  /**
   * Created in initTabView; handleBackPressed and onActivityResult check it for null so they can
   * run before setup.
   */
  private FragmentTabManager mFragmentTabManager;

  protected OnTabChangeListener mListener;

  /**
   * The clamped index chosen in onCreate, kept for getInitTabIndex.
   */
  private int mInitTabIndex;

  private String currentTabChar = TabNaviModel.TAB_ID_COURSE;


  public BaseTabViewController(FragmentActivity activity,
      OnTabChangeListener listener) {
    mActivity = activity;
    mListener = listener;
  }

  /**
   * 从外面容器接管该 tab
   *
   * @param tabHost
   */
  @Override
  public void initTabView(com.sybenor.sybenor.widget.tab.TabHost tabHost, int containerId) {
    // The host is stored before initTabHostEx so the subclass hook and the manager both see the
    // same TabHost; tabs are added last, once the manager exists and reports changes to this
    // controller.
    mTabHost = tabHost;
    initTabHostEx(mTabHost, containerId);
    mFragmentTabManager =
        new com.sybenor.sybenor.main.FragmentTabManager(mActivity, mTabHost, containerId);
    mFragmentTabManager.setTabChangeListener(this);
    initTabs(LayoutInflater.from(mActivity));
  }

  public View findViewById(int id) {
    return mActivity.findViewById(id);
  }

  @Override
  public int getTabViewHeight() {
    return mTabHost.getHeight();
  }

  /**
   * Default hook does nothing; it runs before the FragmentTabManager exists and receives the
   * container id as its second argument.
   */
  protected void initTabHostEx(com.sybenor.sybenor.widget.tab.TabHost tabHost,
      int inherentIndicatorTabIds) {

  }

  protected abstract void addTabCourse(com.sybenor.sybenor.main.FragmentTabManager mgr,
      LayoutInflater inflater);

  protected abstract void addTabStudy(com.sybenor.sybenor.main.FragmentTabManager mgr,
      LayoutInflater inflater);

  protected abstract void addTabCustomService(FragmentTabManager fragmentTabManager,
      LayoutInflater from);

  protected abstract void addTabMine(com.sybenor.sybenor.main.FragmentTabManager mgr,
      LayoutInflater inflater);

  @Override
  public com.sybenor.sybenor.widget.tab.TabHost getTabHost() {
    return mTabHost;
  }


  /**
   * The call order fixes each tab's index. getTabIndexViaName counts positions in
   * TabNaviModel.TAB_CACHES (course, study, classgroup, mine), so these two orders must stay the
   * same.
   */
  private void initTabs(LayoutInflater inflater) {
    addTabCourse(mFragmentTabManager, inflater);
    addTabStudy(mFragmentTabManager, inflater);
    addTabCustomService(mFragmentTabManager, inflater);
    addTabMine(mFragmentTabManager, inflater);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    int selected;
    // Saved state wins over the intent. With no saved state, an extra of "study" maps to index 1,
    // and a missing or unknown name maps to 0.
    if (savedInstanceState != null) {
      selected = savedInstanceState.getInt("main_activity_tab_index", 0);
    } else {
      String tabIdx = mActivity.getIntent().getStringExtra(KEY_MAIN_TAB_NAME);
      selected = TabNaviModel.getTabIndexViaName(tabIdx);
    }
    // Clamps out-of-range values. With four tabs, an index of 4 or -1 becomes 0.
    if (selected >= mTabHost.getTabWidget().getTabCount() || selected < 0) {
      selected = 0;
    }
    mInitTabIndex = selected;
    setCurrentTab(mInitTabIndex);
  }

  @Override
  public void setCurrentTab(int index) {
    // For the index that is already current, nothing is passed to the TabHost.
    if (index == mTabHost.getCurrentTab()) {
      return;
    }
    mTabHost.setCurrentTab(index);
  }

  @Override
  public void setCurrentTab(String tabName) {
    // An empty or unknown name maps to 0 and so selects the course tab; currentTabChar still
    // records the raw name.
    int selected = TabNaviModel.getTabIndexViaName(tabName);
    if (selected >= mTabHost.getTabWidget().getTabCount() || selected < 0) {
      selected = 0;
    }
    currentTabChar = tabName;
    setCurrentTab(selected);
  }

  @Override
  public BaseFragment getCurrentFragment() {
    // Casts to BaseFragment, so every tab fragment is expected to extend it.
    return (BaseFragment) mFragmentTabManager.getCurrentFragment();
  }

  @Override
  public BaseRequestFragment getFragment(String tag) {
    // Narrows to BaseRequestFragment; a tag whose fragment is of another type throws
    // ClassCastException.
    return (BaseRequestFragment) mFragmentTabManager.getFragmentByTag(tag);
  }

  @Override
  public int getCurrentTab() {
    return mTabHost.getCurrentTab();
  }

  @Override
  public int getInitTabIndex() {
    return mInitTabIndex;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Uses the same key that onCreate reads back, so the selected tab survives recreation.
    outState.putInt("main_activity_tab_index", mTabHost.getCurrentTab());
  }

  @Override
  public boolean handleBackPressed() {
    // Returns false when there is no manager or fragment, or the fragment declines, so the
    // activity can fall back to its default back handling.
    if (mFragmentTabManager != null) {
      BaseFragment fragment =
          (BaseFragment) mFragmentTabManager.getCurrentFragment();
      if (fragment != null && fragment.handleBackPressed(KeyEvent.KEYCODE_BACK)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the currently shown tab's fragment receives the result.
    if (mFragmentTabManager != null) {
      BaseFragment fragment =
          (BaseFragment) mFragmentTabManager.getCurrentFragment();
      if (fragment != null) {
        fragment.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    // Switches only when the extra is present; a present but unknown name still lands on tab 0.
    if (intent.hasExtra(KEY_MAIN_TAB_NAME)) {
      setCurrentTab(intent.getStringExtra(KEY_MAIN_TAB_NAME));
    }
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
  public void onDestroy() {
  }

  @Override
  public void onTabChanged(String tabId) {
    // Icons are redrawn only when a listener was given.
    if (mListener != null) {
      switchIcon(mTabHost);
      mListener.onTabChanged(tabId);
    }
  }

  /**
   * onTabSameSelected is raised by TabViewController when the already selected tab is tapped
   * again.
   */
  public interface OnTabChangeListener {

    void onTabChanged(String tag);

    void onTabSameSelected();
  }

  /**
   * Subclasses redraw every indicator to mark the tab that is now current.
   */
  protected abstract void switchIcon(com.sybenor.sybenor.widget.tab.TabHost mTabHost);
}
