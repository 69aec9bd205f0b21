/*
 * Data holder for one course in the study list, as kept in the finished and unfinished lists of
 * StudyCourseInfo. It carries course and segment ids and names, lesson progress, caster name and
 * avatar, a list position, a subject code, open and free flags and a list of labels. Every method
 * is a plain getter or setter, with no validation or derived values.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

import java.io.Serializable;
import java.util.List;

public class StudyCourse extends BaseObject implements Serializable {

    private boolean openCourse;
    private boolean freeCourse;
    /**
     * Null until set; each CourseLabel pairs an int type with display text.
     */
    private List<CourseLabel> courseTags;

    public boolean isOpenCourse() {
        return openCourse;
    }

    public void setOpenCourse(boolean openCourse) {
        this.openCourse = openCourse;
    }

    public boolean isFreeCourse() {
        return freeCourse;
    }

    public void setFreeCourse(boolean freeCourse) {
        this.freeCourse = freeCourse;
    }

    public List<CourseLabel> getCourseTags() {
        return courseTags;
    }

    public void setCourseTags(List<CourseLabel> courseTags) {
        this.courseTags = courseTags;
    }

    /**
     * Label entry whose int type is stored as given and not mapped to any meaning here.
     */
    public static class CourseLabel extends BaseObject {
        private int type;
        private String text;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    private long courseId;
    private String courseName;
    private String courseSegmentName;
    private long courseSegmentId;
    /**
     * Progress counts are stored independently and nothing checks that finishLesson stays within
     * totalLesson, so a caller computing a ratio has to guard against a zero total.
     */
    private int finishLesson;
    private int totalLesson;
    private String casterAvatar;
    private String casterName;
    /**
     * Written only through setPosition; nothing in this class derives or changes it.
     */
    private int position;
    /**
     * Int subject code stored as received; the class does not interpret it.
     */
    private int courseSubject;


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseSegmentName() {
        return courseSegmentName;
    }

    public void setCourseSegmentName(String courseSegmentName) {
        this.courseSegmentName = courseSegmentName;
    }

    public long getCourseSegmentId() {
        return courseSegmentId;
    }

    public void setCourseSegmentId(long courseSegmentId) {
        this.courseSegmentId = courseSegmentId;
    }

    public int getFinishLesson() {
        return finishLesson;
    }

    public void setFinishLesson(int finishLesson) {
        this.finishLesson = finishLesson;
    }

    public int getTotalLesson() {
        return totalLesson;
    }

    public void setTotalLesson(int totalLesson) {
        this.totalLesson = totalLesson;
    }

    public String getCasterAvatar() {
        return casterAvatar;
    }

    public void setCasterAvatar(String casterAvatar) {
        this.casterAvatar = casterAvatar;
    }

    public String getCasterName() {
        return casterName;
    }

    public void setCasterName(String casterName) {
        this.casterName = casterName;
    }

    public int getCourseSubject() {
        return courseSubject;
    }

    public void setCourseSubject(int courseSubject) {
        this.courseSubject = courseSubject;
    }
}
