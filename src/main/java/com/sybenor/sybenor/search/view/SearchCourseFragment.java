/*
 * Shows a paged list of courses matching a search keyword. newInstance stores the keyword in the
 * fragment arguments, and onCreate reads it back before the base list fragment's own onCreate
 * runs. createPageRequest turns each page token into a page number for AppApi.searchCourses,
 * always asking for PAGE_SIZE courses. Results are shown with CommonCourseAdapter.
 */
package com.sybenor.sybenor.search.view;

import android.os.Bundle;

import com.sybenor.sybenor.base.adapter.BasePageAdapter;
import com.sybenor.sybenor.base.fragment.BaseRequestListFragment;
import com.sybenor.sybenor.course.list.adapter.CommonCourseAdapter;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.util.TaskExecutor;

/**
 * Course search results: pages of courses whose name matches the keyword, shown with the course
 * list's cards. The next page's number comes back as the page token.
 */
public class SearchCourseFragment extends BaseRequestListFragment {

    private static final String KEY_SEARCH_NAME = "search_name";
    private static final int PAGE_SIZE = 20;

    private String keyword = "";

    public static SearchCourseFragment newInstance(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SEARCH_NAME, keyword);
        SearchCourseFragment fragment = new SearchCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle saveInstance) {
        if (getArguments() != null) {
            // Read before super.onCreate, so the keyword is already set whatever the base class
            // does during its own onCreate; a missing argument leaves it empty.
            keyword = getArguments().getString(KEY_SEARCH_NAME, "");
        }
        super.onCreate(saveInstance);
    }

    @Override
    protected BasePageAdapter createAdapter() {
        return new CommonCourseAdapter(null);
    }

    @Override
    public TaskExecutor.Task createPageRequest(String token) {
        // Pages count from 1; a null token is the first page.
        int pageNum = token != null ? Integer.valueOf(token) : 1;
        // With token "3" this asks for page 3 of 20 courses; a token that is not a number makes
        // Integer.valueOf throw before any request is built.
        return AppApi.getInstance().searchCourses(keyword, pageNum, PAGE_SIZE);
    }

    @Override
    public String getRequestTag() {
        return "SearchCourseFragment";
    }
}
