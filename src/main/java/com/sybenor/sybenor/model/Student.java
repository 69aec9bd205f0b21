/*
 * Holds one student's data for an account: naming, class and school, region codes and names,
 * contact numbers, graduation and class flags, and a subject list. Fields use snake_case while
 * accessors use camelCase, e.g. clazz_name is reached through getClazzName, so search by accessor
 * names. Every accessor reads or writes one field unchecked, and call_name is reachable through
 * two accessor pairs. The class is Serializable but does not extend BaseObject, unlike most models
 * here.
 */
package com.sybenor.sybenor.model;

import java.io.Serializable;
import java.util.List;

public class Student implements Serializable {
    /**
     * Read and written by both getCallName/setCallName and getCallNameCopy/setCallNameCopy, so a
     * write through either pair shows up in the other.
     */
    private String call_name;

    /**
     * clazz_id and student_id are long while school_id is a String, so ids from this class are not
     * all the same type.
     */
    private long clazz_id;

    private String clazz_name;

    private String school_name;

    private int integral;

    /** 用户手机号 */
    private String user_mobile;

    /** 省份ID */
    private int province_code;

    /** 省份名称 */
    private String province_name;

    /** 城市ID */
    private int city_code;

    /** 城市名称 */
    private String city_name;

    /** 地区ID */
    private int county_code;

    /** 地区名称 */
    private String county_name;

    /** 所属年级 */
    private String clazz_level;

    /** 姓名 */
    private String real_name;

    /** 学生ID */
    private long student_id;

    /** 学生头像链接 */
    private String img_url;

    /** 届 */
    private String jie;

    /** 原始地区码 */
    private int region_code;

    /**
     * Kept apart from user_mobile; each changes only through its own setter.
     */
    private String student_mobile;

    /** 权限显示 */
    private boolean authority_show;
    /**
     * Accessed by isStudentHadClazz and setStudentHadClazz; false until set.
     */
    private boolean student_had_clazz;

    /**
     * The field is itself named isGraduate; its getter is isGraduate() and its setter setGraduate,
     * the usual bean form for a boolean property.
     */
    private boolean isGraduate;

    private List<String> subject_list;

    /** 学生姓名 */
    private String student_name;

    private String school_id;

    public boolean isGraduate() {
        return isGraduate;
    }

    public void setGraduate(boolean isGraduate) {
        this.isGraduate = isGraduate;
    }

    public boolean isStudentHadClazz() {
        return student_had_clazz;
    }

    public void setStudentHadClazz(boolean student_had_clazz) {
        this.student_had_clazz = student_had_clazz;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this Student; null
     * until setSubjectList is called.
     */
    public List<String> getSubjectList() {
        return subject_list;
    }

    public void setSubjectList(List<String> subject_list) {
        this.subject_list = subject_list;
    }



    /**
     * Reads student_name, which is separate from real_name and call_name; the class does not keep
     * these in step.
     */
    public String getStudentName() {
        return student_name;
    }

    public void setStudentName(String student_name) {
        this.student_name = student_name;
    }

    public String getCallName() {
        return call_name;
    }

    public void setCallName(String call_name) {
        this.call_name = call_name;
    }

    public long getClazzId() {
        return clazz_id;
    }

    public void setClazzId(long clazz_id) {
        this.clazz_id = clazz_id;
    }

    public String getClazzName() {
        return clazz_name;
    }

    public void setClazzName(String clazz_name) {
        this.clazz_name = clazz_name;
    }

    public String getSchoolName() {
        return school_name;
    }

    public void setSchoolName(String school_name) {
        this.school_name = school_name;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getUserMobile() {
        return user_mobile;
    }

    public void setUserMobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getSchoolId() {
        return school_id;
    }

    public void setSchoolId(String school_id) {
        this.school_id = school_id;
    }

    public int getProvinceCode() {
        return province_code;
    }

    public void setProvinceCode(int province_code) {
        this.province_code = province_code;
    }

    public String getProvinceName() {
        return province_name;
    }

    public void setProvinceName(String province_name) {
        this.province_name = province_name;
    }

    public int getCityCode() {
        return city_code;
    }

    public void setCityCode(int city_code) {
        this.city_code = city_code;
    }

    public String getCityName() {
        return city_name;
    }

    public void setCityName(String city_name) {
        this.city_name = city_name;
    }

    public int getCountyCode() {
        return county_code;
    }

    public void setCountyCode(int county_code) {
        this.county_code = county_code;
    }

    public String getCountyName() {
        return county_name;
    }

    public void setCountyName(String county_name) {
        this.county_name = county_name;
    }

    public String getClazzLevel() {
        return clazz_level;
    }

    public void setClazzLevel(String clazz_level) {
        this.clazz_level = clazz_level;
    }

    public String getRealName() {
        return real_name;
    }

    public void setRealName(String real_name) {
        this.real_name = real_name;
    }

    public long getStudentId() {
        return student_id;
    }

    public void setStudentId(long student_id) {
        this.student_id = student_id;
    }

    public String getImgUrl() {
        return img_url;
    }

    public void setImgUrl(String img_url) {
        this.img_url = img_url;
    }

    public String getJie() {
        return jie;
    }

    public void setJie(String jie) {
        this.jie = jie;
    }

    public int getRegionCode() {
        return region_code;
    }

    public void setRegionCode(int region_code) {
        this.region_code = region_code;
    }

    public String getStudentMobile() {
        return student_mobile;
    }

    public void setStudentMobile(String student_mobile) {
        this.student_mobile = student_mobile;
    }

    public boolean isAuthorityShow() {
        return authority_show;
    }

    public void setAuthorityShow(boolean authority_show) {
        this.authority_show = authority_show;
    }

    /**
     * Returns call_name, the same value as getCallName.
     */
    public String getCallNameCopy() {
        return call_name;
    }

    /**
     * Overwrites call_name: setCallNameCopy("X") followed by getCallName() returns "X".
     */
    public void setCallNameCopy(String callNameCopy) {
        this.call_name = callNameCopy;
    }
}
