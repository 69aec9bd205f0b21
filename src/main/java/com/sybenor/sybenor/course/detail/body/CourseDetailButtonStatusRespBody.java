package com.sybenor.sybenor.course.detail.body;

import com.sybenor.sybenor.base.bean.BaseResponseBody;

/**
 * <p>
 * Package Name: com.sybenor.sybenor.course.detail.body
 * Description: 获取课程状态
 */
public class CourseDetailButtonStatusRespBody extends BaseResponseBody {

    /**
     * Raw button state value from the response; its meanings are defined by the callers that read
     * it.
     */
    public int courseButton;
}
