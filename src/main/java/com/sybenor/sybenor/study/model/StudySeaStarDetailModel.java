/*
 * Data bean for one page of sea star records plus the totals over all pages, with plain getters
 * and setters.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

import java.util.List;

/**
 * One page of sea star records, with the page count and the number of records over all pages.
 */
public class StudySeaStarDetailModel extends BaseObject {
    private List<StudySeaStarDetailInfo> content;
    /**
     * For example 45 records in pages of 20 give totalPages 3 and totalElements 45; the page size
     * itself is not stored here.
     */
    private int totalPages;
    private int totalElements;

    public List<StudySeaStarDetailInfo> getContent() {
        return content;
    }

    public void setContent(List<StudySeaStarDetailInfo> content) {
        this.content = content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
