/*
 * Plain data holder whose public fields carry the page url and its title.
 */
package com.sybenor.sybenor.webkit.model;

import com.sybenor.sybenor.model.BaseObject;

/**
 * H5打开物流详情页的参数.
 */
public class LogisticsJsonBody extends BaseObject {

    public String url;

    public String title;
}
