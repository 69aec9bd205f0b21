/*
 * Lesson list response; each LessonBean has an id, a name, a teacher name, and start and end times
 * as longs.
 */
package com.sybenor.sybenor.model;

import com.sybenor.sybenor.login.model.BaseModel;

import java.util.List;

public class CourseLessonInfo extends BaseModel {

    public List<LessonBean> xueLessonBeans;

    public static class LessonBean extends BaseObject {
        public int id;
        public String name;
        public long startTime;
        public long endTime;
        public String teacherName;
    }
}
