/*
 * Carries the fields of a single study task: identity and name, type codes, sea-star amounts, the
 * student and time window, status, and flags that affect how it is listed. It is a plain
 * Serializable bean extending BaseObject, with a getter and setter per field and no logic, and
 * TaskInfo holds one of these as its current task. Default Java serialization works on field names
 * and types, so renaming or retyping any field changes the serialized form.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

import java.io.Serializable;

public class StudyTaskDetailInfo extends BaseObject implements Serializable {

    /**
     * taskId identifies the task; taskName is its display text and stays null until set.
     */
    private long taskId;
    private String taskName;

    /**
     * Task type is a bare int; no constants for its values are defined in this class.
     */
    private int taskType;

    /**
     * relativeId is stored as given; nothing here links it to another field.
     */
    private long relativeId;

    /**
     * finishType, like status and seaStarCategory, is an int code whose values are not defined in
     * this class.
     */
    private int finishType;

    /**
     * Maximum and received sea-star amounts are independent longs; nothing here keeps
     * receiveSeaStarNum at or below maxSeaStarNum.
     */
    private long maxSeaStarNum;
    private long receiveSeaStarNum;

    private long studentId;
    /**
     * beginTime and endTime are raw longs; no unit and no ordering between them is checked here.
     */
    private long beginTime;
    private long endTime;
    private int status;
    /**
     * uniqueKey and detail are free-form strings, null until set.
     */
    private String uniqueKey;
    private String detail;
    private int seaStarCategory;

    /**
     * Creation, finish and update moments as longs, each 0 until set.
     */
    private long createDatetime;
    private long finishDatetime;
    private long updateDatetime;

    private int classRoomType;
    private int subTaskType;

    /**
     * lastPosition and position are set independently; the flag is not derived from position.
     */
    private boolean lastPosition;
    /**
     * The field keeps the is prefix, while its accessors are isListStyle and setListStyle.
     */
    private boolean isListStyle;
    private long position;
    private long lessonSegmentId;
    /**
     * seaStarType is another int code, kept separate from seaStarCategory.
     */
    private int seaStarType;
    private long enterClazzStartTime;//进入教室时间戳
    public long getEnterClazzStartTime() {
        return enterClazzStartTime;
    }

    public void setEnterClazzStartTime(long enterClazzStartTime) {
        this.enterClazzStartTime = enterClazzStartTime;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public boolean isListStyle() {
        return isListStyle;
    }

    public void setListStyle(boolean listStyle) {
        isListStyle = listStyle;
    }

    public boolean isLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(boolean lastPosition) {
        this.lastPosition = lastPosition;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public long getRelativeId() {
        return relativeId;
    }

    public void setRelativeId(long relativeId) {
        this.relativeId = relativeId;
    }

    public int getFinishType() {
        return finishType;
    }

    public void setFinishType(int finishType) {
        this.finishType = finishType;
    }

    public long getMaxSeaStarNum() {
        return maxSeaStarNum;
    }

    public void setMaxSeaStarNum(long maxSeaStarNum) {
        this.maxSeaStarNum = maxSeaStarNum;
    }

    public long getReceiveSeaStarNum() {
        return receiveSeaStarNum;
    }

    public void setReceiveSeaStarNum(long receiveSeaStarNum) {
        this.receiveSeaStarNum = receiveSeaStarNum;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getSeaStarCategory() {
        return seaStarCategory;
    }

    public void setSeaStarCategory(int seaStarCategory) {
        this.seaStarCategory = seaStarCategory;
    }

    public long getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(long createDatetime) {
        this.createDatetime = createDatetime;
    }

    public long getFinishDatetime() {
        return finishDatetime;
    }

    public void setFinishDatetime(long finishDatetime) {
        this.finishDatetime = finishDatetime;
    }

    public long getUpdateDatetime() {
        return updateDatetime;
    }

    public void setUpdateDatetime(long updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public int getClassRoomType() {
        return classRoomType;
    }

    public void setClassRoomType(int classRoomType) {
        this.classRoomType = classRoomType;
    }

    public int getSubTaskType() {
        return subTaskType;
    }

    public void setSubTaskType(int subTaskType) {
        this.subTaskType = subTaskType;
    }

    public long getLessonSegmentId() {
        return lessonSegmentId;
    }

    public void setLessonSegmentId(long lessonSegmentId) {
        this.lessonSegmentId = lessonSegmentId;
    }

    public int getSeaStarType() {
        return seaStarType;
    }

    public void setSeaStarType(int seaStarType) {
        this.seaStarType = seaStarType;
    }
}
