/*
 * Bean on BaseObject with two flags, hasPwd and toLogin, both false until their setters run.
 */
package com.sybenor.sybenor.login.model;

import com.sybenor.sybenor.model.BaseObject;

public class MobileCheckInfo extends BaseObject {
    private boolean hasPwd;

    private boolean toLogin;

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public boolean isToLogin() {
        return toLogin;
    }

    public void setToLogin(boolean toLogin) {
        this.toLogin = toLogin;
    }
}
