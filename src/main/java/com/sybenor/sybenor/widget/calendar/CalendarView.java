/*
 * Stacks a fixed weekday header above a ViewPager that has one MonthView page per month from
 * January 1971 to December 2100. indexOf, yearOf and monthOf convert between page positions and
 * year and month. The outer view owns the state every page draws from: the selected day, today and
 * the set of marked days. Changing the selection or the marks invalidates every live page, and
 * pages join and leave monthViews as the adapter creates and destroys them.
 */
package com.sybenor.sybenor.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 月历控件：星期标题和可左右滑动的月份页，一页六行七列（周日起）；点击选中某天，有标记的日期下面带圆点
 * <p>
 * It opens on today's month with today selected. Setting a date listener reports the selected day
 * (not a click) and setting a month listener reports the shown month, both posted to the view's
 * queue so a caller can finish wiring up first.
 */
public class CalendarView extends LinearLayout {

    /**
     * Year of page 0; indexOf, yearOf and monthOf all count from it, so changing it shifts every
     * page position.
     */
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2100;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final ViewPager viewPager;

    /**
     * Lookups rely on Calendar.equals and hashCode, which ignore the scheme flag, so any Calendar
     * with the same date matches.
     */
    private final Set<Calendar> schemeDates = new HashSet<Calendar>();

    private Calendar selectedDate;

    /**
     * Fixed at construction and not refreshed while the view lives.
     */
    private final Calendar today;

    private OnDateSelectedListener onDateSelectedListener;

    private OnMonthChangeListener onMonthChangeListener;

