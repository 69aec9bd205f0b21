/*
 * A calendar screen list: position 0 is a header bound to the whole StudyCourseCalendarInfo, and
 * each later position shows a course item, or an empty row when the base adapter's item there is
 * null. The header holder is kept so refreshHead can redraw its marked dates without rebinding.
 */
package com.sybenor.sybenor.study;

import android.view.ViewGroup;

import com.sybenor.sybenor.base.adapter.BaseRecyclerViewAdapter;
import com.sybenor.sybenor.base.holder.BaseRecyclerViewHolder;
import com.sybenor.sybenor.common.image.ImageLoader;
import com.sybenor.sybenor.study.model.StudyCourseCalendarInfo;
import com.sybenor.sybenor.study.viewholder.StudyCourseCalendarEmptyViewHolder;
import com.sybenor.sybenor.study.viewholder.StudyCourseCalendarHeadViewHolder;
import com.sybenor.sybenor.study.viewholder.StudyCourseCalendarItemViewHolder;

public class StudyCourseCalendarAdapter extends BaseRecyclerViewAdapter<Object, BaseRecyclerViewHolder>{

    /**
     * Only the most recently created holder of each kind is stored here; refreshHead uses the
     * header one.
     */
    private StudyCourseCalendarHeadViewHolder headViewHolder;
    private StudyCourseCalendarItemViewHolder itemViewHolder;
    private StudyCourseCalendarInfo calendarInfo;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    private int TYPE_HEAD = 0;
    private int TYPE_EMPTY = 1;
    private int TYPE_ITEM = 2;
    /**
     * Passed to the header holder only when it is created, so it must be set before the list first
     * lays out.
     */
    StudyCourseCalendarHeadViewHolder.CalendarHeadListener headListener;

    public StudyCourseCalendarAdapter(StudyCourseCalendarInfo info) {
        calendarInfo = info;
    }

    public void setCalendarInfo(StudyCourseCalendarInfo calendarInfo) {
        this.calendarInfo = calendarInfo;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 (and any negative position) is the header.
        if(position <= 0)
            return TYPE_HEAD;

        // Positions whose base-adapter item is null get an empty row instead of an item row.
        if(getItemInfo(position) == null)
            return TYPE_EMPTY;

        return TYPE_ITEM;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_HEAD) {
            headViewHolder = new StudyCourseCalendarHeadViewHolder(parent, ImageLoader.getRequestManager(parent.getContext()));
            headViewHolder.setListener(headListener);
            return headViewHolder;
        } else  if(viewType == TYPE_ITEM) {
            itemViewHolder = new StudyCourseCalendarItemViewHolder(parent, ImageLoader.getRequestManager(parent.getContext()));
            return itemViewHolder;
        } else if(viewType == TYPE_EMPTY) {
            return new StudyCourseCalendarEmptyViewHolder(parent, ImageLoader.getRequestManager(parent.getContext()));
        }

        // Reached only for a view type other than the three above.
        return null;
    }

    /**
     * Does nothing until the header holder has been created.
     */
    public void refreshHead(){
        if(headViewHolder != null) {
            headViewHolder.updateSchemeDates(calendarInfo);
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The header is bound to the whole calendar info, not to a list item.
        if(position <= 0) {
            holder.setItem(calendarInfo);
        } else{
            holder.setItem(getItemInfo(position));
        }
    }

    @Override
    public ItemSection getItemSection(int position) {
        // Returns no section for any position.
        return null;
    }

    public void setHeadListener(StudyCourseCalendarHeadViewHolder.CalendarHeadListener listener) {
        headListener = listener;
    }
}
