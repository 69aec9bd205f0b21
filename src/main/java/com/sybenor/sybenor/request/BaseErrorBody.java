/*
 * Data class for a failed request: a success flag and an error description, on top of BaseObject.
 */
package com.sybenor.sybenor.request;

import com.sybenor.sybenor.model.BaseObject;

/**
 * 请求错误失败时候 返回的数据结构
 */
public class BaseErrorBody extends BaseObject {

    public boolean success;    // 是否成功
    public String info;        // 错误描述

}
