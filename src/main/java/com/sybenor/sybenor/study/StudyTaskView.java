/*
 * Renders one study task as a card and acts on taps on it. setTaskDetailInfo picks colors, texts
 * and the button state from the task's finish type. For live tasks with an end time it also starts
 * a once-per-second countdown that CountdownHandler drives on the main looper. Each countdown step
 * calls a CountdownTask's onTick and reposts itself until the remaining time is used up, then
 * broadcasts a task-list refresh event. The task object is stored as the tag of both the button
 * and the card, and onClick reads it back to run handleTaskAction and log a click event.
 * handleTaskAction chains asynchronous TaskExecutor requests (session key, homework, room URL,
 * live enter parameters), opens a web page or room screen from the result, and shows a loading
 * dialog while the requests run.
 */
package com.sybenor.sybenor.study;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.study.model.StudyHomeworkInfo;
import com.sybenor.sybenor.study.model.StudyRoomInfo;
import com.sybenor.sybenor.study.model.StudyTaskDetailInfo;
import com.sybenor.sybenor.study.navigation.StudyRouter;
import com.sybenor.sybenor.util.DurationFormatter;
import com.sybenor.sybenor.util.FontUtils;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.util.TimeSync;
import com.sybenor.sybenor.util.ViewUtil;
import com.sybenor.sybenor.webkit.view.StudyWebViewActivity;
import com.sybenor.sybenor.yiqixue.time.DateFormatter;

import org.json.JSONObject;

/**
 * A FrameLayout that inflates its own card layout and listens to clicks on both the action button
 * and the whole card; both kinds of click go through the same onClick path.
 */
public class StudyTaskView extends FrameLayout implements View.OnClickListener {
    private ImageView backgroundView;
    private TextView taskNameView, timeTitleView, seaStarCountView, seaStarLabelView, seaStarPlusView;
    /**
     * Read and updated both by the bind code and by the countdown callbacks created in
     * setTaskDetailInfo, which run later on the handler.
     */
    TextView countDownView;
    Button actionButton;

    private ImageView nameLabelView;
    private ImageView stateView;

    private final int defaultMode = 1;
    private View parentView;

    private View toyView;
    /**
     * Runs countdown steps; it is built on the main looper so the view updates done in onTick
     * happen on the UI thread.
     */
    private Handler handler;


