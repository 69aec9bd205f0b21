/*
 * Styles a course action button from its course status: one switch picks background colour, text
 * colour, text size, label and clickability, and the view is then changed only for the values that
 * were set. Union courses at learn status 7 get a grey background in the clickable cases and end
 * up non-clickable whatever the status.
 */
package com.sybenor.sybenor.course.detail;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.sybenor.sybenor.yiqixue.util.DateFormatter;

public final class CourseTextStyler {

  /**
   * 按状态设置按钮的背景色、文字颜色、字号、文案和是否可点击。
   */
  public static void applyStyle(int courseStatus, int learnStatus, String type,
    TextView tvButton, long startTimeLong) {
    // Zero means "leave as is" for colours and size, checked after the switch, so a colour that
    // really is 0 (transparent) can never be applied.
    int backColor = 0;
    int textColor = 0;
    boolean isCliackable = true;
    String text = "";
    // Default 16 sp; status 7 lowers it to 14, and unknown statuses set 0 so the current size
    // stays.
    int textSize = 16;
    switch (courseStatus) {
      case 1:
        text = "";
        // Statuses 1, 2, 9 and 10 share this branch: union courses at learn status 7 take the
        // #DEDEDE background instead of the usual one.
        if ("union_course".equals(type) && learnStatus == 7) {
          backColor = Color.parseColor("#DEDEDE");
          textColor = Color.parseColor("");
        } else {
          backColor = Color.parseColor("");
          textColor = Color.parseColor("");
        }
        break;
      case 2:
        text = "";
        if ("union_course".equals(type) && learnStatus == 7) {
          backColor = Color.parseColor("#DEDEDE");
          textColor = Color.parseColor("");
        } else {
          backColor = Color.parseColor("");
          textColor = Color.parseColor("");
        }
        break;
      case 3:
        text = "";
        backColor = Color.parseColor("#EDEDED");
        textColor = Color.parseColor("");
        isCliackable = false;
        break;
      case 4:
        text = "";
        backColor = Color.parseColor("#DEDEDE");
        textColor = Color.parseColor("");
        isCliackable = false;
        break;
      case 6:
        text = "";
        backColor = Color.parseColor("#DEDEDE");
        textColor = Color.parseColor("");
        isCliackable = false;
        break;
      case 7:
        // The label wraps the start time formatted by DateFormatter, and the middle piece depends
        // on whether that formatted time came back empty.
        String time = DateFormatter.format(startTimeLong, "");
        text = time + (TextUtils.isEmpty(time) ? "" : "") + "";
        backColor = Color.parseColor("#EDEDED");
        textColor = Color.parseColor("");
        textSize = 14;
        isCliackable = false;
        break;
      case 8:
        text = "";
        backColor = Color.parseColor("#DEDEDE");
        textColor = Color.parseColor("");
        isCliackable = false;
        break;
      case 9:
        text = "";
        if ("union_course".equals(type) && learnStatus == 7) {
          backColor = Color.parseColor("#DEDEDE");
          textColor = Color.parseColor("");
        } else {
          backColor = Color.parseColor("");
          textColor = Color.parseColor("");
        }
        break;
      case 10:
        text = "";
        if ("union_course".equals(type) && learnStatus == 7) {
          backColor = Color.parseColor("#DEDEDE");
          textColor = Color.parseColor("");
        } else {
          backColor = Color.parseColor("");
          textColor = Color.parseColor("");
        }
        break;
      // Any other status, such as 5 or anything above 10, changes neither colours nor size and
      // leaves the button non-clickable.
      default:
        backColor = 0;
        textColor = 0;
        isCliackable = false;
        textSize = 0;
        break;
    }
    if (backColor != 0) {
      tvButton.setBackgroundColor(backColor);
    }
    if (textColor != 0) {
      tvButton.setTextColor(textColor);
    }
    if (textSize != 0) {
      tvButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
    tvButton.setText(Html.fromHtml(text));
    // This check runs last, so a union course at learn status 7 is non-clickable even under
    // statuses 1, 2, 9 and 10, which set isCliackable true.
    if ("union_course".equals(type) && learnStatus == 7) {
      tvButton.setClickable(false);
    } else {
      tvButton.setClickable(isCliackable);
    }
  }
}
