/*
 * Response body type that adds nothing to BaseResponseBody.
 */
package com.sybenor.sybenor.login.model;

import com.sybenor.sybenor.base.bean.BaseResponseBody;

public class BaseModel extends BaseResponseBody {
}
