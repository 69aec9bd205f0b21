/*
 * One page of list data: the item list, a token for the next page (null ends paging) and optional
 * extra data.
 */
package com.sybenor.sybenor.base.fragment;

import com.sybenor.sybenor.model.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 Fragment 配套 ListResponse，Model 为每条Item数据类型，Extra 为附加数据
 */
public class ListResponse<Model, Extra> extends BaseObject {
    public List<Model> mList = new ArrayList<>();
    public String mLastToken;

    public Extra mExtra;
}
