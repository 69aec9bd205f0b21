/*
 * Static registry of the four main tab keys, kept in the insertion order of a LinkedHashMap, plus
 * one shared current-tab key. Positions in that order serve as tab indices, so getTabIndex maps a
 * key to the index the tab controller uses. The current-key helpers read whatever setCurrentTabKey
 * last stored.
 */
package com.sybenor.sybenor.main.tab;

import android.text.TextUtils;

import com.sybenor.sybenor.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MainTabRegistry {

    public static final String TAB_COURSE = "course";
    public static final String TAB_STUDY = "study";
    public static final String TAB_MESSAGE = "message";
    public static final String TAB_MINE = "mine";

    /**
     * Public and mutable. getTabIndex and the tab-count check in updateTabIcons both depend on its
     * four entries and their order.
     */
    public static final Map<String, TabItem> tabs = new LinkedHashMap<String, TabItem>();
    /**
     * Static, so it is shared by every caller in the process; null until setCurrentTabKey runs.
     */
    private static String currentTabKey;

    static {
        tabs.put(TAB_COURSE, new TabItem(TAB_COURSE, R.string.main_tab_course, 0));
        tabs.put(TAB_STUDY, new TabItem(TAB_STUDY, R.string.main_tab_study, 0));
        tabs.put(TAB_MESSAGE, new TabItem(TAB_MESSAGE, R.string.main_tab_message, 0));
        tabs.put(TAB_MINE, new TabItem(TAB_MINE, R.string.main_tab_mine, 0));
    }

    /**
     * get tab index according to current tab name
     */
    public static int getTabIndex(String current) {
        if (TextUtils.isEmpty(current)) {
            return 0;
        }

        // Counts entries until the key matches: "course" gives 0 and "message" gives 2. An unknown
        // name falls through to 0, the same as the first tab.
        int index = 0;
        Iterator keyset = tabs.keySet().iterator();
        while (keyset.hasNext()) {
            String key = (String) keyset.next();
            if (key.equals(current)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * get tab name according tab key
     */
    public static String getTabName(String key) {
        TabItem item = tabs.get(key);
        if (item != null) {
            return item.name;
        }

        // Unknown keys give an empty string.
        return "";
    }

    public static String getCurrentTabKey() {
        if (TextUtils.isEmpty(currentTabKey)) {
            return "";
        }
        return currentTabKey;
    }

    /**
     * return current tab name
     */
    public static String getCurrentTabName() {
        if (TextUtils.isEmpty(currentTabKey)) {
            return "";
        }

        TabItem tabItem = tabs.get(currentTabKey);

        return tabItem == null ? "" : tabItem.name;
    }

    /**
     * return current tab index
     */
    public static int getCurrentTabIndex() {
        if (TextUtils.isEmpty(currentTabKey)) {
            return 0;
        }

        TabItem tabItem = tabs.get(currentTabKey);

        // Returns the entry's own index field rather than its position in the map. Returns 0 when
        // no key is set or the key is unknown.
        return tabItem == null ? 0 : tabItem.index;
    }

    public static void setCurrentTabKey(String current) {
        currentTabKey = current;
    }
}
