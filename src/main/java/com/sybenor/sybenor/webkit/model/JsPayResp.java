package com.sybenor.sybenor.webkit.model;

import com.sybenor.sybenor.model.MyOrderInfo;

/**
 * 支付结果回传给H5: H5传入的订单数据(coursePay) + isSuccess("true"/"false").
 */
public class JsPayResp extends MyOrderInfo.Order {

}
