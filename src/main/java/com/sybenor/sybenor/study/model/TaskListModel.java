/*
 * Carries a task-list response on top of BaseModel: a timestamp, the sea-star, live-broadcast and
 * homework counts, and a TaskListInfo in the package-private list field.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.login.model.BaseModel;

public class TaskListModel extends BaseModel {

    /**
     * All four numbers are longs, 0 until set, unlike the int counts in TaskInfo.
     */
    private long timestamp;
    private long seaStarCount;
    private long liveBroadCastTaskCount;
    private long homeWorkTaskCount;
    /**
     * list is null until setList runs.
     */
    TaskListInfo list;

    public TaskListInfo getList() {
        return list;
    }

    public void setList(TaskListInfo list) {
        this.list = list;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getSeaStarCount() {
        return seaStarCount;
    }

    public void setSeaStarCount(long seaStarCount) {
        this.seaStarCount = seaStarCount;
    }

    public long getLiveBroadCastTaskCount() {
        return liveBroadCastTaskCount;
    }

    public void setLiveBroadCastTaskCount(long liveBroadCastTaskCount) {
        this.liveBroadCastTaskCount = liveBroadCastTaskCount;
    }

    public long getHomeWorkTaskCount() {
        return homeWorkTaskCount;
    }

    public void setHomeWorkTaskCount(long homeWorkTaskCount) {
        this.homeWorkTaskCount = homeWorkTaskCount;
    }
}
