/*
 * Holds one child's id, name and avatar behind getters only. A child whose id is missing from the
 * reply keeps 0, the same id as the "create new child" entry.
 */
package com.sybenor.sybenor.login.model;

import com.sybenor.sybenor.model.BaseObject;

/**
 * One child bound to a mobile number, as listed in RegEntryInfo. An id of 0 is the "create new
 * child" entry that ChooseChildFragment appends to the list.
 */
public class StudentInfo extends BaseObject {
    private long id;

    private String name;

    private String avatar;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
