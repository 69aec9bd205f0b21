/*
 * Shows a calendar head and the lessons of one chosen day in a single RecyclerView. onMonthChanged
 * fetches a whole year's schedule and feeds it to the adapter's head. onDateSelected fetches that
 * day's lessons and rebuilds the rows below the head. Both results are cached in memory, by year
 * string and by date.toString(). A fetch runs only on a cache miss, or on a refresh event for
 * lessons. The two fetches share one message dialog, which closes only once both completion flags
 * are true.
 */
package com.sybenor.sybenor.study;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.sybelio.manager.EventCenterManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseTitleFragment;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.model.BaseObject;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.study.model.StudyCourseCalendarInfo;
import com.sybenor.sybenor.study.model.StudyCourseCalendarLessonInfo;
import com.sybenor.sybenor.study.viewholder.StudyCourseCalendarHeadViewHolder;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.util.TimeSync;
import com.sybenor.sybenor.widget.calendar.Calendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudyCourseCalendarFragment extends BaseTitleFragment implements EventCenterManager.OnHandleEventListener,
        StudyCourseCalendarHeadViewHolder.CalendarHeadListener {
    /**
     * The day whose lessons are shown; it is compared by toString() both to ignore repeat clicks
     * and to drop late responses for a day no longer selected.
     */
    private Calendar selectedDate;
    private List<Object> items = new ArrayList<>();
    /**
     * Year schedules keyed by String.valueOf(year); an entry is reused for every month change
     * inside that year.
     */
    private HashMap<String, StudyCourseCalendarInfo> infoCache = new HashMap<>();
    /**
     * Day lessons keyed by date.toString(); only non-null results are stored, so a failed day is
     * fetched again next time.
     */
    private HashMap<String, StudyCourseCalendarLessonInfo> lessonCache = new HashMap<>();
    private StudyCourseCalendarAdapter adapter;
    /**
     * Last year schedule applied; it is null until the first fetch or cache hit, so the adapter
     * built in onViewCreated may start without one.
     */
    private StudyCourseCalendarInfo calendarInfo;
    /**
     * This flag and lessonLoaded are cleared when a fetch starts and set when it completes,
     * whether or not it succeeded; checkLoadingDone needs both set.
     */
    private boolean infoLoaded = false;
    private boolean lessonLoaded = false;

    public static StudyCourseCalendarFragment newInstance() {
        StudyCourseCalendarFragment fragment = new StudyCourseCalendarFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage msg) {
        // Event 4011 forces a refetch of the selected day, bypassing the lesson cache. Nothing
        // happens if no date is selected (none yet, or its lessons failed to load), because
        // loadLessons returns on null.
        loadLessons(selectedDate, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with removal in onDestroy, so events reach this fragment
        // only between those two calls.
        EventCenterManager.addEventListener(EventMessageData.EVENT_STUDY_LESSON_REFRESH, this);
    }

    @Override
    public void onDestroy() {
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_STUDY_LESSON_REFRESH, this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // createAdapter also stores the adapter in the field, which applyCalendarInfo and
        // applyLessonInfo use; both must run only after this point.
        adapter = createAdapter(calendarInfo);
        items.clear();
        // Row 0 is always a BaseObject; applyLessonInfo keeps it first as well, so lesson rows
        // start at index 1.
        items.add(new BaseObject());
        adapter.clearItems();
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    private void loadCalendarInfo(final Calendar date) {
        if (date == null) {
            return;
        }
        // Cache hit: the head is redrawn at once and no dialog is shown or flag changed.
        if (infoCache.containsKey(String.valueOf(date.getYear()))) {
            applyCalendarInfo(infoCache.get(String.valueOf(date.getYear())), date);
            return;
        }

        // Opens the shared dialog with no text; it stays up until both the year fetch and a lesson
        // fetch have completed.
        showMessage((String) null);
        infoLoaded = false;
        TaskExecutor.submit(AppApi.getInstance().fetchYearSchedule(String.valueOf(date.getYear())),
                new TaskExecutor.Callback2<StudyCourseCalendarInfo>() {
                    @Override
                    public void onComplete(TaskExecutor.Task task, XueError error, StudyCourseCalendarInfo info) {
                        // Set before the null check, so a failed fetch still lets the dialog
                        // close; the failure is not cached and the next call retries.
                        infoLoaded = true;
                        checkLoadingDone();

                        if (info == null) {
                            return;
                        }

                        // Keyed by the year of the requested date, captured as final, not by
                        // anything in the response.
                        infoCache.put(String.valueOf(date.getYear()), info);
                        applyCalendarInfo(info, date);
                    }
                });
    }

    /**
     * Closes the dialog only when neither fetch is pending; if only one kind of fetch has ever
     * run, the other flag is still false and the dialog stays.
     */
    private void checkLoadingDone() {
        if (lessonLoaded && infoLoaded) {
            dismissDialog();
        }
    }

    private void applyCalendarInfo(StudyCourseCalendarInfo info, Calendar date) {
        if (info == null) {
            return;
        }
        calendarInfo = info;
        // Stamps the requested year onto the info; because the cache holds the same object, later
        // cache hits carry the year too.
        calendarInfo.setYear(date.getYear());
        adapter.setCalendarInfo(calendarInfo);
        adapter.refreshHead();
    }

    /**
     * refresh true skips the cache and always fetches; false serves a cached day without a dialog.
     */
    public void loadLessons(final Calendar date, boolean refresh) {
        if (date == null) {
            return;
        }

        if (lessonCache.containsKey(date.toString()) && !refresh) {
            applyLessonInfo(lessonCache.get(String.valueOf(date.toString())));
            return;
        }

        showMessage((String) null);
        // Cleared here so a finished year fetch alone cannot close the dialog while this request
        // is pending.
        lessonLoaded = false;
        TaskExecutor.submit(AppApi.getInstance().fetchDayCourseList(date.toString()),
                new TaskExecutor.Callback2<StudyCourseCalendarLessonInfo>() {
                    @Override
                    public void onComplete(TaskExecutor.Task task, XueError error, StudyCourseCalendarLessonInfo info) {
                        lessonLoaded = true;
                        checkLoadingDone();

                        // The response is shown only if the user has not picked another day while
                        // it was in flight; it is still cached either way.
                        boolean stillSelected = selectedDate != null
                                && TextUtils.equals(date.toString(), selectedDate.toString());
                        if (info == null) {
                            // A failed refresh of a loaded day keeps its lessons shown.
                            if (stillSelected && !lessonCache.containsKey(date.toString())) {
                                // Allow reselecting the same day to request it again.
                                selectedDate = null;
                                applyLessonInfo(null);
                            }
                            return;
                        }

                        // Cached even when the day is no longer selected, so selecting it again is
                        // served from the cache.
                        lessonCache.put(date.toString(), info);
                        if (!stillSelected) {
                            return;
                        }
                        applyLessonInfo(info);
                    }
                });
    }

    /**
     * Rebuilds every row. A null or empty course list gives [BaseObject, null]; 3 courses give
     * [BaseObject, c1, c2, c3].
     */
    private void applyLessonInfo(StudyCourseCalendarLessonInfo lessons) {
        // A positive server timestamp starts TimeSync; zero or a negative value leaves it
        // untouched.
        if (lessons != null && lessons.getTimestamp() > 0) {
            TimeSync.getInstance().startSync(lessons.getTimestamp());
        }
        if (lessons == null || lessons.getCourse() == null || lessons.getCourse().isEmpty()) {
            items.clear();
            items.add(new BaseObject());
            items.add(null);
            adapter.clearItems();
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            return;
        }

        items.clear();
        items.add(new BaseObject());
        items.addAll(lessons.getCourse());
        adapter.clearItems();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDateSelected(Calendar date) {
        // Reselecting the same day (same toString) does nothing, unless its lessons failed to load.
        // This also keeps a reload from running on repeated clicks.
        if (date == null || (selectedDate != null && TextUtils.equals(date.toString(), selectedDate.toString()))) {
            return;
        }

        // Assigned before loading so the callback's stillSelected check matches this day.
        selectedDate = date;
        loadLessons(date, false);
    }

    @Override
    public void onMonthChanged(int year) {
        // Builds the first day of that year only to carry the year, since the schedule is fetched
        // and cached per year; month and day do not affect the key.
        Calendar date = new Calendar();
        date.setYear(year);
        date.setMonth(1);
        date.setDay(1);
        loadCalendarInfo(date);
    }

    /**
     * Assigns the field as well as returning it, and makes this fragment the head's listener for
     * date and month changes.
     */
    private StudyCourseCalendarAdapter createAdapter(StudyCourseCalendarInfo info) {
        adapter = new StudyCourseCalendarAdapter(info);
        adapter.setHeadListener(this);
        return adapter;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.study_course_calendar_title);
    }

    @Override
    protected void onReturnClick() {
        activity.finish();
    }

    @Override
    protected void onRightButtonClick() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.study_course_calendar_fragment;
    }
}
