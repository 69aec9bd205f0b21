/*
 * A value object for one calendar day. Equality and hashing use only year, month and day and
 * ignore the mark, so a marked and an unmarked copy of the same date match in sets and maps.
 */
package com.sybenor.sybenor.widget.calendar;

import java.io.Serializable;

/**
 * 日历中的一天：年、月（1-12）、日，以及是否带标记（有课程等）
 */
public class Calendar implements Serializable {

    private int year;

    private int month;

    private int day;

    /**
     * Marked days get a dot under the day number.
     */
    private boolean scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * 1 to 12.
     */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean hasScheme() {
        return scheme;
    }

    public void setScheme(boolean scheme) {
        this.scheme = scheme;
    }

    /**
     * The same year, month and day, marks aside.
     */
    public boolean isSameDay(Calendar other) {
        // A null argument never matches, so equals(null) is false.
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && isSameDay((Calendar) o);
    }

    @Override
    public int hashCode() {
        // Packs the date as the number yyyyMMdd: 2019, 3, 5 gives (2019*100+3)*100+5 = 20190305.
        // Equal days always hash alike because equals and hashCode read the same three fields.
        return (year * 100 + month) * 100 + day;
    }

    /**
     * yyyyMMdd, e.g. "20190305".
     */
    @Override
    public String toString() {
        // Month and day are padded to two digits so every date prints eight characters.
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
