/*
 * Shows three LoopView wheels in a bottom dialog. The chosen year, month and day live in fields
 * that the wheel listeners update and the confirm button reads. setDate and setListener are meant
 * to be called before the view is built, because initView reads the date once to set the start
 * positions; with no date set it starts on today. A change of year or month rebuilds the day list
 * through refreshDays, which shares fillDays with the first build. Click handling is wrapped in
 * the NBS instrumentation enter and exit calls.
 */
package com.sybenor.sybenor.mine.component;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.loopview.LoopView;
import com.sybenor.sybenor.common.loopview.OnItemSelectedListener;
import com.sybenor.sybenor.widget.dialogfragment.BaseBottomDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Birthday picker: year, month and day wheels. The years run from {@link #YEAR_RANGE} years before
 * this year up to this year; the day wheel follows the chosen month (28 to 31 days). Confirm hands
 * the three values, as numbers without padding, to the listener.
 */
@NBSInstrumented
public class YiQixueBirthDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    /**
     * If this year is Y, the year wheel runs from Y-30 to Y, which is 31 entries.
     */
    private static final int YEAR_RANGE = 30;

    private LoopView yearView;
    private LoopView monthView;
    private LoopView dayView;

    private final List<String> years = new ArrayList<>();
    private final List<String> months = new ArrayList<>();
    private final List<String> days = new ArrayList<>();

    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    private OnBirthSelectListener listener;

    public static YiQixueBirthDialog newInstance() {
        return new YiQixueBirthDialog();
    }

    /**
     * The date the wheels start at; month is 1-based.
     */
    public void setDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setListener(OnBirthSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_birth_dialog;
    }

    @Override
    public void initView(View view) {
        TextView cancelButton = (TextView) view.findViewById(R.id.tv_btn_calcel);
        TextView confirmButton = (TextView) view.findViewById(R.id.tv_btn_confirm);
        yearView = (LoopView) view.findViewById(R.id.birth_year);
        monthView = (LoopView) view.findViewById(R.id.birth_month);
        dayView = (LoopView) view.findViewById(R.id.birth_day);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // A year of 0 means setDate was never called, so today's date is used.
        if (selectedYear == 0) {
            Calendar calendar = Calendar.getInstance();
            setDate(currentYear, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
        final int firstYear = currentYear - YEAR_RANGE;
        for (int year = firstYear; year <= currentYear; year++) {
            years.add(String.valueOf(year));
        }
        for (int month = 1; month <= 12; month++) {
            months.add(String.valueOf(month));
        }
        // Clamps the year into the wheel's range: an earlier year becomes the first entry, a
        // future one becomes this year.
        selectedYear = Math.max(firstYear, Math.min(selectedYear, currentYear));
        // Filled after the clamp so the day count matches the year the wheel will show.
        fillDays();

        yearView.setItems(years);
        // Index is the offset from the first year: firstYear + 5 starts at position 5.
        yearView.setInitPosition(selectedYear - firstYear);
        yearView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Turns the wheel index back into a year, the reverse of setInitPosition above.
                selectedYear = firstYear + index;
                refreshDays();
            }
        });
        monthView.setItems(months);
        monthView.setInitPosition(selectedMonth - 1);
        monthView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedMonth = index + 1;
                refreshDays();
            }
        });
        dayView.setItems(days);
        dayView.setInitPosition(selectedDay - 1);
        dayView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A day change alters no other wheel, so nothing is rebuilt.
                selectedDay = index + 1;
            }
        });
    }

    /**
     * Rebuilds the day list for the chosen year and month; a day past the month's end moves to its
     * last day (31 March to February gives 28 or 29).
     */
    private void fillDays() {
        days.clear();
        int dayCount = getDayCount(selectedYear, selectedMonth);
        for (int day = 1; day <= dayCount; day++) {
            days.add(String.valueOf(day));
        }
        if (selectedDay > dayCount) {
            selectedDay = dayCount;
        }
        // Lower bound for a day of 0 or below, such as a setDate(…, 0) call.
        if (selectedDay < 1) {
            selectedDay = 1;
        }
    }

    private void refreshDays() {
        int oldCount = days.size();
        fillDays();
        // The wheel is reset only when the count changes. January to March (31 and 31) keeps it as
        // it is; January to April (31 to 30) rebuilds it.
        if (oldCount != days.size()) {
            dayView.setItems(new ArrayList<>(days));
            // Repositioned because fillDays may have lowered selectedDay, for example 31 to 30.
            dayView.setInitPosition(selectedDay - 1);
        }
    }

    static int getDayCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Clearing leaves the day of month at 1. Without it, today's day could roll the month
        // over: day 31 set to February would count March.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Calendar months are 0-based, while this class keeps them 1-based.
        calendar.set(Calendar.MONTH, month - 1);
        // For February this gives 29 in a leap year and 28 otherwise.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_btn_calcel:
                // Cancel closes the dialog without calling the listener.
                dismiss();
                break;
            case R.id.tv_btn_confirm:
                if (listener != null) {
                    listener.onBirthSelected(String.valueOf(selectedYear), String.valueOf(selectedMonth),
                            String.valueOf(selectedDay));
                }
                dismiss();
                break;
        }
        // Exit runs after every branch, including clicks with other ids, so it always pairs with
        // the enter call.
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnBirthSelectListener {
        void onBirthSelected(String year, String month, String day);
    }
}
