/*
 * Summarises a student's tasks: the current task as a StudyTaskDetailInfo, a timestamp, a sea-star
 * count, and a count plus a name for the live-broadcast and homework task groups. It is a
 * Serializable bean with no logic, embedded in StudyTaskEntryModel, StudyTaskModel and
 * StudyUserModel.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

import java.io.Serializable;

public class TaskInfo extends BaseObject implements Serializable {
    /**
     * Null until setCurrentTask runs, so callers reading its fields must check for that.
     */
    private StudyTaskDetailInfo currentTask;

    private long timestamp;
    /**
     * These counts are ints, whereas TaskListModel keeps its same-named counts as longs; assigning
     * one of those here needs a cast to int.
     */
    private int seaStarCount;
    private int liveBroadCastTaskCount;
    private int homeWorkTaskCount;

    /**
     * The names are independent of the matching counts; neither is checked against the other.
     */
    private String liveBroadCastTaskName;
    private String homeWorkTaskName;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getSeaStarCount() {
        return seaStarCount;
    }

    public void setSeaStarCount(int seaStarCount) {
        this.seaStarCount = seaStarCount;
    }

    public int getLiveBroadCastTaskCount() {
        return liveBroadCastTaskCount;
    }

    public void setLiveBroadCastTaskCount(int liveBroadCastTaskCount) {
        this.liveBroadCastTaskCount = liveBroadCastTaskCount;
    }

    public int getHomeWorkTaskCount() {
        return homeWorkTaskCount;
    }

    public void setHomeWorkTaskCount(int homeWorkTaskCount) {
        this.homeWorkTaskCount = homeWorkTaskCount;
    }

    public StudyTaskDetailInfo getCurrentTask() {
        return currentTask;
    }

    public void setCurrentTask(StudyTaskDetailInfo currentTask) {
        this.currentTask = currentTask;
    }

    public String getLiveBroadCastTaskName() {
        return liveBroadCastTaskName;
    }

    public void setLiveBroadCastTaskName(String liveBroadCastTaskName) {
        this.liveBroadCastTaskName = liveBroadCastTaskName;
    }

    public String getHomeWorkTaskName() {
        return homeWorkTaskName;
    }

    public void setHomeWorkTaskName(String homeWorkTaskName) {
        this.homeWorkTaskName = homeWorkTaskName;
    }
}
