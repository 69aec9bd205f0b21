/*
 * Drives the course-calendar header: a CalendarView, previous and next arrows, and a year-month
 * title. Date picks and month changes from the CalendarView go to an optional CalendarHeadListener
 * and are logged as stats events. Arrow clicks set fromArrow so the month change they cause is not
 * also logged as a swipe. Marked dates arrive through updateSchemeDates, separately from binding
 * the item.
 */
package com.sybenor.sybenor.study.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.study.model.StudyCourseCalendarInfo;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.widget.calendar.Calendar;
import com.sybenor.sybenor.widget.calendar.CalendarUtil;
import com.sybenor.sybenor.widget.calendar.CalendarView;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class StudyCourseCalendarHeadViewHolder extends BaseRecyclerViewHolder
        implements View.OnClickListener{

    public interface CalendarHeadListener{
        void onDateSelected(Calendar calendar);
        void onMonthChanged(int month);
    }


    private CalendarView calendarView;
    /**
     * True between an arrow click and the next month-change callback, which clears it.
     */
    private boolean fromArrow = false;
    private TextView dateTitle;
    /**
     * Last year and month seen by the month-change callback; both are 0 before the first one.
     */
    private int currentYear, currentMonth;

    private StudyCourseCalendarHeadViewHolder.CalendarHeadListener listener3;

    @Override
    public void setItem(Object o) {
        bindData((StudyCourseCalendarInfo)o);
    }

    public StudyCourseCalendarHeadViewHolder(ViewGroup parent, RequestManager loader) {
        super(parent, R.layout.study_course_calendar_head_layout, loader);

        calendarView = itemView.findViewById(R.id.calendar_view);
        itemView.findViewById(R.id.prev).setOnClickListener(this);
        itemView.findViewById(R.id.next).setOnClickListener(this);

        dateTitle = itemView.findViewById(R.id.date);

        calendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isUserClick) {
                if(listener3 != null){
                    listener3.onDateSelected(calendar);
                }
                // Only user taps are logged; programmatic selections still reach the listener.
                if (isUserClick) {
                    StatsUtil.logEvent("STUDY_SCHEDULE_DATE_CLICK", true, true, false);
                }
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // currentYear still holds the previous value here, so the listener hears from this
                // branch only when the year differs, including the first callback while it is 0.
                if(currentYear != year && listener3 != null){
                    listener3.onMonthChanged(year);
                }

                // Skips logging for arrow-driven changes and for the first callback, when no
                // previous month is known.
                if (!fromArrow && currentYear != 0 && currentMonth != 0) {
                    // Example: month 3 to month 4 of one year gives right true and logs the
                    // SCROLL_LEFT event; month 4 back to 3 gives false and logs SCROLL_RIGHT.
                    boolean right = (currentYear < year || currentMonth < month);
                    StatsUtil.logEvent(right ? "STUDY_SCHEDULE_SCROLL_LEFT"
                            : "STUDY_SCHEDULE_SCROLL_RIGHT", true, true, false);
                }
                fromArrow = false;

                // Stored only after the comparisons above, which need the previous values.
                currentYear = year;
                currentMonth = month;
                final Context context = parent.getContext();
                dateTitle.setText(context.getString(R.string.study_calendar_view_date_title,
                        String.valueOf(year), String.valueOf(month)));
            }
        });
    }

    /**
     * Must be called separately to mark dates; bindData does not do it.
     */
    public void updateSchemeDates(StudyCourseCalendarInfo info){
        if(calendarView != null){
            calendarView.setSchemeDate(buildSchemeDates(info));
        }
    }

    /**
     * Null info or a null date list gives an empty list; otherwise each Integer is paired with the
     * info's single year through CalendarUtil.createCalendar, keeping list order.
     */
    private List<Calendar> buildSchemeDates(StudyCourseCalendarInfo calendarInfo) {
        if (calendarInfo == null || calendarInfo.getDate() == null) {
            return new ArrayList<>();
        }
        List<Calendar> calendars = new ArrayList<>();
        for (Integer date : calendarInfo.getDate()) {
            Calendar calendar = CalendarUtil.createCalendar(calendarInfo.getYear(), date);
            calendars.add(calendar);
        }
        return calendars;
    }



    public void setListener(CalendarHeadListener listener3){
        this.listener3 = listener3;
    }

    /**
     * Only stores the item in the base holder; no view is updated here.
     */
    public void bindData(StudyCourseCalendarInfo calendarInfo){
        super.setItem(calendarInfo);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Other view ids fall through with no action, but the instrumentation exit below still
        // runs.
        switch (v.getId()) {
            case R.id.prev:
                fromArrow = true;
                if (calendarView != null) {
                    calendarView.scrollToPrevious(true);
                }
                StatsUtil.logEvent("STUDY_SCHEDULE_MONTH_LEFT", true, true, false);
                break;
            case R.id.next:
                fromArrow = true;
                if (calendarView != null) {
                    calendarView.scrollToNext(true);
                }
                StatsUtil.logEvent("STUDY_SCHEDULE_MONTH_RIGHT", true, true, false);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
