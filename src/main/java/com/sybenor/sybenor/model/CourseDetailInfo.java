/*
 * Course detail response holding one Course: pricing, sale state, descriptive text and media,
 * nested image, tag, introduction and teacher types, plus related courses in xueCourses.
 */
package com.sybenor.sybenor.model;

import com.sybenor.sybenor.login.model.BaseModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class CourseDetailInfo extends BaseModel {
    public Course course;

    /**
     * Implements Serializable directly rather than extending BaseObject.
     */
    public class Course implements Serializable {

        public long id;
        public boolean isSell;
        public String name;
        public int applyNum;
        public boolean onlineService;
        public String note;
        /**
         * Prices here are BigDecimal, which keeps exact decimal amounts, while UnionCourseInfo
         * uses float prices.
         */
        public BigDecimal originalPrice;
        public BigDecimal favourablePrice;
        public String difficultyDes;
        public String videoUrl;
        public long sellStartTime;
        public ArrayList<String> introductionH5s;
        public int difficultyDegree;
        public BigDecimal finalPrice;
        public int buttonStatus;
        public int isH5;
        public TeacherImage originAssistantImg;
        public String suiteDes;
        public int subject;
        public boolean freeCourse;
        public ArrayList<String> labels;
        public BigDecimal realPrice;

        public ArrayList<CourseIntroduce> courseIntroductions;
        public ArrayList<CourseTags> courseTags;
        /**
         * TeacherImage is reused for every image block: an image path with its width and height.
         */
        public TeacherImage clazzWayImg;
        public TeacherImage courseSystemImg;
        public TeacherImage courseTargetImg;
        public TeacherImage courseFavourable;
        public TeacherImage signNotice;
        public TeacherImage studentEvaluate;
        public ArrayList<Teacherinfo> teacherInfos;

        public ArrayList<UnionCourseInfo> xueCourses;

        /**
         * Related-course summary with its own float prices, tags and sale start time.
         */
        public class UnionCourseInfo extends BaseObject {
            public long id;
            public String courseSegmentName;
            public String name;
            public String note;
            public int buttonStatus;
            public long sellStartTime;
            public String favorableContent;
            public float originalPrice;
            public float realPrice;
            public ArrayList<CourseTags> courseTags;
        }

        /**
         * Separate from CourseListInfo.CourseTags, although both carry a type and a text.
         */
        public class CourseTags extends BaseObject {
            public int type;
            public String text;
        }

        public class CourseIntroduce extends BaseObject {
            public String subTitle;
            public String introduction;
        }

        public class TeacherImage extends BaseObject {
            public int width;
            public String imgPath;
            public int height;
        }

        public class Teacherinfo extends BaseObject {
            public String teacherName;
            public String teacherImage;
            public TeacherImage teacherInfoImg;
        }
    }
}
