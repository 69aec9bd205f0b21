/*
 * Data holder for one course's detail: course, segment and lecture fields, the master's id, name,
 * avatar and mobile, the caster's id, name, avatar and type, a group id, WeChat and QQ contact
 * fields, a report-sent flag, an order id, lesson progress, a lecture handout, a subject and a
 * list of extra key-value maps. All methods are plain getters and setters. StudyCourseDetailInfo
 * holds one instance alongside its lesson list.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 课程详情
 */

public class StudyCourseDetail extends BaseObject implements Serializable {

    private long courseId;
    private String courseName;
    private String courseLecture;
    private long courseSegmentId;
    private String courseSegmentName;
    /**
     * Master and caster fields form two separate person records; nothing here copies one into the
     * other.
     */
    private long masterId;
    private String masterName;
    private String masterAvatar;
    private String casterName;
    private String casterAvatar;
    private long casterId;
    /**
     * A string, unlike the numeric ids; its allowed values are not enforced here.
     */
    private String casterType;
    /**
     * Plain string with no format check.
     */
    private String masterMobile;
    private long groupId;
    /**
     * Plain flag set by whoever fills the object; no method here changes it.
     */
    private boolean courseReportSent;
    private String wechatCodeImage;
    /**
     * Kept as a raw long next to the code image. This class never compares it with a clock, so any
     * expiry check belongs to the caller.
     */
    private long wechatCodeExpireTime;
    private String serviceQq;
    /**
     * Both QQ fields are opaque strings passed through unchanged.
     */
    private String qqIdKey;
    private double courseOrderId;
    /**
     * Each entry is a string-to-string map whose keys are not fixed by this class; the list is
     * null until set.
     */
    private List<HashMap<String, String>> otherInfo;

    // 课程进度
    private int finishLesson;
    /**
     * As in StudyCourse, the finish and total counts are independent, so a progress ratio needs a
     * guard against a zero total.
     */
    private int totalLesson;

    // 课程讲义
    private String lectureUrl;
    /**
     * Kept separate from courseLecture; no method links the three lecture fields.
     */
    private String lectureName;

    // 课程科目
    private int subject;

    public String getLectureName() {
        return lectureName;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public String getLectureUrl() {
        return lectureUrl;
    }

    public void setLectureUrl(String lectureUrl) {
        this.lectureUrl = lectureUrl;
    }

    public long getCasterId() {
        return casterId;
    }

    public void setCasterId(long casterId) {
        this.casterId = casterId;
    }

    public String getCasterName() {
        return casterName;
    }

    public void setCasterName(String casterName) {
        this.casterName = casterName;
    }


    public String getCasterAvatar() {
        return casterAvatar;
    }

    public void setCasterAvatar(String casterAvatar) {
        this.casterAvatar = casterAvatar;
    }

    public String getServiceQq() {
        return serviceQq;
    }

    public void setServiceQq(String serviceQq) {
        this.serviceQq = serviceQq;
    }

    public String getQqIdKey() {
        return qqIdKey;
    }

    public void setQqIdKey(String qqIdKey) {
        this.qqIdKey = qqIdKey;
    }


    public boolean isCourseReportSent() {
        return courseReportSent;
    }

    public void setCourseReportSent(boolean courseReportSent) {
        this.courseReportSent = courseReportSent;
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

    public String getCourseLecture() {
        return courseLecture;
    }

    public void setCourseLecture(String courseLecture) {
        this.courseLecture = courseLecture;
    }

    public long getCourseSegmentId() {
        return courseSegmentId;
    }

    public void setCourseSegmentId(long courseSegmentId) {
        this.courseSegmentId = courseSegmentId;
    }

    public String getCourseSegmentName() {
        return courseSegmentName;
    }

    public void setCourseSegmentName(String courseSegmentName) {
        this.courseSegmentName = courseSegmentName;
    }

    public long getMasterId() {
        return masterId;
    }

    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getMasterAvatar() {
        return masterAvatar;
    }

    public void setMasterAvatar(String masterAvatar) {
        this.masterAvatar = masterAvatar;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getCasterType() {
        return casterType;
    }

    public void setCasterType(String casterType) {
        this.casterType = casterType;
    }

    public String getMasterMobile() {
        return masterMobile;
    }

    public void setMasterMobile(String masterMobile) {
        this.masterMobile = masterMobile;
    }

    public String getWechatCodeImage() {
        return wechatCodeImage;
    }

    public void setWechatCodeImage(String wechatCodeImage) {
        this.wechatCodeImage = wechatCodeImage;
    }

    public long getWechatCodeExpireTime() {
        return wechatCodeExpireTime;
    }

    public void setWechatCodeExpireTime(long wechatCodeExpireTime) {
        this.wechatCodeExpireTime = wechatCodeExpireTime;
    }

    public double getCourseOrderId() {
        return courseOrderId;
    }

    public void setCourseOrderId(long courseOrderId) {
        this.courseOrderId = courseOrderId;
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

    public List<HashMap<String, String>> getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(List<HashMap<String, String>> otherInfo) {
        this.otherInfo = otherInfo;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }
}
