/*
 * Shows a study card's courses in a two-page swipeable pager: page 0 holds unfinished courses and
 * page 1 finished ones, and each page is either a vertical course list or an empty view. bindData
 * builds the pager adapter on the first bind and pushes fresh lists into it on later binds.
 * updateHeight then sizes the pager from the row count of the page being shown. The page-change
 * listener resizes the pager during swipes, forwards selections to an optional PageSelectListener
 * and logs a swipe event.
 */
package com.sybenor.sybenor.study.viewholder;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.adapter.BaseViewPagerAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.model.BaseObject;
import com.sybenor.sybenor.model.StudyCard;
import com.sybenor.sybenor.study.StudyCourseItemAdapter;
import com.sybenor.sybenor.study.model.StudyCourse;
import com.sybenor.sybenor.study.model.StudyCourseInfo;
import com.sybenor.sybenor.study.model.StudyCourseModel;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.widget.CommonEmptyView;
import com.sybenor.sybenor.widget.FixedViewPager;

import java.util.ArrayList;
import java.util.List;

public class StudyCourseViewHolder extends BaseRecyclerViewHolder<StudyCard> {
    private FixedViewPager viewPager;
    private BaseViewPagerAdapter pagerAdapter;

    /**
     * Pixel heights for page 0 and page 1. updateHeight computes them and the scroll listener
     * reads them; both stay 0 until the first bind that carries course info.
     */
    private int unfinishHeight;
    private int finishHeight;

    /**
     * Set on every bind before the adapter is built or refreshed, because createPageView reads it
     * when a page view is instantiated.
     */
    private boolean showSelectCourse;

    private PageSelectListener pageSelectListener;

    /**
     * Callback for a host that needs the index of the page the pager settled on, whether from a
     * swipe or from setCurrentPage.
     */
    public interface PageSelectListener {
        public void selectPage(int position);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a drag, position is the left page of the visible pair, so the pager keeps
            // page 0's height while any part of page 0 is on screen and takes page 1's height only
            // once page 1 fills it.
            int pagerHeight = position == 0 ? unfinishHeight : finishHeight;
            setPagerHeight(pagerHeight);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // The enter and exit instrumentation calls bracket this handler and must stay paired.
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            if (pageSelectListener != null) {
                pageSelectListener.selectPage(position);
            }

