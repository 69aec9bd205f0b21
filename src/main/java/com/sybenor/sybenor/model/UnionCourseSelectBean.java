/*
 * Records one chosen segment and course by id, plus the course's position (coursePos).
 */
package com.sybenor.sybenor.model;

public class UnionCourseSelectBean extends BaseObject {
    public long segmentId;
    public long courseId;
    public int coursePos;
}
