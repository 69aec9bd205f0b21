/*
 * Serializable summary of a finished sign-in that holds total and signTotal as strings; toString
 * prints both in quotes, showing null as null. The fixed serialVersionUID keeps serialized forms
 * compatible as long as the fields stay the same.
 */
package com.zalrerex.sdk.module;

import java.io.Serializable;

/**
 * 签到结束信息
 */
public class SignEndEntity implements Serializable {
    private static final long serialVersionUID = 3476114840885073836L;

    private String total;

    private String signTotal;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSignTotal() {
        return signTotal;
    }

    public void setSignTotal(String signTotal) {
        this.signTotal = signTotal;
    }

    @Override
    public String toString() {
        return "SignEndEntity{" +
                "total='" + total + '\'' +
                ", signTotal='" + signTotal + '\'' +
                '}';
    }
}
