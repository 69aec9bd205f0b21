/*
 * Response body for a combined course choice: xueChooseSegments carries the favourable and final
 * prices and one CourseSegmentInfo per course, each with id, name, prices and its segments.
 */
package com.sybenor.sybenor.model;

import com.sybenor.sybenor.base.bean.BaseResponseBody;

import java.math.BigDecimal;
import java.util.List;

public class UnionCourseSegmentRespBody extends BaseResponseBody {

    public UnionSegments xueChooseSegments;

    public static class UnionSegments extends BaseObject{
        /**
         * Totals here are float while per-course prices are BigDecimal.
         */
        public float favourablePrice;
        public float finalPrice;

        public List<CourseSegmentInfo> xueCourseSegmentBeans;  //课程信息
    }

    public static  class CourseSegmentInfo extends BaseObject {
        public long id;
        public String name;

        public BigDecimal realPrice;
        public BigDecimal originalPrice;

        public List<CourseSegmentsInfo.SegmentBean> xueChooseSegments; //学期信息
    }
}
