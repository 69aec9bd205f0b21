package com.sybenor.sybenor.course.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.util.ViewUtil;

public class CourseTitleHelper {
    /**
     * Private constructor, so the class is used only through its static method.
     */
    private CourseTitleHelper() {
    }

    /**
     * 设置标题，以【开头时使用较小的左边距
     */
    public static void setBracketTitle(Context context, TextView view, String title) {
        view.setText(title);
        if (!TextUtils.isEmpty(title) && title.startsWith("\u3010")) {
            ViewUtil.setViewMarginLeft(view, (int) context.getResources().getDimension(R.dimen.common_2));
        } else {
            ViewUtil.setViewMarginLeft(view, (int) context.getResources().getDimension(R.dimen.common_5));
        }

    }
}
