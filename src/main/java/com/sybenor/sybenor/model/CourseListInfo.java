/*
 * One course entry in a list, as held by CourseContentInfo.content: prices as BigDecimal, tags,
 * teacher names and images, labels, and flags for free, open and recommended courses.
 */
package com.sybenor.sybenor.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CourseListInfo extends BaseObject {
    public long id;
    public String name;
    public String note;
    public BigDecimal originalPrice;
    public BigDecimal realPrice;
    public int buttonStatus;
    public List<CourseTags> courseTags;
    public String courseSegmentName;//课程段的名字
    public String coverImage;
    public ArrayList<TeacherInfo> teacherInfos;
    public int diffDay;
    public int applyNum;
    public ArrayList<String> labels;

    public boolean freeCourse;
    public boolean openCourse;
    public boolean recommend;
    public String localSubjectName;
    public String localExtendSubName;
    public String localUnionName;
    public String serialNum;
    public int subject;

    /**
     * These tag and teacher types are nested here separately from the same-named types in
     * CourseDetailInfo.
     */
    public class CourseTags extends BaseObject {
        public int type;
        public String text;
    }

    public class TeacherInfo extends BaseObject {
        public String teacherName;
        public String teacherImage;
    }

    public class TeacherImageInfo extends BaseObject {
        public String host;
        public String path;
    }

}
