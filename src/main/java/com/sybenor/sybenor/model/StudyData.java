/*
 * Bundles course info, task info, a stored profile and a child-list response in one object; each
 * field is null until assigned.
 */
package com.sybenor.sybenor.model;

import com.sybenor.sybenor.mine.model.RespChooseChildList;
import com.sybenor.sybenor.study.model.StudyCourseInfo;
import com.sybenor.sybenor.study.model.TaskInfo;

public class StudyData extends BaseObject {
    public StudyCourseInfo courseInfo;

    public TaskInfo taskInfo;

    public StorageProfile storageProfile;

    public RespChooseChildList respChooseChildList;
}
