/*
 * Renders one lesson row in a study list and turns taps on it into the matching study action.
 * bindData fills the title, time range, a horizontal strip of child items and an action button
 * whose text and state follow the lesson type. For live lessons, a main-looper TickHandler
 * re-sends a CountdownTask every second so the button changes state at the enter-lead time and at
 * the room close time. Taps on the button or on a strip item go through onClick to openLesson,
 * which picks a screen or a chain of API calls. Each successful open ends in markBrowsed, which
 * reports the visit and broadcasts a refresh event.
 */
package com.sybenor.sybenor.study.viewholder;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.sybelio.library.views.HorizontalListView;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.base.activity.CommonPlayerActivity;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.pdf.CommonPdfActivity;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.study.model.StudyCourseLessonInfo;
import com.sybenor.sybenor.study.model.StudyHomeworkInfo;
import com.sybenor.sybenor.study.model.StudyPlaybackInfo;
import com.sybenor.sybenor.study.model.StudyRoomInfo;
import com.sybenor.sybenor.study.navigation.StudyRouter;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.util.TimeSync;
import com.sybenor.sybenor.util.ViewUtil;
import com.sybenor.sybenor.webkit.view.StudyWebViewActivity;
import com.sybenor.sybenor.yiqixue.util.DateFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Abstract row holder: subclasses supply the lesson model through getLessonInfo and the
 * schedule-or-course context through isScheduleMode, which selects the analytics event names. The
 * holder itself handles both clicks on the action button and clicks on strip items.
 */
public abstract class BaseStudyLessonViewHolder extends BaseRecyclerViewHolder implements View.OnClickListener {

    /**
     * Message code for the live-room countdown; bindData and updateRoomButton clear it so a reused
     * row never keeps ticking for its previous lesson.
     */
    private final int tickWhat = 1;
    /**
     * Message code that getView clears before binding each strip item.
     */
    private final int statusWhat = 2;

    private TextView lessonTimeView;
    private TextView lessonTitleView;
    private HorizontalListView lessonList;

    private View divider;
    private TextView optButton;
    private TextView warningView;

    /**
     * Adapter for the child-lesson strip, created once per holder and refilled on every bind.
     */
    private LessonGridAdapter lessonAdapter;

    /**
     * Runs on the main looper, so countdown callbacks may touch the views directly.
     */
    private Handler handler;

    BaseStudyLessonViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.study_course_lesson_item_layout, requestManager);

        lessonTimeView = (TextView) itemView.findViewById(R.id.lesson_time);
        lessonTitleView = (TextView) itemView.findViewById(R.id.lesson_title);
        lessonList = (HorizontalListView) itemView.findViewById(R.id.list_view);
        divider = itemView.findViewById(R.id.line);
        lessonAdapter = new LessonGridAdapter();
        lessonList.setAdapter(lessonAdapter);

        warningView = (TextView) itemView.findViewById(R.id.warning);
        optButton = (TextView) itemView.findViewById(R.id.opt_btn);
        optButton.setOnClickListener(this);
        // Each holder owns its own handler, so removeMessages on it only affects this row's
        // countdowns.
        handler = new TickHandler(Looper.getMainLooper());
    }

    @Override
    public void bindData(Object data) {
        super.bindData(data);
        // Subclasses map the bound object to the lesson model; the rest of the method assumes a
        // non-null result.
        StudyCourseLessonInfo info = getLessonInfo(data);

        // Stops any countdown still running from an earlier bind of this reused holder.
        handler.removeMessages(tickWhat);
        String timeStart = DateFormatter.format(info.getStartTime(), "");
        String timeEnd = DateFormatter.format(info.getEndTime(), "");

        // When DateFormatter returns an empty string for both start and end, the row has no usable
        // schedule: it shows the unknown-time text and hides the action button.
        boolean noAlarm = TextUtils.isEmpty(timeStart) && TextUtils.isEmpty(timeEnd);
        optButton.setVisibility(noAlarm ? View.GONE : View.VISIBLE);

        // Reset here because updateRoomButton may have shown a warning on a previous bind.
        warningView.setVisibility(View.GONE);

        // Pads single-digit numbers with a leading zero, so 7 becomes "07. " and 12 stays "12. ",
        // rendered in bold italic colored text ahead of the lesson name.
        String htmlStr = "<strong><i><font color='#FF9999'>"
            + (info.getNum() < 10 ? "0" + info.getNum() : info.getNum()) + ". "
            + "</font></i></strong>";

        lessonTitleView.setText(Html.fromHtml(htmlStr + info.getLessonName()));

        // 设置课时时间信息
        String timeTxt = "";
        if (noAlarm) {
            timeTxt = getContext().getString(R.string.study_course_detail_lesson_time_unknown);
        } else {
            timeTxt = timeStart + " ~ " + timeEnd;
        }
        ViewUtil.setTextSafe(lessonTimeView, timeTxt);

        // 如果有课程报告，则添加进入列表中
        if (!TextUtils.isEmpty(info.getLessonReport()) && info.getChildLessons() != null) {
            // Appends a synthetic type-5 entry that opens the report URL as a document, so the
            // report appears as one more strip item.
            StudyCourseLessonInfo fakeLessonInfo = new StudyCourseLessonInfo();
            fakeLessonInfo.setLessonName(getContext().getString(R.string.study_course_detail_lesson_report));
            fakeLessonInfo.setResourceUrl(info.getLessonReport());
            fakeLessonInfo.setClickable(true);
            fakeLessonInfo.setLessonType(5);
            info.getChildLessons().add(fakeLessonInfo);
            // Clearing the report URL after appending keeps a second bind of the same model from
            // adding the report entry twice.
            info.setLessonReport("");
        }

        // The strip and its divider show only when there is at least one child item, including an
        // appended report.
        lessonList.setVisibility(info.getChildLessons() == null || info.getChildLessons().isEmpty() ? View.GONE : View.VISIBLE);
        divider.setVisibility(lessonList.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        if (lessonList.getVisibility() == View.VISIBLE) {
            lessonAdapter.updateLessons(info.getChildLessons());
        }

        // onClick reads this tag back to know which lesson the button belongs to.
        optButton.setTag(info);

        // Zero means "no fixed label": type 1 computes its own button state in updateRoomButton,
        // and unknown types leave the button as it is.
        int btnTxtID = 0;
        switch (info.getLessonType()) {
            case 1:
                updateRoomButton(info, noAlarm);
                break;
            case 2:
                btnTxtID = R.string.study_course_detail_start_learn;

                break;
            case 3:
                btnTxtID = R.string.study_course_detail_check_homework;

                break;
            case 4:
            case 5:
                btnTxtID = R.string.study_course_detail_check_doc;

                break;
            default:
                break;
        }

        // Fixed-label types (video, homework, document) always get an enabled, filled button.
        if (btnTxtID > 0) {
            optButton.setEnabled(true);
            optButton.setText(btnTxtID);
            setOptButtonStyle(true);
        }
    }

    /**
     * A positive style uses white text on the filled capsule; a negative one uses the stroke
     * background with the color-state-list text.
     */
    private void setOptButtonStyle(boolean isPositive) {
        optButton.setTextColor(isPositive ? ColorStateList.valueOf(Color.WHITE) :
                ObjectStore.getAppContext().getResources().getColorStateList(R.color.study_course_detail_opt_btn_text_color));
        ViewUtil.setBackgroundResourceSafe(optButton, isPositive ?
                R.drawable.common_capsule_button_filled_red :
                R.drawable.study_course_detail_play_button_stroke_red);
    }

    /**
     * Sets the live-room button from the synced clock, going through: no room, old-platform PC
     * room, before the enter window, inside it, or after it closes. The countdown branches call it
     * again when time runs out, so the button moves on to its next state.
     */
    private void updateRoomButton(final StudyCourseLessonInfo info, final boolean noAlarm) {
        // Starts from a disabled, outlined button and a cleared countdown; each branch below then
        // sets its own state.
        optButton.setEnabled(false);
        handler.removeMessages(tickWhat);
        setOptButtonStyle(false);

        // A room type of -1 means no room exists: the button is hidden, and the no-room warning
        // appears only if the lesson has a schedule.
        if (info.getClazzRoomType() == -1) {
            optButton.setVisibility(View.GONE);

            if (!noAlarm) {
                warningView.setVisibility(View.VISIBLE);
                warningView.setText(R.string.study_course_detail_no_live_room);
            }
            return;
        }

        // Server-synced time in milliseconds, compared directly with the lesson's start and
        // enter-end timestamps.
        long syncTime = TimeSync.getInstance().getSyncTime();
        // 针对pc课堂，进行特殊处理
        if (info.getClazzRoomType() == 2
            && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            // Room type 2 on Android versions below M never gets an enter button; it either offers
            // playback once the enter window has closed or shows a tip instead.
            if (info.getEnterClazzEndTime() <= syncTime) {
                setOptButtonStyle(false);
                optButton.setEnabled(true);
                optButton.setText(R.string.study_course_detail_playback);
            } else {
                optButton.setVisibility(View.GONE);
                warningView.setVisibility(View.VISIBLE);
                warningView.setText(R.string.study_course_detail_watch_pc_tip2);
            }

            return;
        }

        // Before the enter window opens. With a start 30 minutes away and a 15-minute lead, the
        // button shows the opening time plus the enter text and stays disabled.
        if (info.getStartTime() > syncTime + getEnterLeadTime(info)) {
            optButton.setEnabled(false);
            final String enterText = DateFormatter.format(info.getStartTime() - getEnterLeadTime(info), "") +
                    getContext().getString(R.string.study_course_detail_enter_classroom);
            optButton.setText(enterText);

            // 定时，在可以进入教室时切换按钮为进入课堂的状态
            scheduleTick(tickWhat, info.getStartTime() - syncTime, new CountdownTask() {
                // The countdown runs to the start time, not to the window opening, and it receives
                // the remaining milliseconds. At 900000 ms with a 15-minute lead it switches to
                // the enabled, filled enter button. At 0 it rebuilds the state through
                // updateRoomButton.
                @Override
                void onTick(long delaySeconds) {
                    optButton.setEnabled(delaySeconds <= getEnterLeadTime(info));
                    String btnTxt = delaySeconds <= getEnterLeadTime(info) ?
                            getContext().getResources().getString(R.string.study_course_detail_enter_classroom) : enterText;
                    optButton.setText(btnTxt);
                    setOptButtonStyle(TextUtils.equals(btnTxt,
                            getContext().getResources().getString(R.string.study_course_detail_enter_classroom)));

                    if (delaySeconds <= 0) {
                        updateRoomButton(info, noAlarm);
                    }
                }
            });
            // Returning here keeps the later branches from replacing the countdown text with an
            // enter label.
            return;
        }

        // From here the enter window is open or has closed, so the button is always enabled.
        optButton.setEnabled(true);
        // Once the enter-end time has passed, the button offers playback in the outlined style.
        if (info.getEnterClazzEndTime() <= syncTime) {
            optButton.setText(R.string.study_course_detail_playback);
            setOptButtonStyle(false);
        } else {
            optButton.setText(R.string.study_course_detail_enter_classroom);
            setOptButtonStyle(true);

            // 定时，在教室关闭时，切换按钮文字
            scheduleTick(tickWhat, info.getEnterClazzEndTime() - syncTime, new CountdownTask() {
                // Counts down to the enter-end time; while time remains the button stays on enter,
                // and at zero it switches to playback and re-evaluates the whole state.
                @Override
                void onTick(long delaySeconds) {
                    optButton.setEnabled(delaySeconds > 0);
                    optButton.setText(delaySeconds > 0 ?
                            R.string.study_course_detail_enter_classroom :
                            R.string.study_course_detail_playback);
                    // The style is chosen by comparing the text just set against the enter label,
                    // so only the enter state gets the filled look.
                    setOptButtonStyle(TextUtils.equals(optButton.getText(),
                            getContext().getResources().getString(R.string.study_course_detail_enter_classroom)));
                    if (delaySeconds <= 0) {
                        updateRoomButton(info, noAlarm);
                    }
                }
            });
        }
    }

    /**
     * Stores the remaining time on the task and posts it to fire one second later whatever the
     * delay; TickHandler then subtracts a second per delivery until the remainder runs out.
     */
    private void scheduleTick(int what, long delay, CountdownTask task) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        task.remainingMillis = delay;
        msg.obj = task;
        handler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Must return the lesson for the given bind object; bindData dereferences the result at once.
     */
    protected abstract StudyCourseLessonInfo getLessonInfo(Object data);

    /**
     * True selects the STUDY_SCHEDULE_* analytics event names, false the STUDY_COURSE_* names.
     */
    protected abstract boolean isScheduleMode();

    @Override
    public void onClick(View v) {
        // The action button carries its lesson in the plain tag, while strip items carry theirs
        // under R.id.item_data, so each id reads a different tag.
        switch (v.getId()) {
            case R.id.opt_btn:
                openLesson(true, v.getTag());
                break;
            case R.id.grid:
                openLesson(false, v.getTag(R.id.item_data));
                break;
        }
    }

    /**
     * isRoom is true only for the main action button, which also logs a subcourse click with the
     * button's current label.
     */
    private void openLesson(boolean isRoom, Object data) {
        // Ignores taps whose tag is missing or is not a lesson model.
        if (data == null || !(data instanceof StudyCourseLessonInfo)) {
            return;
        }

        final StudyCourseLessonInfo info = (StudyCourseLessonInfo) data;

        // Uses the same synced clock as the button countdown, so playback versus enter matches
        // what the button shows.
        long currentTime = TimeSync.getInstance().getSyncTime();
        if (info.getLessonType() == 1) {
            // A live lesson without a positive room id cannot be opened and only shows a toast.
            if (info.getClazzRoomId() <= 0) {
                ToastUtils.showShortToast("课程回放暂时无法查看，请稍后重试");
                return;
            }

            // After the enter-end time the tap goes to playback; before it, to entering the room.
            if (currentTime >= info.getEnterClazzEndTime()) {
                // 进行播放
                if (info.getClazzRoomType() != 1
                        && info.getClazzRoomType() != 2) {
                    // Room types other than 1 and 2 take a two-step playback: the playback URL
                    // request first, then the playback info JSON that StudyRouter opens.
                    LoadingDialogHelper.show3(getContext());
                    TaskExecutor.submit(AppApi.getInstance().fetchPlaybackUrl(info.getClazzRoomId()), new TaskExecutor.Callback2() {
                        @Override
                        public void onComplete(TaskExecutor.Task task, XueError error, Object obj) {
                            // Only an error with a message stops the chain here; an error with an
                            // empty message still goes on to the second request.
                            if (error != null && !TextUtils.isEmpty(error.mErrorMessage)) {
                                LoadingDialogHelper.dismiss();
                                ToastUtils.showShortToast(error.mErrorMessage);
                                return;
                            }

                            TaskExecutor.submit(AppApi.getInstance()
                                    .fetchPlayBackInfo(info.getClazzRoomId()), new TaskExecutor.Callback2() {
                                @Override
                                public void onComplete(TaskExecutor.Task task, XueError error, Object obj) {
                                    // The loading dialog opened before the first request is
                                    // dismissed here, at the end of the chain.
                                    LoadingDialogHelper.dismiss();

                                    if (obj == null && error != null) {
                                        ToastUtils.showShortToast("");
                                        return;
                                    }

                                    // The router only runs for a JSONObject result, but
                                    // markBrowsed runs whenever this point is reached.
                                    if (obj instanceof JSONObject) {
                                        StudyRouter.openWithParams((Activity) getContext(), (JSONObject) obj);
                                    }
                                    markBrowsed(info);
                                }
                            });
                        }
                    });
                } else {
                    // Room types 1 and 2 play back in the in-app web view, using the playback URL
                    // parsed from the response.
                    LoadingDialogHelper.show3(getContext());
                    TaskExecutor.submit(AppApi.getInstance().fetchPlaybackUrl(info.getClazzRoomId()), new TaskExecutor.Callback2() {
                        @Override
                        public void onComplete(TaskExecutor.Task task, XueError error, Object obj) {
                            LoadingDialogHelper.dismiss();

                            if (obj == null && error != null) {
                                ToastUtils.showShortToast("");
                                return;
                            }

                            // The response is serialized with toString and parsed again into the
                            // playback model through the shared Gson instance.
                            Gson gson = GsonUtils.getGson();
                            String objStr = obj.toString();
                            StudyPlaybackInfo playbackInfo = gson.fromJson(objStr, StudyPlaybackInfo.class);
                            if (!TextUtils.isEmpty(playbackInfo.getPlaybackUrl())) {
                                StudyWebViewActivity.start(getContext(), playbackInfo.getPlaybackUrl(), info.getLessonName());
                            } else {
                                ToastUtils.showShortToast("");
                            }
                            markBrowsed(info);
                        }
                    });
                }
            } else {
                // 进教室上课
                if (info.getClazzRoomType() == 1) {
                    // A type 1 room opens its room URL inside the in-app web view.
                    LoadingDialogHelper.show3(getContext());
                    TaskExecutor.submit(AppApi.getInstance().fetchRoomUrl(info.getClazzRoomId()), new TaskExecutor.Callback2() {
                        @Override
                        public void onComplete(TaskExecutor.Task task, XueError error, Object obj) {
                            LoadingDialogHelper.dismiss();

                            if (obj == null) {
                                if (error != null) {
                                    // Error codes 10030 and 10031 end the flow without a toast;
                                    // any other error shows its message.
                                    switch (error.mErrorCode) {
                                        case 10030:
                                        case 10031:
                                            break;
                                        default:
                                            ToastUtils.showShortToast(error.mErrorMessage);
                                            break;
                                    }
                                }
                                return;
                            }

                            Gson gson = GsonUtils.getGson();
                            String objStr = obj.toString();
                            StudyRoomInfo roomInfo = gson.fromJson(objStr, StudyRoomInfo.class);
                            StudyWebViewActivity.start(getContext(), roomInfo.getRoomUrl(), info.getLessonName());
                            markBrowsed(info);
                        }
                    });
                } else if (info.getClazzRoomType() == 2) {
                    // A type 2 room gets the same room-URL request, but the URL goes to
                    // StringUtils2.openUrl instead of the in-app web view.
                    LoadingDialogHelper.show3(getContext());
                    TaskExecutor.submit(AppApi.getInstance().fetchRoomUrl(info.getClazzRoomId()), new TaskExecutor.Callback2() {
                        @Override
                        public void onComplete(TaskExecutor.Task task, XueError error, Object obj) {
                            LoadingDialogHelper.dismiss();

                            if (obj == null) {
                                if (error != null) {
                                    switch (error.mErrorCode) {
                                        case 10030:
                                        case 10031:
                                            break;
                                        default:
                                            ToastUtils.showShortToast(error.mErrorMessage);
                                            break;
                                    }
                                }
                                return;
                            }

                            Gson gson = GsonUtils.getGson();
                            String objStr = obj.toString();
                            StudyRoomInfo roomInfo = gson.fromJson(objStr, StudyRoomInfo.class);
                            StringUtils2.openUrl(getContext(), roomInfo.getRoomUrl());
                            markBrowsed(info);
                        }
                    });
                } else {
                    // Other room types first refresh the session key, then request live enter
                    // parameters and hand them to StudyRouter.
                    LoadingDialogHelper.show3(getContext());
                    TaskExecutor.submit(AppApi.getInstance().fetchSessionKey(), new TaskExecutor.Callback2<JSONObject>() {

                        @Override
                        public void onComplete(TaskExecutor.Task task, XueError error, JSONObject object) {
                            // The dialog is dismissed here only on failure; on success it stays up
                            // until the enter-parameter request finishes.
                            if (object == null && error != null) {
                                LoadingDialogHelper.dismiss();
                                switch (error.mErrorCode) {
                                    case 10030:
                                    case 10031:
                                        break;
                                    default:
                                        ToastUtils.showShortToast(error.mErrorMessage);
                                        break;
                                }
                                return;
                            }

                            // A returned sessionKey is saved in shared preferences before the
                            // enter-parameter request is sent.
                            if (object != null && object.has("sessionKey")) {
                                SharedPreferencesManager.putString("shared_preferences_set", "login_session_key",
                                        object.optString("sessionKey"));
                            }

                            TaskExecutor.submit(AppApi.getInstance().fetchLiveEnterParams(info.getClazzRoomId()), new TaskExecutor.Callback2() {

                                @Override
                                public void onComplete(TaskExecutor.Task task, XueError error, Object obj) {
                                    LoadingDialogHelper.dismiss();

                                    if (obj == null && error != null) {
                                        switch (error.mErrorCode) {
                                            case 10030:
                                            case 10031:
                                                break;
                                            default:
                                                ToastUtils.showShortToast(error.mErrorMessage);
                                                break;
                                        }
                                        return;
                                    }

                                    // The enter parameters are passed to the router as the
                                    // response's string form.
                                    StudyRouter.openWithEnterParams((Activity) getContext(), obj.toString());
                                    markBrowsed(info);
                                }
                            });
                        }
                    });
                }
            }
        } else if (info.getLessonType() == 2) {
            // 直接进行视频播放操作
            markBrowsed(info);
            // A video marks itself browsed before the request completes, then plays its resource
            // URL in the common player.
            CommonPlayerActivity.start(getContext(), info.getLessonName(), info.getResourceUrl());

            trackLessonClick(info, isScheduleMode() ? "STUDY_SCHEDULE_VIDEO_CLICK" :
                    "STUDY_COURSE_VIDEO_CLICK");
        } else if (info.getLessonType() == 4 ||
                info.getLessonType() == 5) {
            // Documents and the synthetic report entry are marked browsed before their URL is
            // checked, so an empty URL still counts as a visit.
            markBrowsed(info);

            // 根据提供的资料类型，进行个性化打开方式处理
            if (TextUtils.isEmpty(info.getResourceUrl())) {
                return;
            }

            // The .pdf check ignores case and surrounding spaces, so " Notes.PDF " still opens in
            // the PDF screen.
            if (info.getResourceUrl().toLowerCase().trim().endsWith(".pdf")) {
                CommonPdfActivity.start(getContext(), info.getResourceName(), info.getResourceUrl(), false);
            } else if (info.getResourceUrl().endsWith(".doc") || info.getResourceUrl().endsWith("")) {
                StringUtils2.openUrl(getContext(), info.getResourceUrl());
            } else {
                StudyWebViewActivity.start(getContext(), info.getResourceUrl(), info.getLessonName());
            }

            // Type 4 logs a lecture event and type 5 a sub-report event; the prefix again comes
            // from isScheduleMode.
            String tag = "";
            if (info.getLessonType() == 4) {
                tag = isScheduleMode() ? "STUDY_SCHEDULE_LECTURE_CLICK" :
                        "STUDY_COURSE_LECTURE_CLICK";
            } else if (info.getLessonType() == 5) {
                tag = isScheduleMode() ? "STUDY_SCHEDULE_SUBREPORT_CLICK" :
                        "STUDY_COURSE_SUBREPORT_CLICK";
            }

            trackLessonClick(info, tag);
        } else if (info.getLessonType() == 3) {
            // Homework opens only when both the group id and the segment id are positive;
            // otherwise the tap does nothing and nothing is logged.
            if (info.getGroupId() > 0 && info.getLessonSegmentId() > 0) {
                // Same session-key-first chain as the live room, ending in a request for the
                // homework URL.
                LoadingDialogHelper.show3(getContext());
                TaskExecutor.submit(AppApi.getInstance().fetchSessionKey(), new TaskExecutor.Callback2<JSONObject>() {

                    @Override
                    public void onComplete(TaskExecutor.Task task, XueError error, JSONObject object) {
                        if (object == null && error != null) {
                            LoadingDialogHelper.dismiss();
                            switch (error.mErrorCode) {
                                case 10030:
                                case 10031:
                                    break;
                                default:
                                    ToastUtils.showShortToast(error.mErrorMessage);
                                    break;
                            }
                            return;
                        }

                        if (object != null && object.has("sessionKey")) {
                            SharedPreferencesManager.putString("shared_preferences_set", "login_session_key",
                                    object.optString("sessionKey"));
                        }

                        TaskExecutor.submit(AppApi.getInstance()
                                .fetchHomeworkInfo(info.getGroupId(), info.getLessonSegmentId()), new TaskExecutor.Callback2() {
                            @Override
                            public void onComplete(TaskExecutor.Task task, XueError error, Object obj) {
                                LoadingDialogHelper.dismiss();
                                if (obj == null) {
                                    if (error != null) {
                                        switch (error.mErrorCode) {
                                            case 10030:
                                            case 10031:
                                                break;
                                            default:
                                                ToastUtils.showShortToast(error.mErrorMessage);
                                                break;
                                        }
                                    }
                                    return;
                                }

                                Gson gson = GsonUtils.getGson();
                                String objStr = obj.toString();
                                StudyHomeworkInfo homeworkInfo = gson.fromJson(objStr, StudyHomeworkInfo.class);

                                // Whether the parsed homework is missing or has no URL, a toast is
                                // shown and the lesson is not marked browsed.
                                if (homeworkInfo == null || TextUtils.isEmpty(homeworkInfo.getUrl())) {
                                    ToastUtils.showShortToast(error != null ? error.mErrorMessage : "");
                                } else {
                                    StudyWebViewActivity.start(getContext(), homeworkInfo.getUrl(), info.getLessonName());
                                    markBrowsed(info);

                                }
                            }
                        });
                    }
                });

                // Logged as soon as the request is sent, not when the homework page opens.
                trackLessonClick(info, isScheduleMode() ? "STUDY_SCHEDULE_HOMEWORK_CLICK" :
                        "STUDY_COURSE_HOMEWORK_CLICK");
            }
        }

        // Added after the type-specific handling, so a button tap logs both the lesson event and
        // the subcourse event.
        if (isRoom) {
            trackSubcourseClick(info);
        }
    }

    /**
     * 获取进教室提前量，默认15分钟
     */
    private long getEnterLeadTime(StudyCourseLessonInfo info) {
        // Returns milliseconds: 900000 (15 minutes) when there is no lesson or no enter-start
        // time, and 600000 for room type 2.
        if (info == null) {
            return 15 * 60 * 1000;
        }

        if (info.getClazzRoomType() == 2) {
            return 10 * 60 * 1000;
        }

        // Otherwise the lead is the gap between start and enter-start; a 10:00 start with a 09:50
        // enter-start gives 600000.
        return info.getEnterClazzStartTime() == 0 ? 15 * 60 * 1000 :
                info.getStartTime() - info.getEnterClazzStartTime();
    }

    /**
     * 埋点
     */
    private void trackLessonClick(StudyCourseLessonInfo info, String sftHead) {
        // A LinkedHashMap keeps lessonId before courseId in the logged parameters.
        HashMap<String, String> paramMap = new LinkedHashMap<>();
        String lessonId = String.valueOf(info.getLessonId());
        String courseId = String.valueOf(info.getCourseId());
        paramMap.put("lessonId", lessonId);
        paramMap.put("courseId", courseId);

        // The same ids are also passed after the map as separate arguments.
        StatsUtil.logEventWithMap(sftHead, true, true, paramMap, lessonId, courseId);
    }

    private void trackSubcourseClick(StudyCourseLessonInfo info) {
        HashMap<String, String> paramMap = new LinkedHashMap<>();
        String lessonId = String.valueOf(info.getLessonId());
        String courseId = String.valueOf(info.getCourseId());
        // Reads the button's label at tap time, so the logged state is whatever the countdown last
        // set, such as the enter or playback text.
        String btnTxt = optButton.getText().toString();

        paramMap.put("lessonId", lessonId);
        paramMap.put("courseId", courseId);
        paramMap.put("state", btnTxt);

        StatsUtil.logEventWithMap(isScheduleMode() ? "STUDY_SCHEDULE_SUBCOURSE_CLICK" :
                "STUDY_COURSE_SUBCOURSE_CLICK", true, true, paramMap, lessonId, courseId, btnTxt);
    }

    /**
     * Reports the visit to the server, then marks the model browsed and asks listeners to refresh.
     */
    private void markBrowsed(final StudyCourseLessonInfo info) {
        TaskExecutor.submit(AppApi.getInstance().addStudentLesson(
                info.getCourseId(), info.getCourseSegmentId(),
                info.getLessonId(), info.getLessonSegmentId()
        ), new TaskExecutor.Callback2() {

            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, Object obj) {
                // Runs whether or not the request failed, so the item is shown as browsed even
                // after an error.
                info.setBrowse(true);
                EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_STUDY_LESSON_REFRESH));
            }
        });
    }

    /**
     * Holds the milliseconds left and the per-second callback; anonymous subclasses in
     * updateRoomButton supply the behavior.
     */
    private class CountdownTask {
        long remainingMillis = 0L;

        /**
         * Receives the remaining milliseconds after the current one-second step.
         */
        void onTick(long delaySeconds) {
        }
    }

    /**
     * Delivers countdown messages on the main thread, one step each second.
     */
    private class TickHandler extends Handler {

        TickHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            CountdownTask task = ((CountdownTask) msg.obj);
            // The task object carries its own remainder, so the same task is reused on every
            // re-post.
            long delay = task.remainingMillis;
            if (delay > 0) {
                // Each delivery takes off exactly one second: 3000 becomes 2000, then 1000, then
                // 0, and onTick sees each value.
                delay -= 1 * 1000;
                task.onTick(delay);
                // Re-posted even after onTick has seen zero; that last delivery takes the else
                // branch.
                scheduleTick(msg.what, delay, task);
            } else {
                // Once the remainder is no longer positive, pending messages with this code are
                // removed instead of ticking.
                handler.removeMessages(msg.what);
            }
        }
    }

    private class LessonGridAdapter extends BaseAdapter {

        /**
         * The adapter keeps its own list, and updateLessons refills it in place.
         */
        private List<StudyCourseLessonInfo> lessons = new ArrayList<>();

        @Override
        public int getCount() {
            return lessons.size();
        }

        /**
         * Clears and refills from the given list, so later changes to that list do not reach the
         * adapter until the next update; data must not be null.
         */
        private void updateLessons(List<StudyCourseLessonInfo> data) {
            lessons.clear();
            lessons.addAll(data);

            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions return null rather than throwing.
            return position < 0 || position >= lessons.size() ? null : lessons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard convertView reuse: inflate and cache the child views once, then fetch them
            // from the row's tag.
            GridViewHolder viewHolder = null;
            View itemView = convertView;

            if (convertView == null) {
                viewHolder = new GridViewHolder();
                itemView = View.inflate(getContext(), R.layout.study_course_detail_lesson_grid, null);
                viewHolder.container = itemView.findViewById(R.id.grid);
                viewHolder.nameView = ((TextView) itemView.findViewById(R.id.lesson_name));
                viewHolder.iconView = ((ImageView) itemView.findViewById(R.id.grid_icon));

                itemView.setTag(viewHolder);
            } else {
                viewHolder = (GridViewHolder) convertView.getTag();
            }

            StudyCourseLessonInfo info = (StudyCourseLessonInfo) getItem(position);
            // Clears any pending status message on the shared handler each time a strip item is
            // bound.
            handler.removeMessages(statusWhat);

            // The clicked container carries its lesson under R.id.item_data, which onClick reads
            // back for the grid id.
            viewHolder.container.setTag(R.id.item_data, info);
            viewHolder.container.setOnClickListener(BaseStudyLessonViewHolder.this);
            ViewUtil.setTextSafe(viewHolder.nameView, info.getLessonName());

            // Starts from the model's own flag; a video or lecture without a resource URL is then
            // forced to be not clickable.
            boolean clickable = info.isClickable();
            // 没有资源地址的视频和讲义不可点击
            if ((info.getLessonType() == 2 || info.getLessonType() == 4)
                    && TextUtils.isEmpty(info.getResourceUrl())) {
                clickable = false;
            }
            // Click state, icon and text color all follow the same computed flag.
            bindGridItem(viewHolder, info, clickable);

            return itemView;
        }

        private void bindGridItem(GridViewHolder viewHolder, StudyCourseLessonInfo info, boolean clickable) {
            // A non-clickable container still has the listener attached but does not react to
            // taps.
            viewHolder.container.setClickable(clickable);
            applyIcon(viewHolder, info, clickable);

            String color = clickable ? "" : "";
            viewHolder.nameView.setTextColor(Color.parseColor(color));

        }

        /**
         * Picks a browsed, normal or disabled icon for each item type: a disabled icon when not
         * clickable, otherwise browsed or normal according to isBrowse.
         */
        private void applyIcon(GridViewHolder viewHolder, StudyCourseLessonInfo info, boolean clickable) {
            // Live lessons and unknown types keep zero, so the view keeps whatever icon it showed
            // before.
            int iconID = 0;
            switch (info.getLessonType()) {
                case 3:
                    iconID = clickable ? info.isBrowse() ? R.drawable.study_course_lesson_homework_browsered :
                            R.drawable.study_course_lesson_homework : R.drawable.study_course_lesson_homework_disabled;
                    break;
                case 4:
                    iconID = clickable ? info.isBrowse() ? R.drawable.study_course_lesson_lecture_browsered :
                            R.drawable.study_course_lesson_lecture_yellow : R.drawable.study_course_lesson_lecture_disabled;
                    break;
                case 2:
                    iconID = clickable ? info.isBrowse() ? R.drawable.study_course_lesson_video_browsered :
                            R.drawable.study_course_lesson_video : R.drawable.study_course_lesson_video_disabled;
                    break;
                case 5:
                    iconID = clickable ? info.isBrowse() ? R.drawable.study_course_lesson_report_browsered :
                            R.drawable.study_course_lesson_report_yellow : R.drawable.study_course_lesson_report_disabled;
                    break;
            }

            if (iconID != 0) {
                ViewUtil.setImageResourceSafe(viewHolder.iconView, iconID);
            }
        }
    }

    /**
     * Caches one strip item's views in the item's tag so getView does not look them up again.
     */
    private static class GridViewHolder {

        private View container;
        private TextView nameView;
        private ImageView iconView;
    }
}
