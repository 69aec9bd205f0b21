/*
 * Entry card with two tappable areas, one for live-broadcast tasks and one for homework tasks,
 * each showing a task name and an optional count badge. Every constructor calls initViews, which
 * inflates the layout into this FrameLayout and wires both areas to onClick. setTaskInfo fills the
 * names and badges and stores the TaskInfo. A tap then hands that TaskInfo to
 * StudyTaskListActivity with index 0 or 1 and logs a stats event; a tap before setTaskInfo passes
 * null to ObjectStore.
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
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.study.model.TaskInfo;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.ViewUtil;

@NBSInstrumented
public class StudyTaskEntryView extends FrameLayout implements View.OnClickListener {

    /**
     * The last value passed to setTaskInfo, handed to the next screen on click.
     */
    private TaskInfo taskInfo;

    private TextView liveTaskName;
    private TextView homeworkTaskName;
    private TextView liveTaskNum;
    private TextView homeworkTaskNum;

    public StudyTaskEntryView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public StudyTaskEntryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StudyTaskEntryView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout as its children, so the
        // findViewById calls below search it.
        inflate(getContext(), R.layout.study_task_entry_layout, this);
        findViewById(R.id.live_layout).setOnClickListener(this);
        liveTaskNum = (TextView) findViewById(R.id.live_task_num);
        liveTaskName = (TextView) findViewById(R.id.live_task_name);
        findViewById(R.id.homework_layout).setOnClickListener(this);
        homeworkTaskNum = (TextView) findViewById(R.id.homework_task_num);
        homeworkTaskName = (TextView) findViewById(R.id.hw_task_name);
    }

    /**
     * taskInfo is dereferenced at once, so null is not accepted. A count of zero or less hides
     * that badge, and a positive count makes it visible again through setTaskCount.
     */
    public void setTaskInfo(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
        liveTaskName.setText(taskInfo.getLiveBroadCastTaskName());
        homeworkTaskName.setText(taskInfo.getHomeWorkTaskName());
        if (taskInfo.getLiveBroadCastTaskCount() > 0) {
            setTaskCount(liveTaskNum, taskInfo.getLiveBroadCastTaskCount());
        } else {
            liveTaskNum.setVisibility(View.GONE);
        }

        if (taskInfo.getHomeWorkTaskCount() > 0) {
            setTaskCount(homeworkTaskNum, taskInfo.getHomeWorkTaskCount());
        } else {
            homeworkTaskNum.setVisibility(View.GONE);
        }
    }

    private void setTaskCount(TextView textView, int count){
        textView.setVisibility(View.VISIBLE);
        // Counts above 99 are capped in the text: 5 shows "5" and 120 shows "99+".
        textView.setText(count > 99 ? "99+" : String.valueOf(count));
        // Single-digit counts get the narrower common_18 width and all others common_25. For
        // example, 7 uses common_18, while 42 and 120 use common_25.
        int width = textView.getContext()
                .getResources().getDimensionPixelSize(count < 10 ? R.dimen.common_18 : R
                        .dimen.common_25);
        ViewUtil.setViewWidth(textView, width);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.live_layout:
                int index = 0;
                // Index 0 is passed for the live area. The task info goes through ObjectStore, and
                // what storeObject returns is what the activity receives.
                StudyTaskListActivity.start(getContext(), index, ObjectStore.storeObject(taskInfo));
                StatsUtil.logEvent("STUDY_TASK_LIVE", true, true, false);
                break;
            case R.id.homework_layout:
                // Reuses the index variable declared in the previous case, since all switch cases
                // share one scope.
                index = 1;
                StudyTaskListActivity.start(getContext(), index, ObjectStore.storeObject(taskInfo));
                StatsUtil.logEvent("STUDY_TASK_HOMEWORK", true, true, false);
                break;
        }
        // Reached for every view id, matching the enter call at the top.
        NBSActionInstrumentation.onClickEventExit();
    }
}