            // 埋点: 课程页左右滑动
            StatsUtil.logEventWithParams("STUDY_SCHEDULE_SLIDING_AROUND", true, true, (position == 0 ? "未结课" : "已结课"));
            NBSActionInstrumentation.onPageSelectedExit();
        }
    };

    public StudyCourseViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.study_course_layout, requestManager);
        viewPager = (FixedViewPager) itemView.findViewById(R.id.view_pager);
        // Removes any listeners already on the inflated pager, so pageChangeListener is the only
        // one that receives events.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Scrolls with animation. When the position actually changes, onPageSelected fires, which
     * reaches the PageSelectListener and also logs the swipe event.
     */
    public void setCurrentPage(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, true);
        }
    }

    public void setPageSelectListener(PageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    @Override
    public void bindData(StudyCard data) {
        // Cards whose payload is not a StudyCourseModel, or that carry no course info, leave the
        // holder as it was.
        BaseObject object = data.getData();
        if (object instanceof StudyCourseModel) {
            StudyCourseInfo info = ((StudyCourseModel)object).getCourseInfo();
            if (info == null) {
                return;
            }
            // This has to run before the adapter is created or refreshed, since page views read
            // showSelectCourse when they are built.
            showSelectCourse = isCourseListEmpty(info);
            // Each holder creates its adapter once; rebinding a recycled holder only replaces the
            // two page lists.
            if (pagerAdapter == null) {
                pagerAdapter = createAdapter(info);
                viewPager.setAdapter(pagerAdapter);
            } else {
                updateAdapterData(info);
            }

            // Runs after the adapter is attached, so getCurrentItem refers to a page the pager
            // actually holds.
            updateHeight(info);
        }
    }

    private void updateHeight(StudyCourseInfo info) {
        if (info == null) {
            return;
        }

        int unFinishedCourseCount = info.getUnfinishCourses() == null ? 0 :
                info.getUnfinishCourses().size();
        int finishCourseCount = info.getFinishCourses() == null ? 0 :
                info.getFinishCourses().size();

        // An empty or null list still gets two rows of height so the empty view has room. For
        // example, with 3 unfinished courses, none finished and a 300 px row, page 0 is 900 px and
        // page 1 is 600 px.
        unFinishedCourseCount = unFinishedCourseCount == 0 ? 2 : unFinishedCourseCount;
        finishCourseCount = finishCourseCount == 0 ? 2 : finishCourseCount;

        int courseHeight = itemView.getContext().getResources().getDimensionPixelSize(
                R.dimen.common_144);

        unfinishHeight = unFinishedCourseCount * courseHeight;
        finishHeight = finishCourseCount * courseHeight;

        int pagerHeight = viewPager.getCurrentItem() == 0 ? unfinishHeight : finishHeight;
        setPagerHeight(pagerHeight);

        // When neither page has courses, swiping is turned off and the pager stays on its current
        // page.
        viewPager.setCanScroll(!isCourseListEmpty(info));
    }

    /**
     * Layout params are reassigned only when the height differs, which avoids a layout request on
     * every scroll callback.
     */
    private void setPagerHeight(int height) {
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams.height != height) {
                layoutParams.height = height;
                viewPager.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Returns false as soon as either list has an item. If a list it has to check is null, the
     * call throws and the catch leaves the result true.
     */
    private boolean isCourseListEmpty(StudyCourseInfo info) {
        boolean empty = true;
        try {
            if (!info.getUnfinishCourses().isEmpty() || !info.getFinishCourses().isEmpty()) {
                empty = false;
            }
        } catch (Exception e) {
            // 列表为 null 时按无课程处理
        }
        return empty;
    }

    /**
     * Order matters: index 0 must be the unfinished list and index 1 the finished list, to match
     * the height and log-label logic keyed on page 0.
     */
    private void updateAdapterData(StudyCourseInfo info) {
        List<Object> itemList = new ArrayList<Object>();
        itemList.add(info.getUnfinishCourses());
        itemList.add(info.getFinishCourses());
        pagerAdapter.updateData(itemList);
    }

    private BaseViewPagerAdapter<Object> createAdapter(StudyCourseInfo info) {
        List<Object> itemList = new ArrayList<Object>();
        BaseViewPagerAdapter<Object> pagerAdapter = new BaseViewPagerAdapter<Object>() {
            @Override
            protected View createPageView(ViewGroup parent, int position) {
                // The page data is the raw list that createAdapter or updateAdapterData stored at
                // this index; a null list counts as empty.
                List<StudyCourse> courseList = (List<StudyCourse>)getPageData(position);
                if (isEmptyList(courseList)) {
                    CommonEmptyView emptyView = new CommonEmptyView(StudyCourseViewHolder.this.getContext());
                    emptyView.setIconRes(R.drawable.study_course_no_data);
                    emptyView.setText(StudyCourseViewHolder.this.getContext().getString(R.string.study_course_empty_tip));
                    // The select-course button and its event code appear only when both lists are
                    // empty, not when just this page is empty.
                    if (showSelectCourse){
                        emptyView.showOptButton();
                        emptyView.setOptBtnTxt("去选课");
                        emptyView.setOptEvent(4033);
                    }
                    return emptyView;
                } else {
                    // Each non-empty page gets its own RecyclerView, built in code with a vertical
                    // layout and a fresh item adapter.
                    RecyclerView recyclerView = new RecyclerView(StudyCourseViewHolder.this.getContext());
                    recyclerView.setLayoutManager(new LinearLayoutManager(StudyCourseViewHolder.this.getContext()));
                    StudyCourseItemAdapter adapter = new StudyCourseItemAdapter();
                    adapter.setData(courseList);
                    recyclerView.setAdapter(adapter);
                    return recyclerView;
                }
            }
        };

        itemList.add(info.getUnfinishCourses());
        itemList.add(info.getFinishCourses());
        pagerAdapter.setData(itemList);
        return pagerAdapter;
    }

    private boolean isEmptyList(List<StudyCourse> courseList) {
        boolean emptyList = false;
        if (courseList == null) {
            emptyList = true;
        } else {
            emptyList = courseList.size() == 0;
        }
        return emptyList;
    }

    @Override
    public String toString() {
        return "[StudyCourseViewHolder]" + super.toString();
    }
}
