/*
 * Data bean holding one page of task details and the total number of pages, with plain getters and
 * setters.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

import java.util.List;

/**
 * One page of tasks of a type, with the page count.
 */
public class TaskListInfo extends BaseObject {
    private List<StudyTaskDetailInfo> content;
    /**
     * No page number is kept; only the total tells a reader whether more pages exist.
     */
    private int totalPages;

    public List<StudyTaskDetailInfo> getContent() {
        return content;
    }

    public void setContent(List<StudyTaskDetailInfo> content) {
        this.content = content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
