/*
 * Shows a paged course list filtered by the subject and coupon code passed in its arguments.
 * onAttach reads those arguments before the adapter and the page requests use them.
 * createPageRequest picks the coupon grade or the course grade, depending on whether a coupon code
 * is set, and builds each page request. A refresh also fetches the course tabs and caches them as
 * JSON. For subject 0 only, the adapter's autoplay follows whether the list is scrolled to the top
 * and whether the fragment is visible.
 */
package com.sybenor.sybenor.course.list.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.fragment.BaseRequestListFragment;
import com.sybenor.sybenor.coupon.model.TabTitleBody;
import com.sybenor.sybenor.course.helper.GradeHelper;
import com.sybenor.sybenor.course.list.CourseListHelper;
import com.sybenor.sybenor.course.list.adapter.CommonCourseAdapter;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.model.CourseTabInfo;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.request.body.RespBody;

import io.reactivex.functions.Consumer;

/**
 * 课程列表，按科目和优惠券加载课程
 */
public class CourseFragment extends BaseRequestListFragment {

    /**
     * A non-empty coupon code makes page requests use the coupon grade instead of the course
     * grade.
     */
    private String couponCode = "";
    private TabTitleBody tabTitle;

    /**
     * The bundle keys written here must match the keys read back in onAttach.
     */
    public static CourseFragment newInstance(int subject, String couponCode, TabTitleBody tabTitle) {
        Bundle bundle = new Bundle();
        bundle.putInt("subject", subject);
        bundle.putString("couponCode", couponCode);
        bundle.putSerializable("course_currentTab", tabTitle);
        CourseFragment courseFragment = new CourseFragment();
        courseFragment.setArguments(bundle);
        return courseFragment;
    }

    /**
     * Stays -1 until onAttach reads the arguments; only subject 0 drives autoplay.
     */
    private int subject = -1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getArguments() != null) {
            couponCode = getArguments().getString("couponCode");
            subject = getArguments().getInt("subject");
            // The tab is handed to the adapter, which passes it on to the course holders for click
            // stats.
            tabTitle =(TabTitleBody)getArguments().getSerializable("course_currentTab");
        }
    }

    @Override
    public String getRequestTag() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyLayoutOffset(4);
    }

    @Override
    protected BasePageAdapter createAdapter() {
        // Relies on the tabTitle read in onAttach.
        return new CommonCourseAdapter(tabTitle);
    }

    @Override
    protected void onScrollPositionChanged(int position) {
        // Autoplay is on only while the first position is showing.
        if (subject == 0 && adapter != null && adapter instanceof CommonCourseAdapter) {
            ((CommonCourseAdapter)adapter).setAutoPlay(position == 0);
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Each refresh also re-fetches the course tabs into the cache.
        initAdapter();
        StatsUtil.logEventWithParams("COURSE_UP_REFRESH_CLICK", true, true,
                String.valueOf(subject), String.valueOf(subject));
    }

    @Override
    public TaskExecutor.Task createPageRequest(String page) {
        int grade;
        if (!StringUtils2.isEmpty(couponCode)) {
            grade = GradeHelper.getCouponGrade();
        } else {
            grade = GradeHelper.getCourseGrade();
        }
        // A negative grade from the helper is sent as 0; for example -1 becomes 0.
        if (grade < 0) {
            grade = 0;
        }
        // A null page means the first page, 0; a page string that is not numeric makes
        // Integer.valueOf throw NumberFormatException.
        int pageNo = page != null ? Integer.valueOf(page) : 0;
        return CourseListHelper.loadCourseList(activity, grade, subject, "", pageNo, couponCode);
    }

    //拉取课程tab信息并缓存
    @SuppressLint("CheckResult")
    private void initAdapter() {
        // The host activity must be an RxAppCompatActivity; the subscription ends when it is
        // destroyed, and results are handled on the io scheduler.
        AppApi.getInstance().fetchCourseTabs()
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<RespBody<XueError, CourseTabInfo>>() {
                    @Override
                    public void accept(RespBody<XueError, CourseTabInfo> courseTabInfoRespBody) throws Exception {
                        // A response without a result leaves the cached tabs untouched.
                        if (courseTabInfoRespBody.result == null) {
                            return;
                        }
                        Gson gson = GsonUtils.getGson();
                        String tabInfoList = gson.toJson(courseTabInfoRespBody.result);
                        CourseListHelper.saveCachedTabInfo(tabInfoList);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter may not exist yet when visibility first changes, hence the null check.
        if (subject == 0 && adapter != null && adapter instanceof CommonCourseAdapter) {
            ((CommonCourseAdapter)adapter).setAutoPlay(isVisibleToUser);
        }
    }
}
