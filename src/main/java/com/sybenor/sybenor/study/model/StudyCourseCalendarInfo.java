/*
 * Serializable holder for the lesson days of one year and that year, with plain getters and
 * setters.
 */
package com.sybenor.sybenor.study.model;

import com.sybenor.sybenor.model.BaseObject;

import java.io.Serializable;
import java.util.List;

/**
 * A year's schedule: the days that have lessons, each written as MMdd (305 for March 5). The year
 * is not part of the answer; the calendar screen sets it from the year it asked for.
 */
public class StudyCourseCalendarInfo extends BaseObject implements Serializable {
    /**
     * Each entry is month * 100 + day, so 1231 is December 31; 1231 / 100 gives the month 12 and
     * 1231 % 100 the day 31.
     */
    private List<Integer> date;
    private int year;

    public List<Integer> getDate() {
        return date;
    }

    public void setDate(List<Integer> date) {
        this.date = date;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
