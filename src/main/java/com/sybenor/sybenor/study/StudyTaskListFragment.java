/*
 * Shows a user's study tasks as two paged lists in a ViewPager with a TabLayout above it.
 * newInstance stores a page index and an ObjectStore key in the arguments, and onViewCreated reads
 * them back to get a TaskInfo that supplies the tab names and starting counts. Each page is a
 * PtrPageRecyclerView that loads task lists through AppApi and writes the counts from each
 * response back into shared fields, after which the tab titles are rebuilt. A refresh event
 * reloads the page that is showing, and a local broadcast updates the count on the right title
 * button; both listeners are registered in onCreate and removed in onDestroy.
 */
package com.sybenor.sybenor.study;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.warm.tablayout.TabLayout;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.ObjectStore;
import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.adapter.BaseViewPagerAdapter;
import com.sybenor.sybenor.base.fragment.BaseTitleFragment;
import com.sybenor.sybenor.common.titlebar.TextSizeUtils;
import com.sybenor.sybenor.common.view.PtrPageRecyclerView;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.study.model.StudyTaskDetailInfo;
import com.sybenor.sybenor.study.model.TaskInfo;
import com.sybenor.sybenor.study.model.TaskListModel;
import com.sybenor.sybenor.util.FontUtils;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.util.TimeSync;
import com.sybenor.sybenor.widget.CommonEmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Implements OnHandleEventListener so that EVENT_STUDY_TASK_REFRESH, registered in onCreate,
 * reaches onHandleEvent.
 */
public class StudyTaskListFragment extends BaseTitleFragment implements EventCenterManager.OnHandleEventListener{

    private TabLayout tabLayout;
    /**
     * Only the starting values; refreshTabTitles overwrites both entries in onViewCreated, and
     * getPageTitle reads this array by position.
     */
    private String[] tabTitles = {"直播","练习"};

    private ViewPager viewPager;

    /**
     * Task counts shown after the tab names; page loads set them from the response, and showError
     * or showEmpty reset them to 0.
     */
    private long liveTaskCount;
    private long homeworkTaskCount;
    private TaskInfo taskInfo;
    private String liveTaskName;
    private String homeworkTaskName;
    /**
     * Starts from the "index" argument, then follows onPageSelected, so onHandleEvent always
     * refreshes the page being shown.
     */
    private int pageIndex;

    private List<List<StudyTaskDetailInfo>> pageLists = new ArrayList<>(2);

    /**
     * The key is not the TaskInfo itself; onViewCreated passes it to ObjectStore.removeObject to
     * get the TaskInfo.
     */
    public static StudyTaskListFragment newInstance(int pageIndex,String key){
        StudyTaskListFragment instance = new StudyTaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index",pageIndex);
        bundle.putString("key",key);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventCenterManager.addEventListener(EventMessageData.EVENT_STUDY_TASK_REFRESH,this);
        // Unregistered in onDestroy with the same LocalBroadcastManager instance, so registration
        // and removal stay paired over the fragment's life.
        LocalBroadcastManager.getInstance(activity).registerReceiver(seaStarReceiver,new IntentFilter("action_setting_sea_star"));
    }

    @Override
    public void onDestroy() {
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_STUDY_TASK_REFRESH,this);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(seaStarReceiver);
        pageViews.clear();
        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        pageIndex = bundle.getInt("index");
        String taskInfoKey = bundle.getString("key");
        // If the store yields null, both names become empty strings and both counts 0, so the tabs
        // start with empty titles.
        taskInfo = (TaskInfo) ObjectStore.removeObject(taskInfoKey);
        liveTaskName = taskInfo!=null ? taskInfo.getLiveBroadCastTaskName() : "";
        homeworkTaskName = taskInfo!=null ? taskInfo.getHomeWorkTaskName() : "";

        liveTaskCount = taskInfo!=null ? taskInfo.getLiveBroadCastTaskCount() : 0;
        homeworkTaskCount = taskInfo!=null ? taskInfo.getHomeWorkTaskCount() : 0;

