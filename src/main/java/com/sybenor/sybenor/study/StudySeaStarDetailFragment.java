/*
 * Lists the user's sea-star records ten per page in a sectioned, pull-to-refresh recycler view,
 * with a sticky header for each month. parseData maps each page's "list" object to
 * StudySeaStarDetailModel and takes totalPages from it. It then files each record into a PageState
 * group in groupMap, keyed by the record's yyyy/MM creation month, and links the record back to
 * its group. The StickySectionDecoration callback reads that link for a position and records the
 * item's index inside its group. The fragment listens for the refresh event between onCreate and
 * onDestroy and reloads the list when the event arrives.
 */
package com.sybenor.sybenor.study;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.fragment.BaseTitleFragment;
import com.sybenor.sybenor.common.view.PtrPageRecyclerView;
import com.sybenor.sybenor.common.view.StickySectionDecoration;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.model.BaseObject;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.study.model.PageState;
import com.sybenor.sybenor.study.model.StudySeaStarDetailInfo;
import com.sybenor.sybenor.study.model.StudySeaStarDetailModel;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.yiqixue.util.DateFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StudySeaStarDetailFragment extends BaseTitleFragment implements EventCenterManager.OnHandleEventListener {

    private PtrPageRecyclerView recyclerView;
    /**
     * Maps a month key to its group. The map survives across pages and is cleared only on refresh,
     * so a month split over two pages keeps a single group.
     */
    private Map<String, PageState> groupMap = new HashMap<>();
    /**
     * The last group handed to the sticky decoration. It is returned again for positions outside
     * the data list, and it is null until a valid position has been seen.
     */
    private PageState currentGroup;

    public static StudySeaStarDetailFragment newInstance() {
        StudySeaStarDetailFragment fragment = new StudySeaStarDetailFragment();
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.study_sea_star_detail_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MSG_REFRESH_SEA_STAR, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = new PtrPageRecyclerView(getContext()) {
            @Override
            public void showEmptyView() {
                // Super runs first, then the icon and text of the empty view it shows are
                // replaced.
                super.showEmptyView();
                emptyView.setIconRes(R.drawable.sea_star_no_data);
                emptyView.setText("还没有海星哦");
            }

            @Override
            protected TaskExecutor.Task getTask() {
                return AppApi.getInstance().fetchSeaStarDetails(currentPage, getPageLength());
            }

            @Override
            protected BasePageAdapter<StudySeaStarDetailInfo> getAdapter() {
                return new StudySeaStarDetailItemAdapter();
            }

            @Override
            protected int getPageLength() {
                return 10;
            }

            @Override
            protected int getRefreshEvent() {
                return EventMessageData.EVENT_MSG_REFRESH_SEA_STAR;
            }

            @Override
            protected boolean isSectioned() {
                return true;
            }

            @Override
            protected List parseData(Object taskData, boolean isRefresh) {
                Gson gson = GsonUtils.getGson();
                JSONObject datas = (JSONObject) taskData;
                JSONObject json = datas.optJSONObject("list");
                StudySeaStarDetailModel list = NBSGsonInstrumentation
                        .fromJson(gson, json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(json) : json.toString(), StudySeaStarDetailModel.class);
                // Copied into a new list, so the returned list is separate from the model's own; a
                // null content list would throw here.
                List<StudySeaStarDetailInfo> content = new ArrayList<>(list.getContent());
                totalPages = list.getTotalPages();
                // A refresh restarts the grouping; without this clear, counts and item lists from
                // the previous load would keep growing.
                if (isRefresh) {
                    groupMap.clear();
                }
                // Group the entries by month for the sticky section headers
                for (StudySeaStarDetailInfo item : content) {
                    // Records from the same month share a key. For example, two items from one
                    // month on page 1 and one on page 2 give a single group with count 3 and three
                    // items.
                    String key = DateFormatter.format(item.getCreateDate(), "yyyy/MM");
                    PageState group;
                    if (!groupMap.containsKey(key)) {
                        // The month key is used for both PageState constructor arguments.
                        group = new PageState(key, key);
                        groupMap.put(key, group);
                    } else {
                        group = groupMap.get(key);
                    }
                    List<BaseObject> group_content = group.getItems();
                    // A group's item list is created on first use.
                    if (group_content == null)
                        group_content = new ArrayList<>();
                    group_content.add(item);
                    group.setItems(group_content);
                    // One is added per item, so the count stays equal to the size of the group's
                    // item list.
                    group.setCount(group.getCount() + 1);
                    // This back-link is what the sticky decoration uses to find the section for a
                    // position.
                    item.setGroupInfo(group);
                }
                return content;
            }
        };
        recyclerView.addItemDecoration(new StickySectionDecoration(new StickySectionDecoration.SectionCallback() {
            @Override
            public PageState getSectionItem(int pos) {
                // Positions outside the adapter's list, such as -1, skip the lookup and get the
                // previous group.
                if (pos >= 0 && pos < recyclerView.adapter.getDataList().size()) {
                    StudySeaStarDetailInfo item = (StudySeaStarDetailInfo) recyclerView.adapter.getDataList().get(pos);
                    currentGroup = item.getGroupInfo();
                    // indexOf searches the group's own items, so the index is the position within
                    // the month, for example 0 for its first record. The shared PageState is
                    // overwritten on every call.
                    currentGroup.setIndex(currentGroup.getItems().indexOf(item));
                    return currentGroup;
                }
                return currentGroup;
            }
        }));
        ((ViewGroup) view.findViewById(R.id.container)).removeAllViews();
        ((ViewGroup) view.findViewById(R.id.container)).addView(recyclerView);
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage message) {
        if (message == null)
            return;
        switch (message.mEvent) {
            case EventMessageData.EVENT_MSG_REFRESH_SEA_STAR:
                if (recyclerView != null) {
                    recyclerView.refresh();
                }
                break;
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.study_sea_star_detail);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy means later refresh events no longer reach this
        // fragment.
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MSG_REFRESH_SEA_STAR, this);
        super.onDestroy();
    }

    @Override
    protected void onReturnClick() {
        if (null != activity) {
            activity.finish();
        }
    }

    @Override
    protected void onRightButtonClick() {

    }
}
