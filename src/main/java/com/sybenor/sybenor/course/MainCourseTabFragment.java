/*
 * Shows the course home tab: a tab strip of subjects for the current grade above a ViewPager of
 * subject pages, plus a grade picker, search, customer service and a splash ad dialog. initViews
 * wires the views, then refreshGrade settles the grade from saved values, the login profile or a
 * dialog. showGradeSubjects builds tabs from cached tab info, and requestCourseTabInfo fetches
 * fresh info, caches it and rebuilds the tabs. Grade choices from the dialog and login or
 * grade-update events all lead back to loadCourseTabInfo. subject and couponCode, read from
 * arguments on attach, pick the header layout and whether grades are stored under the coupon key
 * or the course key.
 */
package com.sybenor.sybenor.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.coupon.TabTitleView;
import com.sybenor.sybenor.coupon.model.TabTitleBody;
import com.sybenor.sybenor.course.helper.GradeHelper;
import com.sybenor.sybenor.course.adapter.MainCourseTabAdapter;
import com.sybenor.sybenor.course.dialog.OperationPositionDialog;
import com.sybenor.sybenor.course.dialog.SelectGradeDialog;
import com.sybenor.sybenor.course.list.CourseListHelper;
import com.sybenor.sybenor.custom_service.CustomServiceLauncher;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.model.ADListModel;
import com.sybenor.sybenor.model.CourseTabInfo;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.request.body.RespBody;
import com.sybenor.sybenor.search.view.SearchCourseActivity;
import com.sybenor.sybenor.splashad.SplashAdManager;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.util.ViewUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Receives login and grade-update events from EventCenterManager between initViews and onDestroy.
 */
