/*
 * A pull-to-refresh list of study cards (profile, current task, task entry, course header, course
 * list) that loads its data off the main thread. LoadTask fetches either everything at once or a
 * single part, keeping only a weak reference to the fragment, and its onError callback passes the
 * result to the matching card updater, then shows the list or an error state. The list is inflated
 * from a stub the first time data arrives. Events registered in onCreate trigger full or partial
 * reloads, and onCreate also reports device and location statistics.
 */
package com.sybenor.sybenor.study;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.SybeNorApp;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.helper.GradeSelectHelper;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.login.LoginRegActivity;
import com.sybenor.sybenor.mine.model.RespChooseChildList;
import com.sybenor.sybenor.model.NetworkInfo;
import com.sybenor.sybenor.model.StorageProfile;
import com.sybenor.sybenor.model.StudyCard;
import com.sybenor.sybenor.model.StudyData;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.study.model.StudyCourseInfo;
import com.sybenor.sybenor.study.model.StudyCourseModel;
import com.sybenor.sybenor.study.model.StudyTaskEntryModel;
import com.sybenor.sybenor.study.model.StudyTaskModel;
import com.sybenor.sybenor.study.model.StudyUserModel;
import com.sybenor.sybenor.study.model.TaskInfo;
import com.sybenor.sybenor.util.AppUtils;
import com.sybenor.sybenor.util.LogHelper;
import com.sybenor.sybenor.util.NetworkUtils2;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringFormatter;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.util.TaskExecutorEx;
import com.sybenor.sybenor.util.TimeSync;
import com.sybenor.sybenor.util.ViewUtil;
import com.sybenor.sybenor.widget.CommonEmptyView;
import com.sybenor.sybenor.widget.LoadingView;
import com.sybenor.sybenor.widget.ptr.PtrClassicDefaultHeader;
import com.sybenor.sybenor.widget.ptr.PtrClassicFrameLayout;
import com.sybenor.sybenor.widget.ptr.PtrFrameLayout;
import com.sybenor.sybenor.widget.ptr.PtrRefreshHandler;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

/**
 * Receives event-center messages through onHandleEvent; registration and removal happen on a
 * background executor in onCreate and onDestroy.
 */
public class MainStudyTabFragment extends BaseFragment implements EventCenterManager.OnHandleEventListener {

    private final String LOG_TAG = "Main.MainStudyTabFragment";
    private CommonEmptyView emptyView;
    private LoadingView loadingView;
    private PtrClassicFrameLayout refreshLayout;

    private StudyUserModel userModel;
    private StudyTaskModel taskModel;
    private StudyTaskEntryModel taskEntryModel;
    private StudyCourseModel courseModel;

    private StudyCard userCard;
    private StudyCard curTaskCard;
    private StudyCard courseHeadCard;
    private StudyCard courseCard;
    private StudyCard taskEntryCard;

    /**
     * Kept here because updateCourseCards reads it to decide where the task entry card goes.
     */
    private TaskInfo taskInfo; //缓存 任务信息


    private RecyclerView recyclerView;
    private MainStudyTabAdapter adapter;
    private ViewStub stubView;
    /**
     * True once the stub has been inflated; initRecyclerView relies on it so the stub is inflated
     * at most once.
     */
    private boolean inflated;

    /**
     * Passed to every LoadTask so that a task still running does not keep a destroyed fragment
     * reachable.
     */
    private WeakReference<MainStudyTabFragment> fragmentRef = new WeakReference<>(this);

    /**
     * Request kinds understood by LoadTask; TYPE_ALL fetches the combined study data, and the
     * others fetch a single part.
     */
    private static final int TYPE_PROFILE = 1;
    private static final int TYPE_TASK = 2;
    private static final int TYPE_COURSE = 3;
    private static final int TYPE_ALL = 4;

