/*
 * Mutable holder of thirteen String fields for a WeChat payment: app, merchant and prepay ids,
 * nonce, timestamp, package value, signature, extra data, trade type, an error message, and
 * return/result codes and messages. Each field has only a plain getter and setter. Nothing is
 * validated, defaulted or derived, so every field stays null until something sets it.
 */
package com.sybenor.sybenor.pay.model;

public class WeChatPayRes2 {
    private String appId;
    private String partnerId;
    /**
     * Named packageValue because package is a reserved word in Java and cannot be used as a field
     * name.
     */
    private String packageValue;
    private String prepayId;
    private String nonceStr;
    /**
     * Kept as a String rather than a number, so the value is stored exactly as it was set and
     * nothing here parses or checks it.
     */
    private String timeStamp;
    private String extData;
    private String sign;
    private String errMsg;
    private String tradeType;
    /**
     * resultCode and returnCode are independent fields, and nothing in this class keeps them
     * consistent with each other or with the messages.
     */
    private String resultCode;
    private String returnCode;
    private String returnMsg;


    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
}
