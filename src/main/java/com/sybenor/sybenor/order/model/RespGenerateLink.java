/*
 * Plain parsed reply with no renamed keys, so each field name must match its key in the reply
 * exactly.
 */
package com.sybenor.sybenor.order.model;

/**
 * Server answer to the Alipay link request: the link to fetch the order string from and the sign
 * that goes with it.
 */
public class RespGenerateLink {
    public String link;
    public String sign;
}
