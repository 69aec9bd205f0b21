/*
 * Supplies a two-tab pager for a combined-enrollment course dialog, with one
 * ItemUnionCommonFragment per lesson built from the first two segment entries plus the shared
 * unionId. The tab fragments are created eagerly and kept in a list, so the query methods ask each
 * fragment directly for its segment count and selection. setSegments rebuilds both fragments.
 * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager drop every
 * page and attach the new ones instead of keeping the old fragments.
 */
package com.sybenor.sybenor.course.purchase.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sybenor.sybenor.course.purchase.view.ItemUnionCommonFragment;
import com.sybenor.sybenor.model.UnionCourseSegmentRespBody;

import java.util.ArrayList;
import java.util.List;

public class DialogUnionCourseTabFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, not copied; setSegments clears this list object before swapping it out.
     */
    private List<UnionCourseSegmentRespBody.CourseSegmentInfo> segmentInfos;
    private List<Fragment> fragments = new ArrayList<>();
    private static final int FIRST_TAB = 0;
    private static final int SECOND_TAB = 1;

    //第一节课和第二节课的选择状态
    //0:两节课都未选择
    //1:只选择了第一节课
    //2:只选择了第二节课
    //3:两节课都已选择
    private int lastState = -1;
    private long unionId = 0L;

    public DialogUnionCourseTabFragmentAdapter(FragmentManager fm, List<UnionCourseSegmentRespBody.CourseSegmentInfo> segmentInfos, long unionId) {
        super(fm);
        this.segmentInfos = segmentInfos;
        this.unionId = unionId;
        loadFragments();
    }

    private void loadFragments() {
        // Indexes 0 and 1 directly, so the list needs at least two entries or construction throws
        // IndexOutOfBoundsException; entries past the second are ignored.
        fragments.add(ItemUnionCommonFragment.newInstance(FIRST_TAB, segmentInfos.get(FIRST_TAB), unionId));
        fragments.add(ItemUnionCommonFragment.newInstance(SECOND_TAB, segmentInfos.get(SECOND_TAB), unionId));
    }

    public void setSegments(List<UnionCourseSegmentRespBody.CourseSegmentInfo> segmentInfos) {
        // Clearing empties the previous list object, which the caller may still hold; passing that
        // same object back would leave it empty and make loadFragments throw.
        this.segmentInfos.clear();
        fragments.clear();
        this.segmentInfos = segmentInfos;
        loadFragments();
        notifyDataSetChanged();
    }

    //没有fragment时返回-1
    public int getSelectionState() {
        ItemUnionCommonFragment first;
        ItemUnionCommonFragment second;
        // loadFragments adds both tabs together, so a non-empty list has index 1 as well.
        if (fragments != null && fragments.size() > 0) {
            first = (ItemUnionCommonFragment) fragments.get(FIRST_TAB);
            second = (ItemUnionCommonFragment) fragments.get(SECOND_TAB);
        } else {
            return -1;
        }
        // Encodes the pair as a code from 0 to 3: first selected and second not gives 1, only the
        // second gives 2, both give 3.
        if (!first.isSelected() && !second.isSelected()) {
            lastState = 0;
        } else if (first.isSelected() && !second.isSelected()) {
            lastState = 1;
        } else if (!first.isSelected() && second.isSelected()) {
            lastState = 2;
        } else if (first.isSelected() && second.isSelected()) {
            lastState = 3;
        }
        return lastState;
    }

    public boolean areBothPositive() {
        ItemUnionCommonFragment first;
        ItemUnionCommonFragment second;
        if (fragments != null && fragments.size() > 0) {
            first = (ItemUnionCommonFragment) fragments.get(FIRST_TAB);
            second = (ItemUnionCommonFragment) fragments.get(SECOND_TAB);
        } else {
            return false;
        }
        // True only when each tab has at least one segment; counts 2 and 0 give false.
        return first.getSegmentCount() > 0 && second.getSegmentCount() > 0;
    }

    public int getFirstCount() {
        ItemUnionCommonFragment first;
        if (fragments != null && fragments.size() > 0) {
            first = (ItemUnionCommonFragment) fragments.get(0);
        } else {
            // An empty pager counts as zero segments.
            return 0;
        }
        return first.getSegmentCount();
    }

    public int getSecondCount() {
        ItemUnionCommonFragment second;
        if (fragments != null && fragments.size() > 0) {
            second = (ItemUnionCommonFragment) fragments.get(1);
        } else {
            return 0;
        }
        return second.getSegmentCount();
    }

    /**
     * 任意一节课只有一个场次可选
     */
    public boolean hasSingleSelection() {
        ItemUnionCommonFragment first;
        ItemUnionCommonFragment second;
        if (fragments != null && fragments.size() > 0) {
            first = (ItemUnionCommonFragment) fragments.get(0);
            second = (ItemUnionCommonFragment) fragments.get(1);
        } else {
            return false;
        }
        // Example: counts 1 and 3 give true, 2 and 2 give false.
        return first.getSegmentCount() == 1 || second.getSegmentCount() == 1;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the pager to rebuild every page after notifyDataSetChanged, so fragments replaced
        // by setSegments are actually shown.
        return POSITION_NONE;
    }
}
