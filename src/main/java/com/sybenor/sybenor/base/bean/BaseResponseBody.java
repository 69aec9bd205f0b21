package com.sybenor.sybenor.base.bean;

import com.sybenor.sybenor.model.BaseObject;

/**
 * response body 的抽象基类
 */
public abstract class BaseResponseBody extends BaseObject {
}
