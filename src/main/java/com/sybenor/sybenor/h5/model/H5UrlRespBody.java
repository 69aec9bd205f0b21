package com.sybenor.sybenor.h5.model;

import com.sybenor.sybenor.model.BaseObject;

/**
 * Response wrapper whose payload is the H5 URL data.
 */
public class H5UrlRespBody extends BaseObject {
    public H5UrlData data;
}
