/*
 * Static date helpers built on java.util.Calendar. They convert this package's months (1-12) to
 * its 0-based months and back.
 */
package com.sybenor.sybenor.widget.calendar;

/**
 * 日历计算
 */
public final class CalendarUtil {

    private CalendarUtil() {
    }

    /**
     * A day of the given year from its month and day written as one number MMdd, e.g. 305 for
     * March 5 or 1225 for December 25.
     */
    public static Calendar createCalendar(int year, int monthDay) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        // Splits MMdd by arithmetic: 1225 gives month 1225/100 = 12 and day 1225%100 = 25; the
        // results are stored as computed, without a range check.
        calendar.setMonth(monthDay / 100);
        calendar.setDay(monthDay % 100);
        return calendar;
    }

    /**
     * Today by the device clock.
     */
    public static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar calendar = new Calendar();
        calendar.setYear(now.get(java.util.Calendar.YEAR));
        // java.util.Calendar counts months from 0, hence the +1 to match the 1-12 used here.
        calendar.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    public static int getMonthDaysCount(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // Clearing drops the current time fields, so only the date set next counts toward the
        // result, e.g. February 2020 gives 29.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Column of the month's first day in a week starting on Sunday (0 = Sunday).
     */
    public static int getMonthStartColumn(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so subtracting SUNDAY gives 0-6; a
        // month starting on a Wednesday returns 3.
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }
}
