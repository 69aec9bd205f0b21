/*
 * Contract a host activity uses to run its tab bar. It hands over its TabHost and container
 * through initTabView, then forwards its lifecycle callbacks, new intents, saved state and
 * activity results. handleBackPressed returns true when the current tab consumed the key.
 */
package com.sybenor.sybenor.main.tab;

import android.content.Intent;
import android.os.Bundle;

import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.widget.tab.TabHost;

public interface ITabViewController {
  void initTabView(TabHost tabHost, int IndicatorLayout);

  void setCurrentTab(int index);

  void setCurrentTab(String tabId);

  void onCreate(Bundle savedInstanceState);

  void onPause();

  void onResume();

  void onStop();

  void onDestroy();

  void onNewIntent(Intent intent);

  void onSaveInstanceState(Bundle bundle);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  BaseFragment getCurrentFragment();

  BaseFragment getFragment(String simpleName);

  int getCurrentTab();

  TabHost getTabHost();

  int getInitTabIndex();

  int getTabViewHeight();

  /**
   * 各个子类来处理是否消耗按键
   *
   * @return isConsume
   */
  boolean handleBackPressed();
}
