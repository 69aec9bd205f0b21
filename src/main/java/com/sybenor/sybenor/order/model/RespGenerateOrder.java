/*
 * One field, order, whose name must match the key in the reply exactly.
 */
package com.sybenor.sybenor.order.model;

/**
 * Server answer holding the signed Alipay order string.
 */
public class RespGenerateOrder {
    public String order;
}
