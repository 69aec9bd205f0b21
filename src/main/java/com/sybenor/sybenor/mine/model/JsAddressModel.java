/*
 * Pairs a receive-goods address with a functionName string in one object.
 */
package com.sybenor.sybenor.mine.model;

import com.sybenor.sybenor.model.BaseObject;

public class JsAddressModel extends BaseObject{

    public RespReceiveGoodsAddressBody.ReceiveGoodsAddress address;
    public String functionName;

}
