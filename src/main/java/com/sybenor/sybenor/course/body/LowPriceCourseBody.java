/*
 * Plain data holder for one course in a low-price listing, with public fields for prices,
 * enrolment count, teachers, labels and button state, and no logic of its own.
 */
package com.sybenor.sybenor.course.body;

import com.sybenor.sybenor.model.BaseObject;
import com.sybenor.sybenor.model.CourseListInfo;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LowPriceCourseBody extends BaseObject {

  public long id;
  public String name;
  public int subject;
  public String localSubjectName;
  public String serialNum; //序列id
  public String courseSegmentName;
  public String note; // 简介
  public boolean openCourse;
  public String coverImage;
  /**
   * Both prices are BigDecimal, so decimal amounts are held exactly, without float or double
   * rounding.
   */
  public BigDecimal originalPrice;
  public BigDecimal realPrice;
  public int applyNum; //已报名人数
  public boolean freeCourse;
  public boolean recommend;
  public String recommendReason;
  public ArrayList<CourseListInfo.TeacherInfo> teacherInfos;
  public int buttonStatus; //按钮状态
  public ArrayList<String> labels; //课程标签
  public int diffDay;    // 剩余时间
  public LowPriceCourseBody() {
  }
}
