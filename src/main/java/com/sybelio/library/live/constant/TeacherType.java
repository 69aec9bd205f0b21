/*
 * Maps the two teacher roles to the ints 0 and 1 and back.
 */
package com.sybelio.library.live.constant;

public enum TeacherType {
    ASISTANT_TEACHER(0),
    TEACHERS(1);

    private final int value;

    private TeacherType(int i) {
        value = i;
    }

    /**
     * Any value other than 0 or 1 returns null rather than throwing, so callers must check the
     * result.
     */
    public static TeacherType fromValue(int value) {
        switch (value) {
            case 0:
                return ASISTANT_TEACHER;
            case 1:
                return TEACHERS;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
