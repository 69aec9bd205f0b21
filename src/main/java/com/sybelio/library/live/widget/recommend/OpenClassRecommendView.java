/*
 * Shows a recommendation banner whose text and link come from LiveCourseGlobalConfig.COURSE_DATA,
 * with a close button. injectActivity inflates and wires the banner and must run before
 * checkRecommend, which writes into the text view that injectActivity looks up. checkRecommend
 * chooses between VISIBLE and GONE. onHide and onShow then switch only between INVISIBLE and
 * VISIBLE, so a banner that was closed or had no content stays GONE. Tapping the banner reports a
 * click log and opens the recommend URL in a web view, and onDestroy detaches both click
 * listeners.
 */
package com.sybelio.library.live.widget.recommend;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.CourseVideoType;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.utils.system.StringUtil;
import com.sybelio.library.live.utils.system.SystemUtil;
import com.sybelio.library.live.widget.ObserverRelativeLayout;
import com.sybelio.library.live.widget.base.BasePermissionActivity;

/**
 * 公开课课后推荐类
 */

public class OpenClassRecommendView extends ObserverRelativeLayout {
    private ImageButton btnClose;
    private RelativeLayout commerialSpace;
    private TextView tvAdvertContent;

    public OpenClassRecommendView(Context context) {
        super(context);
    }

    public OpenClassRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenClassRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OpenClassRecommendView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void injectActivity(final BasePermissionActivity activity) {
        super.injectActivity(activity);
        // Inflated with no parent, so the root's own layout attributes are dropped and the params
        // built below set its size and placement.
        final View rootView = View.inflate(activity, R.layout.open_class_recommend_view, null);
        btnClose = rootView.findViewById(R.id.btn_close);
        commerialSpace = rootView.findViewById(R.id.commercial_advert_bg);
        tvAdvertContent = rootView.findViewById(R.id.tv_advert_content);
        tvAdvertContent.getPaint().setFakeBoldText(true);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Closing sets GONE, which onShow later leaves untouched, so the banner stays
                // dismissed.
                hideRecommend();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        commerialSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The report flag is "1" for open-class playback and "0" for every other course
                // video type; the click is logged before the web view opens.
                if (LiveCourseGlobalConfig.courseVideoType.equals(CourseVideoType.OPEN_CLASS_PLAYBACK)) {//公开课回放
                    LiveLogReportManager.reportReportLog(LiveLogReportType.AD_CLICK, "1", LiveCourseGlobalConfig.COURSE_DATA.getRecommendUrl());
                } else {
                    LiveLogReportManager.reportReportLog(LiveLogReportType.AD_CLICK, "0", LiveCourseGlobalConfig.COURSE_DATA.getRecommendUrl());
                }
                SystemUtil.openWebView(activity, LiveCourseGlobalConfig.COURSE_DATA.getRecommendUrl(),
                        LiveCourseGlobalConfig.COURSE_DATA.getRecommendText());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        addView(rootView, layoutParams);
    }

    public void checkRecommend() {
        // Both the text and the URL must be non-empty; if either is missing the view becomes GONE
        // and any earlier text is left in place.
        if (StringUtil.isNotEmpty(LiveCourseGlobalConfig.COURSE_DATA.recommendText) && StringUtil.isNotEmpty(LiveCourseGlobalConfig.COURSE_DATA.recommendUrl)) {
            setVisibility(View.VISIBLE);
            tvAdvertContent.setText(LiveCourseGlobalConfig.COURSE_DATA.getRecommendText());
        } else {
            setVisibility(View.GONE);
        }
    }

    private void hideRecommend() {
        setVisibility(View.GONE);
    }

    public void onHide() {
        // GONE marks a banner that was closed or had nothing to show, so only a shown banner is
        // hidden, and INVISIBLE lets onShow restore it.
        if (getVisibility() != View.GONE) {
            setVisibility(View.INVISIBLE);
        }
    }

    public void onShow() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.VISIBLE);
        }
    }


    /**
     * Clearing the listeners drops the banner listener's hold on the activity it captured in
     * injectActivity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (commerialSpace != null) {
            commerialSpace.setOnClickListener(null);
            commerialSpace = null;
        }

        if (btnClose != null) {
            btnClose.setOnClickListener(null);
            btnClose = null;
        }

        if (tvAdvertContent != null) {
            tvAdvertContent = null;
        }
    }
}
