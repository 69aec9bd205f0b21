/*
 * Turns a grade number into its tab header label by passing it on unchanged; grade 0 or any grade
 * past 9 gives an empty string.
 */
package com.sybenor.sybenor.mine.grade;

/**
 * Grade label for the mine tab header; the names come from
 * {@link com.sybenor.sybenor.mine.util.GradeFormatter}.
 */
public class GradeFormatter {

    private GradeFormatter() {
    }

    public static String format(int grade) {
        return com.sybenor.sybenor.mine.util.GradeFormatter.formatGrade(grade);
    }
}
