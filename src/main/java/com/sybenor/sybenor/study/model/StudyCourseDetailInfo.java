/*
 * Bundles one StudyCourseDetail, a timestamp and the list of lesson entries, plus a flag for the
 * order in which lessons are displayed.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

import java.io.Serializable;
import java.util.List;

public class StudyCourseDetailInfo extends BaseObject implements Serializable {
    private StudyCourseDetail courseDetail;
    /**
     * Stored as received; this class does not fix its unit.
     */
    private long timestamp;

    private List<StudyCourseLessonInfo> courseLessons;

    // 课节是否正序显示
    private boolean mIsPositiveSort = true;

    public StudyCourseDetail getCourseDetail() {
        return courseDetail;
    }

    public void setCourseDetail(StudyCourseDetail courseDetail) {
        this.courseDetail = courseDetail;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<StudyCourseLessonInfo> getCourseLessons() {
        return courseLessons;
    }

    public void setCourseLessons(List<StudyCourseLessonInfo> courseLessons) {
        this.courseLessons = courseLessons;
    }

    public boolean isIsPositiveSort() {
        return mIsPositiveSort;
    }

    public void setIsPositiveSort(boolean mIsPositiveSort) {
        this.mIsPositiveSort = mIsPositiveSort;
    }
}
