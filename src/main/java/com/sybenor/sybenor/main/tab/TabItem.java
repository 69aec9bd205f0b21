/*
 * Registry entry holding a tab key and an index for MainTabRegistry.
 */
package com.sybenor.sybenor.main.tab;

public class TabItem {
    public String key;
    public String name;
    public int index;

    public TabItem(String key, int nameResId, int idx) {
        this.key = key;
        this.index = idx;
    }
}
