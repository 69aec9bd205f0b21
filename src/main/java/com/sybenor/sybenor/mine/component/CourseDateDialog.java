/*
 * Shows a three-wheel year, month and day picker for choosing a course start date relative to a
 * base date, and passes the choice as strings to OnDateSelectedListener when the confirm button is
 * tapped. setDate or setToday fixes the base date and the month and day bounds. onCreate then
 * fills the shared item lists, builds a StringWheelAdapter for each wheel and preselects the month
 * after the base month. Wheel-change listeners refill the lists for the chosen year or month,
 * rebuild the adapters and update the hint text. The minimum setters and setDate must run before
 * the first show, because onCreate reads them only once.
 */
package com.sybenor.sybenor.mine.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.mine.component.widget.adapters.WheelTextAdapter;
import com.sybenor.sybenor.mine.component.widget.views.OnWheelChangedListener;
import com.sybenor.sybenor.mine.component.widget.views.OnWheelScrollListener;
import com.sybenor.sybenor.mine.component.widget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Clicks inside the inner panel keep the dialog open; the outer layout and cancel close it.
 */
@NBSInstrumented
public class CourseDateDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private View birthLayout;

    private View birthChildLayout;

    private WheelView yearWheel;

    private WheelView monthWheel;

    private WheelView dayWheel;

    private TextView sureButton;

    private TextView cancelButton;

    private TextView descText;

    private StringWheelAdapter yearAdapter;

    private StringWheelAdapter monthAdapter;

    private StringWheelAdapter dayAdapter;

    /**
     * These lists are handed to the wheel adapters by reference. The populate methods clear and
     * refill them in place, and the adapters are rebuilt afterwards.
     */
    private ArrayList<String> yearItems = new ArrayList<>();

    private ArrayList<String> monthItems = new ArrayList<>();

    private ArrayList<String> dayItems = new ArrayList<>();

    /**
     * Lowest year offered by the year wheel; change it with setMinYear before showing the dialog.
     */
    private int minYear = 1950;

    /**
     * Lower bounds for the month and day lists when the base year is selected. Both are zero until
     * their setters are called, so the month list would then begin at "0".
     */
    private int minMonth;

    private int minDay;

    /**
     * getMaxYear reads baseYear, which is still 0 here, so this starts at 1 until setDate replaces
     * it.
     */
    private int baseYear = getMaxYear();

    private int baseMonth = 1;

    private int baseDay = 1;

    /**
     * The strings handed to the listener on confirm. They always hold the displayed text of the
     * chosen rows.
     */
    private String selectedYear;

    private String selectedMonth;

    private String selectedDay;

    private int selectedTextSize = 24;

    private int normalTextSize = 14;

    /**
     * Upper bound of the day list, recomputed by updateMaxDay for whichever month was looked up
     * last.
     */
    private int maxDay;

    /**
     * Upper bound of the month list. setDate and getYearIndex reset it to 12 unless the year
     * equals getMaxYear.
     */
    private int maxMonth;
    /**
     * Set by setDate so that onCreate keeps a caller-supplied base date instead of resetting to
     * today.
     */
    private boolean dateSet = false;

    /**
     * 日期选择监听类
     */
    private OnDateSelectedListener listener;
    /**
     * Read by onCreate and the year listener as the first month offered for the base year; set it
     * before the dialog is first shown.
     */
    public void setMinMonth(int minMonth) {
        this.minMonth = minMonth;
    }

    /**
     * First day offered in the base month. A value above 1 also shows the day wheel and the
     * mid-month hint.
     */
    public void setMinDay(int minDay) {
        this.minDay = minDay;
    }
    public CourseDateDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    /**
     * Runs on the first show. It binds the views, builds the three wheels from the base date and
     * attaches listeners that keep the month and day lists consistent with the chosen year and
     * month.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_myinfo_change_coursedate);
        yearWheel = (WheelView) findViewById(R.id.wv_birth_year);
        monthWheel = (WheelView) findViewById(R.id.wv_birth_month);
        dayWheel = (WheelView) findViewById(R.id.wv_birth_day);
        birthLayout = findViewById(R.id.ly_myinfo_changebirth);
        birthChildLayout = findViewById(R.id.ly_myinfo_changebirth_child);
        sureButton = (TextView) findViewById(R.id.btn_myinfo_sure);
        cancelButton = (TextView) findViewById(R.id.btn_myinfo_cancel);
        descText= (TextView) findViewById(R.id.tv_share_course_des_content);

        birthLayout.setOnClickListener(this);
        birthChildLayout.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Without an earlier setDate, the base is set to today so that baseYear, maxMonth and
        // maxDay are valid before the lists are filled.
        if (!dateSet) {
            setToday();
        }



        populateYears(minYear);
        int yearIndex = 0;
        // A December base rolls the default into January of the next year, so the months run 1 to
        // 12. Any other base month keeps the base year, with months from minMonth to maxMonth.
        if (baseMonth==12){
        populateMonthRange(1, baseMonth);
        }else {

            populateMonthRange(minMonth, maxMonth);
            yearIndex++;
        }

        yearAdapter = new StringWheelAdapter(context, yearItems, yearIndex, selectedTextSize, normalTextSize);
        yearWheel.setVisibleItems(5);
        yearWheel.setViewAdapter(yearAdapter);
        // Example: a base of 2024 gives the list "2025", "2024", … and getYearIndex(2024) is 1.
        // The December case selects row 0 ("2025"); otherwise row 1 ("2024") is selected.
        if (yearIndex == 0) {
            yearWheel.setCurrentItem(getYearIndex(baseYear)-1);
        }else {

            yearWheel.setCurrentItem(getYearIndex(baseYear));
        }


        monthAdapter = new StringWheelAdapter(context, monthItems, getMonthIndex(baseMonth), selectedTextSize, normalTextSize);
        monthWheel.setVisibleItems(5);
        monthWheel.setViewAdapter(monthAdapter);
        // Row 0 is January in the December case. Otherwise row 1 is the entry after minMonth,
        // which is the month after the base month when minMonth equals baseMonth.
        if (baseMonth==12){
            monthWheel.setCurrentItem(0);
        }else {

            monthWheel.setCurrentItem(1);
        }

        // Mirrors the preselected rows: a base of 2024-12 gives 2025/1, and a base of 2024-05
        // gives 2024/6.
        if (baseMonth==12){
            selectedYear= String.valueOf(baseYear+1);
            selectedMonth="1";

        }else{
            selectedYear= String.valueOf(baseYear);
            selectedMonth=String.valueOf(baseMonth+1);

        }
        // A start in a later month defaults to day 1, so the day wheel stays hidden until the base
        // month itself is picked.
        selectedDay="1";
        dayWheel.setVisibility(View.INVISIBLE);

        // maxDay was set by getMonthIndex(baseMonth) above, so this list covers the base month's
        // days, starting at minDay when that is above 1.
        if (minDay>1){
            populateDayRange(minDay, maxDay);
        }else{
            populateDaysTo(maxDay);
        }
        dayAdapter = new StringWheelAdapter(context, dayItems, baseDay-1, selectedTextSize, normalTextSize);
        dayWheel.setVisibleItems(5);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(0);

        //设置选择年限滑动监听器
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                //改变字体大小
                String currentItem = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                selectedYear = currentItem;
                highlightSelected(currentItem, yearAdapter);

                //每次重新选择年限的时候需要更新月份和日期
                getYearIndex(baseYear);

                // If the base year is chosen, months start at minMonth, the day wheel shows minDay
                // onward, and the hint explains a mid-month start unless minDay is 1. For the
                // other year, months 1 to baseMonth are offered and the start is fixed on day 1.
                if (Integer.valueOf(selectedYear).intValue()==baseYear){
                    populateMonthRange(minMonth, maxMonth);
                    selectedMonth="" +baseMonth;
                    if (baseMonth==Integer.valueOf(selectedMonth)){
                        updateMaxDay(baseYear, baseMonth);
                        populateDayRange(minDay,maxDay);
                        selectedDay="" +minDay;
                        dayWheel.setVisibility(View.VISIBLE);
                        if (!"1".equals(selectedDay)){
                            descText.setText("首月开课无月最低销课，其余课时需在有效期内上完");
                            descText.setVisibility(View.VISIBLE);
                        }else{
                            descText.setText("");
                        }
                    }else{
                        populateDaysTo(maxDay);
                        dayWheel.setVisibility(View.INVISIBLE);
                        descText.setText("如选择次月开课，默认开课日期为当月1日");
                    }
                }else{
                    populateMonthRange(1, baseMonth);
                    selectedMonth="1";
                    populateDaysTo(maxDay);
                    selectedDay="1";
                    dayWheel.setVisibility(View.INVISIBLE);
                    descText.setText("如选择次月开课，默认开课日期为当月1日");
                }


                // The lists were refilled above, so fresh adapters are built and both wheels are
                // reset to their first row.
                monthAdapter = new StringWheelAdapter(context, monthItems, 0, selectedTextSize, normalTextSize);
                monthWheel.setVisibleItems(5);
                monthWheel.setViewAdapter(monthAdapter);
                monthWheel.setCurrentItem(0);

                dayAdapter = new StringWheelAdapter(context, dayItems, 0, selectedTextSize, normalTextSize);
                dayWheel.setVisibleItems(5);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);
            }
        });


        //移动日期的时候字体也随之变化
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentText, yearAdapter);
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });

        //设置月份滑动监听，设置相应的日
        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentItem = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                selectedMonth = currentItem;
                highlightSelected(currentItem, monthAdapter);

                //更新日
                getMonthIndex(Integer.parseInt(currentItem));
                // Only the base month of the base year allows a start after day 1. Every other
                // month resets the day to "1" and hides the day wheel.
                if (Integer.valueOf(selectedYear).intValue()==baseYear){
                    if (baseMonth==Integer.valueOf(selectedMonth)){
                        populateDayRange(minDay,maxDay);
                        selectedDay="" +minDay;
                        dayWheel.setVisibility(View.VISIBLE);
                        if (!"1".equals(selectedDay)){
                            descText.setText("首月开课无月最低销课，其余课时需在有效期内上完");
                        }else{
                            descText.setText("");
                        }

                    }else{
                        populateDaysTo(maxDay);
                        selectedDay="1";
                        dayWheel.setVisibility(View.INVISIBLE);
                        descText.setText("如选择次月开课，默认开课日期为当月1日");
                        descText.setVisibility(View.VISIBLE);
                    }
                }else{
                    populateDaysTo(maxDay);
                    selectedDay="1";
                    dayWheel.setVisibility(View.INVISIBLE);
                    descText.setText("如选择次月开课，默认开课日期为当月1日");
                    descText.setVisibility(View.VISIBLE);
                }

                // Rebuilds the day adapter over the refilled list and selects its first row, which
                // matches the selectedDay set above.
                dayAdapter = new StringWheelAdapter(context, dayItems, 0, selectedTextSize, normalTextSize);
                dayWheel.setVisibleItems(5);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);



            }
        });


        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentText, monthAdapter);
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });


        // Any day other than the 1st shows the mid-month hint; day 1 hides the hint.
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentItem = (String) dayAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentItem, dayAdapter);
                selectedDay=currentItem;

                if (!"1".equals(selectedDay)){
                    descText.setText("首月开课无月最低销课，其余课时需在有效期内上完");
                    descText.setVisibility(View.VISIBLE);
                }else{
                    descText.setText("");
                    descText.setVisibility(View.INVISIBLE);
                }
            }
        });


        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) dayAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentText, dayAdapter);
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });

        // Sets the initial hint. The Integer is unboxed for the comparison, and with the defaults
        // chosen above the month differs from baseMonth, so the next-month hint appears.
        if (Integer.valueOf(selectedMonth)!=baseMonth){
            descText.setText("如选择次月开课，默认开课日期为当月1日");
            descText.setVisibility(View.VISIBLE);
        }else if(!"1".equals(selectedMonth)){
            descText.setText("首月开课无月最低销课，其余课时需在有效期内上完");
            descText.setVisibility(View.VISIBLE);
        }else{
            descText.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * populateYears reads this value in onCreate, so call it before the first show.
     */
    public void setMinYear(int minYear) {
        this.minYear = minYear;
    }

    /**
     * 设定年，从最大年份到最小年份
     */
    public void populateYears(int minYear) {
        // Appends without clearing, because this runs once per onCreate. Example: base 2024 with
        // minYear 1950 gives "2025" first and "1950" last.
        for (int i = getMaxYear(); i >= minYear; i--) {
            yearItems.add(i + "");
        }
    }

    public void populateMonthsTo(int maxMonth) {
        // Replaces the list with 1..maxMonth; an argument below 1 leaves the list empty.
        monthItems.clear();
        for (int i = 1; i <= maxMonth; i++) {
            monthItems.add(i + "");
        }
    }


    public void populateMonthRange(int minMonth,int maxMonth) {
        // Inclusive on both ends, and empty when minMonth exceeds maxMonth.
        monthItems.clear();
        for (int i = minMonth; i <= maxMonth; i++) {
            monthItems.add(i + "");
        }
    }


    public void populateDaysTo(int maxDay) {
        // Replaces the list with "1" up to maxDay.
        dayItems.clear();
        for (int i = 1; i <= maxDay; i++) {
            dayItems.add(i + "");
        }
    }

    public void populateDayRange(int minDay,int maxDay) {
        // Inclusive range. For example, minDay 15 and maxDay 31 gives 17 entries.
        dayItems.clear();
        for (int i = minDay; i <= maxDay; i++) {
            dayItems.add(i + "");
        }
    }

    /**
     * Must be set before confirm is tapped; a null listener just closes the dialog.
     */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Confirm reports the selection and then closes. The inner panel returns early so that taps on
     * the content don't dismiss it. The outer layout and cancel close without reporting. Every
     * path calls onClickEventExit to pair with the enter call.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == sureButton) {
            if (listener != null) {
                listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            }
        } else if (v == birthChildLayout) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        } else {
            dismiss();
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Receives the displayed strings, for example "2025", "1", "1".
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month, String day);
    }

    /**
     * Enlarges the row whose text equals text and resets every other row, but only among the views
     * returned by getItemViews, each cast to TextView. setTextSize reads the int sizes as scaled
     * sp.
     */
    public void highlightSelected(String text, StringWheelAdapter adapter) {
        ArrayList<View> list = adapter.getItemViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) list.get(i);
            if (text.equals(textvew.getText().toString())) {
                textvew.setTextSize(selectedTextSize);
            } else {
                textvew.setTextSize(normalTextSize);
            }
        }
    }

    /**
     * One year past the base year. It is the first entry of the year list and the year that
     * updateMaxDay caps.
     */
    public int getMaxYear() {
        return baseYear+1;
    }



    /**
     * Calendar.MONTH is zero-based, so adding 1 gives 1 for January.
     */
    public int getTodayMonth() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.MONTH) + 1;
    }


    public int getTodayDay() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 选中当前年月日
     */
    public void setToday() {
        // Reads the year, month and day in the default time zone.
        setDate(Calendar.getInstance().get(Calendar.YEAR), getTodayMonth(), getTodayDay());
    }

    /**
     * 选中指定年月日
     */
    public void setDate(int year, int month, int day) {
        // Stored as strings for the listener and as ints for the bounds. Call this before show so
        // that onCreate skips setToday.
        selectedYear = year + "";
        selectedMonth = month + "";
        selectedDay = day + "";
        dateSet = true;

        this.baseYear=year;
        this.baseMonth=month;
        this.baseDay=day;

        if (year == getMaxYear()){
            maxMonth=getTodayMonth();
        }else{
            maxMonth=12;
        }


        // Leaves maxDay at the given month's length, for example 29 for 2024/2.
        updateMaxDay(year,month);

    }

    /**
     * Returns the row of year in a list that starts at getMaxYear; for baseYear 2024, year 2024
     * gives 1. The loop stops before 1950, so 1950 or an absent year returns the count of years
     * above it. It also resets maxMonth as a side effect.
     */
    public int getYearIndex(int year) {
        int index = 0;

        if (year != getMaxYear()) {
            maxMonth = 12;
        }else{
            maxMonth = getTodayMonth();
        }



        for (int i = getMaxYear(); i > 1950; i--, index++) {
            if (i == year) {
                return index;
            }
        }
        return index;
    }

    /**
     * Updates maxDay for month in baseYear, then returns month-1 for months below maxMonth and
     * maxMonth-1 otherwise. For example, month 12 with maxMonth 12 gives 11.
     */
    public int getMonthIndex(int month) {
        int index = 0;
        //每次获取年月的时候更新最大日期
        updateMaxDay(baseYear,month);

        for (int i = 1; i < maxMonth; i++, index++) {
            if (month == i) {
                return index;
            }
        }

        return index;
    }

    public int getDayIndex(int day) {
        int index = 0;
        updateMaxDay(baseYear,day);
        for (int i = minDay; i < maxMonth; i++, index++) {
            if (day == i) {
                return index;
            }
        }
        return index;
    }

    /**
     * Sets maxDay to the month's length and leaves it unchanged for a month outside 1 to 12. A
     * year counts as leap when it is divisible by 4 but not by 100, so 2024 gives February 29.
     */
    public void updateMaxDay(int year,int month){
        boolean isLeapYear;
        if (year%4==0&&year%100!=0){
            isLeapYear=true;
        }else{
            isLeapYear=false;
        }

        for (int i = 1; i <= 12; i++) {
            switch(month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    maxDay = 31;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    maxDay = 30;
                    break;
                case 2:
                    if(isLeapYear) {
                        maxDay = 29;
                        break;
                    } else {
                        maxDay = 28;
                        break;
                    }
            }
        }
        // Caps the days at today's date when year is getMaxYear and month is the current month; on
        // the 15th the list becomes 1 to 15.
        if (year==getMaxYear()&&month==getTodayMonth()){
            maxDay=getTodayDay();
        }

    }

    /**
     * Wheel adapter over one of the dialog's lists, held by reference, so the count and texts
     * follow the list's current contents. Each row uses item_birth_year, with its text in
     * tempValue.
     */
    private class StringWheelAdapter extends WheelTextAdapter {
        // 数据集合
        ArrayList<String> items;


        protected StringWheelAdapter(Context context, ArrayList<String> items, int i, int selectedTextSize, int normalTextSize) {
            super(context, R.layout.item_birth_year, 0, i, selectedTextSize, normalTextSize);
            this.items = items;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Concatenating "" turns a null entry into the text "null" instead of throwing.
            return items.get(index) + "";
        }
    }

}
