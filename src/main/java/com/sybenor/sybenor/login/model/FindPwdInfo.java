/*
 * Bean on BaseObject carrying one string, correctToken, through a plain getter and setter.
 */
package com.sybenor.sybenor.login.model;

import com.sybenor.sybenor.model.BaseObject;

public class FindPwdInfo extends BaseObject {
    private String correctToken;

    public String getCorrectToken() {
        return correctToken;
    }

    public void setCorrectToken(String correctToken) {
        this.correctToken = correctToken;
    }
}
