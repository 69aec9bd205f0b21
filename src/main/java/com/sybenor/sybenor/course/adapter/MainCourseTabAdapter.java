/*
 * Builds the subject tabs of a ViewPager, one CourseFragment per tab, with titles and fragments
 * kept in matching lists. loadTabs first builds tabs from the subject codes cached for the saved
 * grade. When the cache or that grade's list is missing or empty, it uses the given subject list
 * with a fixed set of subject ids instead. refreshTabs rebuilds from the cache when new info
 * arrives. After each rebuild the pager is notified and the optional TabLoadListener gets
 * onDataChanged.
 */
package com.sybenor.sybenor.course.adapter;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sybenor.sybenor.coupon.model.TabTitleBody;
import com.sybenor.sybenor.course.helper.GradeHelper;
import com.sybenor.sybenor.course.list.CourseListHelper;
import com.sybenor.sybenor.course.list.view.CourseFragment;
import com.sybenor.sybenor.model.CourseTabInfo;
import com.sybenor.sybenor.util.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class MainCourseTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Subject ids for the fixed tabs after the first. createFragments pairs id i with title i + 1,
     * so the fallback list needs at least eight titles: one plus these seven.
     */
    private static final int[] SUBJECT_IDS = {2, 3, 1, 4, 5, 6, 99};

    private CourseTabInfo tabInfo;
    private List<TabTitleBody> tabTitles = new ArrayList<>(); // tabTitles 和 fragments 要保持一致
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * A gradeType of 100 makes the first or code-0 tab open its fragment with 100 instead of 0.
     */
    private int gradeType;
    private String source;
    public TabLoadListener listener;

    public interface TabLoadListener {
        void onDataChanged();
    }

    public MainCourseTabAdapter(FragmentManager fm, int gradeType, String source) {
        super(fm);
        this.gradeType = gradeType;
        this.source = source;
    }

    /**
     * 获取学科的id
     *
     * @param position
     * @return
     */
    public int getTabId(int position) {
        // The loop only finds the matching index, so this returns the id at position, or 0 when
        // position is negative or past the end.
        for (int i = 0; i < tabTitles.size(); i++) {
            if (i == position) {
                return tabTitles.get(i).id;
            }
        }

        return 0;
    }

    public void loadTabs(List<TabTitleBody> subjectList) {
        // 根据课程年级和学科树，创建相应的TAB和Fragment
        fragments.clear();
        tabTitles.clear();
        // Cached tab info with subjects for the grade wins; otherwise the passed list is used.
        tabInfo = CourseListHelper.loadCachedTabInfo();
        if (tabInfo != null && tabInfo.gradeSubjects != null && tabInfo.gradeSubjects.size() > 0) {
            buildSubjectTabs();
            // buildSubjectTabs returns without adding tabs when the saved grade has no subject
            // list, so an empty result falls back to the given list.
            if (tabTitles.isEmpty()) {
                createFragments(subjectList);
            } else {
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onDataChanged();
                }
            }
        } else {
            createFragments(subjectList);
        }
    }

    private String getSubjectName(int code) {
        // Looks up the display name for a subject code in the cached subjects, and an unknown code
        // yields an empty name. tabInfo must already be loaded.
        for (int i = 0; i < tabInfo.subjects.size(); i++) {
            if (code == tabInfo.subjects.get(i).code) {
                return tabInfo.subjects.get(i).name;
            }
        }
        return "";
    }

    public void setListener(TabLoadListener listener) {
        this.listener = listener;
    }

    private void createFragments(List<TabTitleBody> subjectList) {
        tabTitles.addAll(subjectList);
        if (gradeType == 100) {
            fragments.add(CourseFragment.newInstance(gradeType, source, tabTitles.get(0)));
        } else {
            // 添加全部栏目
            fragments.add(CourseFragment.newInstance(0, source, tabTitles.get(0)));
        }

        // 添加各固定学科
        for (int i = 0; i < SUBJECT_IDS.length; i++) {
            // Example: SUBJECT_IDS[0] = 2 gets tabTitles.get(1), and the last id, 99, gets
            // tabTitles.get(7).
            fragments.add(CourseFragment.newInstance(SUBJECT_IDS[i], source, tabTitles.get(i + 1)));
        }

        // 由固定学科创建Fragment,刷新Viewpager
        notifyDataSetChanged();

        if (listener != null) {
            listener.onDataChanged();
        }
    }

    /**
     * 根据年级和接口返回的列表创建Fragment
     *
     * @param info
     */
    @SuppressLint("CheckResult")
    public void refreshTabs(CourseTabInfo info, int currentItem) {
        // info only decides whether to rebuild. The tabs themselves come from the cached tab info
        // that buildSubjectTabs reloads.
        if (info != null && info.gradeSubjects != null && info.gradeSubjects.size() > 0) {
            // 加载对应年级的学科列表
            buildSubjectTabs();

            // 创建出来Fragment之后刷新Viewpager
            notifyDataSetChanged();

            if (listener != null) {
                listener.onDataChanged();
            }
        }
    }

    /**
     * 由年级动态返回的学科，创建Fragment
     */
    private void buildSubjectTabs() {
        // The grade comes from the course or coupon preference chosen by source, with 0 when none
        // is saved.
        int grade = GradeHelper.getGradeOrDefault(source);
        // 根据年级获取学科
        tabInfo = CourseListHelper.loadCachedTabInfo();
        if (tabInfo == null) {
            LogHelper.logInfoWithTag("course", "createFragmentBySubject...exception...mTabInfo == null");
            return;
        }

        // Codes are stored as strings and parsed below, so each must be a decimal integer or
        // parsing throws NumberFormatException.
        ArrayList<String> list = tabInfo.gradeSubjects.get(grade);
        if (list == null || list.size() <= 0) {
            return;
        }

        // Clearing only after a usable list is found keeps the old tabs when refreshTabs finds
        // nothing for the grade.
        fragments.clear();
        tabTitles.clear();

        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            TabTitleBody titleBody = new TabTitleBody(Integer.valueOf(list.get(i)), getSubjectName(Integer.parseInt(list.get(i))));
            if (i == 0) {
                titleBody.selected = true;
            }

            tabTitles.add(titleBody);

            // Example: with gradeType 100, code "0" opens its fragment with 100, while code "3"
            // opens with 3.
            if (Integer.parseInt(list.get(i)) == 0 && gradeType == 100) {
                fragments.add(CourseFragment.newInstance(gradeType, source, titleBody));
            } else {
                fragments.add(CourseFragment.newInstance(Integer.parseInt(list.get(i)), source, titleBody));
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, while getItem reads fragments at the same
        // positions.
        return tabTitles.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE tells the pager that every page has changed, so
        // notifyDataSetChanged destroys and recreates all pages from the new fragments list.
        return POSITION_NONE;
    }
}
