/*
 * Builds the course page rows by returning a holder factory chosen from the class of the item that
 * getItem returns. For MainEmpty and CourseBannerInfo items, the item's flag field further picks
 * the layout. The factory for the banner pager stores the holder it builds, so that
 * setUserVisibleHint can later start or stop its automatic scrolling as the page is shown or
 * hidden.
 */
package com.sybenor.sybenor.course.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.course.viewholder.ClassicCourseHolder;
import com.sybenor.sybenor.course.viewholder.CourseHeadViewPagerHolder;
import com.sybenor.sybenor.course.viewholder.NotificationHolder;
import com.sybenor.sybenor.course.viewholder.RecycleHeaderHolder;
import com.sybenor.sybenor.course.viewholder.SingleImageHolder;
import com.sybenor.sybenor.course.viewholder.SwitchtabHolder;
import com.sybenor.sybenor.model.CourseBannerInfo;
import com.sybenor.sybenor.model.CourseListInfo;
import com.sybenor.sybenor.model.CourseNotificationInfo;
import com.sybenor.sybenor.model.MainEmpty;

public class CommonCourseAdapter extends BasePageAdapter {
    /**
     * The banner pager holder made most recently; null until the banner factory has run, and
     * replaced each time it runs again.
     */
    private CourseHeadViewPagerHolder courseHeadViewPagerHolder;

    /**
     * Does nothing until a banner pager holder exists; otherwise visibility starts auto-scrolling
     * and hiding stops it.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(null != courseHeadViewPagerHolder){
            if(isVisibleToUser){
                courseHeadViewPagerHolder.startAutoScroll();
            }else {
                courseHeadViewPagerHolder.stopAutoScroll();
            }
        }
    }

    @Override
    public BaseRecyclerViewAdapter.HolderCreator getItemSection(int viewType) {
        // The value received as viewType is passed straight to getItem to look up the item that
        // decides the holder.
        Object item = getItem(viewType);
        if (item instanceof CourseListInfo) {
            return new HolderCreator() {
                @Override
                public BaseRecyclerViewHolder holderCreator(ViewGroup parent) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_classic_course_item, parent, false);
                    return new ClassicCourseHolder(view);
                }
            };

        } else if (item instanceof CourseNotificationInfo) {
            return new HolderCreator() {
                @Override
                public BaseRecyclerViewHolder holderCreator(ViewGroup parent) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_fragment_notification_item, parent, false);
                    return new NotificationHolder(view);
                }
            };
        } else if (item instanceof MainEmpty) {
            // A flag of 1 gives the tab switcher row; any other flag gives the list header.
            if (((MainEmpty) item).flag == 1) {
                return new HolderCreator() {
                    @Override
                    public BaseRecyclerViewHolder holderCreator(ViewGroup parent) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_fragment_tab_view, parent, false);
                        return new SwitchtabHolder(view);
                    }
                };
            } else {
                return new HolderCreator() {
                    @Override
                    public BaseRecyclerViewHolder holderCreator(ViewGroup parent) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_fragment_recyclerview_header, parent, false);
                        return new RecycleHeaderHolder(view);
                    }
                };
            }
        } else if (item instanceof CourseBannerInfo) {
            // Only a flag of 0 gives the auto-scrolling pager; any other flag gives a single
            // image.
            if (((CourseBannerInfo) item).flag == 0) {
                return new HolderCreator() {
                    @Override
                    public BaseRecyclerViewHolder holderCreator(ViewGroup parent) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_fragment_head_viewpager_item, parent, false);
                        // The field is set when RecyclerView calls the factory, not when
                        // getItemSection returns, so setUserVisibleHint has nothing to act on
                        // until the pager has been built.
                        courseHeadViewPagerHolder = new CourseHeadViewPagerHolder(view);
                        return courseHeadViewPagerHolder;
                    }
                };
            } else {
                return new HolderCreator() {
                    @Override
                    public BaseRecyclerViewHolder holderCreator(ViewGroup parent) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_fragment_single_imageview, parent, false);
                        return new SingleImageHolder(view);
                    }
                };
            }
        }
        // Items of any other class get no factory.
        return null;
    }
}
