/*
 * Empty response type for a confirm-order list, with no fields beyond BaseResponseBody.
 */
package com.sybenor.sybenor.course.purchase.body;

import com.sybenor.sybenor.base.bean.BaseResponseBody;

public class ConfirmOrderListResp extends BaseResponseBody {

}
