/*
 * Plain holder for one playback section; each setter stores its value as given, with no checks or
 * conversions, so the caller decides units and ranges.
 */
package com.zalrerex.sdk.module;

import java.util.List;

/**
 * One playback video section: userName is its kind ("video" or "desktop"), pageSize its start and
 * pageIndex its end on the lesson timeline, totalCount its length (all in ms), items the source
 * paths, sortOrder the index of the source in use and description the path playing.
 */
public class PageInfo {
    private String userName;
    private int pageSize;
    private int pageIndex;
    private int totalCount;
    private int sortOrder;
    private String description;
    /**
     * Null until setItems is called.
     */
    private List<String> items;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Not checked against items; the caller keeps it within the list's range.
     */
    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Set by the caller; not derived here from items and sortOrder.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getItems.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }
}
