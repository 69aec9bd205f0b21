/*
 * Bean on BaseObject holding a toRegister flag, a platform sid and a registered mobile string. The
 * fields are package-private, so code in the same package can also reach them without the
 * accessors.
 */
package com.sybenor.sybenor.login.model;

import com.sybenor.sybenor.model.BaseObject;

public class CheckStudentInfo extends BaseObject {
    boolean toRegister;
    long platformSid;
    String registeredMobile;

    public boolean isToRegister() {
        return toRegister;
    }

    public void setToRegister(boolean toRegister) {
        this.toRegister = toRegister;
    }

    public long getPlatformSid() {
        return platformSid;
    }

    public void setPlatformSid(long platformSid) {
        this.platformSid = platformSid;
    }

    public String getRegisteredMobile() {
        return registeredMobile;
    }

    public void setRegisteredMobile(String registeredMobile) {
        this.registeredMobile = registeredMobile;
    }
}
