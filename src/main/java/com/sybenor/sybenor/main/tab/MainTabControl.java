/*
 * Contract for the main screen's tab logic that an activity drives. setupTabs comes before the
 * rest, followed by state restore and save, lifecycle, back, result and new-intent forwarding, tab
 * selection by index or name, and lookup of tab fragments.
 */
package com.sybenor.sybenor.main.tab;

import android.content.Intent;
import android.os.Bundle;

import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.widget.tab.TabHost;

public interface MainTabControl {

    void setupTabs(TabHost tabhost, int indicatorHeight);

    int getTabHeight();

    void onRestoreState(Bundle savedInstanceState);

    void onSaveState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    BaseFragment getCurrentFragment();

    BaseFragment getFragment(String tabName);

    void setCurrentTab(int index);

    void selectTab(String tabName);

    TabHost getTabHost();

    int getCurrentTabIndex();

    int getSelectedTabIndex();

    boolean handleBackPressed();
}
