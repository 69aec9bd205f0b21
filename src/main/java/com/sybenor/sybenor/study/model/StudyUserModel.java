/*
 * Bundles, on top of BaseModel, a stored profile, a TaskInfo and a RespChooseChildList in
 * package-private fields, each reached through a getter and setter and null until set.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.login.model.BaseModel;
import com.sybenor.sybenor.mine.model.RespChooseChildList;
import com.sybenor.sybenor.model.StorageProfile;

public class StudyUserModel extends BaseModel {


    StorageProfile profile;
    TaskInfo taskInfo;
    RespChooseChildList respChooseChildList;

    public RespChooseChildList getRespChooseChildList() {
        return respChooseChildList;
    }

    public void setRespChooseChildList(RespChooseChildList respChooseChildList) {
        this.respChooseChildList = respChooseChildList;
    }

    /**
     * Returns the profile field; the getter's name differs from its setter, setProfile.
     */
    public StorageProfile getLoginInfo() {
        return profile;
    }

    public void setProfile(StorageProfile profile) {
        this.profile = profile;
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
