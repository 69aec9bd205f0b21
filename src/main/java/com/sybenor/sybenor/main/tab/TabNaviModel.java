/*
 * Static registry of the four tab ids, kept in insertion order. It maps a tab id to its position
 * and looks up name and icon data for the tab last passed to setCurrentTabId. That current id is
 * process-wide static state, and the getters return "" or 0 when it is unset or not registered.
 */
package com.sybenor.sybenor.main.tab;

import android.text.TextUtils;

import com.sybenor.sybenor.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class TabNaviModel {

  public static final String TAB_ID_COURSE    = "course";
  public static final String TAB_ID_STUDY     = "study";
  public static final String TAB_ID_CLASSGROUP  = "classgroup";
  public static final String TAB_ID_MINE      = "mine";
  /**
   * LinkedHashMap keeps insertion order, which getTabIndexViaName relies on to turn ids into
   * positions.
   */
  public static final Map<String, BeanTab> TAB_CACHES = new LinkedHashMap<>();
  private static String mCurrentTabId;

  static {

    // 保存Tab数据到缓存
    TAB_CACHES.put(TAB_ID_COURSE, new BeanTab(TAB_ID_COURSE, R.string.main_tab_course,
        R.drawable.icon));
    TAB_CACHES.put(TAB_ID_STUDY, new BeanTab(TAB_ID_STUDY, R.string.main_tab_study,
        R.drawable.icon));
    TAB_CACHES.put(TAB_ID_CLASSGROUP, new BeanTab(TAB_ID_CLASSGROUP, R.string.main_tab_classgroup,
        R.drawable.icon));
    TAB_CACHES.put(TAB_ID_MINE, new BeanTab(TAB_ID_MINE, R.string.main_tab_mine,
        R.drawable.icon));
  }

  public static int getTabIndexViaName(String TAB_ID) {

    // Null, empty and unknown ids all return 0, the same as "course", so a caller cannot tell a
    // miss from the first tab.
    if (TextUtils.isEmpty(TAB_ID)) {
      return 0;
    }
    int index = 0;
    // Counts keys in insertion order; for example "classgroup" is third and returns 2.
    for (String tabName : TAB_CACHES.keySet()) {

      if (tabName.equals(TAB_ID)) {
        return index;
      }

      index ++;
    }

    return 0;
  }

  public static String getTabString(String id) {
    BeanTab tab = TAB_CACHES.get(id);
    // Unknown ids give "" instead of null.
    return (tab!= null) ? tab.mTabName : "";
  }

  public static String getCurrentTabId() {
    if (TextUtils.isEmpty(mCurrentTabId)) {
      return "";
    }
    return mCurrentTabId;
  }

  public static String getCurrentTabName() {
    if (TextUtils.isEmpty(mCurrentTabId)) {
      return "";
    }
    BeanTab tab = TAB_CACHES.get(mCurrentTabId);
    return (tab!= null) ? tab.mTabName : "";
  }

  public static int getCurrentTabIcon() {
    if (TextUtils.isEmpty(mCurrentTabId)) {
      return 0;
    }
    BeanTab tab = TAB_CACHES.get(mCurrentTabId);
    return (tab!= null) ? tab.mIconRes : 0;
  }

  public static void setCurrentTabId(String id) {
    mCurrentTabId = id;
  }
}