    /**
     * The models are created once and reused by every update, and each card holds a reference to
     * its model rather than a copy.
     */
    public MainStudyTabFragment() {
        userModel = new StudyUserModel();
        taskModel = new StudyTaskModel();
        taskEntryModel = new StudyTaskEntryModel();
        courseModel = new StudyCourseModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_study_tab_fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are added before the view exists, so an event can arrive while emptyView is
        // still null.
        registerEventListeners();
        reportUserInfo();
    }

    @Override
    public void onDestroy() {
        // Stops the server time sync that updateTaskCards may have started.
        TimeSync.getInstance().stopSync();
        unregisterEventListeners();
        super.onDestroy();
    }

    /**
     * Must remove the same ten events that registerEventListeners adds, or the event center keeps
     * calling a dead fragment.
     */
    private void unregisterEventListeners() {
        TaskExecutor.execute(new TaskExecutor.NamedRunnable("delete") {
            @Override
            public void doWork() {
                EventCenterManager.deleteEventListener(EventMessageData.EVENT_STUDY_TASK_REFRESH, MainStudyTabFragment.this);
                EventCenterManager.deleteEventListener(EventMessageData.EVENT_REFRESH_STUDY_DATA, MainStudyTabFragment.this);
                EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_KICK_OFF, MainStudyTabFragment.this);
                EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_KICK_OFF_REFRESH, MainStudyTabFragment.this);
                EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_UPDATE_ORDERLIST, MainStudyTabFragment.this);
                EventCenterManager.deleteEventListener(EventMessageData.EVENT_PROFILE_NAME_UPDATE, MainStudyTabFragment.this);
                EventCenterManager.deleteEventListener(EventMessageData.EVENT_PROFILE_AVATAR_UPDATE, MainStudyTabFragment.this);
                EventCenterManager.deleteEventListener(EventMessageData.EVENT_PROFILE_LOGIN, MainStudyTabFragment.this);
                EventCenterManager.deleteEventListener(EventMessageData.EVENT_STUDY_COURSE, MainStudyTabFragment.this);
                EventCenterManager.deleteEventListener(EventMessageData.EVENT_PROFILE_GRADE_UPDATE, MainStudyTabFragment.this);
            }
        });
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage msg) {
        // Events with a non-positive id are treated as invalid and dropped.
        if (msg == null || msg.mEvent <= 0) {
            LogHelper.logErrorWithTag(LOG_TAG, "error occurred, event message is null");
            return;
        }

        switch (msg.mEvent) {
            case EventMessageData.EVENT_MESSAGE_UPDATE_ORDERLIST:
            case EventMessageData.EVENT_REFRESH_STUDY_DATA:
            case EventMessageData.EVENT_PROFILE_NAME_UPDATE:
            case EventMessageData.EVENT_PROFILE_LOGIN:
                // These events reload all cards; the ones below each refresh a single part.
                showContent();
                loadData();
                break;
            case EventMessageData.EVENT_STUDY_TASK_REFRESH:
                showContent();
                requestTaskInfo();
                break;
            case EventMessageData.EVENT_MESSAGE_KICK_OFF:
                showServiceError();
                // The error view's button then posts KICK_OFF_REFRESH, which is handled just
                // below.
                emptyView.setOptEvent(EventMessageData.EVENT_MESSAGE_KICK_OFF_REFRESH);
                break;
            case EventMessageData.EVENT_MESSAGE_KICK_OFF_REFRESH:
                // Reloads only with a valid login; otherwise the user is sent to the login screen
                // instead.
                if(LoginManager.isLoggedIn()) {
                    showLoading();
                    loadData();
                } else {
                    LoginRegActivity.start(getContext());
                }
                break;
            case EventMessageData.EVENT_PROFILE_AVATAR_UPDATE:
                showContent();
                requestProfile();
                break;
            case EventMessageData.EVENT_PROFILE_GRADE_UPDATE:
                showContent();
                promptGradeSelection();
                break;
            case EventMessageData.EVENT_STUDY_COURSE:
                showContent();
                requestCourseInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 提示用户输入年级
     */
    private void promptGradeSelection() {
        // 如果已经选择年级了或者用户已经退出此界面，不再弹出年级选择对话框
        if (LoginManager.getProfile().grade == 0 && isVisible()) {
            GradeSelectHelper.getInstance().showGradeDialog(this);
        }
    }

    private void initViews(View view) {
        // The list lives in a ViewStub and is only inflated after the first successful load, so
        // recyclerView and refreshLayout stay null until then.
        stubView = (ViewStub) view.findViewById(R.id.study_recycler_stub);
        emptyView = (CommonEmptyView) view.findViewById(R.id.empty_view);
        ViewUtil.setBackgroundResourceSafe(emptyView, R.color.white);
        // By default the retry button on the error view posts KICK_OFF_REFRESH, so a retry goes
        // through onHandleEvent.
        emptyView.setOptEvent(EventMessageData.EVENT_MESSAGE_KICK_OFF_REFRESH);

        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        ViewUtil.setBackgroundResourceSafe(loadingView, R.color.white);
        adapter = new MainStudyTabAdapter();
        // Reset for a new view; the earlier view's stub and list no longer apply.
        inflated = false;
        recyclerView = null;
        refreshLayout = null;
    }

    private void registerEventListeners() {
        TaskExecutor.execute(new TaskExecutor.NamedRunnable("register") {
            @Override
            public void doWork() {
                EventCenterManager.addEventListener(EventMessageData.EVENT_STUDY_TASK_REFRESH, MainStudyTabFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_REFRESH_STUDY_DATA, MainStudyTabFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_KICK_OFF, MainStudyTabFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_KICK_OFF_REFRESH, MainStudyTabFragment.this);

                EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_UPDATE_ORDERLIST, MainStudyTabFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_PROFILE_NAME_UPDATE, MainStudyTabFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_PROFILE_AVATAR_UPDATE, MainStudyTabFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_PROFILE_LOGIN, MainStudyTabFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_STUDY_COURSE, MainStudyTabFragment.this);
                EventCenterManager.addEventListener(EventMessageData.EVENT_PROFILE_GRADE_UPDATE, MainStudyTabFragment.this);
            }
        });
    }

    /**
     * Returns true only on the call that inflates the stub; onDataLoaded uses false to know that
     * an existing adapter needs a notifyDataSetChanged.
     */
    private boolean initRecyclerView() {
        if (inflated) {
            return false;
        }

        inflated = true;
        View root = stubView.inflate();
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        refreshLayout = (PtrClassicFrameLayout) root.findViewById(R.id.study_ptr_layout);
        refreshLayout.setPtrClassicHeader(createHeader(getContext()));
        // A pull starts a full reload; the spinner stops in onDataLoaded through stopRefreshing.
        refreshLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadData();
            }
        });
        return true;
    }

    private void showContent() {
        // The list views may not be inflated yet, hence the null checks; the empty and loading
        // views always exist after initViews.
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private void showLoading() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Used both for failed loads and for KICK_OFF; the option button lets the user retry.
     */
    private void showServiceError() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText("服务去火星了 刷新试试吧");
        emptyView.setIconRes(R.drawable.info_list_empty);
        emptyView.showOptButton();
        loadingView.setVisibility(View.GONE);
    }

    private PtrClassicDefaultHeader createHeader(Context ctx) {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(ctx);
        return header;
    }

    private void handleStudyData(StudyData data) {
        if (data == null) {
            return;
        }

        // Task cards are updated before course cards because updateCourseCards places its entry
        // card based on the taskInfo cached by updateTaskCards.
        updateProfileCard(data.storageProfile, data.respChooseChildList);
        updateTaskCards(data.taskInfo);
        updateCourseCards(data.courseInfo);
    }

    private void loadData() {
        requestAllData();
    }

    /**
     * Runs a single request off the main thread. The type picks which endpoint is called and which
     * card updater receives the result. Card updates run in onError, on the main thread.
     */
    private static class LoadTask extends TaskExecutorEx.ExceptionTask {
        /**
         * Fields below are written in run2 on a worker thread and read in onError by updateCards.
         */
        private WeakReference<MainStudyTabFragment> fragmentRef;
        private int type;

        private StorageProfile profile;
        private TaskInfo taskInfo;
        private StudyCourseInfo courseInfo;
        private StudyData data;
        /**
         * Set only for TYPE_ALL, so that only full loads report their duration.
         */
        private long startTime;

        private LoadTask(int type, WeakReference<MainStudyTabFragment> ref) {
            this.type = type;
            fragmentRef = ref;
        }

        /**
         * Makes exactly one network call, chosen by type; unknown types leave every result null.
         */
        @Override
        public void run2() throws Exception {
            switch (type) {
                case TYPE_PROFILE:
                    profile = AppApi.getInstance().getStorageProfile();
                    break;
                case TYPE_TASK:
                    taskInfo = AppApi.getInstance().fetchCurrentTask();
                    break;
                case TYPE_COURSE:
                    courseInfo = AppApi.getInstance().fetchCourseInfo();
                    break;
                case TYPE_ALL:
                    startTime = System.currentTimeMillis();
                    data = AppApi.getInstance().fetchStudyData();
                    break;
                default:
                    break;
            }

        }

        /**
         * Hands what run2 fetched to the card updater for this type.
         */
        private void updateCards(MainStudyTabFragment view) {
            switch (type) {
                case TYPE_PROFILE:
                    view.updateProfileCard(profile, null);
                    break;
                case TYPE_TASK:
                    view.updateTaskCards(taskInfo);
                    break;
                case TYPE_COURSE:
                    view.updateCourseCards(courseInfo);
                    break;
                case TYPE_ALL:
                    view.handleStudyData(data);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(Exception e) {
            // Null when the fragment has already been collected; the result is then discarded.
            MainStudyTabFragment view = fragmentRef.get();
            if (view != null) {
                // The cards are updated only after a fetch without an exception; an exception
                // from the update is handled below like one from run2.
                if (e == null) {
                    try {
                        updateCards(view);
                    } catch (Exception updateError) {
                        e = updateError;
                    }
                }
                //服务请求错误
                if (!NetworkUtils2.isNetworkAvailable() || e != null) {
                    // The network check runs even after a successful fetch, so an offline device
                    // shows the error view although the cards were updated.
                    view.showServiceError();
                } else {
                    // Builds or refreshes the list, then stops the pull-to-refresh spinner.
                    view.onDataLoaded();
                    // Example: a full load started at 10 000 ms and finished at 12 500 ms reports
                    // 2500 ms.
                    if (type == TYPE_ALL && startTime > 0) {
                        long duration = System.currentTimeMillis() - startTime;
                        view.reportDuration(duration);
                    }
                }
            }
        }
    }

    /**
     * Sends the full-load time, together with network, device and OS, as a stats event on a
     * background task.
     */
    private void reportDuration(final long duration) {
        // Nothing is reported in the test environment.
        if (ServerConfig.isTestEnv())
            return;
        TaskExecutorEx.execute(new TaskExecutorEx.NamedTask("ct"){
            @Override
            public void doWork() {
                try {
                    // The milliseconds are divided as longs before the cast, so 2999 ms becomes 2
                    // seconds and is bucketed as "2s".
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    //在数据获取完成埋点，包含统计和上报数据
                    map.put("duration", formatDuration((float) (duration / 1000)));

                    //当前网络类型
                    map.put("net", NetworkUtils2.getActiveNetworkTypeName(SybeNorApp.getInstance()));

                    //当前机型
                    String phone = DeviceInfoManager.getDeviceInfo().getPhoneBrand() + "_" + DeviceInfoManager.getDeviceInfo().getDeviceName();
                    // Removes spaces from the brand and device name joined with "_".
                    phone = TextUtils.isEmpty(phone) ? "" : phone.replaceAll(" ", "");
                    map.put("brand_model", phone);

                    //当前系统版本
                    map.put("os", DeviceInfoManager.getDeviceInfo().getAndroidVersion());

                    // Any failure while collecting or sending is caught and silently ignored.
                    StatsUtil.sendUmengEventWithMap("StudyDataTime", map);
                } catch (Exception ex) {
                }

            }
        });
    }
    /**
     * Bucket bounds in seconds, from 1 s up to one hour, used by formatDuration.
     */
    private static final float[] DURATION_STEPS = {1, 2, 3, 5, 10, 15, 20, 30, 60, 60 * 3, 60 * 5, 60 * 10, 60 * 30, 60 * 60};

    /**
     * 请求所有信息
     */
    private void requestAllData() {
        TaskExecutorEx.submit(new LoadTask(TYPE_ALL, fragmentRef));
    }

    private void requestProfile() {
        TaskExecutorEx.submit(new LoadTask(TYPE_PROFILE, fragmentRef));
    }

    private void requestTaskInfo() {
        TaskExecutorEx.submit(new LoadTask(TYPE_TASK, fragmentRef));
    }

    private void requestCourseInfo() {
        TaskExecutorEx.submit(new LoadTask(TYPE_COURSE, fragmentRef));
    }

    /**
     * Runs on the main thread from LoadTask; a null profile keeps the previous card unchanged.
     */
    private synchronized void updateProfileCard(StorageProfile profile, RespChooseChildList respChooseChildList) {
        if (profile == null) {
            return;
        }
        userModel.setProfile(profile);
        // A profile-only refresh passes null here, replacing any child list that was stored
        // earlier.
        userModel.setRespChooseChildList(respChooseChildList);

        if (userCard == null) {
            userCard = new StudyCard(StudyCard.CardType.STUDY_USER_CARD);
        }
        userCard.setData(userModel);
        // The user card is always inserted at the top, and only if it is not already in the
        // adapter.
        int index = adapter.getCardPosition(userCard);
        if (index == -1) {
            adapter.addCard(0, userCard);
        }
    }


    /**
     * Caches the task info, pushes its count into LoginManager, updates the user card and adds or
     * removes the current-task card.
     */
    private synchronized void updateTaskCards(TaskInfo info) {
        if (info == null) {
            return;
        }
        taskInfo = info;
        LoginManager.setSeaStarCount2(info.getSeaStarCount());
        // The user card shows task data too, so its model is updated even without a profile.
        userModel.setTaskInfo(taskInfo);

        if (userCard == null) {
            userCard = new StudyCard(StudyCard.CardType.STUDY_USER_CARD);
        }
        userCard.setData(userModel);

        //当前任务
        if (taskInfo != null && taskInfo.getCurrentTask() != null && taskInfo.getCurrentTask().getTaskId() != 0) {
            // A current task with a non-zero id is shown at position 1, right below the user card.
            taskModel.setTaskInfo(taskInfo);
            if (curTaskCard == null) {
                curTaskCard = new StudyCard(StudyCard.CardType.STUDY_CUR_TASK_CARD);
            }
            curTaskCard.setData(taskModel);
            int index = adapter.getCardPosition(curTaskCard);
            if (index == -1) {
                adapter.addCard(1, curTaskCard);
            }
        } else {
            if (curTaskCard != null) {
                int index = adapter.getCardPosition(curTaskCard);
                if (index != -1) {
                    // No current task, or one with id 0, removes an existing current-task card.
                    adapter.removeCard(adapter.getCardPosition(curTaskCard));
                }
            }
        }

        // The entry model always gets the newest task info, even when the entry card is not
        // visible yet.
        taskEntryModel.setTaskInfo(taskInfo);
        if (curTaskCard != null && taskInfo.getCurrentTask() != null && taskInfo.getTimestamp() > 0) {

            // Server time sync starts for task type 1, or for type 2 when the server timestamp is
            // still before the task's begin time.
            if (taskInfo.getCurrentTask().getTaskType() == 1
                    || (taskInfo.getCurrentTask().getTaskType() == 2
                    && taskInfo.getTimestamp() < taskInfo.getCurrentTask().getBeginTime())) {
                //服务器时间同步
                TimeSync.getInstance().startSync(taskInfo.getTimestamp());
            }

        }
    }

    /**
     * No courses at all removes the entry and header cards; otherwise both are placed after the
     * task cards, and the course card is always moved to the end.
     */
    private synchronized void updateCourseCards(StudyCourseInfo courseInfo) {
        if (courseInfo == null) {
            return;
        }

        // Both lists must be empty for this branch; a single finished course keeps the entry and
        // header cards.
        if (courseInfo.getFinishCourses().size() == 0 && courseInfo.getUnfinishCourses().size() == 0) {
            if (taskEntryCard != null) {
                int index = adapter.getCardPosition(taskEntryCard);
                if (index != -1) {
                    adapter.removeCard(adapter.getCardPosition(taskEntryCard));
                }
            }

            if (courseHeadCard != null) {
                int index = adapter.getCardPosition(courseHeadCard);
                if (index != -1) {
                    adapter.removeCard(adapter.getCardPosition(courseHeadCard));
                }
            }
        } else {
            // Reads the field cached by updateTaskCards instead of taking the task as a parameter.
            taskEntryModel.setTaskInfo(taskInfo);
            if (taskEntryCard == null) {
                taskEntryCard = new StudyCard(StudyCard.CardType.STUDY_TASK_ENTRY_CARD);
            }
            taskEntryCard.setData(taskEntryModel);
            int index = adapter.getCardPosition(taskEntryCard);
            if (index == -1) {
                // The entry card goes to position 2 when a current-task card occupies 1, and to
                // position 1 otherwise.
                if (taskInfo.getCurrentTask() != null && taskInfo.getCurrentTask().getTaskId() != 0)
                    index = 2;
                else
                    index = 1;
                adapter.addCard(index, taskEntryCard);
            }

            if (courseHeadCard == null) {
                courseHeadCard = new StudyCard(StudyCard.CardType.STUDY_COURSE_HEAD_CARD);
            }
            courseHeadCard.setData(courseModel);
            index = adapter.getCardPosition(courseHeadCard);
            if (index == -1) {
                // The header is inserted directly after the entry card, e.g. at 3 when the entry
                // card is at 2.
                index = adapter.getCardPosition(taskEntryCard);
                adapter.addCard(index + 1, courseHeadCard);
            }
        }

        courseModel.setCourseInfo(courseInfo);
        if (courseCard == null) {
            courseCard = new StudyCard(StudyCard.CardType.STUDY_COURSE_CARD);
        }
        courseCard.setData(courseModel);

        // Removing and re-adding keeps the course card last, even when other cards were inserted
        // before it.
        int index = adapter.getCardPosition(courseCard);
        if (index != -1) {
            adapter.removeCard(index);
        }
        adapter.addCard(adapter.getItemCount(), courseCard);

    }

    /**
     * The spinner is closed after a 500 ms delay; nothing happens while the list has not been
     * inflated.
     */
    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.refreshComplete();
                }
            }, 500);
        }
    }

    /**
     * Converts a number of seconds into the bucket label from DURATION_STEPS.
     */
    public static String formatDuration(float num) {
        return formatDurationRange(num, DURATION_STEPS);
    }

    /**
     * Walks the ascending bounds and returns the first interval that contains num; past the last
     * bound it returns ">=" plus that bound.
     */
    public static String formatDurationRange(float num, float[] range) {
        for (int i = 0; i < range.length; i++) {
            // An exact match returns a single value only at the first bound or when it is exactly
            // 1 above the previous one: 2 gives "2s", but 5 (after 3) falls through to ">=5s,
            // <10s".
            if (Float.compare(num, range[i]) == 0 && (i == 0 || range[i] - range[i - 1] == 1)) {
                return formatSeconds(range[i]);
            }

            // num lies at or above this bound, so the next bound is checked.
            if (num >= range[i]) {
                continue;
            }

            if (i == 0) {
                // Below the smallest bound: 0.5 gives "<1s".
                return "<" + formatSeconds(range[i]);
            }

            // Example: 4 fails against 1, 2 and 3, then stops at 5 and gives ">=3s, <5s".
            return ">=" + formatSeconds(range[i-1]) + ", <" + formatSeconds(range[i]);
        }

        // Example: 4000 s is above every bound and gives ">=1h".
        return ">=" + formatSeconds(range[range.length - 1]);
    }

    /**
     * Chooses the largest unit (s, m, h or d) not larger than num and divides by it; 180 gives
     * "3m", 90 gives 1.5 before the unit m.
     */
    public static String formatSeconds(float num) {
        long sec = 1;
        String unit = "s";
        if (num >= 60) {
            sec = 60;
            unit = "m";
        }
        if (num >= 60 * 60) {
            sec = 60 * 60;
            unit = "h";
        }
        if (num >= 60 * 60 * 24) {
            sec = 60 * 60 * 24;
            unit = "d";
        }

        return StringFormatter.formatDecimal("#.#", num / sec) + unit;
    }

    /**
     * Synchronized like the card updaters; the first successful load inflates the list, and later
     * loads notify the existing adapter.
     */
    private synchronized void onDataLoaded() {
        if (!initRecyclerView()) {
            adapter.notifyDataSetChanged();
        }

        showContent();
        stopRefreshing();
    }

    /**
     * Sends device, app version, network, channel and IP-based location as a stats event in the
     * background, except in the test environment.
     */
    private void reportUserInfo() {

        if (ServerConfig.isTestEnv())
            return;
        TaskExecutorEx.execute(new TaskExecutorEx.NamedTask("collection") {
            @Override
            public void doWork() {
                try {
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();

                    //deviceId
                    map.put("deviceId", DeviceInfoManager.getDeviceInfo().getDeviceId());

                    //product model
                    String phone = DeviceInfoManager.getDeviceInfo().getPhoneBrand() + "_" + DeviceInfoManager.getDeviceInfo().getDeviceName();
                    phone = TextUtils.isEmpty(phone) ? "" : phone.replaceAll(" ", "");
                    map.put("brand_model", phone);

                    //当前系统版本
                    map.put("os", DeviceInfoManager.getDeviceInfo().getAndroidVersion());

                    //当前版本
                    map.put("version", AppUtils.getVersionName(SybeNorApp.getInstance()));

                    //当前网络类型
                    map.put("net", NetworkUtils2.getActiveNetworkTypeName(SybeNorApp.getInstance()));
                    //当前渠道
                    map.put("channel", StringUtils2.getMetaData("UMENG_CHANNEL"));

                    //当前位置
                    NetworkInfo value = NetworkUtils2.fetchIpInfo();
                    if (value != null) {
                        // Province, city and region joined with spaces, then trimmed before
                        // comparison and storage.
                        String location = value.pro + " " + value.city + " " + value.region;
                        if (TextUtils.isEmpty(location)) {
                            location = "UnKnown";
                        } else {
                            location = location.trim();
                        }

                        String val = SharedPreferencesManager.getString("study_shared", "loc", "");
                        if (TextUtils.equals(location, val)) {//和本地值相同，不发送数据
                            // This returns from the whole task, so when the location is unchanged
                            // no event is sent at all, not even the device fields.
                            return;
                        }

                        map.put("loc", location);
                        map.put("pro", value.pro);
                        map.put("city", value.city);
                        // The new location is stored before the event is sent, so a failed send is
                        // not retried with the same location.
                        SharedPreferencesManager.putString("study_shared", "loc", location);

                        // Without IP info the event is still sent, just without location fields.
                        map.put("net_type", TextUtils.isEmpty(value.addr) ? "UnKnown" : value.addr);
                    }

                    StatsUtil.sendUmengEventWithMap("Study_User_Info", map);
                } catch (Exception e) {
                }
            }
        });
    }
}
