/*
 * Holds the course and stream details taken from the join-room live info. It is filled field by
 * field by LiveCourseInfo and reset to Java defaults by onDestory.
 */
package com.sybelio.library.live.beans.course.live;

public class JoinRoomLiveInfo {

    public String courseName;
    public String thirdId;
    public String teacherPass;
    public String studentPass;
    public String assistantPass;
    public String patrolPass;
    public long beginTime;
    public long endTime;
    public int type;
    public int provider;
    public float userRatio;
    public boolean isActivity;

    public JoinRoomLiveInfo() {

    }

    /**
     * The provider predicates test codes 1, 2 and 3; the reset value 0 matches none of them.
     */
    public boolean isAgora() {
        return provider == 1;
    }

    public boolean isTalk() {
        return provider == 2;
    }

    public boolean isTencent() {
        return provider == 3;
    }

    public void onDestory() {
        courseName = null;
        thirdId = null;
        teacherPass = null;
        studentPass = null;
        assistantPass = null;
        patrolPass = null;
        beginTime = 0;
        endTime = 0;
        type = 0;
        provider = 0;
        userRatio = 0;
        isActivity = false;
    }
}
