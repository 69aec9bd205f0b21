/*
 * Field names follow the reply's keys, which is why their casing differs from field to field.
 */
package com.sybenor.sybenor.order.model;

import com.google.gson.annotations.SerializedName;

/**
 * Server WeChat pre-order: the fields of a WeChat PayReq.
 */
public class RespPreOrder {
    public String appId;
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so the reply key is mapped onto payPackage.
     */
    @SerializedName("package")
    public String payPackage;
    public String noncestr;
    public String sign;
    public String timestamp;
}
