/*
 * Holds one account snapshot. It covers identity and session values (user_id, user_type,
 * session_key, parent_id, student_id), profile details, the students list, flags that steer login,
 * binding and display, the provisions link, and user-level data with its activation bounds. Nearly
 * every accessor reads or writes one field with no checks or copying, so values stay exactly as
 * set, null included. The tag pair differs: getJpush_tags prefers jpush_tags and falls back to
 * umeng_tags, while setJpush_tags writes umeng_tags. The raw response text can be kept next to the
 * parsed fields through setRawData.
 */
package com.sybenor.sybenor.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no transient fields, so every field goes into a serialized copy, the students
 * list and raw text included; the list object must itself be a serializable implementation or
 * serialization throws.
 */
public class MyInfoItem extends BaseObject implements Serializable{
    private String result;

    private String message;

    private String user_type;

    private String user_id;

    /**
     * Plain int, so it reads 0 when never set rather than signalling a missing value.
     */
    private int orderCount;

    private String user_mobile;

    private String real_name;

    private String img_url;

    private boolean loginNewcreat;

    private String session_key;

    private String student_id;

    private boolean need_create_new_parent;

    private String binding_mobile;

    private String parent_id;

    private String yiqixue_url;

    private String yiqixue_session_key;

    private boolean bind_and_login;

    /**
     * Accessed through isNeedLoadIdentity and setNeedLoadIdentity rather than snake_case
     * accessors, so search for those names when tracing where it is set.
     */
    private boolean need_load_identity;

    private boolean show_jxt_news;

    private boolean mobile_bind_student;

    private String user_center_red_point_id;

    /**
     * The only field here with an initializer: isUser_level_enable() returns true until
     * setUser_level_enable(false) is called, while every other boolean starts false.
     */
    private boolean user_level_enable = true;
    /**当前激活值*/
    private int activation;
    /**当前用户等级*/
    private int user_level;

    public String getUser_center_red_point_id() {
        return user_center_red_point_id;
    }

    public void setUser_center_red_point_id(String user_center_red_point_id) {
        this.user_center_red_point_id = user_center_red_point_id;
    }

    public boolean isShow_provisions() {
        return show_provisions;
    }

    public void setShow_provisions(boolean show_provisions) {
        this.show_provisions = show_provisions;
    }

    public String getProvisions_url() {
        return provisions_url;
    }

    public void setProvisions_url(String provisions_url) {
        this.provisions_url = provisions_url;
    }

    private boolean show_provisions;

    private String provisions_url;

    public String getBinding_mobile() {
        return binding_mobile;
    }

    public void setBinding_mobile(String binding_mobile) {
        this.binding_mobile = binding_mobile;
    }

    public boolean isNeed_create_new_parent() {
        return need_create_new_parent;
    }

    public void setNeed_create_new_parent(boolean need_create_new_parent) {
        this.need_create_new_parent = need_create_new_parent;
    }

    public boolean isBind_and_login() {
        return bind_and_login;
    }

    public void setBind_and_login(boolean bind_and_login) {
        this.bind_and_login = bind_and_login;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getUser_mobile() {

        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public boolean isNeedLoadIdentity() {
        return need_load_identity;
    }

    public void setNeedLoadIdentity(boolean need_load_identity) {
        this.need_load_identity = need_load_identity;
    }

    public boolean isLoginNewcreat() {
        return loginNewcreat;
    }

    public void setLoginNewcreat(boolean loginNewcreat) {
        this.loginNewcreat = loginNewcreat;
    }



    // 保存接口返回的原始数据
    private String mRawData;

    /**
     * Returns whatever setRawData last stored; nothing in this class fills it, so it is null until
     * a caller sets it.
     */
    public String getRawData() {
        return mRawData;
    }

    public void setRawData(String rawData) {
        mRawData = rawData;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this object; null until
     * setStudents is called.
     */
    public List<Student> getStudents() {
        return students;
    }

    public void setStudents(List<Student> students) {
        this.students = students;
    }

    private List<Student> students;

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * Returns jpush_tags when it has at least one entry, otherwise umeng_tags, which may itself be
     * null. Example: jpush_tags null or empty with umeng_tags {"a"} gives {"a"}; jpush_tags {"b"}
     * gives {"b"} whatever umeng_tags holds.
     */
    public String[] getJpush_tags() {
        if (jpush_tags == null || jpush_tags.length == 0 ) {
            return umeng_tags;
        }
        return jpush_tags;
    }

    /**
     * Writes umeng_tags, not jpush_tags, so a value set here comes back from getJpush_tags only
     * while jpush_tags is null or empty.
     */
    public void setJpush_tags(String[] tags) {
        this.umeng_tags = tags;
    }

    private String[] umeng_tags;

    /**
     * No method of this class assigns it; getJpush_tags checks it before umeng_tags.
     */
    private String[] jpush_tags;

    public boolean isShow_jxt_news() {
        return show_jxt_news;
    }

    public void setShow_jxt_news(boolean show_jxt_news) {
        this.show_jxt_news = show_jxt_news;
    }

    /**
     * Plain int, 0 until set, so 0 cannot be told apart from an absent value.
     */
    private int register_next_step_type;

    public int getRegister_next_step_type() {
        return register_next_step_type;
    }

    public void setRegister_next_step_type(int register_next_step_type) {
        this.register_next_step_type = register_next_step_type;
    }

    public boolean isMobile_bind_student() {
        return mobile_bind_student;
    }

    public void setMobile_bind_student(boolean mobile_bind_student) {
        this.mobile_bind_student = mobile_bind_student;
    }

    public String getYiqixue_url() {
        return yiqixue_url;
    }

    public void setYiqixue_url(String yiqixue_url) {
        this.yiqixue_url = yiqixue_url;
    }

    public String getYiqixue_session_key() {
        return yiqixue_session_key;
    }

    public void setYiqixue_session_key(String yiqixue_session_key) {
        this.yiqixue_session_key = yiqixue_session_key;
    }

    public boolean isUser_level_enable() {
        return user_level_enable;
    }

    public void setUser_level_enable(boolean user_level_enable) {
        this.user_level_enable = user_level_enable;
    }

    /**
     * Nothing here ties activation to min_activation and max_activation; each setter stores its
     * value as given, so a caller reading them together must not assume activation lies in that
     * range.
     */
    public int getActivation() {
        return activation;
    }

    public void setActivation(int activation) {
        this.activation = activation;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getUser_level_name() {
        return user_level_name;
    }

    public void setUser_level_name(String user_level_name) {
        this.user_level_name = user_level_name;
    }

    private String user_level_name;

    public int getMax_activation() {
        return max_activation;
    }

    public void setMax_activation(int max_activation) {
        this.max_activation = max_activation;
    }

    public int getMin_activation() {
        return min_activation;
    }

    public void setMin_activation(int min_activation) {
        this.min_activation = min_activation;
    }

    public String getUser_level_url() {
        return user_level_url;
    }

    public void setUser_level_url(String user_level_url) {
        this.user_level_url = user_level_url;
    }

    /** 最大的激活值*/
    private int max_activation;

    /**最小的激活值*/
    private int min_activation;

    private String user_level_url;
}
