/*
 * Parsed list of soon-starting lessons, where each entry carries what is needed to show the
 * reminder and to open the right kind of classroom.
 */
package com.sybenor.sybenor.model;

import java.util.List;

/**
 * 即将开始的课程提醒
 */
public class CourseNotificationInfo extends BaseObject {

    public List<Course> courses;

    public static class Course extends BaseObject {
        public long studentId;

        public String courseName;

        /**
         * 开始时间（毫秒）
         */
        public long startTime;

        /**
         * 教室类型：1、2 网页教室，3、4 直播
         */
        public int roomType;

        public long clazzRoomId;
    }
}
