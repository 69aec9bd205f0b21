/*
 * Response body pairing a list of low-price course entries with a listing title and picture.
 */
package com.sybenor.sybenor.course.body;

import com.sybenor.sybenor.base.bean.BaseResponseBody;

import java.util.List;

public class LowPriceCourseRespBody extends BaseResponseBody{
  public List<LowPriceCourseBody> courses;
  public String title;
  public String picture;
}
