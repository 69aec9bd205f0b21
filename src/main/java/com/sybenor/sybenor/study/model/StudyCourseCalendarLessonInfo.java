/*
 * Serializable holder pairing one day's lesson list with the server timestamp of the answer; only
 * getters and setters.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * The lessons of one calendar day, with the server time of the answer.
 */
public class StudyCourseCalendarLessonInfo extends BaseObject implements Serializable {
    /**
     * Null until set or filled from the answer; an empty day can come back as null or as an empty
     * list.
     */
    private List<StudyCourseLessonInfo> course;
    private long timestamp;

    public List<StudyCourseLessonInfo> getCourse() {
        return course;
    }

    public void setCourse(List<StudyCourseLessonInfo> course) {
        this.course = course;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
