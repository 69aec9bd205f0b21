/*
 * Holds one tab's id, name and icon resource for TabNaviModel's cache.
 */
package com.sybenor.sybenor.main.tab;

public class BeanTab {

  public String mTabId;
  public String mTabName;
  public int mIconRes;

  public BeanTab(String id, int nameRes, int iconRes) {
    mTabId          = id;
    mIconRes        = iconRes;
  }
}