public class MainCourseTabFragment extends BaseFragment
        implements View.OnClickListener, EventCenterManager.OnHandleEventListener {

    private ViewPager viewPager;

    private MainCourseTabAdapter adapter;
    private ImageView customServiceButton;
    private TextView gradeText;
    private TextView gradeSubText;
    private CourseTabInfo courseTabInfo;
    private OperationPositionDialog adDialog;

    private TabTitleView tabTitleView;

    /**
     * 0 selects the two-level grade header and any other value the single-level one; the value is
     * also passed to the adapter and refreshTabs.
     */
    private int subject = 0;
    /**
     * Empty means the plain course page; a non-empty code switches grade storage to the coupon key
     * and suppresses the splash ad.
     */
    private String couponCode = "";


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A missing key gives subject 0; newInstanceWithSubject stores no coupon, so couponCode
        // becomes null here, which TextUtils.isEmpty in loadSplashAd treats as empty.
        if (getArguments() != null) {
            subject = getArguments().getInt("subject");
            couponCode = getArguments().getString("couponCode");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_course_main_fragment;
    }

    protected void initViews(View parent) {
        // Paired with unregisterEvents in onDestroy.
        registerEvents();

        tabTitleView = (TabTitleView) parent.findViewById(R.id.main_tab_tabview);
        // The callback reads viewPager only when a tab is tapped, so viewPager may be assigned
        // after this listener is set.
        tabTitleView.setListener(new TabTitleView.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        viewPager = (ViewPager) parent.findViewById(R.id.view_pager);
        //两层管理的subject
        LinearLayout llLayerOne = (LinearLayout) parent.findViewById(R.id.ll_layer_one);
        gradeSubText = (TextView) parent.findViewById(R.id.tv_grade_sub);
        gradeText = (TextView) parent.findViewById(R.id.tv_grade);
        ImageView arrowDown = (ImageView) parent.findViewById(R.id.iv_arrow_down);

        View searchBtn = parent.findViewById(R.id.main_course_searchBtn);
        searchBtn.setOnClickListener(this);
        customServiceButton = (ImageView) parent.findViewById(R.id.iv_main_tab_custom_service);
        //单层管理的subject
        RelativeLayout rlGradeSelControlSubAll = (RelativeLayout) parent.findViewById(R.id.rl_grade_area_sub);


        // Customer service clicks are wired only in the two-level layout; the single-level layout
        // hides layer one and uses the whole sub area as the grade button.
        if (subject == 0){
            //显示两层grade管理的subject
            customServiceButton.setOnClickListener(this);
            gradeText.setOnClickListener(this);
            gradeSubText.setOnClickListener(this);
            arrowDown.setOnClickListener(this);

        } else {
            //单层grade管理的subject
            llLayerOne.setVisibility(View.GONE);
            rlGradeSelControlSubAll.setVisibility(View.VISIBLE);
            rlGradeSelControlSubAll.setOnClickListener(this);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab strip in step with swipes by mapping the page index to the
                // adapter's tab id, then logs the newly selected tab's name.
                tabTitleView.selectTab(adapter.getTabId(i), i);
                TabTitleBody item = tabTitleView.getSelectItem();
                if (item != null) {
                    StatsUtil.logEventWithParams("COURSE_SUBJECT_SLIDE_TAB", true, true, item.name, item.name);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The adapter must exist before the three calls at the end, because their callbacks call
        // adapter.refreshTabs.
        adapter = new MainCourseTabAdapter(getChildFragmentManager(), subject, couponCode);
        adapter.loadTabs(CourseListHelper.buildSubjectTabs(activity));
        viewPager.setAdapter(adapter);
        // Keeps up to 8 pages on either side of the current one alive, so swiping between subjects
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(8);
        adapter.setListener(new MainCourseTabAdapter.TabLoadListener() {
            @Override
            public void onDataChanged() {
                // After the adapter reloads its tabs, the pager goes back to the first page.
                viewPager.setCurrentItem(0);
            }
        });

        // The grade is settled first so showGradeSubjects picks tabs for it; cached tabs show at
        // once while requestCourseTabInfo fetches fresh ones.
        refreshGrade();
        showGradeSubjects();
        requestCourseTabInfo();
    }

    /**
     * Set when refreshGrade opens the grade dialog instead of loading the splash ad, so the ad
     * loads once the user has picked a grade.
     */
    private boolean pendingGradeSelect;

    private void refreshGrade() {
        // Logged-out users get no grade handling, only the splash ad.
        if (!LoginManager.isLoggedIn()) {
            loadSplashAd();
            return;
        }

        // 优惠券页面与课程首页分别保存年级
        int grade;
        // -1 means no grade is saved yet, and a positive profile grade then seeds the store; for
        // example, profile grade 3 with a saved -1 saves 3 and reads 3 back.
        if (StringUtils2.isEmpty(couponCode)) {
            grade = GradeHelper.getCourseGrade();
            if (LoginManager.getProfile().grade > 0 && grade == -1) {
                GradeHelper.saveCourseGrade(LoginManager.getProfile().grade);
                grade = GradeHelper.getCourseGrade();
            }
        } else {
            grade = GradeHelper.getCouponGrade();
            if (LoginManager.getProfile().grade > 0 && grade == -1) {
                GradeHelper.saveCouponGrade(LoginManager.getProfile().grade);
                grade = GradeHelper.getCouponGrade();
            }
        }

        if (grade >= 0) {
            GradeHelper.setGradeText(activity, gradeText, gradeSubText, grade, couponCode);
        }

        // This check reads the course-page store in both branches; while it is -1 the dialog is
        // forced and the ad is deferred through pendingGradeSelect.
        if (GradeHelper.getCourseGrade() == -1) {
            pendingGradeSelect = true;
            showGradeDialog();
        } else {
            loadSplashAd();
        }
    }


    private void showGradeSubjects() {
        int grade = GradeHelper.getGradeOrDefault(couponCode);
        // Tabs come only from the cached tab info, so new server data appears here only after it
        // has been saved; missing or empty data leaves the current tabs as they are.
        courseTabInfo = CourseListHelper.loadCachedTabInfo();
        if (null != courseTabInfo && null != courseTabInfo.gradeSubjects && courseTabInfo.gradeSubjects.size() > 0) {
            ArrayList<String> gradeSubjects = courseTabInfo.gradeSubjects.get(grade);
            if (null != gradeSubjects && gradeSubjects.size() > 0) {
                List<TabTitleBody> list = new ArrayList<>();
                int gradeSubSize = gradeSubjects.size();
                for (int i = 0; i < gradeSubSize; i++){
                    // Each entry is a subject code held as a string and parsed to int; entries "2"
                    // and "5" give tab (2, its name, 0), which is selected, and tab (5, its name,
                    // 1).
                    TabTitleBody body = new TabTitleBody(Integer.valueOf(gradeSubjects.get(i)),
                            getSubjectName(courseTabInfo, Integer.parseInt(gradeSubjects.get(i))), i);
                    if (i == 0){
                        body.selected = true;
                    }
                    list.add(body);
                }
                tabTitleView.setTabs(list);
            }
        }

    }

    //从数据中获取对应学科
    private String getSubjectName(CourseTabInfo courseTabInfo , int cd) {
        // Linear search that returns the first matching subject's name, or an empty string when
        // the list is null, empty or has no match.
        if (null != courseTabInfo.subjects && courseTabInfo.subjects.size() > 0){
            for (int i = 0; i < courseTabInfo.subjects.size(); i ++){
                if (cd == courseTabInfo.subjects.get(i).code){
                    return courseTabInfo.subjects.get(i).name;
                }
            }
        }
        return "";
    }

    /**
     * Stores only the subject, so the fragment runs as the plain course page with the splash ad
     * enabled.
     */
    public static MainCourseTabFragment newInstanceWithSubject(int subject) {
        Bundle bundle = new Bundle();
        bundle.putInt("subject", subject);
        MainCourseTabFragment fragment = new MainCourseTabFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Adding a coupon code switches grade storage to the coupon key and turns off the splash ad.
     */
    public static MainCourseTabFragment newInstanceWithCoupon(int subject, String couponCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("subject", subject);
        bundle.putString("couponCode", couponCode);
        MainCourseTabFragment fragment = new MainCourseTabFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.main_course_searchBtn:
                SearchCourseActivity.start(activity);
                StatsUtil.logEvent("COURSE_SEARCH_TEXTFIELD", true, true, false);
                break;

            case R.id.iv_main_tab_custom_service:
                // 防抖动
                if (ViewUtil.isFastClick(customServiceButton, 1500L)) {
                    return;
                }

                CustomServiceLauncher.openCustomService(1, 1, "COURSE_CALLCENTER_CLICK");
                break;

            // Every grade view in both header layouts opens the same dialog.
            case R.id.tv_grade:
            case R.id.tv_grade_sub:
            case R.id.iv_arrow_down:
            case R.id.rl_grade_area_sub:
                showGradeDialog();
                break;

            default:
                break;
        }
    }


    private void showGradeDialog() {
        StatsUtil.logEvent("COURSE_GRADE_SELECT", true, true, false);
        final SelectGradeDialog dialog = SelectGradeDialog.newInstance(couponCode);
        dialog.setOnGradeSelectedListener(new SelectGradeDialog.OnGradeSelectedListener() {
            @Override
            public void onGradeSelected(final int grade) {
                // A profile with grade 0 gets the choice sent to the server in the background, and
                // the local profile takes the new grade only if the call returns a result; the
                // label and tab reload below do not wait for that call.
                if (LoginManager.getProfile().grade == 0) {
                    TaskExecutor.submit(AppApi.getInstance().updateProfile(LoginManager.getProfile().studentId, grade),
                            new TaskExecutor.Callback2<JSONObject>() {
                        @Override
                        public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                            if (result != null) {
                                LoginManager.setGrade(grade);
                            }
                        }
                    });
                }

                GradeHelper.setGradeText(activity, gradeText, gradeSubText, grade, couponCode);
                loadCourseTabInfo();

                // Cleared after one use so later grade changes do not load the ad again.
                if (pendingGradeSelect) {
                    loadSplashAd();
                    pendingGradeSelect = false;
                }
            }
        });
        dialog.show(getChildFragmentManager(), "");
    }

    @SuppressLint("CheckResult")
    private void loadCourseTabInfo() {
        // 没有缓存时从服务器请求
        String subjects = SharedPreferencesManager.getString("course_course_main", "course_course_tab", "");
        if (StringUtils2.isEmpty(subjects)) {
            requestCourseTabInfo();
            return;
        }

        Observable.create(new ObservableOnSubscribe<CourseTabInfo>() {
                @Override
                public void subscribe(io.reactivex.ObservableEmitter<CourseTabInfo> e) throws Exception {
                    courseTabInfo = CourseListHelper.loadCachedTabInfo();
                    e.onNext(courseTabInfo);
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CourseTabInfo>() {
                    @Override
                    public void accept(CourseTabInfo body) throws Exception {
                        // A cache that parses but lacks subjects or gradeSubjects falls back to a
                        // network fetch.
                        if (null == body || null == body.subjects || null == body.gradeSubjects) {
                            requestCourseTabInfo();
                            return;
                        }
                        adapter.refreshTabs(body, subject);
                        showGradeSubjects();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void requestCourseTabInfo() {
        courseTabInfo = new CourseTabInfo();
        AppApi.getInstance().fetchCourseTabs()
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new Consumer<RespBody<XueError, CourseTabInfo>>() {
                    @Override
                    public void accept(RespBody<XueError, CourseTabInfo> body) throws Exception {
                        if (body.result != null) {
                            // Saved on the io thread before the main-thread step, because
                            // showGradeSubjects reads the cache, not this body; a null result is
                            // not cached.
                            CourseListHelper.saveCachedTabInfo(GsonUtils.getGson().toJson(body.result));
                        }
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespBody<XueError, CourseTabInfo>>() {
                    @Override
                    public void accept(RespBody<XueError, CourseTabInfo> body) throws Exception {
                        adapter.refreshTabs(body.result, subject);
                        showGradeSubjects();
                    }
                });
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage msg) {
        if (msg == null) {
            return;
        }

        switch (msg.mEvent) {
            case EventMessageData.EVENT_PROFILE_GRADE_UPDATE: {
                if (!LoginManager.isLoggedIn()) {
                    return;
                }

                // 记录上次select year 态
                int preYear = GradeHelper.getCouponGrade();

                GradeHelper.setGradeText(activity, gradeText, gradeSubText, LoginManager.getProfile().grade, couponCode);

                // 同步server年级
                if (LoginManager.getProfile().grade != preYear) {
                    GradeHelper.saveCouponGrade(LoginManager.getProfile().grade);
                }

                loadCourseTabInfo();
                break;
            }

            case EventMessageData.EVENT_PROFILE_LOGIN: {
                loadSplashAd();

                // The ad load above runs even when no profile is available.
                if (LoginManager.getProfile() == null) {
                    return;
                }

                // A profile without a grade opens the picker; otherwise the label follows the
                // profile grade and the coupon store is reset to 0 before the tabs reload.
                if (LoginManager.getProfile().grade == 0) {
                    showGradeDialog();
                } else {
                    GradeHelper.setGradeText(activity, gradeText, gradeSubText, LoginManager.getProfile().grade, couponCode);
                    // 保证切换主页时，优惠券选中的年级为0
                    GradeHelper.saveCouponGrade(0);
                    loadCourseTabInfo();
                }
                break;
            }
        }
    }

    private void showAdDialog(ADListModel.Resource resource) {
        HashMap<String, String> params = new HashMap<>();
        // Logs the ad id both as parameter s0 and as the event's label value.
        params.put("s0", String.valueOf(resource.id));
        StatsUtil.logEventWithMap("MAIN_PRODUCT_AD_ALERT", true, true, params, String.valueOf(resource.id));

        // Kept in a field so onDestroy can close it; the position callback does nothing.
        adDialog = new OperationPositionDialog(activity, resource, new OperationPositionDialog.OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(int position) {
            }
        });
        adDialog.show();
    }

    @SuppressLint("CheckResult")
    private void loadSplashAd() {
        // The coupon variant returns here, so it never loads the splash ad.
        if (!TextUtils.isEmpty(couponCode)) {
            return;
        }

        SplashAdManager.getInstance().loadSplashAd(activity, new SplashAdManager.OnAdLoadedListener() {
            @Override
            public void onAdLoaded(ADListModel.Resource resource) {
                showAdDialog(resource);
            }
        });
    }

    private void dismissAdDialog() {
        // Only a dialog that is still showing is dismissed; a null field means no ad was shown.
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery before the ad dialog is closed.
        unregisterEvents();

        dismissAdDialog();
    }

    public void registerEvents() {
        EventCenterManager.addEventListener(EventMessageData.EVENT_PROFILE_LOGIN, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_PROFILE_GRADE_UPDATE, this);
    }

    public void unregisterEvents() {
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_PROFILE_LOGIN, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_PROFILE_GRADE_UPDATE, this);
    }
}
