/*
 * Shows one course segment's detail: two or three header cards followed by a numbered lesson list.
 * Loading starts from an automatic pull-to-refresh 300 ms after the view exists. A manual pull or
 * the lesson refresh event loads again. The request result returns through a static callback that
 * holds only a weak reference, so a collected fragment gets nothing. The title card's sort toggle
 * reverses the lesson list in place and renumbers it from the same detail object.
 */
package com.sybenor.sybenor.study;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseTitleFragment;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.model.StudyCard;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.study.model.StudyCourseDetailInfo;
import com.sybenor.sybenor.study.model.StudyCourseLessonInfo;
import com.sybenor.sybenor.study.viewholder.StudyCourseDetailTitleViewHolder;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.util.TimeSync;
import com.sybenor.sybenor.widget.ptr.PtrClassicDefaultHeader;
import com.sybenor.sybenor.widget.ptr.PtrClassicFrameLayout;
import com.sybenor.sybenor.widget.ptr.PtrFrameLayout;
import com.sybenor.sybenor.widget.ptr.PtrRefreshHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@NBSInstrumented
public class StudyCourseDetailFragment extends BaseTitleFragment implements EventCenterManager.OnHandleEventListener,
        StudyCourseDetailTitleViewHolder.SortListener {
    /**
     * Shared by every request's callback so no request keeps the fragment reachable.
     */
    private WeakReference<StudyCourseDetailFragment> weakSelf = new WeakReference<>(this);
    private StudyCourseDetailAdapter adapter;
    private StudyCourseDetailInfo detailInfo;
    private PtrClassicFrameLayout ptrLayout;
    /**
     * Read from the arguments in onViewCreated; a refresh event carrying a Long replaces it for
     * this and later loads.
     */
    private long courseSegmentId;
    /**
     * loadDetail resets this to POSITIVE_SORT on every request, so freshly loaded lessons are
     * numbered upward.
     */
    private StudyCourseDetailTitleViewHolder.SortType sortType = StudyCourseDetailTitleViewHolder.SortType
            .POSITIVE_SORT;

    public static StudyCourseDetailFragment newInstance(long courseSegmentId) {
        StudyCourseDetailFragment fragment = new StudyCourseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("courseSegmentId", courseSegmentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onHandleEvent(EventCenterManager.EventMessage msg) {
        // An event with a Long payload switches to that segment; any other payload reloads the
        // current one.
        if (msg.mObject instanceof Long) {
            courseSegmentId = (long) msg.mObject;
        }
        loadDetail(courseSegmentId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventCenterManager.addEventListener(EventMessageData.EVENT_STUDY_LESSON_REFRESH, this);
    }

    @Override
    public void onDestroy() {
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_STUDY_LESSON_REFRESH, this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getLong yields 0 when the key is absent.
            courseSegmentId = getArguments().getLong("courseSegmentId");
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(createAdapter());

        ptrLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_layout);
        ptrLayout.setPtrClassicHeader(new PtrClassicDefaultHeader(getContext()));
        ptrLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadDetail(courseSegmentId);
            }
        });
        // Without this delayed autoRefresh nothing loads until the user pulls; the refresh handler
        // calls loadDetail.
        ptrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrLayout.autoRefresh();
            }
        }, 300);
    }

    /**
     * Always yields head then title; the feature card sits between them only when otherInfo is
     * non-empty, so the list has 2 or 3 cards, all holding the same info.
     */
    private List<StudyCard> buildHeaderCards(StudyCourseDetailInfo info) {
        List<StudyCard> cards = new ArrayList<>();

        StudyCard headCard = new StudyCard(StudyCard.CardType.STUDY_DETAIL_HEAD_CARD);
        headCard.setData(info);
        cards.add(headCard);

        if (info.getCourseDetail() != null && info.getCourseDetail().getOtherInfo() != null
                && !info.getCourseDetail().getOtherInfo().isEmpty()) {
            StudyCard featureCard = new StudyCard(StudyCard.CardType.STUDY_DETAIL_FEATURE_CARD);
            featureCard.setData(info);
            cards.add(featureCard);
        }

        StudyCard titleCard = new StudyCard(StudyCard.CardType.STUDY_DETAIL_TITLE_CARD);
        titleCard.setData(info);
        cards.add(titleCard);
        return cards;
    }

    private void loadDetail(long courseSegmentId) {
        sortType = StudyCourseDetailTitleViewHolder.SortType.POSITIVE_SORT;
        // Only the result is passed on; the error argument is not read, and a null result just
        // ends the refresh.
        TaskExecutor.submit(AppApi.getInstance().fetchMyCourseDetail(courseSegmentId), new WeakDetailCallback(weakSelf));
    }

    private void onDetailLoaded(Object result) {
        // Called before the null check so the refresh indicator stops even when the request
        // returned nothing.
        ptrLayout.refreshComplete();
        if (result == null) {
            return;
        }
        Gson gson = GsonUtils.getGson();
        // The result's string form is parsed as JSON into StudyCourseDetailInfo.
        String json = result.toString();
        // Parsing goes through the instrumentation wrapper whenever the object is a Gson.
        // A request that returned no result has already returned above.
        detailInfo = (!(gson instanceof Gson) ? gson.fromJson(json, StudyCourseDetailInfo.class)
                : NBSGsonInstrumentation.fromJson(gson, json, StudyCourseDetailInfo.class));
        if (detailInfo == null) {
            return;
        }
        if (detailInfo.getTimestamp() > 0) {
            TimeSync.getInstance().startSync(detailInfo.getTimestamp());
        }

        // Tells the title card which order is active; the value is POSITIVE_SORT here because
        // loadDetail reset it.
        detailInfo.setIsPositiveSort(sortType == StudyCourseDetailTitleViewHolder.SortType.POSITIVE_SORT);
        // getCourseDetail() is null-checked here, as in buildHeaderCards.
        if (detailInfo.getCourseDetail() != null) {
            // Stamps this fragment's segment id onto the parsed detail, replacing whatever came
            // with it.
            detailInfo.getCourseDetail().setCourseSegmentId(courseSegmentId);
        }
        // Header cards are set first with true and lesson cards after them with false; one
        // notifyDataSetChanged then redraws both.
        adapter.setItems(buildHeaderCards(detailInfo), true);
        adapter.setItems(buildItemCards(detailInfo), false);

        adapter.notifyDataSetChanged();
    }

    private List<StudyCard> buildItemCards(StudyCourseDetailInfo info) {
        // 课程条目数据
        if (info == null || info.getCourseLessons() == null || info.getCourseLessons().isEmpty()) {
            return new ArrayList<>();
        }
        // Writes the number onto each lesson object as well as wrapping it, so the numbers persist
        // in detailInfo. For 4 lessons, NEGATIVE_SORT gives 4,3,2,1 and POSITIVE_SORT gives
        // 1,2,3,4.
        List<StudyCard> cards = new ArrayList<>();
        // 正序-1开始，倒序-最大序开始
        int num = sortType == StudyCourseDetailTitleViewHolder.SortType.NEGATIVE_SORT ?
                info.getCourseLessons().size() : 1;
        for (StudyCourseLessonInfo courseLessonInfo : info.getCourseLessons()) {
            StudyCard card = new StudyCard(StudyCard.CardType.STUDY_DETAIL_ITEM_CARD);
            card.setData(courseLessonInfo);
            courseLessonInfo.setNum(num);
            cards.add(card);
            if (sortType == StudyCourseDetailTitleViewHolder.SortType.NEGATIVE_SORT) {
                num--;
            } else {
                num++;
            }
        }
        return cards;
    }

    private StudyCourseDetailAdapter createAdapter() {
        adapter = new StudyCourseDetailAdapter();
        adapter.setTitleListener(this);
        return adapter;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.study_course_detail_title);
    }

    @Override
    protected void onReturnClick() {
        activity.finish();
    }

    @Override
    protected void onRightButtonClick() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.study_course_detail_fragment;
    }

    /**
     * Static, so it holds no hidden reference to the fragment; if the weak reference is cleared,
     * the result is dropped.
     */
    private static class WeakDetailCallback implements TaskExecutor.Callback2 {
        private WeakReference<StudyCourseDetailFragment> fragmentRef;

        public WeakDetailCallback(WeakReference<StudyCourseDetailFragment> tempWeakSelf) {
            this.fragmentRef = tempWeakSelf;
        }

        @Override
        public void onComplete(TaskExecutor.Task task, XueError error, Object result) {
            StudyCourseDetailFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onDetailLoaded(result);
            }
        }
    }

    @Override
    public void onSortChanged(StudyCourseDetailTitleViewHolder.SortType sortType) {
        // Stored even before a detail exists, but the next loadDetail resets it to POSITIVE_SORT.
        this.sortType = sortType;
        // 倒序列表
        if (adapter != null && detailInfo != null) {
            // Reverses in place, then buildItemCards renumbers, so each lesson keeps its number.
            // Lessons A,B,C numbered 1,2,3 become C,B,A numbered 3,2,1 after switching to
            // NEGATIVE_SORT.
            Collections.reverse(detailInfo.getCourseLessons());
            detailInfo.setIsPositiveSort(this.sortType == StudyCourseDetailTitleViewHolder.SortType.POSITIVE_SORT);
            adapter.setItems(buildHeaderCards(detailInfo), true);
            adapter.setItems(buildItemCards(detailInfo), false);
            adapter.notifyDataSetChanged();
        }
    }
}
