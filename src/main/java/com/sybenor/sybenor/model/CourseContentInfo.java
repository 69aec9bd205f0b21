/*
 * Paged course list response: first and last mark the page's position, and content holds that
 * page's courses.
 */
package com.sybenor.sybenor.model;

import com.sybenor.sybenor.base.bean.BaseResponseBody;

import java.util.List;

public class CourseContentInfo extends BaseResponseBody {

    public Courses courses;

    public class Courses extends BaseObject {
        public boolean first;
        public boolean last;
        public List<CourseListInfo> content;
    }
}
