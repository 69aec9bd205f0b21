/*
 * Holds a course's segments in two lists of the same bean type, those the user may pick and those
 * the course already has, so a segment shows the same way in either list. Within the bean,
 * selected is the one field marked as kept only on the client.
 */
package com.sybenor.sybenor.model;

import com.sybenor.sybenor.login.model.BaseModel;

import java.util.ArrayList;

/**
 * 课程的可选学期（阶段）信息
 */
public class CourseSegmentsInfo extends BaseModel {

    /**
     * 可选择的学期
     */
    public ArrayList<SegmentBean> xueChooseSegments;

    /**
     * 课程下的学期
     */
    public ArrayList<SegmentBean> xueCourseSegmentBeans;

    /**
     * 一个学期
     */
    public static class SegmentBean extends BaseObject {
        /**
         * This is the segment's own id; courseId names the course the segment belongs to.
         */
        public long id;

        public long courseId;

        /**
         * 学期名（上课时间）
         */
        public String name;

        /**
         * 处理后的学期展示名
         */
        public String handleCourseSegmentName;

        public String teacherName;

        public String teacherImg;

        /**
         * 学期状态：0、1、2
         */
        public int status;

        /**
         * 列表中是否选中，只在本地使用
         */
        public boolean selected;
    }
}
