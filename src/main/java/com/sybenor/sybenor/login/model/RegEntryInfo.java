/*
 * Bean on BaseObject carrying a mobile number, a platform sid, a list of StudentInfo entries and
 * two flags, toRegister and toChooseKid, each read and written through plain accessors.
 */
package com.sybenor.sybenor.login.model;

import com.sybenor.sybenor.model.BaseObject;

import java.util.List;

public class RegEntryInfo extends BaseObject {
    private String mobile;

    private long platformSid;

    /**
     * Null until set. The getter and setter pass the list reference itself, so callers share and
     * can change the same list.
     */
    private List<StudentInfo> studentList;

    private boolean toRegister;

    private boolean toChooseKid;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<StudentInfo> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StudentInfo> studentList) {
        this.studentList = studentList;
    }

    public boolean isToRegister() {
        return toRegister;
    }

    public void setToRegister(boolean toRegister) {
        this.toRegister = toRegister;
    }

    public boolean isToChooseKid() {
        return toChooseKid;
    }

    public void setToChooseKid(boolean toChooseKid) {
        this.toChooseKid = toChooseKid;
    }

    public long getPlatformSid() {
        return platformSid;
    }

    public void setPlatformSid(long platformSid) {
        this.platformSid = platformSid;
    }
}
