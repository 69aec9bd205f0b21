/*
 * Course tab filter response: subjects and grades both reuse Subject, a name with an integer code,
 * and gradeSubjects maps integer keys to lists of strings.
 */
package com.sybenor.sybenor.model;

import com.sybenor.sybenor.base.bean.BaseResponseBody;

import java.util.ArrayList;
import java.util.Map;

public class CourseTabInfo extends BaseResponseBody {


    public ArrayList<Subject> subjects;
    public ArrayList<Subject> grades;
    public Map<Integer, ArrayList<String>> gradeSubjects;

    public static class Subject extends BaseObject {
        public String name;
        public int code;
    }
}
