/*
 * Shows one subject's course list as a paged, network-backed list. newInstance passes it a subject
 * code and an optional coupon code through the fragment arguments. Each load in loadNet reads the
 * chosen grade from shared preferences, under a coupon key when a coupon code is set and a course
 * key otherwise, then asks RequestManager for the page after lastId. On a refresh retry it also
 * refetches the subject tab config and caches it as JSON, which DealGradeUtil.getCurrentSubject
 * reads. Grade-update, login and logout events trigger a reload; the listeners are added in
 * onCreate and removed in onDestroy.
 */
package com.sybenor.sybenor.course.fragment;

import android.os.Bundle;

import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.fragment.BaseRequestListFragment;
import com.sybenor.sybenor.course.adapter.CommonCourseAdapter;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.model.CourseTabInfo;
import com.sybenor.sybenor.request.RequestManager;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.utils.TaskHelper;
import com.sybenor.sybenor.utils.Utils;

import org.json.JSONObject;

/**
 * 通用课程列表
 */
public class CommonCourseFragment extends BaseRequestListFragment implements EventCenterManager.OnHandleEventListener {
    /**
     * Argument key for the subject code; newInstance writes it, and both onCreate and loadNet read
     * it.
     */
    private static final String SUBJECT = "subject";
    private String mGrade = "0";//年级选择（0表示没选择任何年级，1-9，依次为 一年级～九年级）
    private CourseTabInfo mTabInfo;
    private String mcouponCode = "";
    /**
     * Stays -1 until onCreate copies the subject from the arguments; setUserVisibleHint only acts
     * when it is 0.
     */
    private int subject = -1;

    /**
     * 返回一个新的fragment
     */
    public static CommonCourseFragment newInstance(int paramSubject, String couponCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(SUBJECT, paramSubject);
        bundle.putString("couponCode", couponCode);
        CommonCourseFragment fragment = new CommonCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBusinessType(4);
        // Listeners are added once per fragment instance here, and onDestroy removes the same
        // three, so the two lists must stay in step.
        registerEvent();

        if (getArguments() != null) {
            mcouponCode = getArguments().getString("couponCode");
            subject = getArguments().getInt(SUBJECT);
        }
    }

    @Override
    public TaskHelper.Task loadNet(String lastId) {
        //重试的情况；
        if (isRefreshRetry()) {
            getCourseSubjectContent();
        }
        // The grade key follows the coupon code, matching where DealGradeUtil.setGrade stores it;
        // a missing value falls back to "0", meaning no grade chosen.
        if (!Utils.isEmpty(mcouponCode)) {
            mGrade = SharedPreferencesManager.getString("shared_preferences_set", "coupon_student_grade", "0");
        } else {
            mGrade = SharedPreferencesManager.getString("shared_preferences_set", "course_student_grade", "0");
        }
        // A null lastId is sent as "0"; the subject is read from the arguments again rather than
        // from the field.
        return RequestManager.getInstance().getCourseInfoTask(mGrade, getArguments().getInt(SUBJECT), "0", (lastId == null) ? "0" : lastId, mcouponCode);
    }

    private void getCourseSubjectContent() {
        // Only a non-null result is cached; the XueError is not examined, so a failed request
        // leaves the previously cached tab JSON in place.
        TaskHelper.execZForSDK(RequestManager.getInstance().getCourseSubjectTask(), new TaskHelper.TaskListener<JSONObject>() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError e, JSONObject congigInfo) {
                if (congigInfo != null) {
                    SharedPreferencesManager.putString("course_course_main", "course_course_tab", congigInfo.toString());
                }
            }
        });
    }


    /**
     * 可见状态变化时调用
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the subject-0 list passes visibility changes on to its adapter.
        if (subject == 0 && mAdapter != null && mAdapter instanceof CommonCourseAdapter) {
            ((CommonCourseAdapter) mAdapter).setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    protected BasePageAdapter createAdapter() {
        return new CommonCourseAdapter();
    }

    @Override
    public String getLocalCacheKey() {
        return null;
    }


    @Override
    public void onHandleEvent(EventCenterManager.EventMessage event) {
        if (event != null) {
            // Each of the three registered events simply reloads from the network, so loadNet
            // picks up the new grade or login state.
            if (event.mEvent == EventMessageData.EVENT_MESSAGE_UPDATE_GRADE) {
                loadNetData();
            }
            if (event.mEvent == EventMessageData.EVENT_MESSAGE_LOGOUT || event.mEvent == EventMessageData.EVENT_MESSAGE_LOGIN) {
                loadNetData();
            }
        }
    }

    public void registerEvent() {
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_UPDATE_GRADE, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_LOGOUT, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_LOGIN, this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_UPDATE_GRADE, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_LOGOUT, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_LOGIN, this);
    }
}
