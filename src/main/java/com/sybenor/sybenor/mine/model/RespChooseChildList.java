/*
 * Holds a mobile string and a list of StudentModel entries, each carrying a name, grade, avatar,
 * selection flag, studentId and avatarPendant.
 */
package com.sybenor.sybenor.mine.model;

import com.sybenor.sybenor.model.BaseObject;

import java.util.List;

public class RespChooseChildList extends BaseObject{

    public String mobile;
    public List<StudentModel> studentList;

    public class StudentModel extends BaseObject {

        public String name;
        public int grade;
        public String avatar;
        public boolean selected;
        public long studentId;
        public String avatarPendant;
    }
}
