/*
 * Header for the course list with two tabs, unfinished and finished, plus an entry to the course
 * calendar. Each constructor inflates the layout and selects the unfinished tab. Tapping a tab
 * highlights it through selectTab, notifies the listener if one is set, and logs a stats event.
 * Tapping the calendar entry opens StudyCourseCalendarActivity and leaves the tab unchanged.
 */
package com.sybenor.sybenor.study;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.util.StatsUtil;

@NBSInstrumented
public class StudyCourseHeadView extends FrameLayout implements View.OnClickListener {
    /**
     * Tab indices used by selectTab and passed to the listener's onTabSelected.
     */
    public final static int TAB_UNFINISHED = 0;
    public final static int TAB_FINISHED = 1;
    private View courseTab;
    private TextView unfinishedTitle;
    private TextView finishedTitle;
    private View unfinishedTabBg;
    private View finishedTabBg;
    private OnSelectCourseListListener listener;

    public StudyCourseHeadView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public StudyCourseHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StudyCourseHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates into this view itself, then calls selectTab last because it needs the title and
     * background views already found.
     */
    private void initViews() {
        inflate(getContext(), R.layout.study_course_list_head_layout, this);
        courseTab = findViewById(R.id.course_tab);
        unfinishedTitle = (TextView) findViewById(R.id.unfinished_course_title);
        unfinishedTitle.setOnClickListener(this);
        finishedTitle = (TextView) findViewById(R.id.finished_course_title);
        finishedTitle.setOnClickListener(this);

        findViewById(R.id.calender_entry_view).setOnClickListener(this);
        unfinishedTabBg = findViewById(R.id.unfinish_tab_bg);
        finishedTabBg = findViewById(R.id.finish_tab_bg);

        selectTab(TAB_UNFINISHED);
    }

    /**
     * Each tab's selected state, background visibility and fake-bold text are set together from
     * one comparison. An index other than 0 or 1 unselects both tabs and hides both backgrounds.
     */
    public void selectTab(int index) {
        unfinishedTitle.setSelected(index == TAB_UNFINISHED);
        finishedTitle.setSelected(index == TAB_FINISHED);

        unfinishedTabBg.setVisibility(index == TAB_UNFINISHED ? View.VISIBLE : View.GONE);
        finishedTabBg.setVisibility(index == TAB_FINISHED ? View.VISIBLE : View.GONE);

        unfinishedTitle.getPaint().setFakeBoldText(index == TAB_UNFINISHED);
        finishedTitle.getPaint().setFakeBoldText(index == TAB_FINISHED);
    }

    public void showCourseTab() {
        // Both show and hide do nothing when the layout has no course_tab.
        if (courseTab != null) {
            courseTab.setVisibility(View.VISIBLE);
        }
    }

    public void hideCourseTab() {
        if (courseTab != null) {
            courseTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Opens a tracking bracket that onClickEventExit closes; every case ends with break rather
        // than return, so the exit call always runs.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.unfinished_course_title:
                // The tab is highlighted before the listener hears of it, so the view is already
                // updated when the listener reacts.
                selectTab(TAB_UNFINISHED);
                if (listener != null) {
                    listener.onTabSelected(TAB_UNFINISHED);
                }
                StatsUtil.logEvent("STUDY_SCHEDULE_UNDERWAY_CLICK", true, true, false);
                break;
            case R.id.finished_course_title:
                selectTab(TAB_FINISHED);
                if (listener != null) {
                    listener.onTabSelected(TAB_FINISHED);
                }
                StatsUtil.logEvent("STUDY_SCHEDULE_END_CLICK", true, true, false);
                break;
            case R.id.calender_entry_view:
                StudyCourseCalendarActivity.launch(getContext());
                StatsUtil.logEvent("STUDY_SCHEDULE_CLICK", true, true, false);
                break;
            default:

                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnSelectCourseListListener(OnSelectCourseListListener listener) {
        this.listener = listener;
    }

    /**
     * Receives TAB_UNFINISHED or TAB_FINISHED after a tab is tapped; selectTab calls from code do
     * not notify it.
     */
    public interface OnSelectCourseListListener{
        public void onTabSelected(int index);
    }
}
