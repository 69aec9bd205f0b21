/*
 * Response body whose only own field is one integer, counts.
 */
package com.sybenor.sybenor.message.body;

import com.sybenor.sybenor.base.bean.BaseResponseBody;

public class MessageTotalRespData extends BaseResponseBody{
    public int counts;
}
