/*
 * Describes a page by title, content and optional items, plus its index among count pages for
 * isFirst and isLast. The constructor sets only title and content; index and count stay 0 and
 * items stays null until their setters run.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

import java.util.List;

/**
 * Page state.
 */
public class PageState {
    private String title;
    private String content;
    private int count;
    private int index;

    private List<BaseObject> items;

    public List<BaseObject> getItems() {
        return items;
    }

    public void setItems(List<BaseObject> items) {
        this.items = items;
    }

    public PageState(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFirst() {
        return index == 0;
    }

    /**
     * True at the final slot, e.g. count 3 and index 2; with count 0 the target is -1, so the
     * index >= 0 guard keeps such a page from counting as last.
     */
    public boolean isLast() {
        return index == count - 1 && index >= 0;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
