/*
 * Maps grade numbers to names through one fixed array, which serves both single labels and the
 * full list for the pickers.
 */
package com.sybenor.sybenor.mine.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Grade names: grade 1 to 9 are 一年级 to 初三, the same table the grade pickers use. List index i
 * is grade i + 1.
 */
public class GradeFormatter {

    private static final String[] GRADE_NAMES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级",
            "初一", "初二", "初三"};

    private GradeFormatter() {
    }

    /**
     * A grade outside 1 to 9 (0 means none chosen yet) gives "".
     */
    public static String formatGrade(int grade) {
        // For example, grade 7 gives GRADE_NAMES[6], 初一, while grade 10 fails the check against
        // the array length of 9 and gives an empty string.
        if (grade < 1 || grade > GRADE_NAMES.length) {
            return "";
        }
        return GRADE_NAMES[grade - 1];
    }

    /**
     * A new ArrayList each call; the grade dialog needs an ArrayList.
     */
    public static List<String> getGradeList() {
        List<String> list = new ArrayList<>();
        for (String name : GRADE_NAMES) {
            list.add(name);
        }
        return list;
    }
}
