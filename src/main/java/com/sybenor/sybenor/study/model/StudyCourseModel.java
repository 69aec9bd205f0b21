/*
 * BaseModel subclass carrying one StudyCourseInfo; the field is package-private, so classes in
 * this package can reach it without the accessors.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.login.model.BaseModel;

public class StudyCourseModel extends BaseModel {
   StudyCourseInfo courseInfo;

    public StudyCourseInfo getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(StudyCourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }
}
