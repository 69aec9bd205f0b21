/*
 * Shows the current user's sea stars as one page inside a pull-to-refresh recycler view, which
 * replaces everything in the layout's container. The fragment registers for the sea-star refresh
 * event in onCreate and unregisters in onDestroy, so a posted event makes the list reload through
 * onHandleEvent. The anonymous PtrPageRecyclerView supplies the request, the adapter and
 * parseData. parseData turns the response's "list" object and "seaStarCount" into header rows
 * followed by the items. The parsed rows are kept in the seaStars field, and the recycler view
 * gets that same list back on every load.
 */
package com.sybenor.sybenor.study;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.model.BaseObject;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.study.model.StudySeaStarDetailModel;
import com.sybenor.sybenor.study.model.StudySeaStarHeader;
import com.sybenor.sybenor.util.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StudyMySeaStarFragment extends BaseTitleFragment implements EventCenterManager.OnHandleEventListener {

    private PtrPageRecyclerView recyclerView;
    /**
     * Reused on every parse: it is cleared and refilled, and the same list instance is returned to
     * the recycler view each time.
     */
    private List<BaseObject> seaStars = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with deleteEventListener in onDestroy; because registration happens before any
        // view exists, onHandleEvent checks recyclerView for null.
        EventCenterManager.addEventListener(EventMessageData.EVENT_MSG_REFRESH_SEA_STAR, this);
    }

    /**
     * The arguments bundle is empty; setting it means getArguments() returns a bundle instead of
     * null.
     */
    public static StudyMySeaStarFragment newInstance() {
        StudyMySeaStarFragment fragment = new StudyMySeaStarFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.study_my_sea_star_fragment;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.study_my_sea_star_title);
    }

    @Override
    protected void onReturnClick() {
        // activity comes from the base fragment; when it is null the click does nothing.
        if (null != activity) {
            activity.finish();
        }
    }

    @Override
    protected void onRightButtonClick() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ViewGroup) view.findViewById(R.id.container)).removeAllViews();
        ((ViewGroup) view.findViewById(R.id.container))
                .addView(recyclerView = new PtrPageRecyclerView(getContext()) {
                    @Override
                    protected TaskExecutor.Task getTask() {
                        // currentPage and the page length of 4 are read from the recycler view
                        // each time a load starts.
                        return AppApi.getInstance().fetchSeaStarDetails(currentPage, getPageLength());
                    }

                    @Override
                    protected BasePageAdapter getAdapter() {
                        return new StudyMySeaStarAdapter();
                    }

                    @Override
                    protected List parseData(Object mTaskData, boolean isRefresh) {
                        Gson gson = GsonUtils.getGson();
                        JSONObject data = (JSONObject) mTaskData;
                        JSONObject listJson = data.optJSONObject("list");
                        StudySeaStarDetailModel sea = NBSGsonInstrumentation
                                .fromJson(gson, listJson instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(listJson) : listJson.toString(), StudySeaStarDetailModel.class);
                        long seaStarCount = data.optLong("seaStarCount");
                        List list = new ArrayList();
                        StudySeaStarHeader mSeaStarHeader = new StudySeaStarHeader();
                        mSeaStarHeader.totalElements = sea.getTotalElements();
                        // Fixing the page count at one means checkLastPage shows the no-more-data
                        // footer after the first load, whatever total the model reports.
                        totalPages = 1;
                        mSeaStarHeader.mSeaStarCount = seaStarCount;
                        list.add(mSeaStarHeader);
                        list.add(mSeaStarHeader);

                        if (sea == null || sea.getContent() == null || sea.getContent().isEmpty()) {
                            list.add(mSeaStarHeader);

                        } else {

                            list.addAll(sea.getContent());
                        }

                        // Clearing before refilling keeps the field equal to the list just built,
                        // rather than appending page after page.
                        seaStars.clear();
                        seaStars.addAll(list);
                        return seaStars;
                    }

                    @Override
                    protected void checkLastPage() {
                        // With totalPages fixed at 1, this fires only when currentPage is 1 and an
                        // adapter exists.
                        if (currentPage == totalPages && adapter != null) {
                            adapter.showNoMoreData();
                        }
                    }

                    @Override
                    protected int getPageLength() {
                        return 4;
                    }

                    @Override
                    protected int getRefreshEvent() {
                        // The recycler view is given the same event id that this fragment listens
                        // for.
                        return EventMessageData.EVENT_MSG_REFRESH_SEA_STAR;
                    }
                });
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage message) {
        // Other event ids are ignored, and recyclerView is null until onViewCreated has run.
        if (message != null && message.mEvent == EventMessageData.EVENT_MSG_REFRESH_SEA_STAR) {
            if (recyclerView != null) {
                recyclerView.refresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removing the listener before super.onDestroy means later refresh events no longer reach
        // this fragment.
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MSG_REFRESH_SEA_STAR, this);
        super.onDestroy();
    }
}
