/*
 * Response body that carries the index of the selected left tab as a string.
 */
package com.sybenor.sybenor.main.body;

import com.sybenor.sybenor.base.bean.BaseResponseBody;

/**
 * 设置左边tab被选中得index
 */
public class SelectTabRespBody extends BaseResponseBody {

    public String index;
}