        // Runs before setupWithViewPager so the tabs are built from the filled-in titles.
        refreshTabTitles();

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Marks the next page change as a swipe; returning false leaves the touch for the
        // ViewPager to handle.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                userScrolling = true;
                return false;
            }
        });
        tabLayout = (TabLayout) view.findViewById(R.id.myTab);
        tabLayout.setTabTextSize(TextSizeUtils.dp2px(activity, 13.0F));
        tabLayout.setTabSelectedTextSize(TextSizeUtils.dp2px(activity, 13.0F));
        tabLayout.setTabMode(0);
        // Called again from each page's updateTabs so that changed titles from getPageTitle reach
        // the tabs.
        tabLayout.setupWithViewPager(viewPager);

        getRightButton().setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.sea_star_small_icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // 这一步必须要做,否则不会显示.
        getRightButton().setCompoundDrawables(null, null, drawable, null);
        // Shows the profile's seaStarCount; seaStarReceiver resets this text when the count
        // setting changes.
        getRightButton().setText(String.valueOf(LoginManager.getProfile().seaStarCount));
        getRightButton().setPadding(20,20,0,20);
        FontUtils.applyDinFont(activity,getRightButton());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
                if(userScrolling){
                    StatsUtil.logEventWithParams("MY_TASK_SLIDING_AROUND",true,true, position == 0 ? "直播" : "练习", new String[0]);
                    userScrolling = false;
                }else {
                    StatsUtil.logEvent(position == 0 ?
                            "MY_TASK_LIVE_CLICK" : "MY_TASK_HOMEWORK_CLICK",true,true,false);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Exactly two lists are added, one for each entry of tabTitles; onViewCreated runs again
        // when the view is recreated, and each run clears pageLists before adding them.
        pageLists.clear();
        pageLists.add(new ArrayList<StudyTaskDetailInfo>());
        pageLists.add(new ArrayList<StudyTaskDetailInfo>());
        pagerAdapter.setData(pageLists);
        viewPager.setAdapter(pagerAdapter);
        // Set after the adapter is attached so the starting page from the arguments can be
        // selected.
        viewPager.setCurrentItem(pageIndex);
    }



    private void refreshTabTitles(){
        // The count is appended only when it is non-zero; for example, a name "N" with a count of
        // 3 gives "N (3)", and a count of 0 gives just "N".
        tabTitles[0] = liveTaskCount == 0 ? liveTaskName : liveTaskName + " (" +liveTaskCount+ ")";
        tabTitles[1] = homeworkTaskCount == 0 ? homeworkTaskName : homeworkTaskName + " (" +homeworkTaskCount+ ")";
    }

    @Override
    protected String getTitle() {
        return getString(R.string.study_task_list_title);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.study_task_list_fragment;
    }

    @Override
    protected void onReturnClick() {
        activity.finish();
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage eventMessage) {
        if(eventMessage == null){
            return;
        }

        if(eventMessage.mEvent == EventMessageData.EVENT_STUDY_TASK_REFRESH){
            if(pagerAdapter != null){

                // pageViews is a WeakHashMap filled only in createPageView, so the page may be
                // missing and the null check is needed.
                PtrPageRecyclerView v = pageViews.get(pageIndex);
                if(v != null){
                    v.refresh();
                    // After a refresh the list goes back to the top so the reloaded first items
                    // are in view.
                    v.recyclerView.smoothScrollToPosition(0);
                }
            }
        }
    }
    /**
     * Reacts only to "action_setting_sea_star" by reading the current count back from
     * LoginManager.
     */
    private BroadcastReceiver seaStarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("action_setting_sea_star".equals(intent.getAction())){
                getRightButton().setText(String.valueOf(LoginManager.getProfile().seaStarCount));
            }
        }
    };

    @Override
    protected void onRightButtonClick() {
        StudyMySeaStarActivity.start(activity);
    }

    /**
     * Set by the ViewPager touch listener and cleared in onPageSelected after one swipe event is
     * logged.
     */
    private boolean userScrolling = false;

    /**
     * Page views keyed by position, filled in createPageView and cleared in onDestroy.
     */
    private WeakHashMap<Integer,PtrPageRecyclerView> pageViews = new WeakHashMap<>();

    /**
     * 分页适配器
     */
    BaseViewPagerAdapter pagerAdapter = new BaseViewPagerAdapter<List<StudyTaskDetailInfo>>(){
        @Override
        public CharSequence getPageTitle(final int position) {
            // Positions outside tabTitles give a null title instead of an index error.
            if(position < 0 || position >= tabTitles.length){
                return null;
            }
            return tabTitles[position];

        }

        @Override
        protected View createPageView(ViewGroup container, final int position) {
            // Each page is an anonymous subclass that captures its position, which decides the
            // task type, which count field it writes and the stats label.
            PtrPageRecyclerView page = new PtrPageRecyclerView(getContext()){
                @Override
                protected TaskExecutor.Task getTask() {
                    // toTaskType maps the page position to the request type, and currentPage and
                    // getPageLength set which slice of tasks is fetched.
                    return AppApi.getInstance().fetchTaskList(toTaskType(position) ,currentPage, getPageLength());
                }

                @Override
                protected BasePageAdapter getAdapter() {
                    return new StudyTaskListAdapter ();
                }

                @Override
                public void showError() {
                    super.showError();
                    // Resetting the count makes the tab drop its "(n)" suffix after a failed load.
                    if (position == 0) {
                        liveTaskCount = 0;
                    } else if(position == 1){
                        homeworkTaskCount = 0;
                    }
                    updateTabs();
                }

                @Override
                public void showEmpty() {
                    super.showEmpty();
                    if (position == 0) {
                        liveTaskCount = 0;
                    } else if(position == 1){
                        homeworkTaskCount = 0;
                    }
                    updateTabs();
                    CommonEmptyView view = emptyView;
                    // The empty message is built from the tab's task name, without the count.
                    view.setText("还没有" + ((position == 0) ? liveTaskName : homeworkTaskName) + "哦");
                }

                public void updateTabs() {
                    refreshTabTitles();
                    // Rebuilding the tabs is how refreshed titles show up, since getPageTitle is
                    // read again from tabTitles.
                    tabLayout.setupWithViewPager(viewPager);
                }

                @Override
                protected List<StudyTaskDetailInfo> parseData(Object resultObj, boolean refresh) {
                        // Returns an empty list when the model, its list or its content is null;
                        // totalPages then keeps its earlier value.
                        List<StudyTaskDetailInfo> tempList = new ArrayList<>();
                        Gson gson = GsonUtils.getGson();
                        String retJson = resultObj.toString();
                        TaskListModel model = gson.fromJson(retJson, TaskListModel.class);
                        if (model != null && model.getList() != null && model.getList().getContent() != null) {
                            totalPages = model.getList().getTotalPages();
                            tempList.addAll(model.getList().getContent());
                        }
                        // Time is synced only when the server sent a positive timestamp and the
                        // page actually had tasks.
                        if (model != null && model.getTimestamp() > 0 && tempList.size() > 0) {//同步时间
                            TimeSync.getInstance().startSync(model.getTimestamp());
                        }
                        if (model != null) {
                            // Each page updates only its own count field, so a load on one page
                            // never changes the other tab's count.
                            if (position == 0) {
                                liveTaskCount = model.getLiveBroadCastTaskCount();
                            } else if(position == 1){
                                homeworkTaskCount = model.getHomeWorkTaskCount();
                            }
                        }
                        updateTabs();
                        // Logged on every parse, including load-more pages and refreshes, not only
                        // the first display.
                        StatsUtil.logEventWithParams("MY_TASK_CARD_SHOW",true,true,position==0 ? "直播" : "练习", new String[0]);
                        return tempList;
                }

                @Override
                protected boolean isLoadMoreEnabled() {
                    return true;
                }

                @Override
                protected int getPageLength() {
                    // With a page length of 10 and load-more enabled, each further page asks for
                    // the next 10 tasks.
                    return 10;
                }

                @Override
                protected int getRefreshEvent() {
                    return EventMessageData.EVENT_STUDY_TASK_REFRESH;
                }
            };
            // Spacing of 10dp between cards; setPaddingEdgeSide(false) leaves the outer edges
            // without that padding.
            SpaceDecoration decoration = new SpaceDecoration(StringUtils2.dp2px(10.0F));
            decoration.setPaddingEdgeSide(false);
            page.addItemDecoration(decoration);
            // Registered so that onHandleEvent can find this page by its position.
            pageViews.put(position,page);
            return page;
        }
    };

    /**
     * Position 0 maps to task type 1 and every other position maps to 2; for example, the second
     * page (position 1) requests type 2.
     */
    private int toTaskType(int position){
        if(position == 0){
            return 1;
        }else {
            return 2;
        }
    }

}
