/*
 * Splits courses into finished and unfinished StudyCourse lists. Both start null and are filled
 * only through the setters, so readers should expect null.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

import java.io.Serializable;
import java.util.List;

public class StudyCourseInfo extends BaseObject implements Serializable {
    private List<StudyCourse> finishCourses;
    private List<StudyCourse> unfinishCourses;

    public List<StudyCourse> getFinishCourses() {
        return finishCourses;
    }

    public void setFinishCourses(List<StudyCourse> finishCourses) {
        this.finishCourses = finishCourses;
    }

    public List<StudyCourse> getUnfinishCourses() {
        return unfinishCourses;
    }

    public void setUnfinishCourses(List<StudyCourse> unfinishCourses) {
        this.unfinishCourses = unfinishCourses;
    }
}
