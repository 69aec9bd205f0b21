/*
 * A BaseModel carrying one TaskInfo in a package-private field, null until setTaskInfo is called.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.login.model.BaseModel;

public class StudyTaskEntryModel extends BaseModel {
    TaskInfo taskInfo;


    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
