/*
 * Request parameters for the student-info call: there are no entries of its own, and an empty map
 * goes to the base class.
 */
package com.sybenor.sybenor.yiqixue.request;

import com.sybelio.base.request.BaseCommonRequestApiParameter;

import java.util.HashMap;

/**
 * 获取学生在一起学的IM信息：只带公共参数（app_key、session_key、sig）
 */
public class YQXGetStudentInfoApiParameter extends BaseCommonRequestApiParameter {

    public YQXGetStudentInfoApiParameter() {
        super(new HashMap<String, String>());
    }
}
