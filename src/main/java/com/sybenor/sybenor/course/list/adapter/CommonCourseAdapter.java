/*
 * Maps each list item to a view holder by its runtime type and, for marker models, by their flag,
 * matching the flags CourseListHelper assigns. CourseListInfo items get the classic holder with
 * the tab given at construction, and LowPriceCourseBody items get the low-price holder.
 * ADListModel items get a pager or a single image, and MainEmpty items get a tab switch, section
 * title, image title or blank spacer. The adapter also keeps the banner pager holder it last
 * created, so the hosting screen can start or stop its auto scrolling.
 */
package com.sybenor.sybenor.course.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter.ItemSection;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.coupon.model.TabTitleBody;
import com.sybenor.sybenor.course.body.LowPriceCourseBody;
import com.sybenor.sybenor.course.list.holder.ClassicCourseHolder;
import com.sybenor.sybenor.course.viewholder.BlankItemHolder;
import com.sybenor.sybenor.course.viewholder.CourseHeadViewPagerHolder;
import com.sybenor.sybenor.course.viewholder.LowPriceCourseHolder;
import com.sybenor.sybenor.course.viewholder.LowPriceCourseTitleHolder;
import com.sybenor.sybenor.course.viewholder.RecycleHeaderHolder;
import com.sybenor.sybenor.course.viewholder.SingleImageHolder;
import com.sybenor.sybenor.course.viewholder.SwitchtabHolder;
import com.sybenor.sybenor.model.ADListModel;
import com.sybenor.sybenor.model.CourseListInfo;
import com.sybenor.sybenor.model.MainEmpty;

public class CommonCourseAdapter extends BasePageAdapter {
    /**
     * Set only when a banner holder is created, and replaced if a later one is created.
     */
    private CourseHeadViewPagerHolder headViewPagerHolder;

    /**
     * Handed to every classic course holder this adapter creates.
     */
    private TabTitleBody tabTitle;
    public CommonCourseAdapter(TabTitleBody tabTitleBody) {
        this.tabTitle = tabTitleBody;
    }

    /**
     * Has no effect until a banner holder has been created.
     */
    public void setAutoPlay(boolean isAutoPlay) {
        if (headViewPagerHolder != null ) {
            if (isAutoPlay)
                headViewPagerHolder.startAutoScroll();
            else
                headViewPagerHolder.stopAutoScroll();
        }
    }

    @Override
    public ItemSection getItemSection(int position) {
        // A new section is built on each call, so holder creation depends on the item at this
        // position only.
        Object object = getItem(position);
        if (object instanceof CourseListInfo) {
            return new ItemSection() {
                @Override
                public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                    View adapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_classic_course_item, parent, false);
                    return new ClassicCourseHolder(adapterView, tabTitle);
                }
            };
        } else if (object instanceof MainEmpty) {
            MainEmpty empty = (MainEmpty) object;

            // Flag 2 is the course section title, 3 the low-price title with image, and 4 the
            // spacer after low-price courses. Flags outside 1 to 4 fall through to the null
            // return.
            if (empty.flag == 1) {
                return new ItemSection() {
                    @Override
                    public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                        View adapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_fragment_tab_view, parent, false);
                        return new SwitchtabHolder(adapterView);
                    }
                };
            } else if (empty.flag == 2) {
                return new ItemSection() {
                    @Override
                    public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                        View adapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item_holder_common_title, parent, false);
                        return new RecycleHeaderHolder(adapterView);
                    }
                };
            } else if (empty.flag == 3) {
                return new ItemSection() {
                    @Override
                    public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                        View adapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item_holder_common_imageview_title, parent, false);
                        return new LowPriceCourseTitleHolder(adapterView);
                    }
                };
            } else if (empty.flag == 4) {
                return new ItemSection() {
                    @Override
                    public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                        View adapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item_holder_blank, parent, false);
                        return new BlankItemHolder(adapterView);
                    }
                };
            }
        } else if (object instanceof ADListModel) {
           // Flag 0 is the banner; any other flag, such as the 1 given to the top ad, uses the
           // single image layout.
           boolean isBanner = ((ADListModel) object).flag == 0;
           if (isBanner){
                return new ItemSection() {
                    @Override
                    public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                        View adapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_fragment_head_viewpager_item, parent, false);
                        // Kept so setAutoPlay can reach this pager.
                        headViewPagerHolder = new CourseHeadViewPagerHolder(adapterView);
                        return headViewPagerHolder;
                    }
                };
            } else {
               return new ItemSection() {
                   @Override
                   public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                       View adapterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_fragment_single_imageview, parent, false);
                       return new SingleImageHolder(adapterView);
                   }
               };
            }
        } else if (object instanceof LowPriceCourseBody) {
            return new ItemSection() {
                @Override
                public BaseRecyclerViewHolder createViewHolder(ViewGroup parent) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    return new LowPriceCourseHolder(inflater.inflate(R.layout.item_low_price_course, parent, false));
                }
            };
        }
        // Reached for unmatched MainEmpty flags and for any other item type.
        return null;
    }
}