    public StudyTaskView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public StudyTaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StudyTaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from every constructor, so all view fields are set before any bind; it inflates
     * study_task_detail_layout into this view and wires both click targets to onClick.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.study_task_detail_layout, this);
        backgroundView = (ImageView) findViewById(R.id.task_bg_view);
        taskNameView = (TextView) findViewById(R.id.task_name);

        timeTitleView = (TextView) findViewById(R.id.time_title);
        countDownView = (TextView) findViewById(R.id.count_down_time);

        nameLabelView = (ImageView) findViewById(R.id.study_task_name_label);
        stateView = (ImageView) findViewById(R.id.task_state);

        seaStarPlusView = (TextView) findViewById(R.id.sea_star_plus);
        seaStarCountView = (TextView) findViewById(R.id.sea_star_cnt);
        FontUtils.applyDinFont(getContext(), seaStarCountView);
        seaStarLabelView = (TextView) findViewById(R.id.sea_star_label);
        actionButton = (Button) findViewById(R.id.task_btn);

        actionButton.setOnClickListener(this);
        parentView = findViewById(R.id.task_parent);
        parentView.setOnClickListener(this);

        toyView = findViewById(R.id.toy);
        handler = new CountdownHandler(Looper.getMainLooper());
    }

    /**
     * Binds a task to the card and returns without touching the views when the task is null. A
     * bind with finish type 2 may rewrite the task's finish type to 50, which changes what a later
     * click does in handleTaskAction. Finish types other than 1, 2, 50 and 100 leave the colors
     * and texts from the previous bind in place.
     */
    public void setTaskDetailInfo(final StudyTaskDetailInfo info, boolean showToy) {
        if (info == null) {
            return;
        }
        // Hiding the toy also marks the task as list style, which makes reportTaskClick log the
        // list event with the card position; when showToy is true the toy's visibility is left
        // unchanged.
        if (!showToy) {
            toyView.setVisibility(GONE);
            info.setListStyle(true);
        }

        // Countdown steps use only message code 1, so this drops any step still pending from an
        // earlier bind before a new countdown may be scheduled below, and a reused card never runs
        // two countdowns.
        handler.removeMessages(1);
        taskNameView.setText(info.getTaskName());
        seaStarCountView.setText(String.valueOf(info.getReceiveSeaStarNum()));
        // Both tags hold the same task so onClick can read it from whichever view was tapped.
        actionButton.setTag(info);
        parentView.setTag(info);

        // Reset to the enabled white capsule on every bind; only the finish type 1 branch swaps it
        // for the disabled drawable, so a reused card does not keep the disabled look.
        ViewUtil.setBackgroundResourceSafe(actionButton, R.drawable.common_capsule_button_filled_white);
        // Every text uses the same gray, the label shows the begin time as a date, and the button
        // is disabled, which also blocks card taps because onClick checks the button's enabled
        // state.
        if (info.getFinishType() == 1) {  // 任务未开始,一律灰色系
            ViewUtil.setImageResourceSafe(backgroundView, R.drawable.study_task_gray_bg);
            ViewUtil.setImageResourceSafe(stateView, R.drawable.study_task_unstarted);
            ViewUtil.setImageResourceSafe(nameLabelView, R.drawable.study_task_name_label_gray);
            taskNameView.setTextColor(Color.parseColor("#9EA5B8"));
            seaStarCountView.setTextColor(Color.parseColor("#9EA5B8"));
            seaStarLabelView.setTextColor(Color.parseColor("#9EA5B8"));
            seaStarPlusView.setTextColor(Color.parseColor("#9EA5B8"));
            timeTitleView.setTextColor(Color.parseColor("#9EA5B8"));
            timeTitleView.setText(R.string.study_cur_task_time_title);
            countDownView.setTextColor(Color.parseColor("#9EA5B8"));
            countDownView.setText(DateFormatter.formatDate(info.getBeginTime()));
            actionButton.setText(R.string.study_cur_task_do_task);
            actionButton.setTextColor(Color.parseColor("#FFFFFF"));
            ViewUtil.setBackgroundResourceSafe(actionButton, R.drawable.study_task_btn_capsule_button_disabled);
            actionButton.setEnabled(false);
        } else if (info.getFinishType() == 2) { // 任务开始了，可能会提前进入教室
            ViewUtil.setImageResourceSafe(backgroundView, R.drawable.study_task_yellow_bg);
            ViewUtil.setImageResourceSafe(stateView, R.drawable.study_task_started);
            ViewUtil.setImageResourceSafe(nameLabelView, R.drawable.study_task_name_label_white);
            taskNameView.setTextColor(Color.parseColor("#FFFFFF"));
            seaStarCountView.setTextColor(Color.parseColor("#FFFFFF"));
            seaStarLabelView.setTextColor(Color.parseColor("#FFFFFF"));
            seaStarPlusView.setTextColor(Color.parseColor("#FFFFFF"));
            timeTitleView.setTextColor(Color.parseColor("#FFFFFF"));
            countDownView.setTextColor(Color.parseColor("#FFFFFF"));
            actionButton.setTextColor(Color.parseColor("#FFA13A"));
            actionButton.setText(R.string.study_cur_task_do_task);
            actionButton.setEnabled(true);
           
            // A countdown is shown only for a live task (task type 1) with a positive end time.
            // Otherwise the card shows a fixed date, using the finish time when it is positive and
            // the begin time otherwise, e.g. a finish time of 0 falls back to the begin time.
            if (info.getEndTime() <= 0 || info.getTaskType() != 1) {
                timeTitleView.setText(getContext().getString(R.string.study_cur_task_time_title));
                // 有完成时间显示完成时间，否则显示开始时间
                countDownView.setText(DateFormatter.formatDate(info.getFinishDatetime() > 0 ? info.getFinishDatetime() : info.getBeginTime()));
                // Promotes the task to 50 so that a click takes the started-task path in
                // handleTaskAction.
                info.setFinishType(50);
                actionButton.setEnabled(true);
            } else {
                timeTitleView.setText(getContext().getString(R.string.study_cur_task_countdown_title));
                // Sub task type 1 counts down to the begin time and keeps the button disabled
                // until the remaining time drops under the window returned by getAdvanceTime.
                if (info.getSubTaskType() == 1) {       // 开始进入教室的标准
                    // The remaining time comes from the clock of TimeSync rather than the device
                    // clock, in milliseconds like the task times.
                    long diffMillSec = info.getBeginTime() - TimeSync.getInstance().getSyncTime();
                    if (diffMillSec > 0) {
                        countDownView.setText(DurationFormatter.formatDuration(diffMillSec));
                        // The callback closes over info so each tick re-checks the window. For
                        // example, with a 600000 ms window and 605000 ms left, the ticks from
                        // 604000 down to 600000 keep the button disabled, and it turns on at
                        // 599000.
                        CountdownTask countdownTask = new CountdownTask() {
                            @Override
                            void onTick(long millisToCountDown) {
                                countDownView.setText(DurationFormatter.formatDuration(millisToCountDown));
                                actionButton.setEnabled(millisToCountDown < getAdvanceTime(info));
                            }
                        };
                        scheduleCountdown(diffMillSec, countdownTask);
                        info.setFinishType(50);
                        actionButton.setEnabled(diffMillSec < getAdvanceTime(info));
                        // #CCFFA13A is the same orange as the enabled text with alpha 0xCC, which
                        // marks a card that is still counting down.
                        actionButton.setTextColor(Color.parseColor("#CCFFA13A"));
                    } else {
                       // The begin time has already passed, so no countdown starts, the finish
                       // type stays 2, and a list refresh is requested so that fresh data can
                       // rebind the card.
                       EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_STUDY_TASK_REFRESH));         // 刷新列表
                    }
                } else if (info.getSubTaskType() == 2) {        // 听完直播的标准
                    long diffMillSec = info.getEndTime() - TimeSync.getInstance().getSyncTime();
                    if (diffMillSec > 0) {
                        countDownView.setText(DurationFormatter.formatDuration(diffMillSec));
                        actionButton.setEnabled(true);
                        CountdownTask countdownTask = new CountdownTask() {
                            @Override
                            void onTick(long millisToCountDown) {
                                countDownView.setText(DurationFormatter.formatDuration(millisToCountDown));
                            }
                        };
                        scheduleCountdown(diffMillSec, countdownTask);
                        info.setFinishType(50);
                        actionButton.setTextColor(Color.parseColor("#CCFFA13A"));
                    } else {
                        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_STUDY_TASK_REFRESH));         // 刷新列表
                    }
                }
            }
        } else if (info.getFinishType() == 50) { // 任务进行中
            ViewUtil.setImageResourceSafe(backgroundView, R.drawable.study_task_yellow_bg);
            ViewUtil.setImageResourceSafe(stateView, R.drawable.study_task_started);
            ViewUtil.setImageResourceSafe(nameLabelView, R.drawable.study_task_name_label_white);
            taskNameView.setTextColor(Color.parseColor("#FFFFFF"));
            seaStarCountView.setTextColor(Color.parseColor("#FFFFFF"));
            seaStarLabelView.setTextColor(Color.parseColor("#FFFFFF"));
            seaStarPlusView.setTextColor(Color.parseColor("#FFFFFF"));
            timeTitleView.setTextColor(Color.parseColor("#FFFFFF"));
            countDownView.setTextColor(Color.parseColor("#FFFFFF"));
            actionButton.setText(R.string.study_cur_task_do_task);
            actionButton.setEnabled(true);
            actionButton.setTextColor(Color.parseColor("#FFA13A"));
            if (info.getEndTime() <= 0 || info.getTaskType() != 1) {
                timeTitleView.setText(getContext().getString(R.string.study_cur_task_time_title));
                // 有完成时间显示完成时间，否则显示开始时间
                countDownView.setText(DateFormatter.formatDate(info.getFinishDatetime() > 0 ? info.getFinishDatetime() : info.getBeginTime()));
                actionButton.setEnabled(true);
            } else {
                timeTitleView.setText(getContext().getString(R.string.study_cur_task_countdown_title));
                if (info.getSubTaskType() == 1) {       // 开始进入教室的标准
                    long diffMillSec = info.getBeginTime() - TimeSync.getInstance().getSyncTime();
                    if (diffMillSec > 0) {
                        countDownView.setText(DurationFormatter.formatDuration(diffMillSec));
                        actionButton.setEnabled(diffMillSec < getAdvanceTime(info));
                        CountdownTask countdownTask = new CountdownTask() {
                            @Override
                            void onTick(long millisToCountDown) {
                                actionButton.setEnabled(millisToCountDown < getAdvanceTime(info));
                                countDownView.setText(DurationFormatter.formatDuration(millisToCountDown));
                            }
                        };
                        scheduleCountdown(diffMillSec, countdownTask);
                    } else {
                        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_STUDY_TASK_REFRESH));         // 刷新列表
                    }
                } else if (info.getSubTaskType() == 2) {        // 听完直播的标准
                    long diffMillSec = info.getEndTime() - TimeSync.getInstance().getSyncTime();
                    if (diffMillSec > 0) {
                        countDownView.setText(DurationFormatter.formatDuration(diffMillSec));
                        actionButton.setEnabled(true);
                        CountdownTask countdownTask = new CountdownTask() {
                            @Override
                            void onTick(long millisToCountDown) {
                                countDownView.setText(DurationFormatter.formatDuration(millisToCountDown));
                            }
                        };
                        scheduleCountdown(diffMillSec, countdownTask);
                    } else {
                        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_STUDY_TASK_REFRESH));         // 刷新列表
                    }
                }
            }
        } else if (info.getFinishType() == 100) {   // 任务完成了
            ViewUtil.setImageResourceSafe(backgroundView, R.drawable.study_task_red_bg);
            ViewUtil.setImageResourceSafe(stateView, R.drawable.study_task_finished);
            ViewUtil.setImageResourceSafe(nameLabelView, R.drawable.study_task_name_label_white);
            taskNameView.setTextColor(Color.parseColor("#FFFFFF"));
            seaStarCountView.setTextColor(Color.parseColor("#FFFFFF"));
            seaStarLabelView.setTextColor(Color.parseColor("#FFFFFF"));
            seaStarPlusView.setTextColor(Color.parseColor("#FFFFFF"));
            timeTitleView.setTextColor(Color.parseColor("#FFFFFF"));
            countDownView.setTextColor(Color.parseColor("#FFFFFF"));
            timeTitleView.setText(getContext().getString(R.string.study_cur_task_finish_time_title));
            // 有完成时间显示完成时间，否则显示开始时间
            countDownView.setText(DateFormatter.formatDate(info.getFinishDatetime() > 0 ? info.getFinishDatetime() : info.getBeginTime()));
            actionButton.setText(R.string.study_cur_task_get_sea_star_title);
            actionButton.setEnabled(true);
            actionButton.setTextColor(Color.parseColor("#F95862"));
        }
    }

    /**
     * Returns how many milliseconds before the begin time the button may be enabled. Classroom
     * type 2 returns 600000. A nonzero enter-class start time gives beginTime minus that start,
     * e.g. a begin of 3600000 and an enter start of 3000000 give 600000. Every other case,
     * including a null task, gives 900000.
     */
    public long getAdvanceTime(StudyTaskDetailInfo info) {
        if (info == null) {
            return 15 * 60 * 1000;
        }

        // 根据上课类型判断可提前进入的时间，默认15分钟，eeo 10分钟
        if (info.getClassRoomType() == 2) {
            return 10 * 60 * 1000;
        } else if (info.getEnterClazzStartTime() != 0) {
            // When the enter start is not before the begin time this difference is zero or
            // negative, and then the remaining < window checks stay false while time remains.
            return info.getBeginTime() - info.getEnterClazzStartTime();
        }
        return 15 * 60 * 1000;
    }

    /**
     * Button and card share this path, and the card acts only while the button is enabled, so a
     * disabled card ignores taps anywhere on it. The task comes from the tapped view's tag set in
     * setTaskDetailInfo; before any bind the tag is null and both helpers return early.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.task_btn:
            case R.id.task_parent:
                if (actionButton.isEnabled()) {
                    StudyTaskDetailInfo taskDetailInfo = (StudyTaskDetailInfo) v.getTag();
                    handleTaskAction(taskDetailInfo);
                    reportTaskClick(taskDetailInfo);
                }

                break;
        }
    }

    /**
     * Logs one of two stats events, and list-style cards add the 1-based position, e.g. position 0
     * is logged as "1". The task type is sent twice, as the first label for type 1 and as the
     * second label for any other type.
     */
    private void reportTaskClick(StudyTaskDetailInfo task) {
        if (task == null) {
            return;
        }
        if (task.isListStyle()) {
            StatsUtil.logEventWithParams("MY_TASK_CARD_CLICK", true, true, task.getTaskType() == 1 ? "直播" : "练习",
                    task.getTaskType() == 1 ? "直播" : "练习", task.getTaskId() + "", task.getPosition() + 1 + "");
        } else {
            StatsUtil.logEventWithParams("STUDY_TASK_ITEM_CLICK", true, true, task.getTaskType() == 1 ? "直播" : "练习",
                    task.getTaskType() == 1 ? "直播" : "练习", task.getTaskId() + "");
        }
    }


    /**
     * Acts on a click according to the finish type: 100 claims the reward and refreshes the list,
     * 50 starts the task, and any other finish type does nothing. Every path that shows a loading
     * dialog dismisses it in its last callback, including on errors.
     */
    private void handleTaskAction(final StudyTaskDetailInfo taskDetailInfo) {
        if (taskDetailInfo == null) return;

        if (taskDetailInfo.getFinishType() == 100) {
            LoadingDialogHelper.show3(getContext());
            // The list refresh is sent whether or not the request failed, so either way the card
            // state comes back from the server.
            TaskExecutor.submit(AppApi.getInstance().receiveSeaStar(taskDetailInfo.getTaskId(), taskDetailInfo.getSeaStarType()), new TaskExecutor.Callback2() {
                @Override
                public void onComplete(TaskExecutor.Task task, XueError error, Object paramObject) {
                    LoadingDialogHelper.dismiss();
                    EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_STUDY_TASK_REFRESH));         // 刷新列表
                }
            });
        } else if (taskDetailInfo.getFinishType() == 50) {  // 已经开始任务
            // Practice tasks first fetch a session key and save it to shared preferences. Then the
            // homework info request runs, and its URL opens in the in-app web view titled with the
            // task name.
            if (taskDetailInfo.getTaskType() == 2) { // 练习 h5接口
                LoadingDialogHelper.show3(getContext());
                TaskExecutor.submit(AppApi.getInstance().fetchSessionKey(), new TaskExecutor.Callback2<JSONObject>() {
                    @Override
                    public void onComplete(TaskExecutor.Task task, XueError error, JSONObject paramObject) {
                        // Only a null result together with an error stops the chain; a null result
                        // with no error still continues to the homework request. Error codes 10030
                        // and 10031 get no toast here.
                        if (paramObject == null && error != null) {
                            LoadingDialogHelper.dismiss();
                            if (error.mErrorCode == 10030
                                    || error.mErrorCode == 10031) {
                                // 强制重新登陆Error提示
                            } else {
                                ToastUtils.showShortToast(error.mErrorMessage);
                            }
                        } else {
                            if (null != paramObject && paramObject.has("sessionKey")) {
                                SharedPreferencesManager.putString("shared_preferences_set", "login_session_key", paramObject.optString("sessionKey"));
                            }
                            TaskExecutor.submit(AppApi.getInstance().fetchHomeworkInfo(taskDetailInfo.getRelativeId(), taskDetailInfo.getLessonSegmentId()),
                                    new TaskExecutor.Callback2() {
                                        @Override
                                        public void onComplete(TaskExecutor.Task task, XueError error, Object paramObject) {
                                            LoadingDialogHelper.dismiss();
                                            // A null response ends here without a toast when there
                                            // is no error or when the code is 10030 or 10031; any
                                            // other error shows its message.
                                            if (paramObject == null) {
                                                if (error == null || error.mErrorCode == 10030
                                                        || error.mErrorCode == 10031) {
                                                    // 强制重新登陆Error提示
                                                } else {
                                                    ToastUtils.showShortToast(error.mErrorMessage);
                                                }
                                            } else {
                                                // This branch is reached only with a non-null
                                                // response.
                                                StudyHomeworkInfo homeworkInfo = GsonUtils.getGson().fromJson(paramObject.toString(), StudyHomeworkInfo.class);
                                                // The response is turned back into a string and
                                                // parsed with Gson into StudyHomeworkInfo before its
                                                // URL is opened.
                                                StudyWebViewActivity.openWithTitle(getContext(), homeworkInfo.getUrl(), taskDetailInfo.getTaskName());
                                            }
                                        }
                                    });
                        }
                    }
                });
            } else if (taskDetailInfo.getTaskType() == 1) { // 直播
                // A live task without a positive related id is ignored, since that id keys both
                // the room request and the enter-parameter request.
                if (taskDetailInfo.getRelativeId() <= 0) {
                    return;
                }

                // Classroom types 1 and 2 open a room URL directly, types 3 and 4 go through enter
                // parameters, and any other type does nothing.
                if (taskDetailInfo.getClassRoomType() == 1 || taskDetailInfo.getClassRoomType() == 2) {
                    // Type 2 needs Android 6.0 (API 23) or later; on older devices a tip toast is
                    // shown and no request is sent.
                    if (taskDetailInfo.getClassRoomType() == 2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        ToastUtils.showShortToast(getContext().getString(R.string.study_course_eeo_play_tip));
                        return;
                    }
                    LoadingDialogHelper.show2(getContext(), null);
                    TaskExecutor.submit(AppApi.getInstance().fetchRoomUrl(taskDetailInfo.getRelativeId()), new TaskExecutor.Callback2() {
                        @Override
                        public void onComplete(TaskExecutor.Task task, XueError error, Object paramObject) {
                            LoadingDialogHelper.dismiss();
                            if (paramObject == null) {
                                if (error == null || error.mErrorCode == 10030
                                        || error.mErrorCode == 10031) {
                                    // 强制重新登陆Error提示
                                } else {
                                    ToastUtils.showShortToast(error.mErrorMessage);
                                }
                            } else {
                                StudyRoomInfo info = GsonUtils.getGson().fromJson(paramObject.toString(), StudyRoomInfo.class);
                                // Type 1 opens the room in the in-app web view with the task name
                                // as its title, while type 2 hands the URL to
                                // StringUtils2.openUrl.
                                if (taskDetailInfo.getClassRoomType() == 1) {
                                    StudyWebViewActivity.openWithTitle(getContext(), info.getRoomUrl(), taskDetailInfo.getTaskName());
                                } else {
                                    StringUtils2.openUrl(getContext(), info.getRoomUrl());
                                }

                            }
                        }
                    });
                } else if (taskDetailInfo.getClassRoomType() == 3 || taskDetailInfo.getClassRoomType() == 4) {
                    // Runs the same session key step as the practice path, then fetches the enter
                    // parameters for the related id.
                    LoadingDialogHelper.show3(getContext());
                    // 先获取并保存sessionKey
                    TaskExecutor.submit(AppApi.getInstance().fetchSessionKey(), new TaskExecutor.Callback2<JSONObject>() {
                        @Override
                        public void onComplete(TaskExecutor.Task task, XueError error, final JSONObject paramObject) {
                            if (paramObject == null && error != null) {
                                LoadingDialogHelper.dismiss();
                                if (error.mErrorCode == 10030
                                        || error.mErrorCode == 10031) {
                                    // 强制重新登陆Error提示
                                } else {
                                    ToastUtils.showShortToast(error.mErrorMessage);
                                }

                            } else {
                                if (null != paramObject && paramObject.has("sessionKey")) {
                                    SharedPreferencesManager.putString("shared_preferences_set", "login_session_key", paramObject.optString("sessionKey"));
                                }
                                TaskExecutor.submit(AppApi.getInstance().fetchLiveEnterParams(taskDetailInfo.getRelativeId()), new TaskExecutor.Callback2() {
                                    @Override
                                    public void onComplete(TaskExecutor.Task task, XueError error, Object paramObject) {
                                        LoadingDialogHelper.dismiss();
                                        // Any failure to get enter parameters falls back to
                                        // openRoomPage instead of showing an error.
                                        if (error != null || paramObject == null) {
                                            // 获取失败时请求RoomUrl，跳到房间
                                            openRoomPage(taskDetailInfo);
                                        } else {
                                            // The cast requires this view's context to be an
                                            // Activity, and the response string is passed on
                                            // unparsed.
                                            StudyRouter.openWithEnterParams((Activity) getContext(), paramObject.toString());
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Fallback used when the enter-parameter request fails: it fetches the room URL and opens it
     * in the web view without a title. A null response ends silently, and the loading dialog,
     * already dismissed by the caller, is dismissed again here.
     */
    private void openRoomPage(StudyTaskDetailInfo taskDetailInfo) {
        TaskExecutor.submit(AppApi.getInstance().fetchRoomUrl(taskDetailInfo.getRelativeId()), new TaskExecutor.Callback2() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, Object paramObject) {
                LoadingDialogHelper.dismiss();
                if (paramObject == null) {
                    return;
                }
                StudyRoomInfo info = GsonUtils.getGson().fromJson(paramObject.toString(), StudyRoomInfo.class);
                StudyWebViewActivity.open(getContext(), info.getRoomUrl());
            }
        });
    }

    /**
     * Posts one countdown step one second ahead and stores the remaining time in the task so the
     * handler can read it back. Since each step posts only the next one, a countdown never has
     * more than one message queued.
     */
    private void scheduleCountdown(long millisToCountDown, CountdownTask countdownTask) {
        Message msg = handler.obtainMessage();
        msg.what = 1;
        countdownTask.remainingMillis = millisToCountDown;
        msg.obj = countdownTask;
        handler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Holds a countdown's remaining milliseconds between steps; the anonymous subclasses in
     * setTaskDetailInfo override onTick to update the card.
     */
    class CountdownTask {
        long remainingMillis = 0;
        void onTick(long millisToCountDown) {}
    }

    private class CountdownHandler extends Handler {
        private CountdownHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CountdownTask task = (CountdownTask)msg.obj;
                    long millisToCountDown = task.remainingMillis;
                    if (millisToCountDown > 0) {
                        millisToCountDown -= 1000;
                        task.onTick(millisToCountDown);
                        scheduleCountdown(millisToCountDown, task);
                    } else {
                        handler.removeMessages(1);
                        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_STUDY_TASK_REFRESH));         // 刷新列表
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
