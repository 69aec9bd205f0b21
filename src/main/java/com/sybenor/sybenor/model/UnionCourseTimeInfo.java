/*
 * Holds a name with a time string, both public and unchecked.
 */
package com.sybenor.sybenor.model;

public class UnionCourseTimeInfo extends BaseObject{
    public String name;
    public String time;
}