    /**
     * Pages the pager currently holds, kept so shared-state changes can redraw them.
     */
    private final List<MonthView> monthViews = new ArrayList<MonthView>();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        today = CalendarUtil.today();
        selectedDate = today;

        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        // Each header cell has width 0 and weight 1, so the seven cells share the width equally
        // and line up with MonthView's width/7 columns.
        for (String name : WEEK_NAMES) {
            TextView week = new TextView(context);
            week.setGravity(Gravity.CENTER);
            week.setText(name);
            week.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            week.setTextColor(Color.parseColor("#707070"));
            weekBar.addView(week, new LayoutParams(0, dp(30), 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new MonthPagerAdapter());
        // This runs before the page listener is added, so the first jump reports no month change;
        // the month listener gets the current page when it is set. March 2019 is page
        // (2019-1971)*12+3-1 = 578.
        viewPager.setCurrentItem(indexOf(today.getYear(), today.getMonth()), false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyMonthChange(position);
            }
        });
        // Six rows of 44dp, matching the six-row grid each MonthView draws.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44) * 6));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static int indexOf(int year, int month) {
        // Round trip for March 2019: indexOf gives 578, yearOf gives 1971 + 578/12 = 2019, and
        // monthOf gives 578%12 + 1 = 3.
        return (year - MIN_YEAR) * 12 + month - 1;
    }

    private static int yearOf(int index) {
        return MIN_YEAR + index / 12;
    }

    private static int monthOf(int index) {
        return index % 12 + 1;
    }

    private void notifyMonthChange(int position) {
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(yearOf(position), monthOf(position));
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
        // Posted so the caller can finish setup first. The runnable reads the field when it runs
        // and reports the current selection with isUserClick false.
        post(new Runnable() {
            @Override
            public void run() {
                if (onDateSelectedListener != null && selectedDate != null) {
                    onDateSelectedListener.onDateSelected(selectedDate, false);
                }
            }
        });
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.onMonthChangeListener = listener;
        // Posted once to report the month already on screen, even though no page change happened.
        post(new Runnable() {
            @Override
            public void run() {
                notifyMonthChange(viewPager.getCurrentItem());
            }
        });
    }

    /**
     * Replaces the marked days.
     */
    public void setSchemeDate(List<Calendar> dates) {
        // Clearing first makes the list replace earlier marks rather than add to them; null just
        // clears them.
        schemeDates.clear();
        if (dates != null) {
            schemeDates.addAll(dates);
        }
        // Only live pages need redrawing, since pages created later read schemeDates in onDraw.
        for (MonthView view : monthViews) {
            view.invalidate();
        }
    }

    public void scrollToPrevious(boolean smoothScroll) {
        int current = viewPager.getCurrentItem();
        if (current > 0) {
            viewPager.setCurrentItem(current - 1, smoothScroll);
        }
    }

    public void scrollToNext(boolean smoothScroll) {
        int current = viewPager.getCurrentItem();
        // getCount() - 1 is December of MAX_YEAR, the last page.
        if (current < viewPager.getAdapter().getCount() - 1) {
            viewPager.setCurrentItem(current + 1, smoothScroll);
        }
    }

    public int getCurYear() {
        return yearOf(viewPager.getCurrentItem());
    }

    public int getCurMonth() {
        return monthOf(viewPager.getCurrentItem());
    }

    public Calendar getSelectedCalendar() {
        return selectedDate;
    }

    /**
     * Stores the day and redraws every live page, so the old selection's circle disappears from
     * whichever page showed it. Then it reports the day with isUserClick true.
     */
    private void selectDate(Calendar date) {
        selectedDate = date;
        for (MonthView view : monthViews) {
            view.invalidate();
        }
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(date, true);
        }
    }

    private class MonthPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Covers every month through December of MAX_YEAR inclusive: (2100-1971)*12+11+1 =
            // 1560 pages.
            return indexOf(MAX_YEAR, 12) + 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView view = new MonthView(getContext(), yearOf(position), monthOf(position));
            container.addView(view);
            // Tracking each created page lets setSchemeDate and selectDate redraw it; the removal
            // in destroyItem keeps the list to pages the pager still holds.
            monthViews.add(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            monthViews.remove(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * One month: 6 rows of 7 days, the month's first day in its weekday column.
     */
    private class MonthView extends View {
        private final int year;
        private final int month;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector detector;

        MonthView(Context context, int year, int month) {
            super(context);
            this.year = year;
            this.month = month;
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
            selectPaint.setColor(Color.parseColor("#BF360C"));
            schemePaint.setColor(Color.parseColor("#BF360C"));
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Claiming the down event lets the detector go on to report onSingleTapUp.
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    Calendar day = dayAt(e.getX(), e.getY());
                    if (day != null) {
                        selectDate(day);
                    }
                    return true;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event);
        }

        /**
         * The day under a point, or null for a cell outside this month.
         */
        Calendar dayAt(float x, float y) {
            if (getWidth() == 0 || getHeight() == 0) {
                return null;
            }
            // Maps the point to a cell of the 7x6 grid and then to a day. With the month starting
            // in column 3, row 0 column 3 is day 0*7+3-3+1 = 1 and row 1 column 0 is day 5.
            int column = (int) (x / (getWidth() / 7f));
            int row = (int) (y / (getHeight() / 6f));
            int day = row * 7 + column - CalendarUtil.getMonthStartColumn(year, month) + 1;
            // Leading blank cells give a day below 1 and trailing ones give a day past the month's
            // length; a touch beyond the width gives a column over 6.
            if (column < 0 || column > 6 || day < 1 || day > CalendarUtil.getMonthDaysCount(year, month)) {
                return null;
            }
            Calendar calendar = new Calendar();
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(day);
            // The returned day carries its mark, so the listener can tell whether it is marked.
            calendar.setScheme(schemeDates.contains(calendar));
            return calendar;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            float cellHeight = getHeight() / 6f;
            int start = CalendarUtil.getMonthStartColumn(year, month);
            int days = CalendarUtil.getMonthDaysCount(year, month);
            // One Calendar is reused for every day of the pass; only its day changes.
            Calendar cell = new Calendar();
            cell.setYear(year);
            cell.setMonth(month);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            for (int day = 1; day <= days; day++) {
                int index = start + day - 1;
                // For a cell centre, start 3 and day 10 give index 12, which is column 12%7 = 5
                // and row 12/7 = 1.
                float cx = (index % 7 + 0.5f) * cellWidth;
                float cy = (index / 7 + 0.5f) * cellHeight;
                cell.setDay(day);
                // isSameDay treats a null selection as no match.
                boolean selected = cell.isSameDay(selectedDate);
                if (selected) {
                    canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, selectPaint);
                }
                if (selected) {
                    textPaint.setColor(Color.WHITE);
                } else if (cell.isSameDay(today)) {
                    textPaint.setColor(Color.parseColor("#BF360C"));
                } else {
                    textPaint.setColor(Color.parseColor("#333333"));
                }
                // Moving the baseline by half of ascent plus descent centres the digits vertically
                // on cy.
                canvas.drawText(String.valueOf(day), cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
                // The dot sits 0.3 of a cell below centre and is left off the selected day.
                if (schemeDates.contains(cell) && !selected) {
                    canvas.drawCircle(cx, cy + cellHeight * 0.3f, dp(2), schemePaint);
                }
            }
        }
    }

    /**
     * Called with isUserClick false once when the listener is set, and with true on every tap on a
     * day of the shown month.
     */
    public interface OnDateSelectedListener {
        /**
         * @param isUserClick true when the user tapped the day
         */
        void onDateSelected(Calendar calendar, boolean isUserClick);
    }

    /**
     * Month is 1-12. Called on every page change and once when the listener is set.
     */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
