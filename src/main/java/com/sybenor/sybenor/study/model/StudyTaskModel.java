/*
 * Same shape as StudyTaskEntryModel: a BaseModel holding one TaskInfo, null until setTaskInfo
 * runs.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.login.model.BaseModel;

public class StudyTaskModel extends BaseModel {

    TaskInfo taskInfo;


    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
