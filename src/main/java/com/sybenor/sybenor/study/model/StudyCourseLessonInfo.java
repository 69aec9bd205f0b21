/*
 * Serializable data bean for one lesson: the ids that place it in a course, its name and type,
 * time windows, class room data, resource and report strings, two flags, and nested child lessons
 * of the same type. It holds no logic; every field has a plain getter and setter, and num is the
 * only value the client fills in.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * One lesson of a course, as listed in the course detail and in the calendar's day list. A lesson
 * may carry child lessons (video, homework, lecture, report) shown in its grid. lessonType: 1 live
 * room, 2 video, 3 homework, 4 lecture, 5 report. Times are server milliseconds.
 */
public class StudyCourseLessonInfo extends BaseObject implements Serializable {
    /**
     * Course and lesson each have a plain id and a segment id; they are separate fields and
     * nothing here derives one from another.
     */
    private long courseId;
    private long courseSegmentId;
    private long lessonId;
    private long lessonSegmentId;
    private String lessonName;
    /**
     * One of the codes 1 to 5 in the class comment; child lessons use the same codes, for example
     * 3 for a homework cell of the grid.
     */
    private int lessonType;
    /**
     * Server milliseconds, so endTime - startTime = 3,600,000 is a one-hour lesson.
     */
    private long startTime;
    private long endTime;
    /**
     * A window of its own, also in server milliseconds, kept apart from startTime and endTime, so
     * it need not match the lesson span.
     */
    private long enterClazzStartTime;
    private long enterClazzEndTime;
    private long clazzRoomId;
    private int clazzRoomType;
    private long groupId;
    private String resourceName;
    private String resourceUrl;
    private String lessonReport;
    /**
     * Both flags are false when the answer leaves them out.
     */
    private boolean clickable;
    private boolean browse;
    /**
     * Same type as the parent, so a child can hold children of its own; null when none were sent.
     */
    private List<StudyCourseLessonInfo> childLessons;
    /**
     * Display number of the lesson in its list, set by the client, not by the server.
     */
    private int num;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getCourseSegmentId() {
        return courseSegmentId;
    }

    public void setCourseSegmentId(long courseSegmentId) {
        this.courseSegmentId = courseSegmentId;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public long getLessonSegmentId() {
        return lessonSegmentId;
    }

    public void setLessonSegmentId(long lessonSegmentId) {
        this.lessonSegmentId = lessonSegmentId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public int getLessonType() {
        return lessonType;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEnterClazzStartTime() {
        return enterClazzStartTime;
    }

    public void setEnterClazzStartTime(long enterClazzStartTime) {
        this.enterClazzStartTime = enterClazzStartTime;
    }

    public long getEnterClazzEndTime() {
        return enterClazzEndTime;
    }

    public void setEnterClazzEndTime(long enterClazzEndTime) {
        this.enterClazzEndTime = enterClazzEndTime;
    }

    public long getClazzRoomId() {
        return clazzRoomId;
    }

    public void setClazzRoomId(long clazzRoomId) {
        this.clazzRoomId = clazzRoomId;
    }

    public int getClazzRoomType() {
        return clazzRoomType;
    }

    public void setClazzRoomType(int clazzRoomType) {
        this.clazzRoomType = clazzRoomType;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getLessonReport() {
        return lessonReport;
    }

    public void setLessonReport(String lessonReport) {
        this.lessonReport = lessonReport;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isBrowse() {
        return browse;
    }

    public void setBrowse(boolean browse) {
        this.browse = browse;
    }

    /**
     * Returns the stored list itself, so changes to it change this lesson.
     */
    public List<StudyCourseLessonInfo> getChildLessons() {
        return childLessons;
    }

    public void setChildLessons(List<StudyCourseLessonInfo> childLessons) {
        this.childLessons = childLessons;
    }

    public int getNum() {
        return num;
    }

    /**
     * A bean fresh from the server has num 0 until the client numbers it.
     */
    public void setNum(int num) {
        this.num = num;
    }
}
