/*
 * Binds a course-notification card in a list and, on tap, opens the live room of the first course
 * in the notification. onBindViewHolder shows that course's name and start time, then sets a click
 * listener that logs a stats event and passes the course to dealLiveTask. dealLiveTask chooses a
 * path by roomType: types 1 and 2 fetch a room URL and open it in CommonWebViewActivity or the
 * system browser, while types 3 and 4 fetch native play parameters and fall back to openLiveUseH5
 * when that fails. A loading dialog is shown before each request and dismissed in the callbacks.
 */
package com.sybenor.sybenor.course.viewholder;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastHelper;
import com.sybenor.sybenor.model.CourseNotificationInfo;
import com.sybenor.sybenor.request.RequestManager;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.study.model.StudyRoomInfo;
import com.sybenor.sybenor.study.util.VideoUtil;
import com.sybenor.sybenor.utils.StatsUtil;
import com.sybenor.sybenor.utils.TaskHelper;
import com.sybenor.sybenor.utils.TimeUtils;
import com.sybenor.sybenor.utils.Utils;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

import java.text.ParseException;

public class NotificationHolder extends BaseRecyclerViewHolder<CourseNotificationInfo> {

    private TextView mTvNotificationContent;
    private TextView mTvNotification;
    private RelativeLayout mRlNotificationItem;

    public NotificationHolder(View itemView) {
        super(itemView);
        mRlNotificationItem = itemView.findViewById(R.id.rl_notification_item);
        // Go by the ids: mTvNotification is the start-time line and mTvNotificationContent is the
        // course-name line.
        mTvNotification = itemView.findViewById(R.id.tv_notification_content);
        mTvNotificationContent = itemView.findViewById(R.id.tv_notification_course_name);
    }

    @Override
    public void onBindViewHolder(final CourseNotificationInfo itemData) {
        // Only the first course of the list is displayed or opened; any further courses are
        // ignored.
        if (itemData.courses != null && itemData.courses.size() > 0) {
            mTvNotificationContent .setText(itemData.courses.get(0).courseName);
        }
        // Only ParseException is caught here; an empty or null course list leaves the card
        // without a click action.
        if (itemData.courses == null || itemData.courses.isEmpty()) {
            mRlNotificationItem.setOnClickListener(null);
            return;
        }
        try {
            // The first course's startTime is formatted with a month-day-hour pattern and a fixed
            // suffix is appended. On ParseException the text is left as it was, but the click
            // listener below is still set.
            mTvNotification.setText(TimeUtils.longToTrimData(itemData.courses.get(0).startTime,"MM月dd日HH:mm") + "的课程即将开始");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mRlNotificationItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The first course's studentId is sent as both string arguments of the stats event
                // before the room is opened.
                StatsUtil.onEvent("COURSE_NOTIFICATION", true, true, itemData.courses.get(0).studentId + "", itemData.courses.get(0).studentId + "");
                dealLiveTask(itemData.courses.get(0));
            }
        });
    }

    private void dealLiveTask(final CourseNotificationInfo.Course course) {
        if (course.roomType == 1 || course.roomType == 2) {
            // A roomType 2 course on a device below API level M only gets a tip toast and no
            // request is made.
            if (course.roomType == 2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ToastHelper.show(getContext().getString(R.string.study_course_eeo_play_tip));
                return;
            }
            LoadingDialogHelper.show2(getContext(), null);
            // The room URL request is keyed by clazzRoomId, and the callback dismisses the loading
            // dialog before it checks the result.
            TaskHelper.execZForSDK(RequestManager.getInstance().getRoomUrlTask(course.clazzRoomId), new TaskHelper.TaskListener() {
                @Override
                public void taskCallback(TaskHelper.Task task, XueError e, Object result) {
                    LoadingDialogHelper.dismiss();
                    if (result == null) {
                        // On a null result, a toast appears only when an error exists and its code
                        // is neither 10030 nor 10031. Otherwise the tap silently does nothing.
                        if (e != null && e.mErrorCode != 10030 && e.mErrorCode != 10031) {
                            ToastHelper.show(e.mErrorMessage);
                        }
                        return;
                    }
                    Gson gson = GsonUtils.getGson();
                    String json = result.toString();
                    StudyRoomInfo studyRoomInfo = gson.fromJson(json, StudyRoomInfo.class);
                    // roomType 1 opens the parsed room URL in the in-app web view, titled with the
                    // course name, and roomType 2 hands it to the system browser.
                    if (course.roomType == 1) {
                        CommonWebViewActivity.start(getContext(), studyRoomInfo.getRoomUrl(), course.courseName);
                    } else {
                        Utils.openSystemBrowser(getContext(), studyRoomInfo.getRoomUrl());
                    }
                }
            });
        } else if (course.roomType == 2) {
            Toast.makeText(getContext(), getContext().getString(R.string.study_course_eeo_play_tip), Toast.LENGTH_LONG).show();
        } else if (course.roomType == 3 || course.roomType == 4) {
            LoadingDialogHelper.show3(getContext());
            // For types 3 and 4 the native player is tried first, using the play parameters
            // returned for the same clazzRoomId.
            TaskHelper.execZForSDK(RequestManager.getInstance().getNativePlayParamsTask(course.clazzRoomId),
                    new TaskHelper.TaskListener() {
                        @Override
                        public void taskCallback(TaskHelper.Task task, XueError error, Object result) {
                            LoadingDialogHelper.dismiss();
                            if (error == null && result != null) {
                                // getContext() must be an Activity here, otherwise the cast throws
                                // ClassCastException. The result is passed on as a raw string.
                                VideoUtil.openLiveStream((Activity) getContext(), result.toString());
                            } else {
                                // Any error or null result falls back to the web page, so the user
                                // still reaches the room when native parameters are unavailable.
                                openLiveUseH5(course.clazzRoomId, course.courseName);
                            }
                        }
                    });
        }
    }

    /**
     * This fetches the room URL again and opens it in CommonWebViewActivity under the given title.
     * A null result ends quietly with no toast, and the dismiss call also covers the dialog from
     * the native-parameter path.
     */
    private void openLiveUseH5(Long clazzRoomId, final String title) {
        TaskHelper.execZForSDK(RequestManager.getInstance().getRoomUrlTask(clazzRoomId),
                new TaskHelper.TaskListener() {
                    @Override
                    public void taskCallback(TaskHelper.Task task, XueError e, Object result) {
                        LoadingDialogHelper.dismiss();
                        if (result == null) {
                            return;
                        }
                        Gson gson = GsonUtils.getGson();
                        String json = result.toString();
                        StudyRoomInfo studyRoomInfo = gson.fromJson(json, StudyRoomInfo.class);
                        CommonWebViewActivity.start(getContext(), studyRoomInfo.getRoomUrl(), title);
                    }
                });
    }
}
