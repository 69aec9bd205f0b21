/*
 * Holds the four H5 page addresses returned by the URL fetch as public strings, and prints all of
 * them, quoted, in toString.
 */
package com.sybenor.sybenor.h5.model;

import com.sybenor.sybenor.model.BaseObject;

public class H5UrlData extends BaseObject {

    // 订单
    public String confirm;

    // 结果
    public String result;

    // 支付
    public String pay;

    public String detail;

    @Override
    public String toString() {
        return "H5UrlData{" +
                "confirm='" + confirm + '\'' +
                ", result='" + result + '\'' +
                ", pay='" + pay + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }
}
